/*
 * Creates and places the PortImage components for one slot of a stack member, storing them in the
 * given array. The member's fields for that slot give the port count, port type and x origin. For
 * some models the slot's connector types are fetched with CLI so each port learns its GBIC type.
 * Each port is then named from its type prefix and slot/port number, and placed along a row whose
 * spacing depends on the type. Some switch models change the type and spacing part way along the
 * row. The ports array must hold at least portNumbers entries.
 */
import java.awt.Color;

public class SVCreatePorts{

	int gap;
	int portGap;
	int Y;
	int X;
	int GigPortNumber;
	int portType;
	int portNumbers;
	int moduleType;

	public SVCreatePorts(SwitchImage swImage, PortImage[] ports, SVStackMember mbr, int slot, SVGetImages svgetimages, String deviceaddress){

		moduleType = mbr.slot0ModuleType;

		// A nonzero VBN adds "/es" and that number to the front of every request path.
		if (mbr.VBN == 0) rcommand = "";
		else rcommand = "/es" + mbr.VBN;

		if (slot == 0){
			portNumbers = mbr.slot0PortNumbers;
			portType = mbr.slot0PortType;
			X = mbr.X0;
			// Connector types are fetched only for these models and only when the member status is
			// "Up" or "Cmdr". Otherwise output stays null and every port is created with "NA".
			if ((swImage.SwitchName.equals("Catalyst 3512-XL") || swImage.SwitchName.equals("Catalyst 3524-XL") || swImage.SwitchName.equals("Catalyst 3508G-XL"))
					&& (mbr.statusCode.equals("Up") || mbr.statusCode.equals("Cmdr"))) {
				command = rcommand + "/exec/show/slot/" + slot + "/connector-type/CR";
				output = cli.ExcuteCLI(deviceaddress, command);
				beginIndex = output.indexOf("this[i++] = ", 0);
			}
		}
		else if (slot == 1) {
			portNumbers = mbr.slot1PortNumbers;
			portType = mbr.slot1PortType;
			X = mbr.X1;
			if (swImage.slot1Type.equals("WS-X2931-XL") && (mbr.statusCode.equals("Up") || mbr.statusCode.equals("Cmdr"))) {
				command = rcommand + "/exec/show/slot/" + slot + "/connector-type/CR";
				output = cli.ExcuteCLI(deviceaddress, command);
				beginIndex = output.indexOf("this[i++] = ", 0);
			}
		}
			
		else if (slot == 2) {
			portNumbers = mbr.slot2PortNumbers;
			portType = mbr.slot2PortType;
			X = mbr.X2;
			if (swImage.slot2Type.equals("WS-X2931-XL") && (mbr.statusCode.equals("Up") || mbr.statusCode.equals("Cmdr"))) {
				command = rcommand + "/exec/show/slot/" + slot + "/connector-type/CR";
				output = cli.ExcuteCLI(deviceaddress, command);
				beginIndex = output.indexOf("this[i++] = ", 0);
			}
		}
		portGap = 0;
		gap = 0;
		GigPortNumber = 0;

		/*-- Horizontal spacing between ports depends on the port type --*/
		switch (portType){
		case 1:
		case 5:
			portGap = 22;
			break;

		case 2:
		case 3:
		case 4:
			portGap = 50;
			break;

		case 6:
			X = 81;
			portGap = 20;
			break;
		}

		// Slot 0 of module type 1 sits at y 97 and its other slots at 27. Types 2 and 3 use 33,
		// and any other type leaves Y at its default of 0.
		if (moduleType == 1) {
			if (slot == 0) Y = 98 - 1;
			else Y = 27;
		}
		else if (moduleType == 2) Y = 33;
		else if (moduleType == 3) Y = 33;

		for (int j = 0; j < portNumbers; j++){

			if (output == null){
				ports[j] = new PortImage(svgetimages, j, GigPortNumber, "NA", portType);
			} else {
				// The marker is 12 characters followed by a quote, so +13 lands on the first
				// character of the token and endIndex on its closing quote; the search for the
				// next port's marker starts past this one.
				endIndex = output.indexOf('\"', beginIndex + 13);
				token = output.substring(beginIndex + 13, endIndex);		
				beginIndex = output.indexOf("this[i++] = ", beginIndex + 13);

				// A token that matches no known GBIC type falls back to "NA", the same as having
				// no connector data.
				if (token.equals("GBIC-EMPTY"))
				{

					ports[j] = new PortImage(svgetimages, j, GigPortNumber, "GBIC-EMPTY", portType);
				}
				else if (token.equals("GBIC-UNKNOWN"))
				{
					ports[j] = new PortImage(svgetimages, j, GigPortNumber, "GBIC-UNKNOWN", portType);
				}
				else if (token.equals("GBIC-SX"))
				{
					ports[j] = new PortImage(svgetimages, j, GigPortNumber, "GBIC-SX", portType);
				}
				else if (token.equals("GBIC-LX"))
				{
					ports[j] = new PortImage(svgetimages, j, GigPortNumber, "GBIC-LX", portType);
				}
				else if (token.equals("GBIC-CX_GIGASTACK"))
				{
					ports[j] = new PortImage(svgetimages, j, GigPortNumber, "GBIC-CX_GIGASTACK", portType);
				}
				else 
				{
					ports[j] = new PortImage(svgetimages, j, GigPortNumber, "NA", portType);
				}
			}
			if (portType == 1 || portType == 6)
			{
				ports[j].setName("ftx" + slot + "/" + (j + 1));
			}
			else if (portType == 2)
			{
				ports[j].setName("ffx" + slot + "/" + (j + 1));
			}
			else if (portType == 3)
			{
				// The counter is incremented after the PortImage has been built with the old
				// value. So the first GBIC port gets 0 for its "1x" label and the name
				// gig<slot>/1.
				GigPortNumber += 1;
				ports[j].setName("gig" + slot + "/" + GigPortNumber);
			}
			else if (portType == 4 || portType == 5)
			{
				ports[j].setName("atm" + slot + "/" + (j + 1));
			}
			if (portType == 1 || portType == 5)
			{
				ports[j].setBounds(X + gap, Y, 20, 34);
				ports[j].setBackground(new Color(82, 115, 140));
				gap += portGap;
			}
			else if (portType == 2 || portType == 4 || portType == 3)
			{
				ports[j].setBounds(X + gap, Y, 47, 38);
				if (moduleType == 3) ports[j].setBackground(new Color(82, 115, 140));
				gap += portGap;
			}
			else if (portType == 6)
			{
				// Each pair shares one x position. Tracing it: j=0 goes up at X, j=1 goes down at
				// X and gap becomes 20, then j=2 goes up at X+20.
				if (((j + 1) % 2) == 0)
				{
					ports[j].setBounds(X + gap, Y + 15, 20, 25);
					gap += portGap;
				}
				else 
				{
					ports[j].setBounds(X + gap, Y - 10, 20, 25);
				}
				ports[j].setBackground(new Color(82, 115, 140));
			}
			ports[j].repaint();

			if (portType == 1)
			{
				// Extra 15-pixel gaps split the row into groups: after ports 8 and 16 for type 1,
				// and after 12 and 24 for type 6.
				if (j == 7 || j == 15) gap += 15;
			}
			else if (portType == 6)
			{
				if (j == 11 || j == 23) gap += 15;
			}
			// Model rules change the layout for later ports. On the 2924C-XL, ports after the 22nd
			// become type 2 with a step of 50. On the 3512-XL after port 12, and the 3524-XL after
			// port 24, they become type 3 at gap 400 with a step of 130. On the 3508G-XL the
			// second port starts at 77 and then steps by 77. The changed portType also affects the
			// names and the PortImage type of those later ports.
			if (j == 21 && swImage.SwitchName.equals("Catalyst 2924C-XL"))
			{
				portType = 2;
				portGap = 50;
			}
			else if (j == 11 && swImage.SwitchName.equals("Catalyst 3512-XL"))
			{
				portType = 3;
				portGap = 130;
				gap = 400;
			}
			else if (j == 23 && swImage.SwitchName.equals("Catalyst 3524-XL"))
			{
				portType = 3;
				portGap = 130;
				gap = 400;
			}
			else if (j == 0 && swImage.SwitchName.equals("Catalyst 3508G-XL")) {
				portGap = 77;
				gap = 77;
			}
		}
	}

	/**
	 * Each instance creates its own CLI for the single fetch made in the constructor.
	 */
	CLI cli = new CLI();
	String output;
	String command;
	String rcommand;
	String token;
	int beginIndex;
	int endIndex;
	int startIndex;
}
