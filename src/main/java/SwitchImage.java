/*
 * Draws one stack member as an AWT panel: a model picture, a beveled frame, host and box names,
 * status text, slot module labels and LED images, all taken from an SVStackMember and SVGetImages.
 * The constructor copies the member's fields, picks an image and MODE button layout by model type,
 * and writes the image height back to the member. Pressing the MODE button steps a display mode
 * through 0, 1 and 2 and repaints the panel. It also copies each port's status, speed or duplex
 * into its portState and repaints that port, so the ports match the mode. The port arrays and the
 * slot 1 and 2 counts are public and are set from outside.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class SwitchImage extends Panel implements ActionListener, MouseListener {
	SVStackMember svStackMember;
	SVGetImages svGetImages;

	public int Height;
	Image ModelImage;
	/**
	 * Display mode that actionPerformed steps through: 0 copies port status, 1 speed and 2 duplex.
	 * Any other value takes the default branch in paint.
	 */
	public int Mode;
	int SwitchNumber, ModelType,
			rps;
	String SwitchName, HostName, slot1Type, slot2Type;
	int slot1Status, slot2Status;
	String statusCode;
	Font switchFont;
	int VBN;
	public int Slot0PortNumbers, Slot1PortNumbers, Slot2PortNumbers;
	public PortImage[] slot0Ports, slot1Ports, slot2Ports;
	/**
	 * Polygon corners for the frame bevel. The constructor sets only the nonzero entries, so x1 =
	 * {0, 10, 710, 700} with y1 = {10, 0, 0, 10} gives the top strip.
	 */
	int x1[] = new int[4], y1[] = new int[4], x2[] = new int[4],
			y2[] = new int[4], y3[] = new int[4], x4[] = new int[3],
			y4[] = new int[3];
	/**
	 * Bottom-right corner triangles: y5 reaches 145 for the tall modular layout and y6 reaches 79
	 * for the short ones, matching the last entries of y2 and y3.
	 */
	int x5[] = { 700, 710, 710 }, y5[] = { 145, 135, 145 }, y6[] = { 79, 69, 79 };
	Color backgroundColor;
	Button modeButton = new Button();

	public SwitchImage(SVStackMember member, SVGetImages images,
			Color borderBGColor) {
		svStackMember = member;
		svGetImages = images;
		// These values are copied once, so later reassignments on the member do not show here;
		// paint still reads IPAddress straight from the member.
		ModelType = svStackMember.slot0ModuleType;
		SwitchName = svStackMember.switchBoxName;
		Slot0PortNumbers = svStackMember.slot0PortNumbers;
		slot1Type = svStackMember.Slot1Type;
		slot2Type = svStackMember.Slot2Type;
		VBN = svStackMember.VBN;
		HostName = svStackMember.switchName;
		statusCode = svStackMember.statusCode;
		Mode = 0;
		backgroundColor = borderBGColor;
		x1[1] = 10;
		x1[2] = 710;
		x1[3] = 700;
		y1[0] = 10;
		y1[3] = 10;
		x2[0] = 700;
		x2[1] = 710;
		x2[2] = 710;
		x2[3] = 700;
		y2[0] = 10;
		y2[2] = 135;
		y2[3] = 145;
		y3[0] = 10;
		y3[2] = 69;
		y3[3] = 79;
		x4[2] = 10;
		y4[0] = 10;

		// Only model types 1, 2 and 3 choose an image and place the MODE button. Type 3 gets a
		// smaller button with no label or font.
		if (ModelType == 1) {
			ModelImage = svGetImages.Modular;
			setBackground(new Color(82, 115, 140));
			modeButton.setBounds(11, 130, 40, 11);
			modeButton.setBackground(new Color(115, 132, 165));
			modeButton.setForeground(Color.white);
			modeButton.setFont(new Font("Monospaced", Font.PLAIN, 8));
			modeButton.setLabel("MODE");
			add(modeButton);
		} else if (ModelType == 2) {
			ModelImage = svGetImages.noModule;
			setBackground(new Color(82, 115, 140));
			modeButton.setBounds(11, 66, 40, 11);
			modeButton.setBackground(new Color(115, 132, 165));
			modeButton.setForeground(Color.white);
			modeButton.setFont(new Font("Monospaced", Font.PLAIN, 8));
			modeButton.setLabel("MODE");
			add(modeButton);
		} else if (ModelType == 3) {
			ModelImage = svGetImages.wailaea;
			setBackground(new Color(82, 115, 140));
			modeButton.setBounds(8, 65, 15, 10);
			modeButton.setBackground(new Color(115, 132, 165));
			add(modeButton);
		}
		modeButton.addActionListener(this);
		modeButton.addMouseListener(this);
		// Image.getHeight returns -1 while the height is not yet known, so the stored value
		// depends on the image having loaded.
		svStackMember.Height = ModelImage.getHeight(this);
	}

	public void SetMode(int mode) {
		this.Mode = mode;
	}

	public int GetMode() {
		return Mode;
	}
	
	/**
	 * Height is only assigned inside paint, so this returns 0 before the first paint.
	 */
	public int GetHeight() {
		return Height;
	}

	public void paint(Graphics g) {
		// The base image is drawn 10 pixels down, and the bevel polygons fill the strip above it
		// and the right edge.
		g.drawImage(ModelImage, 0, 10, this);
		// The modular type 1 uses the tall right edge y2, ending at 145, while types 2 and 3 use
		// y3, ending at 79. Background-colored triangles trim the top-left and bottom-right
		// corners.
		if (ModelType == 1) {
			g.setColor(new Color(112, 145, 170));
			g.fillPolygon(x1, y1, 4);
			g.setColor(new Color(52, 85, 110));
			g.fillPolygon(x2, y2, 4);
			g.setColor(backgroundColor);
			g.fillPolygon(x4, y4, 3);
			g.fillPolygon(x5, y5, 3);
		} else if (ModelType == 2 || ModelType == 3) {
			g.setColor(new Color(112, 145, 170));
			g.fillPolygon(x1, y1, 4);
			g.setColor(new Color(52, 85, 110));
			g.fillPolygon(x2, y3, 4);
			g.setColor(backgroundColor);
			g.fillPolygon(x4, y4, 3);
			g.fillPolygon(x5, y6, 3);
		}

		Height = ModelImage.getHeight(this);
		g.setColor(Color.white);
		// A host named "NA" whose status is "Down" shows "Unknown Device" at both the host
		// position (x 70) and the box-name position (x 575).
		if (HostName.equals("NA") && statusCode.equals("Down")) {
			g.drawString("Unknown Device", 70, 21);
			g.drawString("Unknown Device", 575, 21);
		} else {
			g.drawString(HostName, 70, 21);
			g.drawString(SwitchName, 575, 21);
		}
		// The IP address is drawn only when VBN is 0. A down switch draws its red message at the
		// same point, 290,21, on top of it.
		if (VBN == 0) {
			g.setColor(Color.orange);
			g.drawString(svStackMember.IPAddress, 290, 21);
		}

		if (statusCode.equals("Down")) {
			g.setColor(Color.red);
			g.drawString("Switch is down", 290, 21);
		}

		g.setColor(Color.white);
		// The font is set only from here on, so the names above use whatever font the Graphics
		// came with.
		g.setFont(new Font("TimesRoman", Font.PLAIN, 10));

		// "NA" marks an empty slot. For the four listed module codes, a description is drawn 70
		// pixels to the right of the code.
		if (!slot1Type.equals("NA")) {
			g.drawString(slot1Type, 210, 72);
			if (slot1Type.equals("WS-X2951-XL")) {
				g.drawString("ATM - UTP", 280, 72);
			} else if (slot1Type.equals("WS-X2961-XL")) {
				g.drawString("ATM - MM Fiber", 280, 72);
			} else if (slot1Type.equals("WS-X2971-XL")) {
				g.drawString("ATM - SM-MR Fiber", 280, 72);
			} else if (slot1Type.equals("WS-X2972-XL")) {
				g.drawString("ATM - SM-LR Fiber", 280, 72);
			}
		}

		if (!slot2Type.equals("NA")) {
			g.drawString(slot2Type, 450, 72);

			if (slot2Type.equals("WS-X2951-XL")) {
				g.drawString("ATM - UTP", 520, 72);
			} else if (slot2Type.equals("WS-X2961-XL")) {
				g.drawString("ATM - MM Fiber", 520, 72);
			} else if (slot2Type.equals("WS-X2971-XL")) {
				g.drawString("ATM - SM-MR Fiber", 520, 72);
			} else if (slot2Type.equals("WS-X2972-XL")) {
				g.drawString("ATM - SM-LR Fiber", 520, 72);
			}
		}

		// Draws the overlay for each model's mode-button area; type 3 draws a green LED scaled to
		// 6 by 2 instead.
		if (ModelType == 1) {
			g.drawImage(svGetImages.mmode, 0, 10, this);
		} else if (ModelType == 2) {
			g.drawImage(svGetImages.mode, 1, 16, this);
		} else if (ModelType == 3) {
			g.drawImage(svGetImages.greenled, 42, 39, 6, 2, this);
		}
		// Slot LEDs appear only on the modular model: 0 draws black, 1 green, 2 amber, and other
		// values draw nothing.
		if (ModelType == 1) {
			switch (slot1Status) {
			case 0:
				g.drawImage(svGetImages.blackled, 25, 76, this);
				break;
			case 1:
				g.drawImage(svGetImages.greenled, 25, 76, this);
				break;
			case 2:
				g.drawImage(svGetImages.amberled, 25, 76, this);
				break;
			default:
				break;
			}
			switch (slot2Status) {
			case 0:
				g.drawImage(svGetImages.blackled, 48, 76, this);
				break;
			case 1:
				g.drawImage(svGetImages.greenled, 48, 76, this);
				break;
			case 2:
				g.drawImage(svGetImages.amberled, 48, 76, this);
				break;
			default:
				break;
			}
		}
		// rps uses the same color scheme, with 3 drawing the blink image. The position depends on
		// the model, and type 3 scales each LED to 6 by 2.
		switch (rps) {
		case 0:
			if (ModelType == 1) {
				g.drawImage(svGetImages.blackled, 35, 46, this);
			} else if (ModelType == 2) {
				g.drawImage(svGetImages.blackled, 35, 38, this);
			} else if (ModelType == 3) {
				g.drawImage(svGetImages.blackled, 41, 47, 6, 2, this);
			}
			break;
		case 1:
			if (ModelType == 1) {
				g.drawImage(svGetImages.greenled, 35, 46, this);
			} else if (ModelType == 2) {
				g.drawImage(svGetImages.greenled, 35, 38, this);
			} else if (ModelType == 3) {
				g.drawImage(svGetImages.greenled, 41, 47, 6, 2, this);
			}
			break;
		case 2:
			if (ModelType == 1) {
				g.drawImage(svGetImages.amberled, 35, 46, this);
			} else if (ModelType == 2) {
				g.drawImage(svGetImages.amberled, 35, 38, this);
			} else if (ModelType == 3) {
				g.drawImage(svGetImages.amberled, 41, 47, 6, 2, this);
			}
			break;
		case 3:
			if (ModelType == 1) {
				g.drawImage(svGetImages.rpsblink, 35, 46, this);
			} else if (ModelType == 2) {
				g.drawImage(svGetImages.rpsblink, 35, 38, this);
			} else if (ModelType == 3) {
				g.drawImage(svGetImages.rpsblink, 41, 47, 6, 2, this);
			}
			break;
		default:
			break;
		}

		// Pick out the image to display which corresponds to the mode that a
		// switch is set at.

		switch (Mode) {
		case 0:
			if (ModelType == 1) {
				g.drawImage(svGetImages.modestat, 2, 118, this);
			} else if (ModelType == 2) {
				g.drawImage(svGetImages.modestat, 2, 54, this);
			} else if (ModelType == 3) {
				// Type 3 shows the mode as three stacked LEDs with one lit green: the top for 0,
				// the middle for 1, the bottom for 2.
				g.drawImage(svGetImages.greenled, 41, 56, 6, 2, this);
				g.drawImage(svGetImages.blackled, 40, 64, 6, 2, this);
				g.drawImage(svGetImages.blackled, 39, 72, 6, 2, this);
			}
			break;
		case 1:
			if (ModelType == 1) {
				g.drawImage(svGetImages.modespd, 2, 118, this);
			} else if (ModelType == 2) {
				g.drawImage(svGetImages.modespd, 2, 54, this);
			} else if (ModelType == 3) {
				g.drawImage(svGetImages.blackled, 41, 56, 6, 2, this);
				g.drawImage(svGetImages.greenled, 40, 64, 6, 2, this);
				g.drawImage(svGetImages.blackled, 39, 72, 6, 2, this);
			}
			break;
		case 2:
			if (ModelType == 1) {
				g.drawImage(svGetImages.modedup, 2, 118, this);
			} else if (ModelType == 2) {
				g.drawImage(svGetImages.modedup, 2, 54, this);
			} else if (ModelType == 3) {
				g.drawImage(svGetImages.blackled, 41, 56, 6, 2, this);
				g.drawImage(svGetImages.blackled, 40, 64, 6, 2, this);
				g.drawImage(svGetImages.greenled, 39, 72, 6, 2, this);
			}
			break;
		// Unknown modes draw the status picture; every model other than type 2 uses the modular
		// offset of 118.
		default:
			if (ModelType == 2) {
				g.drawImage(svGetImages.modestat, 2, 54, this);
			} else {
				g.drawImage(svGetImages.modestat, 2, 118, this);
			}
			break;
		}
	}

	/**
	 * Calls paint directly and skips the background clear that Component.update would do first.
	 */
	public void update(Graphics g) {
		paint(g);
	}

	public void actionPerformed(ActionEvent ae) {
		// Mode goes 0 to 1 to 2 and back to 0; any value other than 2 is incremented.
		if (Mode == 2) {
			Mode = 0;
		} else {
			Mode++;
		}
		repaint();

		// Each slot array must hold at least as many entries as its port count. A count of 0
		// leaves the loop empty, so slots whose count was never set are skipped.
		for (int j = 0; j < this.Slot0PortNumbers; j++) {
			switch (Mode) {
			case 0:
				slot0Ports[j].portState = slot0Ports[j].status;
				slot0Ports[j].repaint();
				break;
			case 1:
				slot0Ports[j].portState = slot0Ports[j].speed;
				slot0Ports[j].repaint();
				break;
			case 2:
				slot0Ports[j].portState = slot0Ports[j].duplex;
				slot0Ports[j].repaint();
				break;
			default:
				break;
			}
		}
		for (int j = 0; j < this.Slot1PortNumbers; j++) {
			switch (Mode) {
			case 0:
				slot1Ports[j].portState = slot1Ports[j].status;
				slot1Ports[j].repaint();
				break;
			case 1:
				slot1Ports[j].portState = slot1Ports[j].speed;
				slot1Ports[j].repaint();
				break;
			case 2:
				slot1Ports[j].portState = slot1Ports[j].duplex;
				slot1Ports[j].repaint();
				break;
			default:
				break;
			}
		}
		for (int j = 0; j < this.Slot2PortNumbers; j++) {
			switch (Mode) {
			case 0:
				slot2Ports[j].portState = slot2Ports[j].status;
				slot2Ports[j].repaint();
				break;
			case 1:
				slot2Ports[j].portState = slot2Ports[j].speed;
				slot2Ports[j].repaint();
				break;
			case 2:
				slot2Ports[j].portState = slot2Ports[j].duplex;
				slot2Ports[j].repaint();
				break;
			default:
				break;
			}
		}
	}

	public void mousePressed(MouseEvent me) {
	}

	public void mouseReleased(MouseEvent me) {
	}

	public void mouseClicked(MouseEvent me) {
	}

	/**
	 * This listener is registered on the MODE button, so the panel shows a hand cursor while the
	 * pointer is over the button and the default cursor after it leaves.
	 */
	public void mouseEntered(MouseEvent me) {
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	public void mouseExited(MouseEvent me) {
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
}
