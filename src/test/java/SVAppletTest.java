/*
 * Runs SVApplet inside StubAppletHost against a StubSwitch whose stack file a test may rewrite,
 * then checks the faces and ports, the MODE cycle, PortConfig_Dialog and the hardware-change poll.
 * Clicks are posted to the AWT queue, so mouseClicked runs on the event thread and blocks there
 * while its modal dialog is open. The test thread meanwhile finds windows by polling and drives
 * buttons by dispatching action events itself. Port settings go to the switch through ask() before
 * load(), so that init's readState already sees them. Each test ends by stopping the applet's poll
 * thread, disposing every window and stopping the server.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * The applet as the stand-in host loads it, against the stand-in switch.
 */
public class SVAppletTest {

	/**
	 * Three members. VBN 0 carries two GBIC types after its six fields; StubSwitch hands these to
	 * its gigabit ports in order, while the applet reads only the first six fields. VBN 1 has both
	 * slots filled, and VBN 2 is Down, so its ports are never queried.
	 */
	static final String STACK =
		"0,Cmdr,sw-cmdr,cisco WS-C3512-XL,NA,NA,GBIC-SX,GBIC-EMPTY\n"
		+ "1,Up,sw-floor1,cisco WS-C2924M-XL,WS-X2931-XL,100BFX,GBIC-LX\n"
		+ "2,Down,NA,cisco WS-C3508G-XL,NA,NA\n";

	File stackFile;
	HttpServer server;
	String address;
	StubAppletHost host;
	SVApplet applet;

