import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.net.URL;

/**
 * Port configuration dialog. All switch traffic goes through cli on portConfigThread, and
 * retrieveMode and settingMode pick what run() does: read the settings when the dialog opens, or
 * send the changes after OK.
 */
public	class	PortConfig_Dialog	extends	Dialog		implements	Runnable, WindowListener, ActionListener, ItemListener 
{

	//
	//	Constructor
	//
	public	PortConfig_Dialog(Frame parent, Applet mainApplet, String[] SelectedPorts, String IPAddress, int VBN, boolean modal )
	{
		super( parent, modal );

		//	Set parameters into the instance variables
		this.SelectedPorts = SelectedPorts;
		this.IPAddress = IPAddress;
		this.VBN = VBN;
		this.mainApplet = mainApplet;

		//	Set up this dialog
		setLayout( null );
		setBackground( Color.lightGray );
		// This is the content size; addNotify adds the insets to it once the peer exists.
		setSize( 397, 316 );
		// Goes through the overridden setVisible, which centres the dialog only when showing.
		setVisible( false );

		//	Configuring the status panel
		status_Panel.setLayout( null );
		add( status_Panel );
		status_Panel.setBackground( Color.black );
		status_Panel.setBounds( 124,108,166,112 );
		status_Panel.setVisible( false );

		//	Configuring "Status:" label
		staus_Label.setText( "Status:" );
		status_Panel.add( staus_Label );
		staus_Label.setForeground( Color.green ); 
		staus_Label.setFont(new Font("Dialog",Font.BOLD,12));
		staus_Label.setBounds( 6, 6, 54, 14 );

		//	Configuring "retrieving ..." label
		statusLine1_Label.setAlignment( Label.CENTER );
		 status_Panel.add( statusLine1_Label );
		statusLine1_Label.setForeground( Color.green ); 
		statusLine1_Label.setBounds( 14, 40, 138, 16 );

		//	Configuring "Retry" button
		retry_Button.setLabel( "Retry" );
		status_Panel.add( retry_Button );
		retry_Button.setBackground( Color.lightGray ); 
		retry_Button.setFont(new Font("Dialog",Font.BOLD,11));
		retry_Button.setBounds( 60, 82, 48, 22 );
		retry_Button.setVisible( false );

		//	Configuring "Port Setting:" label
		portSetting_Label.setText( " Port Setting:" );
		add( portSetting_Label );
		portSetting_Label.setFont( new Font( "Dialog",Font.BOLD, 11 ) );
		portSetting_Label.setBounds( 12, 32, 90, 14 );

		//	Configuring "Status" label
		status_Label.setText( "Status:" );
		add( status_Label );
		status_Label.setFont( new Font( "Dialog",Font.PLAIN, 11 ) );
		status_Label.setBounds( 19, 54, 50, 14 );

		//	Configuring the choise box of the status
		status_Choice.addItem( "Enable" );
		status_Choice.addItem( "Disable" );
		try
		{
			status_Choice.select( 0 );
		} catch( IllegalArgumentException e ) {}
		status_Choice.setFont( new Font( "Dialog",Font.PLAIN, 11 ) );
		add( status_Choice );
		status_Choice.setBounds( 19, 68, 80, 24 );

		//	Configuring "Duplex" label
		duplex_Label.setText( "Duplex:" );
		add( duplex_Label );
		duplex_Label.setFont( new Font( "Dialog",Font.PLAIN, 11 ) );
		duplex_Label.setBounds( 113, 54, 55, 14 );

		//	Configuring the choise box of the duplex
		duplex_Choice.addItem( "Full" );
		duplex_Choice.addItem( "Half" );
		duplex_Choice.addItem( "Auto" );
		try
		{
			duplex_Choice.select( 0 );
		} catch( IllegalArgumentException e ) {}
		duplex_Choice.setFont(new Font("Dialog",Font.PLAIN, 11));
		add( duplex_Choice );
		duplex_Choice.setBounds( 113, 68, 80, 24 );

		//	Configuring "Speed" label
		speed_Label.setText("Speed:");
		add( speed_Label );
		speed_Label.setFont(new Font("Dialog",Font.PLAIN, 11));
		speed_Label.setBounds(207, 54, 55, 14);

		//	Configuring the choise box of the speed
		speed_Choice.addItem( "10 Mbps" );
		speed_Choice.addItem( "100 Mbps" );
		speed_Choice.addItem( "Auto" );
		try
		{
			speed_Choice.select( 0 );
		} catch( IllegalArgumentException e ) {}
		speed_Choice.setFont( new Font("Dialog",Font.PLAIN, 11 ) );
		add( speed_Choice );
		speed_Choice.setBounds( 207, 68, 80, 24 );

		//	Configuring the choise box of the port fast
		portFast_Choice.addItem( "Enable" );
		portFast_Choice.addItem( "Disable" );
		try
		{
			portFast_Choice.select( 0 );
		} catch( IllegalArgumentException e ) {}
		portFast_Choice.setFont( new Font("Dialog",Font.PLAIN, 11 ) );
		add( portFast_Choice );
		portFast_Choice.setBounds( 299, 68, 80, 24 );

		//	Configuring "Port Fast" label
		portFast_Label.setText( "Port Fast:" );
		add( portFast_Label );
		portFast_Label.setFont( new Font( "Dialog",Font.PLAIN, 11 ) );
		portFast_Label.setBounds( 301, 54, 70, 14 );

		//	Configuring "OK" button
		ok_Button.setLabel( "OK" );
		// OK stays disabled until itemStateChanged sees a choice differ from its baseline.
		ok_Button.setEnabled( false );
		add( ok_Button );
		ok_Button.setFont( new Font( "Dialog",Font.BOLD, 11 ) );
		ok_Button.setBounds( 46, 284, 60, 20 );

		//	Configuring "Cancel" button
		cancel_Button.setLabel( "Cancel" );
		add( cancel_Button );
		cancel_Button.setFont( new Font( "Dialog",Font.BOLD, 11 ) );
		cancel_Button.setBounds( 168, 284, 60, 20 );

		//	Configuring "Port ID:" label
		PortId_Label.setText( "Port ID:" );
		add( PortId_Label );
		PortId_Label.setFont( new Font( "Dialog",Font.BOLD, 11 ) );
		PortId_Label.setBounds(59, 6, 55, 14);

		//	Configuring a "Text" label of the port ID
		add( portIDText_Label );
		portIDText_Label.setFont( new Font( "Dialog",Font.PLAIN, 11 ) );
		portIDText_Label.setBounds( 119, 6, 215, 14 );

		//	Configuring the panel for the actual port settings
		aSetting_Panel.setLayout( null );
		add( aSetting_Panel );
		aSetting_Panel.setBackground( Color.white );
		aSetting_Panel.setBounds( 8, 136, 380, 138 );

		//	Configuring "Actual Port Settings:" label
		actualSetting_Label.setText( "Actual Port Settings:" );
		aSetting_Panel.add( actualSetting_Label );
		actualSetting_Label.setFont(new Font("Dialog",Font.BOLD,11));
		actualSetting_Label.setBounds( 8, 2, 140, 14 );

		//	Configuring "Status:" label
		aStatus_Label.setText( "Status:" );
		aSetting_Panel.add( aStatus_Label );
		aStatus_Label.setFont( new Font( "Dialog",Font.BOLD, 11 ) );
		aStatus_Label.setBounds( 6, 28, 50, 18 );

		//	Configuring a "Text" label of the actual port status
		aSetting_Panel.add( aStatusText_Label );
		aStatusText_Label.setFont( new Font( "Dialog",Font.PLAIN, 11 ) );
		aStatusText_Label.setBounds( 63, 28, 85, 18 );

		//	Configuring "Duplex:" label
		aDuplex_Label.setText( "Duplex:" );
		aSetting_Panel.add( aDuplex_Label );
		aDuplex_Label.setFont(new Font("Dialog",Font.BOLD,11));
		aDuplex_Label.setBounds( 154, 28, 50, 18 );

		//	Configuring a "Text" label of the acutual port duplex
		aSetting_Panel.add( aDuplexText_Label );
		aDuplexText_Label.setFont( new Font( "Dialog",Font.PLAIN, 11 ) );
		aDuplexText_Label.setBounds( 208, 28, 50, 18 );

		//	Configuring "Speed:" label
		aSpeed_Label.setText( "Speed:" );
		aSetting_Panel.add( aSpeed_Label );
		aSpeed_Label.setFont( new Font( "Dialog",Font.BOLD,11 ) );
		aSpeed_Label.setBounds(266, 28, 47, 18 );

		//	Configuring a "Text" label of the actual port speed
		aSetting_Panel.add( aSpeedText_Label );
		aSpeedText_Label.setFont(new Font("Dialog",Font.PLAIN,11));
		aSpeedText_Label.setBounds(317, 28, 58, 18);

		//	Configuring "VLAN Information:" label
		VLANInfo_Label.setText( "VLAN Information:" );
		aSetting_Panel.add( VLANInfo_Label );
		VLANInfo_Label.setFont(new Font("Dialog",Font.BOLD,11));
		VLANInfo_Label.setBounds( 6, 65, 140, 14 );

		//	Configuring "Mode:" label
		mode_Label.setText( "Mode:" );
		aSetting_Panel.add( mode_Label );
		mode_Label.setFont(new Font("Dialog",Font.BOLD,11));
		mode_Label.setBounds( 6, 86, 40, 18 );

		//	Configuring a "Text" label of the actual port mode
		aSetting_Panel.add( modeData_Label );
		modeData_Label.setFont(new Font("Dialog",Font.PLAIN,11));
		modeData_Label.setBounds(54, 86, 90, 18);

		//	Configuring "Assigned VLANs:" label
		assignedVLANs_Label.setText( "Assigned VLANs:" );
		aSetting_Panel.add( assignedVLANs_Label );
		assignedVLANs_Label.setFont(new Font("Dialog",Font.BOLD,11));
		assignedVLANs_Label.setBounds( 6, 110, 115, 14 );

		//	Configuring the text box of the assigned VLANs
		assignedVLAN_TextField.setEnabled( false );
		aSetting_Panel.add( assignedVLAN_TextField );
		assignedVLAN_TextField.setFont( new Font( "Dialog",Font.PLAIN,11 ) );
		assignedVLAN_TextField.setBounds( 128, 108, 205, 27 );

		//	Configuring a divider
		aSetting_Panel.add( divider_Label );
		divider_Label.setBackground( new Color( 0, 128, 128 ) );	// Teal
		divider_Label.setBounds( 24, 58 ,335 ,2 );

		//	Configuring "Help" button
		help_Button.setLabel( "Help" );
		add( help_Button );
		help_Button.setFont(new Font( "Dialog",Font.BOLD,11 ) );
		help_Button.setBounds(290, 284, 60, 20);

		//	Configuring a second port ID label
		add( portID2Text_Label );
		portID2Text_Label.setFont(new Font("Dialog",Font.PLAIN,11));
		portID2Text_Label.setBounds(120, 20, 215, 14);

		//	Set up myself
		setTitle( "Port Configuration" );
		setResizable( false );

		//	Add listeners
		addWindowListener( this );
		cancel_Button.addActionListener( this );
		ok_Button.addActionListener( this );
		help_Button.addActionListener( this );
		retry_Button.addActionListener( this );
		status_Choice.addItemListener( this );
		duplex_Choice.addItemListener( this );
		speed_Choice.addItemListener( this );
		portFast_Choice.addItemListener( this );

		//	Is only a single port selected?
		if( SelectedPorts[1] == null )
		{	//	A single port configured
			// An ID starts with a three-letter type. The character at index 3 is the module digit
			// used in commands, and the port number starts at index 5.
			if( SelectedPorts[0].startsWith( "ftx" ) )
			{
				portInterface = "f";
				portIDText_Label.setText( "FastEthernet " + SelectedPorts[0].substring( 3 ) );
				// portSelection is one more than the number of items run() reads for the port: 4
				// reads status, duplex and speed; 3 skips speed, which is fixed; 2 reads status
				// only. An unknown prefix leaves it 0, so none of these is read.
				portSelection = 4;
			}
			else if( SelectedPorts[0].startsWith( "ffx" ) )
			{
				portInterface = "f";
				portIDText_Label.setText( "FastEthernet " + SelectedPorts[0].substring( 3 ) );
				speed_Choice.select( "100 Mbps" );
				speed = "100 Mbps";
				speed_Choice.setEnabled( false );
				portSelection = 3;
			}
			else if( SelectedPorts[0].startsWith( "gig" ) )
			{
				portInterface = "g";
				portIDText_Label.setText( "Gigabit " + SelectedPorts[0].substring( 3 ) );
				speed_Choice.addItem( "1000 Mbps" );
				speed_Choice.select( "1000 Mbps" );
				speed = "1000 Mbps";
				speed_Choice.setEnabled( false );
				aSpeedText_Label.setText( "1000" );
				portSelection = 3;
			}
			else if( SelectedPorts[0].startsWith( "atm" ) )
			{
				portInterface = "at";
				portIDText_Label.setText( "ATM " + SelectedPorts[0].substring( 3 ) );
				speed_Choice.addItem( "155 Mbps" );
				speed_Choice.select( "155 Mbps" );
				speed = "155 Mbps";
				speed_Choice.setEnabled( false );
				duplex_Choice.select( "Full" );
				duplex = "Full";
				duplex_Choice.setEnabled( false );
				aSpeedText_Label.setText( "155" );
				aDuplexText_Label.setText( "full" );
				portFast_Choice.setEnabled( false );
				portSelection = 2;
			}

			//	Setup the command according to the virtual bridge number
			if( VBN == 0 )
				rcommand = "";
			else
				rcommand = "/es" + VBN;

			//	Query the port fast setting
			command = rcommand + "/exec/show/spanning-tree/inter/" + portInterface + SelectedPorts[0].substring( 3, 4 ) + "%5c/";
			// IDs longer than 6 characters take a two-digit port number from indexes 5 and 6,
			// others a single digit from index 5. An ID shorter than 6 characters throws here.
			// Example: a 7-character ID with "12" at indexes 5 and 6 adds "12".
			if( SelectedPorts[0].length() > 6 )
				command = command + SelectedPorts[0].substring( 5, 7 );
			else
				command = command + SelectedPorts[0].substring( 5, 6 );
			command = command + "/portfast/CR";
			output = cli.ExcuteCLI( IPAddress, command );
			// Any "checked" in the reply counts as Enable. Every other reply, including the
			// timeout text, counts as Disable.
			if( output.indexOf( "checked" ) != -1 )
			{	//	Port fast is enable
				portFast_Choice.select( "Enable" );
				portFast = "Enable";
			}
			else
			{	//	Port fast is disable
				portFast_Choice.select( "Disable" );
				portFast = "Disable";
			}
		}
		else
		{	//	Multiple ports selected, so nothing is retrieved and no actual settings are shown
			// With both mode flags false, the worker started at the end of the constructor does
			// nothing and ends at once.
			retrieveMode = false;
			aSetting_Panel.setVisible( false );

			int	ftxCount, ffxCount, gigCount, atmCount, mixKind, i;
			ftxCount = ffxCount = gigCount = atmCount = mixKind = i = 0;

			//	Add a blank line in order to have default blank line when no item in the list
			status_Choice.addItem( "" );
			status_Choice.select( "" );
			duplex_Choice.addItem( "" );
			duplex_Choice.select( "" );
			speed_Choice.addItem( "" );
			speed_Choice.select( "" );
			portFast_Choice.addItem( "" );
			portFast_Choice.select( "" );

			//	Counting different type of ports
			while( SelectedPorts[i] != null )
			{	//	Count 10BaseT/100BaseTX ports
				if( SelectedPorts[i].startsWith( "ftx" ) )
					ftxCount++;
				else	//	Count 100BaseFX ports
					if( SelectedPorts[i].startsWith( "ffx" ) )
						ffxCount++;
					else	//	Count Gigabit ports
						if( SelectedPorts[i].startsWith( "gig" ) )
							gigCount++;
						else	//	Count ATM ports
							if( SelectedPorts[i].startsWith( "atm" ) )
								atmCount++;

				//	Next port
				i++;
			}

			//	How many different type of ports are selected?
			if( ftxCount != 0 && ffxCount == 0 && gigCount == 0 && atmCount == 0 )
			{
				mixKind = 0;
				portIDText_Label.setText( "Multiple 10BaseT/100BaseTX ports" );
				portID2Text_Label.setText( "are selected." );
			}
			else if( ftxCount == 0 && ffxCount != 0 && gigCount == 0 && atmCount == 0 )
			{
				mixKind = 1;
				portIDText_Label.setText( "Multiple 100BaseFX ports" );
				portID2Text_Label.setText( "are selected." );
				speed_Choice.select( "100 Mbps" );
				speed = "100 Mbps";
				speed_Choice.setEnabled( false );
			}
			else if( ftxCount != 0 && ffxCount != 0 && gigCount == 0 && atmCount == 0 )
			{
				mixKind = 2;
				portIDText_Label.setText( "Mixture of 10BaseT/100BaseTX and " );
				portID2Text_Label.setText( "100BaseFX ports are selected." );
			}
			else if( ftxCount == 0 && ffxCount == 0 && gigCount != 0 && atmCount == 0 )
			{
				mixKind = 3;
				portIDText_Label.setText( "Multiple Gigabit ports" );
				portID2Text_Label.setText( "are selected." );
				speed_Choice.addItem( "1000 Mbps" );
				speed_Choice.select( "1000 Mbps" );
				speed = "1000 Mbps";
				speed_Choice.setEnabled( false );
			}
			else if( ftxCount != 0 && ffxCount == 0 && gigCount != 0 && atmCount == 0 )
			{
				mixKind = 4;
				portIDText_Label.setText( "Mixture of 10BaseT/100BaseTX and Gig" );
				portID2Text_Label.setText( "ports are selected." );
			}
			else if( ftxCount == 0 && ffxCount != 0 && gigCount != 0 && atmCount == 0 )
			{
				mixKind = 5;
				portIDText_Label.setText( "Mixture of 100BaseFX and Gig" );
				portID2Text_Label.setText( "ports are selected." );
				// Speed is locked on the blank item, which equals the blank baseline, so no speed
				// change is sent for this mix. The same holds for the other locked mixes below.
				speed_Choice.setEnabled( false );
			}
			else if( ftxCount != 0 && ffxCount != 0 && gigCount != 0 && atmCount == 0 )
			{
				mixKind = 6;
				portIDText_Label.setText( "Mixture of 10BaseT/100BaseTX, Gig and" );
				portID2Text_Label.setText( "100BaseFX ports are selected." );
			}
			else if( ftxCount == 0 && ffxCount == 0 && gigCount == 0 && atmCount != 0 )
			{
				mixKind = 7;
				portIDText_Label.setText( "Multiple ATM ports" );
				portID2Text_Label.setText( "are selected." );
				speed_Choice.addItem( "155 Mbps" );
				speed_Choice.select( "155 Mbps" );
				speed = "155 Mbps";
				speed_Choice.setEnabled( false );
				duplex_Choice.select( "Full" );
				duplex = "Full";
				duplex_Choice.setEnabled( false );
			}
			else if( ftxCount != 0 && ffxCount == 0 && gigCount == 0 && atmCount != 0 )
			{
				mixKind = 8;
				portIDText_Label.setText( "Mixture of 10BaseT/100BaseTX and ATM" );
				portID2Text_Label.setText( "ports are selected." );
			}
			else if( ftxCount == 0 && ffxCount != 0 && gigCount == 0 && atmCount != 0 )
			{
				mixKind = 9;
				portIDText_Label.setText( "Mixture of 100BaseFX and ATM" );
				portID2Text_Label.setText( "ports are selected." );
				speed_Choice.setEnabled( false );
			}
			else if( ftxCount != 0 && ffxCount != 0 && gigCount == 0 && atmCount != 0 )
			{
				mixKind = 10;
				portIDText_Label.setText( "Mixture of 10BaseT/100BaseTX, ATM and" );
				portID2Text_Label.setText( "100BaseFX ports are selected." );
			}
			else if( ftxCount == 0 && ffxCount == 0 && gigCount != 0 && atmCount != 0 )
			{
				mixKind = 11;
				portIDText_Label.setText( "Mixture of Gig and ATM" );
				portID2Text_Label.setText( "ports are selected." );
				speed_Choice.setEnabled( false );
			}
			else if( ftxCount != 0 && ffxCount == 0 && gigCount != 0 && atmCount != 0 )
			{
				mixKind = 12;
				portIDText_Label.setText( "Mixture of 10BaseT/100BaseTX,Gig and ATM" );
				portID2Text_Label.setText( "ports are selected." );
			}
			else if( ftxCount == 0 && ffxCount != 0 && gigCount != 0 && atmCount != 0 )
			{
				mixKind = 13;
				portIDText_Label.setText( "Mixture of 100BaseFX,Gig and ATM" );
				portID2Text_Label.setText( "ports are selected." );
			}
			else if( ftxCount != 0 && ffxCount != 0 && gigCount != 0 && atmCount != 0 )
			{
				mixKind = 14;
				portIDText_Label.setText("Mixture of 10BaseT/100BaseTX, Gig, ATM and" );
				portID2Text_Label.setText( "100BaseFX ports are selected." );
			}
		}

		//	Start retrieving mode
		portConfigThread = new Thread( this, "portConfig" );
		// The worker is started before setVisible(true) because, for a modal dialog, that call
		// does not return until the dialog is disposed. Started afterwards, the retrieval would
		// only run once the dialog had closed.
		portConfigThread.start();
		
		//	Show up
		setVisible( true );
	}

