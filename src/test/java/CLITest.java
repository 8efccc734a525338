/*
 * Checks CLI.ExcuteCLI against StubSwitch. A served path comes back as the page text, and a port
 * with no listener gives the connection error's message as the result.
 */
import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class CLITest {

	@Test
	public void returnsThePageOrTheErrorMessage() throws Exception {
		HttpServer server = StubSwitch.start(0, "stubs/stack.txt");
		String address = "127.0.0.1:" + server.getAddress().getPort();
		try {
			// Member 1's f0/3 has no duplex set, so StubSwitch answers with auto's actual value,
			// full.
			assertEquals("<HTML><BODY><FORM>full</FORM></BODY></HTML>",
					new CLI().ExcuteCLI(address, "/es1/exec/sh/inter/f/0%5c/3/duplex/actual/CR"));
		} finally {
			server.stop(0);
		}

		// Binding port 0 and then closing the socket gives a port with nothing listening, so the
		// connect is refused.
		ServerSocket socket = new ServerSocket(0);
		int closedPort = socket.getLocalPort();
		socket.close();
		assertEquals("Connection refused", new CLI().ExcuteCLI("127.0.0.1:" + closedPort, "/exec/sh/vlan/mode/f/0%5c/1/CR"));
	}
}
