import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * The main applet. It reads the stack from the switch at its document base, draws a SwitchImage
 * with its ports for each member, opens PortConfig_Dialog on a double-clicked port, and re-reads
 * the stack every few seconds to tell of a hardware change.
 */
public class SVApplet extends Applet implements Runnable, MouseListener {

	SVGetImages svGetImages;
	CLI cli = new CLI();
	String address;	// host and port of the switch's web interface
	SVStackMember[] svstackMember;
	SwitchImage[] switchImages;
	Thread stackThread;

	public void init() {
		setLayout(null);
		setBackground(Color.white);
		svGetImages = new SVGetImages(this);
		address = getDocumentBase().getAuthority();
		svstackMember = readStack();
		buildView();
	}

	public void start() {
		stackThread = new Thread(this, "stack");
		stackThread.start();
	}

	public void stop() {
		stackThread = null;
	}

	/**
	 * One member an entry of the stack list: VBN, status code, host name, device type, slot 1 type
	 * and slot 2 type, comma-separated. No answer from the switch gives no members.
	 */
	SVStackMember[] readStack() {
		String output = cli.ExcuteCLI(address, "/exec/show/cluster/members/CR");
		int count = 0;
		for (int at = output.indexOf("this[i++] = "); at != -1; at = output.indexOf("this[i++] = ", at + 13))
			count++;

		SVStackMember[] members = new SVStackMember[count];
		int begin = 0;
		for (int i = 0; i < count; i++) {
			begin = output.indexOf("this[i++] = ", begin) + 13;
			members[i] = new SVStackMember();
			members[i].switchString = output.substring(begin, output.indexOf('\"', begin));
			String[] field = members[i].switchString.split(",");
			members[i].VBN = Integer.parseInt(field[0]);
			members[i].statusCode = field[1];
			members[i].switchName = field[2];
			members[i].deviceType = field[3];
			members[i].Slot1Type = field[4];
			members[i].Slot2Type = field[5];
			members[i].IPAddress = getDocumentBase().getHost();
		}
		new SVSwitchInfo(members, count);
		return members;
	}

	/**
	 * One SwitchImage a member, one under another, each as high as its face.
	 */
	void buildView() {
		removeAll();
		switchImages = new SwitchImage[svstackMember.length];
		int y = 0;
		for (int i = 0; i < svstackMember.length; i++) {
			SVStackMember member = svstackMember[i];
			switchImages[i] = new SwitchImage(member, svGetImages, getBackground());
			switchImages[i].setLayout(null);
			switchImages[i].setBounds(0, y, 711, member.Height + 10);
			switchImages[i].slot0Ports = createPorts(switchImages[i], member, 0, member.slot0PortNumbers);
			switchImages[i].Slot1PortNumbers = member.slot1PortNumbers;
			switchImages[i].slot1Ports = createPorts(switchImages[i], member, 1, member.slot1PortNumbers);
			switchImages[i].Slot2PortNumbers = member.slot2PortNumbers;
			switchImages[i].slot2Ports = createPorts(switchImages[i], member, 2, member.slot2PortNumbers);
			add(switchImages[i]);
			y += member.Height + 10;
		}
		validate();
		repaint();
		// The applet's repaint does not paint the panels it holds; each new face asks for its own.
		for (int i = 0; i < switchImages.length; i++)
			switchImages[i].repaint();
	}

	PortImage[] createPorts(SwitchImage switchImage, SVStackMember member, int slot, int count) {
		PortImage[] ports = new PortImage[count];
		new SVCreatePorts(switchImage, ports, member, slot, svGetImages, address);
		for (int j = 0; j < count; j++) {
			ports[j].addMouseListener(this);
			switchImage.add(ports[j]);
			readState(switchImage, ports[j]);
		}
		return ports;
	}

