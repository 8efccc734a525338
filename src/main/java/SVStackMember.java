/**
 * Holds one stack member's data as public fields: identity and status strings, slot module types
 * and LED status, and per-slot port counts and port types, which SVSwitchInfo fills in from
 * deviceType and the slot type strings.
 */
public class SVStackMember {

	public int VBN;
	public String switchString;
	public String statusCode;
	public String switchName;
	public String deviceType;
	public String MACaddress;   // MAC address
	public int NumOfSlots;
	public String Slot1Type;
	public String Slot2Type;
	public String ModuleStatus;
	public String IPAddress;
	public int slot0ModuleType;
	public int slot0PortNumbers;
	public int slot0PortType;
	public String switchBoxName;
	public int slot1PortNumbers;
	public int slot1PortType;
	public String slot1LEDStatus;
	public int slot2PortNumbers;
	public int slot2PortType;
	public String slot2LEDStatus;
	
	public int X0,X1,X2,Y1,Height;
	public int mode;
	public String rps; // Redundant PowerSupply
}