	//
	//	Run function
	//
	public void run()
	{
		int	i;

		//	Am I in retrieving mode?
		if( retrieveMode == true )
		{	//	We are retrieving data, so display the data-retrieving information
			statusLine1_Label.setText( "Retrieving Data..." );
			status_Panel.setVisible( true );
			//	Retrieve status, duplex and speed information of a port
			for( i = 1 ; i < portSelection ; i++ )
			{	//	Retrieve status, duplex and speed information of target setting
				getPortInfo(  i, false );
				//	Retrieve status, duplex and speed information of actual setting
				getPortInfo( i, true );
			}
			//	Retrieve VLAN membership and mode of a port
			getPortInfo(  4, true );
			getPortInfo(  5, true );
			statusLine1_Label.setText( "Done" );
			try
			{
				// Keeps "Done" visible for a second before the panel is hidden.
				Thread.sleep( 1000 );
			} catch( InterruptedException e ) { }
			status_Panel.setVisible( false );
		}

		//	Am I in setting mode?
		if( settingMode == true )
		{	//	We are setting configurtion, so display the settting-configuring information
			statusLine1_Label.setText( "Configuring Port(s)..." );
			status_Panel.setVisible( true );
			//	Send configuring commands
			setPortInfo();
			statusLine1_Label.setText( "Done" );
			try
			{
				Thread.sleep( 1000 );
			} catch( InterruptedException e ) { }
			status_Panel.setVisible( false );
			dispose();
		}
	}

