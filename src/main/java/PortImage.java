/*
 * Draws one switch port as an AWT canvas, using images held by the shared SVGetImages object. In
 * paint, the link state picks the colour set: 0 and 10 use the cool images, 1, 100, 155 and 1000
 * use green, and 2 uses amber. The port type and the GBIC type then pick the image and where the
 * label goes. The label is the one-based port number followed by "x". A two-pixel outline is drawn
 * last, yellow when portSelected is set, or a colour chosen by vlanMode when vlanSelected is set.
 * SetPort, the selection flags and the LED fields are only read during paint.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;

public class PortImage extends Canvas{


	/**
	 * gbictype must not be null because equals is called on it. SVCreatePorts passes "NA" for
	 * ports without a GBIC, which matches no branch, so gigId keeps its single-space default.
	 */
	public PortImage(SVGetImages Images, int portnumber, int gigportnumber, String gbictype, int porttype){
		
		svGetImages = Images;
		portState = 0;
		portNumber = portnumber;
		gigPortNumber = gigportnumber;
		GBICType = gbictype;
		portFont = new Font("TimesRoman", Font.PLAIN, 9);
		portSelected = false;
		portType = porttype;

		if (GBICType.equals("GBIC-EMPTY")) gigId = " Empty";
		else if (GBICType.equals("GBIC-UNKNOWN")) gigId = "Unknown";
		else if (GBICType.equals("GBIC-SX")) gigId = "  SX";
		else if (GBICType.equals("GBIC-LX")) gigId = "  LX";
		else if (GBICType.equals("GBIC-CX_GIGASTACK")) gigId = " G GBIC";
	}

	/**
	 * Only stores the state. Nothing is redrawn here, so the new colour appears only after the
	 * next repaint.
	 */
	public void SetPort(int linkstate)
	{
		portState = linkstate;
	}
	
	public void paint(Graphics g)
	{
		bounds = getBounds();
		size = bounds.getSize();
		// update does not clear the canvas, so an unselected port redraws the two-pixel frame in
		// the background colour to erase any earlier selection outline.
		if (portSelected == false && vlanSelected == false){
			g.setColor(getBackground());
			g.drawRect(0, 0, size.width - 1, size.height - 1);
			g.drawRect(1, 1, size.width - 3, size.height - 3);
		}
		// A state value not listed in any case draws no image, and only the outline logic below
		// runs.
		switch (portState)
		{
		case 0:
		case 10:
			g.setColor(Color.white);
			g.setFont(portFont);

			if (portType == 1 || portType == 5){
				// Pads one-digit labels so they line up: portNumber 8 gives " 9x" and portNumber 9
				// gives "10x".
				if (portNumber < 9){ fill = " ";} else {fill = "";}
				g.drawImage(svGetImages.cool, 0, 0, 20, 34, this);
				g.drawString(fill + (portNumber + 1) + "x", 5, 15);
			}
			else if (portType == 2 || portType == 4){
				// Types 2 and 4 never assign fill in this class, so their label has no padding.
				g.drawImage(svGetImages.fxcool, 0, 0, 47, 30, this);
				g.drawString(fill + (portNumber + 1) + "x", 19, 35);
			}
			else if (portType == 3){

				// The empty and unknown GBIC types share the empty image, and SX and LX share one
				// lit image. Only GigaStack adds a small status LED and two stack LEDs.
				if (GBICType.equals("GBIC-EMPTY")){
					g.drawImage(svGetImages.gbicempty, 0, 0, 47, 30, this);
				}
				else if (GBICType.equals("GBIC-UNKNOWN")){
					g.drawImage(svGetImages.gbicempty, 0, 0, 47, 30, this);
				}
				else if (GBICType.equals("GBIC-SX")){
					g.drawImage(svGetImages.gigcool, 0, 0, 47, 30, this);
				}
				else if (GBICType.equals("GBIC-LX")){
					g.drawImage(svGetImages.gigcool, 0, 0, 47, 30, this);
				}
				else if (GBICType.equals("GBIC-CX_GIGASTACK")){
					g.drawImage(svGetImages.gbicfull, 0, 0, 47, 30, this);
					g.drawImage(svGetImages.coolled, 21, 0, 3, 7, this);

					/*-- Draw the first GigaStack LED --*/
					switch (RazorLED1){
					case 0:
						g.drawImage(svGetImages.rzrcool, 2, -2, 20, 30, this);
						break;
					case 1:
						g.drawImage(svGetImages.rzrgreen, 2, -2, 20, 30, this);
						break;
					case 2:
						g.drawImage(svGetImages.rzramber, 2, -2, 20, 30, this);
					}

					/*-- Draw the second GigaStack LED --*/
					switch (RazorLED2){
					case 0:
						g.drawImage(svGetImages.rzrcool, 25, -2, 20, 30, this);
						break;
					case 1:
						g.drawImage(svGetImages.rzrgreen, 25, -2, 20, 30, this);
						break;
					case 2:
						g.drawImage(svGetImages.rzramber, 25, -2, 20, 30, this);
					}
				}
				// gigPortNumber is zero-based, so the first GBIC port in a slot, created with 0,
				// is labelled "1x".
				g.drawString((gigPortNumber + 1) + "x", 1, 35);
				g.drawString(gigId, 12, 35);
			}
			else if (portType == 6){
				if (portNumber < 9){fill = " ";} else {fill = "";}
				// In type 6 the ports are stacked in pairs. An even one-based number, for example
				// portNumber 1 (port "2x"), draws the downward image at the top with its label
				// below at y 24. An odd number draws the upward image 10 pixels lower with its
				// label above at y 9.
				if (((portNumber + 1) % 2) == 0){
					g.drawImage(svGetImages.cooldn, 0, 0, 20, 15, this);
					g.drawString(fill + (portNumber + 1) + "x", 3, 24);
				}
				else {
					g.drawImage(svGetImages.coolup, 0, 10, 20, 15, this);
					g.drawString(fill + (portNumber + 1) + "x", 3, 9);
				}
			}
			break;

		// All four of these states draw the same green images.
		case 1:
		case 100:
		case 155:
		case 1000:
			g.setColor(Color.white);
			g.setFont(portFont);

			if (portType == 1 || portType == 5){
				g.drawImage(svGetImages.green, 0, 0, 20, 34, this);
				if (portNumber < 9){fill = " ";} else {fill = "";}
				g.drawString(fill + (portNumber + 1) + "x", 5, 15);
			}
			else if (portType == 2 || portType == 4){
				g.drawImage(svGetImages.fxgreen, 0, 0, 47, 30, this);
				g.drawString(fill + (portNumber + 1) + "x", 19, 35);
			}
			else if (portType == 3){

				if (GBICType.equals("GBIC-EMPTY")){
					g.drawImage(svGetImages.gbicempty, 0, 0, 47, 30, this);
				}
				else if (GBICType.equals("GBIC-UNKNOWN")){
					g.drawImage(svGetImages.gbicempty, 0, 0, 47, 30, this);
				}
				else if (GBICType.equals("GBIC-SX")){
					g.drawImage(svGetImages.giggreen, 0, 0, 47, 30, this);
				}
				else if (GBICType.equals("GBIC-LX")){
					g.drawImage(svGetImages.giggreen, 0, 0, 47, 30, this);
				}
				else if (GBICType.equals("GBIC-CX_GIGASTACK")){
					g.drawImage(svGetImages.gbicfull, 0, 0, 47, 30, this);
					g.drawImage(svGetImages.greenled, 21, 0, 3, 7, this);

					/*-- Draw the first GigaStack LED --*/
					switch (RazorLED1){
					case 0:
						g.drawImage(svGetImages.rzrcool, 2, -2, 20, 30, this);
						break;
					case 1:
						g.drawImage(svGetImages.rzrgreen, 2, -2, 20, 30, this);
						break;
					case 2:
						g.drawImage(svGetImages.rzramber, 2, -2, 20, 30, this);
					}

					/*-- Draw the second GigaStack LED --*/
					switch (RazorLED2){
					case 0:
						g.drawImage(svGetImages.rzrcool, 25, -2, 20, 30, this);
						break;
					case 1:
						g.drawImage(svGetImages.rzrgreen, 25, -2, 20, 30, this);
						break;
					case 2:
						g.drawImage(svGetImages.rzramber, 25, -2, 20, 30, this);
					}
				}
				// fill is never assigned for type 3 in this class, so this prefix adds nothing.
				g.drawString(fill + (gigPortNumber + 1) + "x", 1, 35);
				g.drawString(gigId, 12, 35);
			}
			else if (portType == 6){
				if (portNumber < 9){fill = " ";} else {fill = "";}
				if (((portNumber + 1) % 2) == 0){
					g.drawImage(svGetImages.greendn, 0, 0, 20, 15, this);
					g.drawString(fill + (portNumber + 1) + "x", 3, 24);
				}
				else {
					g.drawImage(svGetImages.greenup, 0, 10, 20, 15, this);
					g.drawString(fill + (portNumber + 1) + "x", 3, 9);
				}
			}
			break;

		// State 2 repeats the layout above with the amber images.
		case 2:
			g.setColor(Color.white);
			g.setFont(portFont);
			if (portType == 1 || portType == 5){
				g.drawImage(svGetImages.amber, 0, 0, 20, 34, this);
				if (portNumber < 9){ fill = " ";} else {fill = "";}
				g.drawString(fill + (portNumber + 1) + "x", 5, 15);
			}
			else if (portType == 2 || portType == 4){
				g.drawImage(svGetImages.fxamber, 0, 0, 47, 30, this);
				g.drawString(fill + (portNumber + 1) + "x", 19, 35);
			}
			else if (portType == 3){

				if (GBICType.equals("GBIC-EMPTY")){
					g.drawImage(svGetImages.gbicempty, 0, 0, 47, 30, this);
				}
				else if (GBICType.equals("GBIC-UNKNOWN")){
					g.drawImage(svGetImages.gbicempty, 0, 0, 47, 30, this);
				}
				else if (GBICType.equals("GBIC-SX")){
					g.drawImage(svGetImages.gigamber, 0, 0, 47, 30, this);
				}
				else if (GBICType.equals("GBIC-LX")){
					g.drawImage(svGetImages.gigamber, 0, 0, 47, 30, this);
				}
				else if (GBICType.equals("GBIC-CX_GIGASTACK")){
					g.drawImage(svGetImages.gbicfull, 0, 0, 47, 30, this);
					g.drawImage(svGetImages.amberled, 21, 0, 3, 7, this);

					/*-- Draw the first GigaStack LED --*/
					switch (RazorLED1){
					case 0:
						g.drawImage(svGetImages.rzrcool, 2, -2, 20, 30, this);
						break;
					case 1:
						g.drawImage(svGetImages.rzrgreen, 2, -2, 20, 30, this);
						break;
					case 2:
						g.drawImage(svGetImages.rzramber, 2, -2, 20, 30, this);
					}

					/*-- Draw the second GigaStack LED --*/
					switch (RazorLED2){
					case 0:
						g.drawImage(svGetImages.rzrcool, 25, -2, 20, 30, this);
						break;
					case 1:
						g.drawImage(svGetImages.rzrgreen, 25, -2, 20, 30, this);
						break;
					case 2:
						g.drawImage(svGetImages.rzramber, 25, -2, 20, 30, this);
					}
				}
				g.drawString(fill + (gigPortNumber + 1) + "x", 1, 35);
				g.drawString(gigId, 12, 35);
			}
			else if (portType == 6){
				if (portNumber < 9){fill = " ";} else {fill = "";}
				if (((portNumber + 1) % 2) == 0){
					g.drawImage(svGetImages.amberdn, 0, 0, 20, 15, this);
					g.drawString(fill + (portNumber + 1) + "x", 3, 24);
				}
				else {
					g.drawImage(svGetImages.amberup, 0, 10, 20, 15, this);
					g.drawString(fill + (portNumber + 1) + "x", 3, 9);
				}
			}
			break;
		}
		bounds = getBounds();
		size = bounds.getSize();
		// The selected outline takes priority over the VLAN outline. Both cover the same two-pixel
		// frame that the erase step at the top clears.
		if (portSelected){
			g.setColor(Color.yellow);
			g.drawRect(0, 0, size.width - 1, size.height - 1);
			g.drawRect(1, 1, size.width - 3, size.height - 3);
		}
		else if(vlanSelected){
			// vlanMode must not be null when vlanSelected is true. An unrecognised mode keeps the
			// current colour, which is white after any drawn state.
			if (vlanMode.equals("Static Access")){ g.setColor(new Color(6, 247, 144)); }
			else if (vlanMode.equals("Dynamic Access")){ g.setColor(Color.magenta);	}
			else if (vlanMode.equals("ISL Trunk")){ g.setColor(new Color(255, 128, 0)); }
			else if (vlanMode.equals("Multi-VLAN")){ g.setColor(Color.yellow); }
			else if (vlanMode.equals("1Q Trunk")){ g.setColor(Color.pink); }
			else if (vlanMode.equals("ATM Trunk")){ g.setColor(new Color(132, 132, 255)); }
			g.drawRect(0, 0, size.width - 1, size.height - 1);
			g.drawRect(1, 1, size.width - 3, size.height - 3);
		}
	}

	/**
	 * Goes straight to paint and skips AWT's default clear of the background.
	 */
	public void update(Graphics g) {
		paint(g);
	}

	SVGetImages svGetImages;
	int portNumber;
	int gigPortNumber;
	/**
	 * The link state read by paint's switch. It starts at 0, the cool images, until SetPort
	 * changes it.
	 */
	int portState;
	int portType;
	String gigId = " ";
	String GBICType;
	/**
	 * State of the two GigaStack LEDs, drawn only for the GBIC-CX_GIGASTACK type.
	 */
	int RazorLED1, RazorLED2;
	Font portFont;
	String fill = ""; 
	boolean portSelected = false;
	boolean vlanSelected = false;
	String vlanMode;
	Rectangle bounds;
	Dimension size;
	int status;
	int speed;
	int duplex;
}
