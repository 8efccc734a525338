/*
 * Fetches a page over HTTP from the address plus path and returns its lines joined into one
 * string. If an IOException's message is exactly "Operation timed out", it retries up to three
 * times, sleeping 10, 20 and then 30 seconds. Any other failure, or a fourth timeout, prints the
 * exception message and returns it in place of a page.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

public class CLI{

	public String ExcuteCLI(String address, String device){
		InputStream aStream = null; 
		InputStreamReader aReader = null;
		BufferedReader bReader = null; 
		String line = null;
		String page = "";
		int numofretries = 0;
		boolean cont = true;
		String errormsg = null;
		
		while (cont){
			try{
				URL aURL = new URL("http://" + address + device);
				aStream = aURL.openStream();
				aReader = new InputStreamReader(aStream);
				bReader = new BufferedReader(aReader); 
				while((line = bReader.readLine()) != null){		
					// readLine drops line terminators and none are added back, so the lines run
					// together with no separators.
					page += line;
				}
				cont = false;
				
				aStream.close();
				aReader.close();
				bReader.close();
				
				return page;
			}catch (IOException c){
				if ("Operation timed out".equals(c.getMessage())){
					if (numofretries < 3) {
						numofretries++;
						int millisToSleep = numofretries * 10000;
						try {
							Thread.sleep(millisToSleep);
						}catch (InterruptedException e){
						}
					} else {
						errormsg = c.getMessage();
						cont = false;
					}
				} else {
					errormsg = c.getMessage();
					cont = false;
				}
			}
		}
		System.out.println(errormsg);
		return errormsg;
	}
}