	//
	//	Retrieve status, duplex and speed information of port(s)
	//	item = 1 : status, 2 : duplex, 3 : speed, 4 : VLAN membership, 5 : mode
	//
	public void getPortInfo( int item, boolean actual )
	{
		// Only SelectedPorts[0] is queried, so this is used only when a single port is selected.
		// rcommand is rebuilt here: "" for VBN 0, otherwise for example "/es2" for VBN 2.
		String	 	cmd,
				result,
				value;
		int		start,
				end;
		char[]		data;


		//	It's should be null
		cmd = result = null;

		//	Setup the command according to the virtual bridge number
		if( VBN == 0 )
			rcommand = "";
		else
			rcommand = "/es" + VBN;


		switch( item )
		{
			case 4:	//	Setup the command for retrieving VLAN membership
				cmd = rcommand + "/exec/sh/vlan/vlan-mem/";
				break;
			case 5:	//	Setup the command for retrieving mode
				cmd = rcommand + "/exec/sh/vlan/mode/";
				break;
			default:	//	Setup the command for retrieving status, duplex or speed information
				cmd = rcommand + "/exec/sh/inter/";
		}

		//	What's the port type?
		if( SelectedPorts[0].startsWith( "f" ) )
			cmd = cmd + "f/";
		else
			if( SelectedPorts[0].startsWith( "g" ) )
				 cmd = cmd + "g/";
			else
				if( SelectedPorts[0].startsWith( "a" ) )
					cmd = cmd + "atm/";

		//	Setup the command for retrieving status, duplex or speed information
		cmd = cmd + SelectedPorts[0].substring( 3, 4 ) + "%5c/";
		if( SelectedPorts[0].length() > 6 )
			cmd = cmd + SelectedPorts[0].substring( 5, 7 );
		else
			cmd = cmd + SelectedPorts[0].substring( 5, 6 );
		switch( item )
		{
			case 1:	//	Retrieve status information
				if( actual == true )	//	Actual setting
				{	//	Actual status
					cmd = cmd + "/state/CR";
				}
				else
				{	//	Target setting
					cmd = cmd + "/enabled/CR";
				}
				break;
			case 2:	//	Retrieve duplex information
				if( actual == true )	//	Actual setting
				{	//	Actual duplex
					cmd = cmd + "/duplex/actual/CR";
				}
				else
				{	//	Target setting
					cmd = cmd + "/duplex/CR";
				}
				break;
			case 3:	// Retrieve speed information
				if( actual == true )	//	Actual setting
				{	//	Actual speed
					cmd = cmd + "/speed/actual/CR";
				}
				else
				{	//	Target setting
					cmd = cmd + "/speed/CR";
				}
				break;
			case 4:	// Retrieve the VLAN membership information of a port
			case 5:	// Retrieve the mode information of a port
				cmd = cmd + "/CR";
		}

		//	Send the command to the Web-Based Management
		result = cli.ExcuteCLI( IPAddress, cmd );
		if( result.equals( "Operation timed out" ) == true )
		{	//	Operation timed out
			statusLine1_Label.setText( "Timed out" );
			retry_Button.setVisible( true );
			// stop() here acts on the worker thread that is running this method, so run() ends at
			// once. The remaining queries, "Done" and the one-second pause are skipped, and Retry
			// starts a new worker that repeats every query.
			portConfigThread.stop();
			return;
		}
		else
		{	//	A valid answer: take the text just before the "</FOR" tag
			value = null;
			data = result.toCharArray();
			end = 0;
			// The value is the text between the first "</FOR" in the reply and the nearest '>'
			// before it. Example: a reply ending in ">full</FORM>" yields "full".
			while( end < result.length() )
				if(	result.startsWith( "</FOR", end ) )
					break;
				else
					end ++;
			start = end - 1;
			while( start > 0 && data[start] != '>' )
				start--;
			// If no '>' precedes the tag, start stops at 0 and the value begins at index 1. A reply
			// without the tag is read to its end; a tag at index 0 or an empty reply gives "".
			value = result.substring( start + 1, end );
		}

		switch( item )
		{
			case 1:	// Update status information
				// Actual values are shown exactly as returned, with no mapping.
				if( actual == true )
					aStatusText_Label.setText( value );
				else
				{
					// These values become the baselines that itemStateChanged and setPortInfo
					// compare against. select() fires no ItemEvent, so loading them leaves OK
					// disabled.
					if( value.equals( "checked" ) == true )
					{	// Status is enable
						status_Choice.select( "Enable" );
						status = "Enable";
					}
					else
					{	// Status is disable
						status_Choice.select( "Disable" );
						status = "Disable";
					}
				}
				break;
			case 2:	// Update duplex information
				if( actual == true )
					aDuplexText_Label.setText( value );
				else
				{
					// Replies are lowercase and are mapped to the capitalised choice items. An
					// unrecognised reply leaves both the choice and the baseline unchanged.
					if( value.equals( "full" ) == true )
					{	// Duplex is full
						duplex_Choice.select( "Full" );
						duplex = "Full";
					}
					else
					{
						if( value.equals( "half" ) == true )
						{	// Duplex is half
							duplex_Choice.select( "Half" );
							duplex = "Half";
						}
						else
							if( value.equals( "auto" ) == true )
							{	// Duplex is auto
								duplex_Choice.select( "Auto" );
								duplex = "Auto";
							}
					}
				}
				break;
			case 3:	// Update speed information
				if( actual == true )
					aSpeedText_Label.setText( value );
				else
				{
					// 1000 and 155 are not handled here; for those ports portSelection stops
					// before item 3, so the speed target is never read.
					if( value.equals( "10" ) == true )
					{	// Speed is 10
						speed_Choice.select( "10 Mbps" );
						speed = "10 Mbps";
					}
					else
					{
						if( value.equals( "100" ) == true )
						{	// Speed is 100
							speed_Choice.select( "100 Mbps" );
							speed = "100 Mbps";
						}
						else
						{
							if( value.equals( "auto" ) == true )
							{	// Speed is auto
								speed_Choice.select( "Auto" );
								speed = "Auto";
							}
						}
					}
				}
				break;
			case 4:	// Update VALN membership information
				assignedVLAN_TextField.setText( value );
				break;
			case 5:	// Update mode information
				modeData_Label.setText( value );
		}
		return;
	}

