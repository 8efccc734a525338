/*
 * STAND-IN for the applet host (a browser's Java plug-in), for runs and tests on this machine:
 *
 *     java StubAppletHost <applet class> <width> <height> <switch URL>
 *
 * It puts the applet into a Frame, hands it the switch URL as its document and code base, and
 * calls init() and start(). getImage loads a URL; showDocument only prints what it was asked to
 * show. Closing the window stops and destroys the applet and exits.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

public class StubAppletHost implements AppletStub, AppletContext, WindowListener {

	Applet applet;
	Frame frame;
	URL base;

	public static void main(String[] args) throws Exception {
		load(args[0], Integer.parseInt(args[1]), Integer.parseInt(args[2]), args[3]);
	}

	public static StubAppletHost load(String appletClass, int width, int height, String switchURL) throws Exception {
		StubAppletHost host = new StubAppletHost();
		host.base = new URL(switchURL);
		host.applet = (Applet) Class.forName(appletClass).getDeclaredConstructor().newInstance();
		host.applet.setStub(host);
		host.frame = new Frame(appletClass);
		host.frame.add(host.applet);
		host.frame.setSize(width, height);
		host.frame.addWindowListener(host);
		host.applet.init();
		host.frame.setVisible(true);
		host.applet.start();
		return host;
	}

	// AppletStub
	public boolean isActive() { return true; }
	public URL getDocumentBase() { return base; }
	public URL getCodeBase() { return base; }
	public String getParameter(String name) { return null; }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) {}

	// AppletContext
	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public void showDocument(URL url) {
		showDocument(url, "_self");
	}

	public void showDocument(URL url, String target) {
		System.out.println("showDocument " + url + " " + target);
	}

	public AudioClip getAudioClip(URL url) { return null; }
	public Applet getApplet(String name) { return null; }
	public Enumeration getApplets() { return null; }
	public void showStatus(String status) {}
	public void setStream(String key, InputStream stream) {}
	public InputStream getStream(String key) { return null; }
	public Iterator getStreamKeys() { return null; }

	// WindowListener
	public void windowClosing(WindowEvent event) {
		applet.stop();
		applet.destroy();
		System.exit(0);
	}
	public void windowOpened(WindowEvent event) {}
	public void windowClosed(WindowEvent event) {}
	public void windowIconified(WindowEvent event) {}
	public void windowDeiconified(WindowEvent event) {}
	public void windowActivated(WindowEvent event) {}
	public void windowDeactivated(WindowEvent event) {}
}
