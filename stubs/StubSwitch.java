/*
 * STAND-IN for the switch's web interface, for runs and tests on this machine; it is not the
 * switch. An HTTP server on 127.0.0.1 that answers the paths the program sends:
 *
 *     java StubSwitch <port> <stack file>
 *
 * The stack file (stubs/stack.txt) has one line a member: VBN, status code (Up, Cmdr or Down),
 * host name, device type, slot 1 type, slot 2 type, then optionally the GBIC types of its gigabit
 * ports in order, comma-separated; lines starting with # are skipped. It is read again on every
 * request, so editing it swaps hardware while the program runs. Port settings are kept in memory.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Properties;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class StubSwitch implements HttpHandler {

	String stackFile;
	Properties settings = new Properties();	// "<VBN>/<f|g|a><slot>/<port> <setting>" to its value

	public StubSwitch(String stackFile) {
		this.stackFile = stackFile;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), args[1]);
		System.out.println("Stand-in switch at http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	public static HttpServer start(int port, String stackFile) throws IOException {
		// Sends each reply at once, not held back some 40 ms for the client's acknowledgement.
		System.setProperty("sun.net.httpserver.nodelay", "true");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new StubSwitch(stackFile));
		server.start();
		return server;
	}

	public void handle(HttpExchange exchange) throws IOException {
		byte[] body = reply(exchange.getRequestURI().getRawPath());
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		}
		else {
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}

	byte[] reply(String path) throws IOException {
		if (path.equals("/up.gif") || path.equals("/down.gif") || path.equals("/wailaea.gif")) {
			InputStream in = getClass().getResourceAsStream(path.substring(1));
			byte[] image = in.readAllBytes();
			in.close();
			return image;
		}
		int vbn = 0;
		if (path.startsWith("/es")) {
			int cut = path.indexOf('/', 1);
			vbn = Integer.parseInt(path.substring(3, cut));
			path = path.substring(cut);
		}
		String page = null;
		if (path.equals("/exec/show/cluster/members/CR")) {
			page = stackList();
		}
		else if (path.startsWith("/exec/show/slot/") && path.endsWith("/connector-type/CR")) {
			page = connectorTypes(vbn, Integer.parseInt(path.substring(16, path.indexOf('/', 16))));
		}
		else if (path.startsWith("/exec/sh/inter/")) {
			String[] part = path.substring(15).split("/", 4);
			page = portValue(key(vbn, part[0] + part[1], part[2]), part[3]);
		}
		else if (path.startsWith("/exec/sh/vlan/vlan-mem/")) {
			page = form("1");
		}
		else if (path.startsWith("/exec/sh/vlan/mode/")) {
			page = form("Static Access");
		}
		else if (path.startsWith("/exec/show/spanning-tree/inter/") && path.endsWith("/portfast/CR")) {
			String[] part = path.substring(31).split("/");
			if (settings.getProperty(key(vbn, part[0], part[1]) + " portfast", "off").equals("on"))
				page = form("<INPUT TYPE=checkbox NAME=portfast checked>");
			else
				page = form("<INPUT TYPE=checkbox NAME=portfast>");
		}
		else if (path.startsWith("/interface/")) {
			String[] part = path.substring(11).split("/", 3);
			page = setPort(key(vbn, part[0], part[1]), part[2]);
		}
		if (page == null)
			return null;
		return page.getBytes("ISO-8859-1");
	}

	/**
	 * The members of the stack file, each line's fields trimmed.
	 */
	String[][] readStack() throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader(stackFile));
		String[] lines = new String[64];
		int count = 0;
		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.length() > 0 && !line.startsWith("#"))
				lines[count++] = line;
		}
		reader.close();
		String[][] members = new String[count][];
		for (int i = 0; i < count; i++) {
			members[i] = lines[i].split(",");
			for (int j = 0; j < members[i].length; j++)
				members[i][j] = members[i][j].trim();
		}
		return members;
	}

	String stackList() throws IOException {
		String[][] members = readStack();
		String page = "<SCRIPT>\ni = 0;\n";
		for (int i = 0; i < members.length; i++)
			page += "this[i++] = \"" + String.join(",", members[i]) + "\";\n";
		return page + "</SCRIPT>\n";
	}

	/**
	 * The ports of a slot as { ports that take no GBIC, gigabit ports }.
	 */
	static int[] layout(String[] member, int slot) {
		if (slot == 0) {
			if (member[3].equals("cisco WS-C3512-XL")) return new int[] { 12, 2 };
			if (member[3].equals("cisco WS-C3524-XL")) return new int[] { 24, 2 };
			if (member[3].equals("cisco WS-C3508G-XL")) return new int[] { 0, 8 };
		}
		else if (member[3 + slot].equals("WS-X2931-XL")) {
			return new int[] { 0, 1 };
		}
		return new int[] { 0, 0 };
	}

	String connectorTypes(int vbn, int slot) throws IOException {
		String[][] members = readStack();
		for (int i = 0; i < members.length; i++) {
			if (Integer.parseInt(members[i][0]) != vbn)
				continue;
			// The GBIC list runs over the gigabit ports of all slots in order.
			int gbic = 6;
			for (int s = 0; s < slot; s++)
				gbic += layout(members[i], s)[1];
			int[] ports = layout(members[i], slot);
			String page = "<SCRIPT>\ni = 0;\n";
			for (int j = 0; j < ports[0]; j++)
				page += "this[i++] = \"NA\";\n";
			for (int j = 0; j < ports[1]; j++, gbic++)
				page += "this[i++] = \"" + (gbic < members[i].length ? members[i][gbic] : "GBIC-EMPTY") + "\";\n";
			return page + "</SCRIPT>\n";
		}
		return null;
	}

	/**
	 * typeAndSlot is the interface part of a path up to "%5c", such as "f0%5c", "at1%5c" or
	 * "GigabitEthernet2%5c"; its first letter and the slot digit name the port's kind and slot.
	 */
	static String key(int vbn, String typeAndSlot, String port) {
		int cut = typeAndSlot.indexOf("%5c");
		return vbn + "/" + Character.toLowerCase(typeAndSlot.charAt(0)) + typeAndSlot.substring(cut - 1, cut) + "/" + port;
	}

	String portValue(String port, String item) {
		boolean enabled = settings.getProperty(port + " shutdown", "no").equals("no");
		String duplex = settings.getProperty(port + " duplex", "auto");
		String speed = settings.getProperty(port + " speed", "auto");
		String top = "100";
		if (port.indexOf("/g") != -1) top = "1000";
		else if (port.indexOf("/a") != -1) top = "155";

		if (item.equals("enabled/CR")) return form(enabled ? "checked" : "");
		if (item.equals("state/CR")) return form(enabled ? "up" : "disabled");
		if (item.equals("duplex/CR")) return form(duplex);
		if (item.equals("duplex/actual/CR")) return form(duplex.equals("auto") ? "full" : duplex);
		if (item.equals("speed/CR")) return form(speed);
		if (item.equals("speed/actual/CR")) return form(speed.equals("auto") ? top : speed);
		return null;
	}

	String setPort(String port, String command) {
		if (command.equals("shutdown/CR")) settings.setProperty(port + " shutdown", "yes");
		else if (command.equals("no/shutdown/CR")) settings.setProperty(port + " shutdown", "no");
		else if (command.equals("spanning-tree/portfast/CR")) settings.setProperty(port + " portfast", "on");
		else if (command.equals("no/spanning-tree/portfast/CR")) settings.setProperty(port + " portfast", "off");
		else if (command.equals("duplex/full") || command.equals("duplex/half") || command.equals("duplex/auto"))
			settings.setProperty(port + " duplex", command.substring(7));
		else if (command.equals("speed/10") || command.equals("speed/100") || command.equals("speed/auto"))
			settings.setProperty(port + " speed", command.substring(6));
		else
			return null;
		return "<HTML><BODY>" + command + "</BODY></HTML>\n";
	}

	static String form(String value) {
		return "<HTML><BODY><FORM>" + value + "</FORM></BODY></HTML>\n";
	}
}