	//
	//	Send out configuring commands of port(s)
	//
	void setPortInfo()
	{
		// Commands go to every selected port, but only for settings whose choice differs from its
		// baseline.
		int	i;
		String	 cmd,
			portName;
		String	 result;

		//	It's should be null
		cmd = result = null;

		//	Setup the command according to the virtual bridge number
		if( VBN == 0 )
			rcommand = "";
		else
			rcommand = "/es" + VBN;

		//	Loop for each selected port
		for( i = 0 ; SelectedPorts[i] != null ; i++ )
		{
			//	What is the port type?
			portName = rcommand + "/interface/";
			if( SelectedPorts[i].startsWith( "f" ) )
				portName = portName + "FastEthernet";
			else
				if( SelectedPorts[i].startsWith( "g" ) )
					portName = portName + "GigabitEthernet";
				else
					if( SelectedPorts[i].startsWith( "a" ) )
						portName = portName + "ATM";
			// The interface path is the full type name, the module digit, the separator and the
			// port number, laid out as in the query commands.
			portName = portName + SelectedPorts[i].substring( 3, 4 ) + "%5c/";
			if( SelectedPorts[i].length() > 6 )
				portName = portName + SelectedPorts[i].substring( 5, 7 );
			else
				portName = portName + SelectedPorts[i].substring( 5, 6 );

			//	Has a new status setting?
			if( status_Choice.getSelectedItem().equals( status ) == false )
			{	//	A new status name
				if( status_Choice.getSelectedItem().equals( "Enable" ) == true )	//	Enable
					cmd = portName + "/no/shutdown/CR";
				else	//	Disable
					cmd = portName + "/shutdown/CR";
				result = cli.ExcuteCLI( IPAddress, cmd );
				// A timeout leaves the loop, so later settings and later ports are left unchanged.
				if( result.equals( "Operation timed out" ) == true )
					 break;
			}

			//	Has a new duplex setting?
			if(duplex_Choice.getSelectedItem().equals( duplex ) == false && (SelectedPorts[i].startsWith( "ftx" ) || SelectedPorts[i].startsWith( "ffx" ) || SelectedPorts[i].startsWith( "gig" )) )
			{	//	A new duplex name
				// Duplex is sent only to ftx, ffx and gig ports, and speed only to ftx ports, so
				// ATM ports receive only status and port fast changes.
				if( duplex_Choice.getSelectedItem().equals( "Full" ) == true )	//	Full
					cmd = portName + "/duplex/full";
				else
					if( duplex_Choice.getSelectedItem().equals( "Half" ) == true )	//	Half
						cmd = portName + "/duplex/half";
					else	//	Auto
						cmd = portName + "/duplex/auto";
				result = cli.ExcuteCLI( IPAddress, cmd );
				if( result.equals( "Operation timed out" ) == true )
					 break;
			}

			//	Has a new speed setting?
			if( speed_Choice.getSelectedItem().equals( speed ) == false && SelectedPorts[i].startsWith( "ftx" ) )
			{	//	A new speed name
				if( speed_Choice.getSelectedItem().equals( "10 Mbps" ) == true )	//	10 Mbps
					cmd = portName + "/speed/10";
				else
					if( speed_Choice.getSelectedItem().equals( "100 Mbps" ) == true)	//	100 Mbps
						cmd = portName + "/speed/100";
					else
						if( speed_Choice.getSelectedItem().equals( "Auto" ) == true )	//	Auto
							cmd = portName + "/speed/auto";
				result = cli.ExcuteCLI( IPAddress, cmd );
				if( result.equals( "Operation timed out" ) == true )
					break;
			}

			//	Has a new port fast setting?
			if( portFast_Choice.getSelectedItem().equals( portFast ) == false  )
			{	//	A new port fast name
				if( portFast_Choice.getSelectedItem().equals( "Enable" ) == true )	//	Enable
					cmd = portName + "/spanning-tree/portfast/CR";
				else	//	Disable
					cmd = portName + "/no/spanning-tree/portfast/CR";
				result = cli.ExcuteCLI( IPAddress, cmd );
			}
		}

		//	Operation time out? result stays null when no selected port takes a changed setting.
		if( "Operation timed out".equals( result ) == true )
		{	//	Operation timed out
			statusLine1_Label.setText( "Timed out" );
			retry_Button.setVisible( true );
			// As in getPortInfo, stop() ends the running worker, so dispose() in run() is never
			// reached and the dialog stays open. Retry resends every changed setting to all ports,
			// including those already sent.
			portConfigThread.stop();
		}
	}

