import java.applet.Applet;
import java.awt.Image;
import java.awt.MediaTracker;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads every switch, module and LED bitmap once, up front, so the drawing code can use the Image
 * fields directly without waiting on loads.
 */
public class SVGetImages {
	MediaTracker imageTracker;
	Applet mainApplet;
	
	Image noModule;
	Image Modular;
	Image wailaea;

	// Switch and Module Images
	Image modestat,modespd,modedup; 
	Image cool,green,amber; // LED images for switch boxes
	Image fxcool,fxgreen,fxamber; // LED images for Expansion Slot
	Image gigamber,gigcool,giggreen; // LED images for Gigabit module
	Image cooldn, coolup; // Coolgray LED images for Gigabit module
	Image amberdn, amberup; // Amber LED images for Gigabit module
	Image greendn, greenup; // Green LED images for Gigabit module
	Image rzrcool,rzrgreen,rzramber;//RSM
	Image gbicempty,gbicfull; // GBIC images
	Image coolled; // LED images for switch boxes
	Image amberled,greenled,blackled;
	Image rpsblink;
	Image mmode,mode; //LED images for Mode
	//Arrows
	Image upArrow,downArrow;

	/**
	 * Each image is registered with its own tracker ID (0 to 34). waitForAll waits on every ID, so
	 * a new image needs only a unique ID here to be waited for too.
	 */
	public SVGetImages (Applet mainApplet) {

		this.mainApplet = mainApplet;

		imageTracker = new MediaTracker(this.mainApplet);

		// nomodule
		noModule = useGetResourceAsStream("nomodule.gif");
		imageTracker.addImage(noModule,0);

		// Modular
		Modular  = useGetResourceAsStream("modular.gif");
		imageTracker.addImage(Modular,1);
		
		// LED images fot Switch Boxes
		cool = useGetResourceAsStream("cool.gif");
		imageTracker.addImage(cool,2);
		green = useGetResourceAsStream("green.gif");
		imageTracker.addImage(green,3);
		amber = useGetResourceAsStream("amber.gif");
		imageTracker.addImage(amber,4);

		// Images on LED panel
		// Stat
		modestat = useGetResourceAsStream("modestat.gif");
		imageTracker.addImage(modestat,5);
		// Speed
		modespd = useGetResourceAsStream("modespd.gif");
		imageTracker.addImage(modespd,6);
		//Duplex
		modedup = useGetResourceAsStream("modedup.gif");
		imageTracker.addImage(modedup,7);
		//Mixed Mode
		mmode = useGetResourceAsStream("mmode.gif");
		imageTracker.addImage(mmode,8);
		// mode
		mode = useGetResourceAsStream("mode.gif");
		imageTracker.addImage(mode,9);

		// LED images for Fixed Expansion Slot
		fxcool = useGetResourceAsStream("fxcool.gif");
		imageTracker.addImage(fxcool,10);
		fxgreen = useGetResourceAsStream("fxgreen.gif");
		imageTracker.addImage(fxgreen,11);
		fxamber = useGetResourceAsStream("fxamber.gif");
		imageTracker.addImage(fxamber,12);

		// ArrowUp
		upArrow = this.mainApplet.getImage(mainApplet.getDocumentBase(), "up.gif");
		// getImage returns before any data arrives; adding the image to the tracker is what makes
		// the wait below cover it.
		imageTracker.addImage(upArrow,13);

		// ArrowDown
		downArrow = this.mainApplet.getImage(mainApplet.getDocumentBase(), "down.gif");
		imageTracker.addImage(downArrow,14);

		// Gig Images
		gigamber = useGetResourceAsStream("gigamber.gif");
		imageTracker.addImage(gigamber,15);
		giggreen = useGetResourceAsStream("giggreen.gif");
		imageTracker.addImage(giggreen,16);
		gigcool = useGetResourceAsStream("gigcool.gif");
		imageTracker.addImage(gigcool,17);

		wailaea = this.mainApplet.getImage(mainApplet.getDocumentBase(), "wailaea.gif");
		imageTracker.addImage(wailaea,18);

		// Cool Down Images
		cooldn = useGetResourceAsStream("cooldn.gif");
		imageTracker.addImage(cooldn,19);

		// Cool Up Images
		coolup = useGetResourceAsStream("coolup.gif");
		imageTracker.addImage(coolup,20);

		// Amber Down Images
		amberdn = useGetResourceAsStream("amberdn.gif");
		imageTracker.addImage(amberdn,21);

		// Amber Up Images
		amberup = useGetResourceAsStream("amberup.gif");
		imageTracker.addImage(amberup,22);

		// Green Down Images
		greendn = useGetResourceAsStream("grndn.gif");
		imageTracker.addImage(greendn,23);

		// Green Up Images
		greenup = useGetResourceAsStream("grnup.gif");
		imageTracker.addImage(greenup,24);

		// Black LED Image
		blackled = useGetResourceAsStream("blackled.gif");
		imageTracker.addImage(blackled,25);

		// Green LED Image
		greenled = useGetResourceAsStream("greenled.gif");
		imageTracker.addImage(greenled,26);

		// Amber LED Image
		amberled = useGetResourceAsStream("amberled.gif");
		imageTracker.addImage(amberled,27);

		// RSM
		rzrcool = useGetResourceAsStream("rzrcool.gif");
		imageTracker.addImage(rzrcool,28);
		rzrgreen = useGetResourceAsStream("rzrgreen.gif");
		imageTracker.addImage(rzrgreen,29);
		rzramber = useGetResourceAsStream("rzramber.gif");
		imageTracker.addImage(rzramber,30);

		// GBIC
		gbicempty = useGetResourceAsStream("gbicempty.gif");
		imageTracker.addImage(gbicempty,31);
		gbicfull = useGetResourceAsStream("gbicfull.gif");
		imageTracker.addImage(gbicfull,32);

		// Cool Led
		coolled = useGetResourceAsStream("coolled.gif");
		imageTracker.addImage(coolled,33);

		// RPSB
		rpsblink = useGetResourceAsStream("rpsblink.gif");
		imageTracker.addImage(rpsblink,34);

		try
		{
			// Blocks the constructor until every tracked image has finished loading or failed. If
			// the thread is interrupted, the message is printed and the constructor returns with
			// some images possibly still loading.
			imageTracker.waitForAll();// Waiting for all Images
		}
		catch (InterruptedException e){System.out.println(e.toString());}								
	}

	/**
	 * Resolves fileName against the package of the applet's runtime class, the way
	 * Class.getResourceAsStream treats a relative name. The whole resource is copied into memory
	 * and decoded from bytes. A missing resource or an IOException is printed and the method
	 * returns null.
	 */
	public Image useGetResourceAsStream(String fileName) // useGetResourceAsStream
	{
		InputStream is= null;
		Image img = null;

		try
		{ 
			is = mainApplet.getClass().getResourceAsStream(fileName);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		if(is == null)
		{
			System.out.println(" No resource found");
			return img;
		}

		ByteArrayOutputStream ba= new ByteArrayOutputStream();
		try
		{
			int i;

			// read() gives -1 at end of stream, so the loop stops there; a zero byte is still
			// copied.
			while((i= is.read())>=0)
			{
				ba.write(i);
			}
			is.close();
			// Decoding happens from the in-memory bytes, so the image does not depend on the
			// stream once this returns.
			img=mainApplet.getToolkit().createImage(ba.toByteArray());
		}
		catch(IOException ioe)
		{
			ioe.printStackTrace();
		}
		return img; // return Image
	}
}
