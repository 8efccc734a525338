/*
 * Shows a fixed-size information dialog with three text lines and an OK button, and the go code
 * passed to the constructor picks the text. Components are placed by absolute bounds. addNotify
 * then moves them and enlarges the window by the frame insets, once only, and setVisible(true)
 * centres the dialog over its parent. Closing the window or pressing OK disposes it.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class SVInfo_Dialog extends Dialog implements WindowListener, ActionListener {
	
	/**
	 * The labels and button used here are created by field initializers, which run before this
	 * body even though they are declared below. A go value other than 1 or 2 leaves all three
	 * labels empty.
	 */
	public SVInfo_Dialog(Frame parent, int go, boolean modal) {
		super(parent);  //Window requires a frame to work as an owner
		
		setLayout(null);
		setSize(423, 202);
		setVisible(false);
		add(info1_Label);
		info1_Label.setFont(new Font("Dialog", Font.PLAIN, 11));
		info1_Label.setBounds(38,44,342,18);
		add(info2_Label);
		info2_Label.setFont(new Font("Dialog", Font.PLAIN, 11));
		info2_Label.setBounds(38,77,342,18);
		add(info3_Label);
		info3_Label.setFont(new Font("Dialog", Font.PLAIN, 11));
		info3_Label.setBounds(38,110,342,18);
		ok_Button.setLabel("OK");
		add(ok_Button);
		ok_Button.setBackground(Color.lightGray);
		ok_Button.setFont(new Font("Dialog", Font.BOLD, 11));
		ok_Button.setBounds(182,152,60,20);
		setTitle("! Information");
		setModal(modal);
		
		addWindowListener(this);
		ok_Button.addActionListener(this);
		
		if(go == 1){
			info1_Label.setText("Cluster Manager has detected a change in the ");
			info2_Label.setText("cluster's hardware configuration.");
			info3_Label.setText("Cluster Manager needs to reconfigure the cluster.");
			
		}
		else if(go == 2){
			info1_Label.setText("Switch Manager has detected a change in the ");
			info2_Label.setText("hardware configuration.");
			info3_Label.setText("Switch Manager needs to reconfigure the device.");
		}
	}

	public void addNotify() 
	{

		// The size is read before super.addNotify() creates the native peer, because insets are
		// only known after that, and the flag stops a second call from growing and shifting again.
		// With insets of 4 on each side and 24 on top, 423x202 becomes 431x230 and the first label
		// moves from (38,44) to (42,68).
		Dimension size = getSize();
	
		super.addNotify();
	
		if (fComponentsAdjusted)
	    return;
	
	// Adjust components according to the insets
	
		Insets insets = getInsets();
		setSize(insets.left + insets.right + size.width, 
	    insets.top + insets.bottom + size.height);
		Component components[] = getComponents();
	
		for (int i = 0; i < components.length; i++) {  
	    Point p = components[i].getLocation();
	    p.translate(insets.left, insets.top);
	    components[i].setLocation(p);
	}
	fComponentsAdjusted = true;
	
}
	boolean fComponentsAdjusted = false;
	
	
	public void setVisible(boolean b) 
	{
		if (b)
		{
			// Centres the dialog on its parent with integer division. For a parent at (100,100)
			// sized 800x600, x = 100 + (800-423)/2 = 288 and y = 100 + (600-202)/2 = 299. Hiding
			// skips this step.
			Rectangle bounds = getParent().getBounds();
			Rectangle abounds = getBounds();
		
			setLocation(bounds.x + (bounds.width - abounds.width)/ 2, bounds.y + (bounds.height - abounds.height)/2);
		} 
		super.setVisible(b);
	}
	
	Label info1_Label = new Label();
	Label info2_Label = new Label();
	Label info3_Label = new Label();
	Button ok_Button = new Button();
	
	public void windowClosing(WindowEvent event) {
        if (event.getSource() == this)
		        dispose();        
	}	
	public void windowOpened(WindowEvent event) {}
	public void windowClosed(WindowEvent event) {}
	public void windowIconified(WindowEvent event) {}
	public void windowDeiconified(WindowEvent event) {}	
	public void windowActivated(WindowEvent event) {}
	public void windowDeactivated(WindowEvent event) {}
	
		   
	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == ok_Button)
			okButton_action();
	}

 	private void okButton_action() {
		dispose();
	}

} 	// End class