	//
	//	Adjust the location of components
	//
	public void addNotify()
	{
		//	record the size of the window
		Dimension d = getSize();

		//	Fix the size of the titile bar and the frame if the size isn't changed
		super.addNotify();
		// super.addNotify() creates the peer, after which getInsets() is known; the size read
		// before it is the content size set in the constructor. The flag keeps the insets from
		// being added again if the peer is created a second time.
		if( fComponentsAdjusted == true )
			return;

		//	Tweak the size of the dialog to account for its insets
		setSize( getInsets().left + getInsets().right + d.width,
			     getInsets().top + getInsets().bottom + d.height );

		//	Reposition all components by the size of its insets
		Component[] components = getComponents();
		// Components were placed relative to the content area, so each is shifted below the title
		// bar and right of the border. Example: with insets top 23 and left 4, the Status choice
		// moves from (19, 68) to (23, 91).
		for( int  i = 0; i < components.length; i++ )
		{
			Point p = components[i].getLocation();
			p.translate( getInsets().left, getInsets().top );
			components[i].setLocation( p );
		}

		//	Adjust only once
		fComponentsAdjusted = true;
	}

	//
	//	Show up
	//
	boolean fComponentsAdjusted = false;

	public void setVisible( boolean show )
	{
		//	Show up at the mid of the parent frame.
		if( show )
		{
			Rectangle	bounds = getParent().getBounds(),
				 	abounds = getBounds();

			// Centres the dialog on the parent. Example: a parent at (0, 0) sized 800 x 600 and a
			// dialog of 397 x 316 give (201, 142). Math.abs keeps a dialog taller than its parent
			// from starting above the parent's top.
			setLocation( bounds.x + (bounds.width - abounds.width)/2,
						bounds.y + Math.abs(bounds.height - abounds.height)/2 );
		}

		//	Let the frame finish its jub
		super.setVisible( show );
	}