	@Before
	public void startSwitch() throws Exception {
		// Each test gets its own file, so rewriting it touches no other test.
		stackFile = File.createTempFile("stack", ".txt");
		writeStack(STACK);
		server = StubSwitch.start(0, stackFile.getPath());
		address = "127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopAll() throws Exception {
		// The poll loop ends once stackThread is null, so stop() comes before the frame is
		// disposed.
		if (host != null) {
			applet.stop();
			host.frame.dispose();
		}
		// Also disposes dialogs that a failed test left open, modal ones included.
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++)
			windows[i].dispose();
		server.stop(0);
		stackFile.delete();
	}

	/**
	 * Writes beside the file and moves it into place atomically. StubSwitch re-reads the file on
	 * every request, so the applet's poll could otherwise read a half-written file.
	 */
	void writeStack(String text) throws Exception {
		File next = new File(stackFile.getPath() + ".new");
		Files.write(next.toPath(), text.getBytes("ISO-8859-1"));
		Files.move(next.toPath(), stackFile.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
	}

	void load() throws Exception {
		host = StubAppletHost.load("SVApplet", 730, 420, "http://" + address + "/");
		applet = (SVApplet) host.applet;
	}

	String ask(String path) {
		return new CLI().ExcuteCLI(address, path);
	}

	/**
	 * The event is posted rather than dispatched, so mouseClicked runs on the event thread like a
	 * real click. With clickCount 2 it opens the modal dialog there, and this method does not wait
	 * for it.
	 */
	static void click(PortImage port, int clickCount) {
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
			new MouseEvent(port, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, clickCount, false, MouseEvent.BUTTON1));
	}

	/**
	 * Polls every 100 ms, seconds*10 times, for a showing window of the type. This is how a dialog
	 * opened from the event thread is found.
	 */
	static Window waitForWindow(Class type, int seconds) throws Exception {
		for (int i = 0; i < seconds * 10; i++) {
			Window[] windows = Window.getWindows();
			for (int j = 0; j < windows.length; j++)
				if (type.isInstance(windows[j]) && windows[j].isShowing())
					return windows[j];
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getName() + " shown");
	}

	static void press(Button button) {
		// dispatchEvent handles the action on the caller's thread before it returns.
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
	}

	/** Waits until the double-click handler has cleared the selection and read the states again. */
	static void waitForHandler(PortImage port) throws Exception {
		for (int i = 0; i < 50 && port.portSelected; i++)
			Thread.sleep(100);
		// The handler clears each port's flag and then re-reads that port and the later ones on
		// the event thread. An empty invokeAndWait returns only after the handler's event has
		// finished.
		EventQueue.invokeAndWait(new Runnable() { public void run() {} });
	}

	// The placeholder images' colours
	static final int GREEN = 0xff009900, AMBER = 0xffff9900, COOL = 0xff727272;

	/** The colour that a 10BaseT/100BaseTX port draws below its label. */
	static int drawn(PortImage port) {
		// 20 by 34 is the size of a 2924M-XL slot-0 port, as asserted for faces[1].
		BufferedImage image = new BufferedImage(20, 34, BufferedImage.TYPE_INT_ARGB);
		Graphics g = image.getGraphics();
		port.paint(g);
		g.dispose();
		return image.getRGB(10, 28);
	}

	@Test
	public void buildsFacesAndPortsFromTheStack() throws Exception {
		load();
		SwitchImage[] faces = applet.switchImages;
		assertEquals(3, faces.length);

		assertEquals("Catalyst 3512-XL", faces[0].SwitchName);
		assertEquals("sw-cmdr", faces[0].HostName);
		// Faces are stacked at 0, y, 711, Height + 10. faces[0] is 79 high, so faces[1] starts at
		// 79; faces[1] is 145 high, which puts faces[2] at 224.
		assertEquals(new Rectangle(0, 0, 711, 79), faces[0].getBounds());
		assertEquals("ftx0/1", faces[0].slot0Ports[0].getName());
		assertEquals(new Rectangle(81, 23, 20, 25), faces[0].slot0Ports[0].getBounds());
		assertEquals(new Rectangle(81, 48, 20, 25), faces[0].slot0Ports[1].getBounds());
		// A 3512-XL's slot 0 has 12 ports that take no GBIC, then 2 gigabit ones. StubSwitch gives
		// indexes 12 and 13 the stack line's seventh and eighth fields.
		assertEquals("gig0/1", faces[0].slot0Ports[12].getName());
		assertEquals(new Rectangle(481, 33, 47, 38), faces[0].slot0Ports[12].getBounds());
		assertEquals("GBIC-SX", faces[0].slot0Ports[12].GBICType);
		assertEquals("GBIC-EMPTY", faces[0].slot0Ports[13].GBICType);

		assertEquals("Catalyst 2924M-XL", faces[1].SwitchName);
		assertEquals(new Rectangle(0, 79, 711, 145), faces[1].getBounds());
		assertEquals("WS-X2931-XL", faces[1].slot1Type);
		assertEquals("100BFX", faces[1].slot2Type);
		assertEquals(24, faces[1].slot0Ports.length);
		assertEquals(new Rectangle(71, 97, 20, 34), faces[1].slot0Ports[0].getBounds());
		// Slot 0 of a 2924M-XL has no gigabit ports, so the GBIC list still starts at the line's
		// seventh field, GBIC-LX, for the WS-X2931-XL in slot 1.
		assertEquals("gig1/1", faces[1].slot1Ports[0].getName());
		assertEquals("GBIC-LX", faces[1].slot1Ports[0].GBICType);
		assertEquals(new Rectangle(300, 27, 47, 38), faces[1].slot1Ports[0].getBounds());
		// buildView copies these counts from the member onto the face.
		assertEquals(1, faces[1].Slot1PortNumbers);
		assertEquals(2, faces[1].Slot2PortNumbers);
		assertEquals("ffx2/2", faces[1].slot2Ports[1].getName());
		assertEquals(new Rectangle(575, 27, 47, 38), faces[1].slot2Ports[1].getBounds());
		// createPorts adds each port to its own face, and mouseClicked relies on this to reach the
		// face through getParent.
		assertSame(faces[1], faces[1].slot2Ports[1].getParent());

		// A member that is down is not asked for its connector types.
		assertEquals(new Rectangle(0, 224, 711, 79), faces[2].getBounds());
		assertEquals("NA", faces[2].slot0Ports[0].GBICType);
		// The 3508G-XL's ports sit 77 pixels apart: 71, 148, 225.
		assertEquals(new Rectangle(71, 33, 47, 38), faces[2].slot0Ports[0].getBounds());
		assertEquals(new Rectangle(148, 33, 47, 38), faces[2].slot0Ports[1].getBounds());
		assertEquals(new Rectangle(225, 33, 47, 38), faces[2].slot0Ports[2].getBounds());

		// An image that the resources lack is none, and loading goes on.
		assertNull(applet.svGetImages.useGetResourceAsStream("absent.gif"));
	}

	@Test
	public void modeShowsStatusSpeedAndDuplexAsRead() throws Exception {
		// These paths reach StubSwitch's setPort. FastEthernet0%5c here and the applet's f/0%5c
		// both map to the key 1/f0/<port>, so init reads port 2 as shut down and port 3 as 10 Mb/s
		// half duplex.
		ask("/es1/interface/FastEthernet0%5c/2/shutdown/CR");
		ask("/es1/interface/FastEthernet0%5c/3/speed/10");
		ask("/es1/interface/FastEthernet0%5c/3/duplex/half");
		load();
		SwitchImage face = applet.switchImages[1];
		PortImage[] ports = face.slot0Ports;
		PortImage downMemberPort = applet.switchImages[2].slot0Ports[0];

		assertEquals(GREEN, drawn(ports[0]));	// up
		assertEquals(AMBER, drawn(ports[1]));	// disabled
		assertEquals(GREEN, drawn(ports[2]));
		// Member 2 is Down, so readState sends its ports no query, and they show the unread value
		// here and in speed mode.
		assertEquals(0, downMemberPort.portState);

		// Each press steps this face's Mode: 0 is status, 1 is speed, 2 is duplex, then back to 0.
		press(face.modeButton);
		assertEquals(1, face.Mode);
		// Shutdown leaves speed at auto, and StubSwitch reports auto as the top speed of the
		// port's kind, 100 for f ports.
		assertEquals(GREEN, drawn(ports[1]));	// 100 Mb/s under auto
		assertEquals(COOL, drawn(ports[2]));	// 10 Mb/s
		// gig1/1 queries g/1%5c/1, whose key holds /g, so auto reads as 1000, and in Mode 1
		// portState takes the speed itself.
		assertEquals(1000, face.slot1Ports[0].portState);
		assertEquals(0, downMemberPort.portState);

		press(face.modeButton);
		assertEquals(GREEN, drawn(ports[0]));	// full duplex under auto
		assertEquals(COOL, drawn(ports[2]));	// half

		press(face.modeButton);
		assertEquals(0, face.Mode);
		assertEquals(AMBER, drawn(ports[1]));
		// The other members keep their own mode.
		assertEquals(0, applet.switchImages[0].Mode);
	}

	@Test
	public void dialogShowsOnePortAndOkChangesIt() throws Exception {
		ask("/es1/interface/FastEthernet0%5c/5/duplex/half");
		ask("/es1/interface/FastEthernet0%5c/5/speed/10");
		ask("/es1/interface/FastEthernet0%5c/5/spanning-tree/portfast/CR");
		load();
		PortImage port = applet.switchImages[1].slot0Ports[4];
		// The first click selects the port; the double-click keeps it selected and opens the
		// dialog on the event thread.
		click(port, 1);
		click(port, 2);
		PortConfig_Dialog dialog = (PortConfig_Dialog) waitForWindow(PortConfig_Dialog.class, 10);
		// Joining the retrieval thread ensures the fields below hold the values read from the
		// switch.
		dialog.portConfigThread.join(10000);

		assertEquals("FastEthernet 0/5", dialog.portIDText_Label.getText());
		assertEquals("Enable", dialog.status_Choice.getSelectedItem());
		assertEquals("Half", dialog.duplex_Choice.getSelectedItem());
		assertEquals("10 Mbps", dialog.speed_Choice.getSelectedItem());
		assertEquals("Enable", dialog.portFast_Choice.getSelectedItem());
		assertEquals("up", dialog.aStatusText_Label.getText());
		assertEquals("half", dialog.aDuplexText_Label.getText());
		assertEquals("10", dialog.aSpeedText_Label.getText());
		assertEquals("1", dialog.assignedVLAN_TextField.getText());
		assertEquals("Static Access", dialog.modeData_Label.getText());
		// OK stays disabled until a setting differs from what was read.
		assertFalse(dialog.ok_Button.isEnabled());

		dialog.duplex_Choice.select("Full");
		dialog.status_Choice.select("Disable");
		// Choice.select fires no item event, so the dialog's listener is called by hand to
		// re-check for changes.
		dialog.itemStateChanged(null);
		assertTrue(dialog.ok_Button.isEnabled());
		press(dialog.ok_Button);
		dialog.portConfigThread.join(10000);
		waitForHandler(port);

		assertFalse(dialog.isShowing());
		// StubSwitch's form ends in a newline, hence trim. Speed stays at 10 because only duplex
		// and status were changed.
		assertEquals("<HTML><BODY><FORM>full</FORM></BODY></HTML>", ask("/es1/exec/sh/inter/f/0%5c/5/duplex/CR").trim());
		assertEquals("<HTML><BODY><FORM>10</FORM></BODY></HTML>", ask("/es1/exec/sh/inter/f/0%5c/5/speed/CR").trim());
		assertFalse(port.portSelected);
		// readState parses disabled as status 2 and full as duplex 1. In Mode 0, portState follows
		// status.
		assertEquals(2, port.status);
		assertEquals(1, port.duplex);
		assertEquals(2, port.portState);
	}

	@Test
	public void okWhileTheRetrievalEndsSendsTheChangeOnce() throws Exception {
		// A second StubSwitch on the same file answers every request with its own empty settings.
		// The wrapper counts set commands, whose paths hold /interface/, and the counter sits in
		// an array so the anonymous handler can change it.
		final StubSwitch stub = new StubSwitch(stackFile.getPath());
		final int[] sent = new int[1];
		server.removeContext("/");
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				if (exchange.getRequestURI().getRawPath().indexOf("/interface/") != -1)
					sent[0]++;
				stub.handle(exchange);
			}
		});
		load();
		click(applet.switchImages[1].slot0Ports[6], 2);
		PortConfig_Dialog dialog = (PortConfig_Dialog) waitForWindow(PortConfig_Dialog.class, 10);
		// Waits up to 5 s for the retrieval to report Done, so that OK is pressed as it ends.
		for (int i = 0; i < 50 && !dialog.statusLine1_Label.getText().equals("Done"); i++)
			Thread.sleep(100);
		// The retrieval thread is kept before OK, since portConfigThread is joined again after OK,
		// so both threads can be waited for.
		Thread retrieval = dialog.portConfigThread;

		dialog.status_Choice.select("Disable");
		dialog.itemStateChanged(null);
		press(dialog.ok_Button);
		dialog.portConfigThread.join(10000);
		retrieval.join(10000);
		assertFalse(dialog.isShowing());
		// Disabling alone is one command, so a count above 1 means the change was sent more than
		// once.
		assertEquals(1, sent[0]);
	}

	@Test
	public void retrievalEndsWhenTheSwitchStopsAnswering() throws Exception {
		load();
		// With the server stopped after init, every query from the dialog is refused. The
		// retrieval thread must still end within 10 s and hide its status panel.
		server.stop(0);
		click(applet.switchImages[1].slot0Ports[0], 2);
		PortConfig_Dialog dialog = (PortConfig_Dialog) waitForWindow(PortConfig_Dialog.class, 10);
		dialog.portConfigThread.join(10000);
		assertFalse(dialog.status_Panel.isVisible());
	}

	@Test
	public void okWithAChangeThatNoSelectedPortTakesClosesTheDialog() throws Exception {
		// A single member, VBN 1, at face index 0. Its slot 0 is 100BaseFX, and its two modules
		// add a gigabit port and an ATM port.
		writeStack("1,Up,sw-floor1,cisco WS-C2912MF-XL,WS-X2931-XL,WS-X2951-XL,GBIC-LX\n");
		load();
		SwitchImage face = applet.switchImages[0];
		click(face.slot0Ports[0], 1);
		click(face.slot1Ports[0], 1);
		// Two single clicks and a double-click select one port from each slot, three kinds in all.
		click(face.slot2Ports[0], 2);
		PortConfig_Dialog dialog = (PortConfig_Dialog) waitForWindow(PortConfig_Dialog.class, 10);
		assertEquals("Mixture of 100BaseFX,Gig and ATM", dialog.portIDText_Label.getText());

		// Only 10BaseT/100BaseTX ports take a speed.
		dialog.speed_Choice.select("100 Mbps");
		dialog.itemStateChanged(null);
		// OK must close the dialog even when the only change applies to none of the selected
		// ports.
		press(dialog.ok_Button);
		dialog.portConfigThread.join(10000);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void severalPortKindsGetTheirMixLabelAndLockedChoices() throws Exception {
		load();
		PortImage fiber = applet.switchImages[1].slot2Ports[0];
		PortImage gigabit = applet.switchImages[1].slot1Ports[0];
		PortImage otherMember = applet.switchImages[0].slot0Ports[0];
		// This member-0 port is selected too, but mouseClicked gathers ports only from the
		// double-clicked port's face.
		click(otherMember, 1);
		click(fiber, 1);
		click(gigabit, 1);
		click(gigabit, 2);
		PortConfig_Dialog dialog = (PortConfig_Dialog) waitForWindow(PortConfig_Dialog.class, 10);

		assertEquals("Mixture of 100BaseFX and Gig", dialog.portIDText_Label.getText());
		assertEquals("ports are selected.", dialog.portID2Text_Label.getText());
		// Slots are gathered in order 0, 1, 2, so gig1/1 in slot 1 comes before ffx2/1 in slot 2,
		// and the array ends with null.
		assertEquals("gig1/1", dialog.SelectedPorts[0]);
		assertEquals("ffx2/1", dialog.SelectedPorts[1]);
		assertNull(dialog.SelectedPorts[2]);
		// Neither port kind takes a speed, so that choice is locked, while duplex and status stay
		// open.
		assertFalse(dialog.speed_Choice.isEnabled());
		assertTrue(dialog.duplex_Choice.isEnabled());
		assertTrue(dialog.status_Choice.isEnabled());
		assertFalse(dialog.aSetting_Panel.isVisible());

		press(dialog.cancel_Button);
		waitForHandler(gigabit);
		assertFalse(dialog.isShowing());
		assertFalse(fiber.portSelected);
		// Cancel clears only the ports the handler gathered, so the other member's port stays
		// selected.
		assertTrue(otherMember.portSelected);
	}

	@Test
	public void helpAsksTheHostForTheSwitchHelpPage() throws Exception {
		load();
		click(applet.switchImages[0].slot0Ports[0], 2);
		PortConfig_Dialog dialog = (PortConfig_Dialog) waitForWindow(PortConfig_Dialog.class, 10);
		dialog.portConfigThread.join(10000);

		// The stand-in host prints what it is asked to show.
		PrintStream out = System.out;
		// StubAppletHost prints showDocument calls to System.out, so the output is captured while
		// the button runs. press returns only after the action is handled, and the old stream is
		// restored in finally.
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			press(dialog.help_Button);
		} finally {
			System.setOut(out);
		}
		// The printed text is the failure message, to show what the host was asked for instead.
		assertTrue(printed.toString(), printed.toString().contains("showDocument http://" + address + "/portcfg2.html portcfg2"));
	}

	@Test
	public void hardwareChangeIsToldThenTheViewIsRebuilt() throws Exception {
		load();
		SwitchImage[] shown = applet.switchImages;

		// No answer from the switch changes nothing.
		writeStack("");
		// An empty file gives a page with no entries, so readStack yields no members and run skips
		// the comparison. 6 s covers one 5 s poll.
		Thread.sleep(6000);
		assertSame(shown, applet.switchImages);
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++)
			assertFalse(windows[i] instanceof SVInfo_Dialog && windows[i].isShowing());

		// Changing member 1's slot-2 type makes changed() true, and with three members run shows
		// SVInfo_Dialog of kind 1.
		writeStack(STACK.replace("100BFX", "WS-X2951-XL"));
		SVInfo_Dialog info = (SVInfo_Dialog) waitForWindow(SVInfo_Dialog.class, 10);
		assertEquals("Cluster Manager has detected a change in the ", info.info1_Label.getText());
		// The dialog is modal and was shown from the poll thread, which waits there, so the old
		// faces stay until OK.
		assertSame(shown, applet.switchImages);

		press(info.ok_Button);
		// buildView removes every face before adding the new ones, so the wait is for both a new
		// array and all three faces in place.
		for (int i = 0; i < 50 && (applet.switchImages == shown || applet.getComponentCount() < 3); i++)
			Thread.sleep(100);
		assertEquals("WS-X2951-XL", applet.switchImages[1].slot2Type);
		assertEquals(1, applet.switchImages[1].Slot2PortNumbers);
		// A WS-X2951-XL slot holds one ATM port, so the rebuilt face names it atm2/1.
		assertEquals("atm2/1", applet.switchImages[1].slot2Ports[0].getName());
	}
}
