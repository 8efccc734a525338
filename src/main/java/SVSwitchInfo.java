/**
 * Fills in the display fields of each stack member from its device-type and slot-type strings. The
 * constructor keeps the passed array by reference and walks its first memberCount entries, so the
 * changes land on the caller's objects. For each entry it sets the base board through
 * updateSVStackMember, then slot 1 and slot 2 through updateSlot1Info and updateSlot2Info. Each
 * helper writes only into svstackMember at the index it is given.
 */
public class SVSwitchInfo {

	int memberCount;
	SVStackMember[] svstackMember;

	public SVSwitchInfo(SVStackMember[] svstackMember,int memberCount){

		this.svstackMember = svstackMember;

		// deviceType, Slot1Type and Slot2Type must be non-null for each of the first memberCount
		// entries, or equals throws NullPointerException, and memberCount must not exceed the
		// array length.
		for(int i=0;i<memberCount;i++){
			if(svstackMember[i].deviceType.equals("cisco WS-C2924M-XL")){
				updateSVStackMember("Catalyst 2924M-XL",1,24,1,i);
			}
			else if(svstackMember[i].deviceType.equals("cisco WS-C2916M-XL") || svstackMember[i].deviceType.equals("cisco WS-C2916M-XL-8K")){
				updateSVStackMember("Catalyst 2916M-XL",1,16,1,i);
			}
			else if(svstackMember[i].deviceType.equals("cisco WS-C2912MF-XL")){
				updateSVStackMember("Catalyst 2912MF-XL",1,12,2,i);
			}
			else if(svstackMember[i].deviceType.equals("cisco WS-C2908-XL")){
				updateSVStackMember("Catalyst 2908-XL",2,8,1,i);
			}
			else if(svstackMember[i].deviceType.equals("cisco WS-C2912-XL")){
				updateSVStackMember("Catalyst 2912-XL",2,12,1,i);
			}
			else if(svstackMember[i].deviceType.equals("cisco WS-C2924-XL")){
				updateSVStackMember("Catalyst 2924-XL",2,24,1,i);
			}
			else if(svstackMember[i].deviceType.equals("cisco WS-C2924C-XL")){
				updateSVStackMember("Catalyst 2924C-XL",2,24,1,i);
			}
			else if(svstackMember[i].deviceType.equals("cisco WS-C3512-XL")){
				updateSVStackMember("Catalyst 3512-XL",3,14,6,i);
			}
			else if(svstackMember[i].deviceType.equals("cisco WS-C3524-XL")){
				updateSVStackMember("Catalyst 3524-XL",3,26,6,i);
			}
			else if(svstackMember[i].deviceType.equals("cisco WS-C3508G-XL")){
				updateSVStackMember("Catalyst 3508G-XL",3,8,3,i);
			}
			else{
				// Any device type not matched above gets the same values as the last listed type:
				// module type 3, 8 ports, port type 3.
				updateSVStackMember("Catalyst 3508G-XL",3,8,3,i);
			}
			//Checking Slot 1
			if(svstackMember[i].Slot1Type.equals("NA") || svstackMember[i].Slot1Type.equals("UNKNOWN")){
				// NA and UNKNOWN, like any slot type not listed below, leave the slot 1 fields at
				// their previous values, which are 0 for a freshly created member.
				;//Do nothing
			}
			else if(svstackMember[i].Slot1Type.equals("WS-X2924-XL-V")){
				updateSlot1Info(4,224,2,i);
			}
			else if(svstackMember[i].Slot1Type.equals("WS-X2914-XL-V") || svstackMember[i].Slot1Type.equals("100BTX")){
				updateSlot1Info(4,285,1,i);
			}
			else if(svstackMember[i].Slot1Type.equals("WS-X2922-XL-V") || svstackMember[i].Slot1Type.equals("100BFX")){
				updateSlot1Info(2,285,2,i);
			}
			else if(svstackMember[i].Slot1Type.equals("WS-X2961-XL") || svstackMember[i].Slot1Type.equals("WS-X2971-XL") || svstackMember[i].Slot1Type.equals("WS-X2972-XL")){
				updateSlot1Info(1,370,4,i);
			}
			else if(svstackMember[i].Slot1Type.equals("WS-X2951-XL")){
				updateSlot1Info(1,390,5,i);
			}
			else if(svstackMember[i].Slot1Type.equals("WS-X2931-XL")){
				updateSlot1Info(1,300,3,i);
			}
			//Checking Slot 2
			if(svstackMember[i].Slot2Type.equals("NA") || svstackMember[i].Slot2Type.equals("UNKNOWN")){
				;//Do nothing
			}
			else if(svstackMember[i].Slot2Type.equals("WS-X2924-XL-V")){
				// Slot 2 maps each type to the same port count and port type as slot 1, with an X
				// value 240 higher in every case, so 224 becomes 464 and 390 becomes 630.
				updateSlot2Info(4,464,2,i);
			}
			else if(svstackMember[i].Slot2Type.equals("WS-X2914-XL-V") || svstackMember[i].Slot2Type.equals("100BTX")){
				updateSlot2Info(4,525,1,i);
			}
			else if(svstackMember[i].Slot2Type.equals("WS-X2922-XL-V") || svstackMember[i].Slot2Type.equals("100BFX")){
				updateSlot2Info(2,525,2,i);
			}
			else if(svstackMember[i].Slot2Type.equals("WS-X2961-XL") || svstackMember[i].Slot2Type.equals("WS-X2971-XL") || svstackMember[i].Slot2Type.equals("WS-X2972-XL")){
				updateSlot2Info(1,610,4,i);
			}
			else if(svstackMember[i].Slot2Type.equals("WS-X2951-XL")){
				updateSlot2Info(1,630,5,i);
			}
			else if(svstackMember[i].Slot2Type.equals("WS-X2931-XL")){
				updateSlot2Info(1,540,3,i);
			}

		}
	}

	/**
	 * Overwrites the base-board fields of svstackMember[nodeCount]. An index outside the array
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public void updateSVStackMember(String switchName,int slot0ModuleType,int slot0PortNumbers,int slot0PortType,int nodeCount){
		svstackMember[nodeCount].switchBoxName = switchName;
		svstackMember[nodeCount].slot0ModuleType = slot0ModuleType;
		svstackMember[nodeCount].slot0PortNumbers = slot0PortNumbers;
		svstackMember[nodeCount].slot0PortType = slot0PortType;
		// X0 is set to 71 for every member, whatever its type.
		svstackMember[nodeCount].X0 = 71;
		return;
	}
	public void updateSlot1Info(int slot1PortNumber,int X1coord,int slot1PortType,int nodeCount){
		svstackMember[nodeCount].slot1PortNumbers = slot1PortNumber;
		svstackMember[nodeCount].X1 = X1coord;
		svstackMember[nodeCount].slot1PortType = slot1PortType;
	}
	public void updateSlot2Info(int slot2PortNumber,int X2coord,int slot2PortType,int nodeCount){
		svstackMember[nodeCount].slot2PortNumbers = slot2PortNumber;
		svstackMember[nodeCount].X2 = X2coord;
		svstackMember[nodeCount].slot2PortType = slot2PortType;
	}
}