	//
	//	Instance variables
	//
	Panel		status_Panel = new Panel();	// The status panel
	Label		staus_Label = new Label(),	// The status label
			statusLine1_Label = new Label();// The status line
	Button		retry_Button = new Button();	// The retry button
	Label		portSetting_Label = new Label();// The port setting label
	Label		status_Label = new Label();	// Status label for target setting
	Choice		status_Choice = new Choice();	// Status list for target setting
	Label		duplex_Label = new Label();	// Duplex label for target setting
	Choice		duplex_Choice = new Choice();	// Duplex list for target settting
	Label		speed_Label = new Label();	// Speed label for target settting
	Choice		speed_Choice = new Choice(), // Speed list for target setting
			portFast_Choice = new Choice(); // The port fast list
	Label		portFast_Label = new Label(),	// Port fast label
			portIDText_Label = new Label();	// The port ID label
	Button		ok_Button = new Button(),	// The OK button
			cancel_Button = new Button(),	// The cancel button
			help_Button = new Button();		// The help button
	Label		PortId_Label = new Label();	// The port ID label.

	Panel		aSetting_Panel = new Panel();	// The actual setting panel
	Label		actualSetting_Label = new Label(),	// The actual setting label
			aStatus_Label = new Label(),	// Status label for actual status
			aStatusText_Label = new Label(), // Text label for actual status
			aDuplex_Label = new Label(),	// Duplex label for actual settting
			aDuplexText_Label = new Label(),	// Text label for actual duplex
			aSpeed_Label = new Label(),	// Speed label for actual setting
			aSpeedText_Label = new Label(),	// Text label for actual speed
			VLANInfo_Label = new Label(),	// VLAN information label
			mode_Label = new Label(),	// Mode label
			modeData_Label = new Label(), // Mode data label
			assignedVLANs_Label = new Label(),	// Assigned VLANs label
			divider_Label = new Label(), //	The Line divider
			portID2Text_Label = new Label();	// The 2nd line of port ID
	TextField	assignedVLAN_TextField = new TextField();	// Assigned VLANs list