	/**
	 * Reads the port's link status, speed and duplex from a member that is Up or Cmdr, and shows
	 * the one that the member's MODE selects.
	 */
	void readState(SwitchImage switchImage, PortImage port) {
		if (switchImage.statusCode.equals("Up") || switchImage.statusCode.equals("Cmdr")) {
			String state = portValue(switchImage.VBN, port.getName(), "state");
			if (state.equals("up")) port.status = 1;
			else if (state.equals("disabled")) port.status = 2;
			else port.status = 0;
			try {
				port.speed = Integer.parseInt(portValue(switchImage.VBN, port.getName(), "speed/actual"));
			} catch (NumberFormatException e) {
				port.speed = 0;
			}
			if (portValue(switchImage.VBN, port.getName(), "duplex/actual").equals("full")) port.duplex = 1;
			else port.duplex = 0;
		}
		if (switchImage.Mode == 1) port.SetPort(port.speed);
		else if (switchImage.Mode == 2) port.SetPort(port.duplex);
		else port.SetPort(port.status);
		port.repaint();
	}

	/**
	 * Asks for one actual value of a port with the query that PortConfig_Dialog.getPortInfo sends,
	 * and takes the text just before the first "</FOR" of the reply.
	 */
	String portValue(int VBN, String portName, String item) {
		String cmd = "/exec/sh/inter/";
		if (VBN != 0) cmd = "/es" + VBN + cmd;
		if (portName.startsWith("atm")) cmd = cmd + "atm/";
		else cmd = cmd + portName.substring(0, 1) + "/";
		cmd = cmd + portName.substring(3, 4) + "%5c/" + portName.substring(5) + "/" + item + "/CR";
		String result = cli.ExcuteCLI(address, cmd);
		int end = result.indexOf("</FOR");
		if (end == -1) return "";
		return result.substring(result.lastIndexOf('>', end) + 1, end);
	}

	Frame frame() {
		Component c = getParent();
		while (!(c instanceof Frame))
			c = c.getParent();
		return (Frame) c;
	}

	/**
	 * Re-reads the stack every few seconds. A changed member count, device type or slot type is
	 * told in SVInfo_Dialog, and once that is closed the view is built again.
	 */
	public void run() {
		Thread thread = Thread.currentThread();
		while (stackThread == thread) {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {}
			if (stackThread != thread)
				return;
			SVStackMember[] members = readStack();
			if (members.length > 0 && changed(members)) {
				if (members.length > 1)
					new SVInfo_Dialog(frame(), 1, true).setVisible(true);
				else
					new SVInfo_Dialog(frame(), 2, true).setVisible(true);
				svstackMember = members;
				buildView();
			}
		}
	}

	boolean changed(SVStackMember[] members) {
		if (members.length != svstackMember.length)
			return true;
		for (int i = 0; i < members.length; i++) {
			if (!members[i].deviceType.equals(svstackMember[i].deviceType)
					|| !members[i].Slot1Type.equals(svstackMember[i].Slot1Type)
					|| !members[i].Slot2Type.equals(svstackMember[i].Slot2Type))
				return true;
		}
		return false;
	}

	/**
	 * A click toggles a port's selection. A double-click configures the member's selected ports,
	 * the double-clicked one among them, then clears the selection and reads their states again.
	 */
	public void mouseClicked(MouseEvent event) {
		PortImage port = (PortImage) event.getSource();
		if (event.getClickCount() < 2) {
			port.portSelected = !port.portSelected;
			port.repaint();
			return;
		}
		port.portSelected = true;
		SwitchImage switchImage = (SwitchImage) port.getParent();
		PortImage[][] slots = { switchImage.slot0Ports, switchImage.slot1Ports, switchImage.slot2Ports };
		PortImage[] selected = new PortImage[slots[0].length + slots[1].length + slots[2].length];
		String[] selectedPorts = new String[selected.length + 1];	// null-terminated
		int count = 0;
		for (int s = 0; s < slots.length; s++) {
			for (int j = 0; j < slots[s].length; j++) {
				if (slots[s][j].portSelected) {
					selected[count] = slots[s][j];
					selectedPorts[count++] = slots[s][j].getName();
				}
			}
		}
		// Modal: returns once the dialog is closed.
		new PortConfig_Dialog(frame(), this, selectedPorts, address, switchImage.VBN, true);
		for (int j = 0; j < count; j++) {
			selected[j].portSelected = false;
			readState(switchImage, selected[j]);
		}
	}

	public void mousePressed(MouseEvent event) {}
	public void mouseReleased(MouseEvent event) {}
	public void mouseEntered(MouseEvent event) {}
	public void mouseExited(MouseEvent event) {}
}