	CLI		cli = new CLI();	// An instance of CLI object

	int		VBN;	// Virtual bridge number

	/**
	 * Baselines: the values last read from the switch or forced by the port type, blank until
	 * then.
	 */
	String		status = "",	// Keep the old status
			speed = "",	// Keep the old speed
			duplex = "",	// Keep the old duplex
			portFast = "";	// Keep the old port fast

	/**
	 * Bound for run()'s target and actual loop; set only when a single port is selected.
	 */
	int		portSelection;

	Thread		portConfigThread;	// The thread

	boolean		retrieveMode = true, // retrieving mode
			settingMode = false; //	setting configuration

	/**
	 * "" for VBN 0, otherwise "/es" followed by the number, prefixed to every command path.
	 */
	String		rcommand,	// Command with a /es# prefix
			command,	// Command
			output;	// the output from the web

	String[]	SelectedPorts;	//	Selected port IDs

	String		IPAddress;	// IP address

	Applet		mainApplet;	//	The main applet

	String		portInterface;	// Port interface

	public	void paint( Graphics g )
	{
		// These coordinates are not shifted by the insets the way the components are.
		g.drawRect( 8, 62, 380, 80 );
	}

	public	void windowClosing( WindowEvent e )
	{
		// Closing the window acts like Cancel, stopping any running worker first.
		if( e.getSource() == this)
			cancelButton_actionPerformed();
	}

	public	void windowOpened( WindowEvent e )
	{
	}

	public	void windowClosed( WindowEvent e )
	{
	}

	public	void windowIconified( WindowEvent e )
	{
	}

	public	void windowDeiconified( WindowEvent e )
	{
	}

	public	void windowActivated( WindowEvent e )
	{
	}

	public	void windowDeactivated( WindowEvent e )
	{
	}

	//
	//	Action event of this dialog.
	//
	public	void actionPerformed( ActionEvent event )
	{
		Object	obj = event.getSource();

		//	Cancel button.
		if( obj == cancel_Button )
			cancelButton_actionPerformed();
		else
		{	//	OK button.
			if( obj == ok_Button )
				okButton_actionPerformed( event );
			else
			{	//	Help button.
				if( obj == help_Button )
					helpButton_actionPerformed( event );
				else
				{	//	Retry button.
					if( obj == retry_Button )
						retryButton_actionPerformed( event );
				}
			}
		}
	}

	//	Cancel button.
	void cancelButton_actionPerformed()
	{
		// Stops a retrieval or configuration in progress; commands already sent are not undone.
		if( portConfigThread.isAlive() == true )
			portConfigThread.stop();
		dispose();
	}

	//	OK button.
	void okButton_actionPerformed( ActionEvent event )
	{
		// A retrieval still running ends first, so that it loads every baseline and does not also
		// take the setting mode below.
		try
		{
			portConfigThread.join();
		} catch( InterruptedException e ) { }

		//	Turn off retrieving mode and turn on setting mode
		retrieveMode = false;
		// run() on the new worker now skips retrieval, sends the changes, then disposes the
		// dialog.
		settingMode = true;

		//	Configuration
		portConfigThread = new Thread( this, "portConfig" );
		portConfigThread.start();
	}

	//	Help button.
	void helpButton_actionPerformed( ActionEvent event )
	{
		URL	u;

		try
		{
			// MalformedURLException is an IOException, so a bad address is also ignored. The named
			// target "portcfg2" lets repeated Help clicks reuse one browser window.
			u = new URL( "http://" + IPAddress + "/portcfg2.html" );
			mainApplet.getAppletContext().showDocument( u, "portcfg2" );
		}
		catch( IOException ioe ) {}
	}

	//	Retry button.
	void retryButton_actionPerformed( ActionEvent event )
	{
		retry_Button.setVisible( false );
		if( retry_Button.getLabel().equals( "Retry" )==true )
		{
			// A Thread cannot be started twice, so a new one is made; run() repeats whatever the
			// current mode flags select.
			portConfigThread = new Thread( this, "portConfig" );
			portConfigThread.start();
		}
	}

	//
	//	Item event of this dialog.
	//
	public	void itemStateChanged( ItemEvent event )
	{
		//	Enable the OK button only when a setting has changed.
		if( status_Choice.getSelectedItem().equals( status ) == true &&
			duplex_Choice.getSelectedItem().equals( duplex ) == true &&
			speed_Choice.getSelectedItem().equals( speed ) == true &&
			portFast_Choice.getSelectedItem().equals( portFast ) )
			ok_Button.setEnabled( false );
		else
			ok_Button.setEnabled( true );
	}
}
