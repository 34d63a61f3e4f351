package org.belrerio.setppjjfs.anzeigeIS;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.belrerio.setppjjfs.anzeigeIS.components.FullIpponComponent;
import org.belrerio.setppjjfs.anzeigeIS.ressource.AnzeigeResource;
import org.belrerio.setppjjfs.anzeigeIS.utils.GrafikDeviceUtils;
import org.belrerio.setppjjfs.anzeigeIS.utils.License;
import org.belrerio.setppjjfs.anzeigeIS.version.Version;

/*
 * Fenster für Full Ippon
 * Schliessen beendet die zugehörige Anzeige
 * 
 */
public class ProtestClockPanelSimple extends JFrame implements ActionListener {
	private static final long serialVersionUID = -1003801023381257450L;
	private JPanel panel;
	private FullIpponComponent clock;
	private JButton stopButton;
	private JLabel timeLabel;
	
	/**
	 * Closing this frame always closes the FullIpponComponent as well.
	 */
	public ProtestClockPanelSimple(FullIpponComponent clock) {
		super();	
		
		this.clock = clock;
		
		//set title
		  setTitle(" FULL IPPON - "+Version.getCopyright() +" ("+License.getLicense()+")");

		Dimension  screenSize = GrafikDeviceUtils.getDefaultScreenSize();
		// Centred at 300x150; for 1920x1080 that is x 810, y 465.
		setBounds((screenSize.width-300)/2, (screenSize.height-150)/2, 300, 150);
	
		
		Image img = getToolkit().getImage("images/setlogo.png");
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);
		try {
			mt.waitForAll();
		} catch (InterruptedException e) {	}
		setIconImage(img);

		
		
		//initialize components
		initComponent();

				
		//close the window on x-button
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent event) {
				// The window's X button and the stop button share closeWindow.
				closeWindow();
			}			
		});
		
		
		//show the frame
		setVisible(true);
		
		//Set always on top
		setAlwaysOnTop(true);		
		
		//request focus for the stop button
		stopButton.requestFocus();
		
	}

	
	/**
	 *  initializes all components
	 */
	public void initComponent() {		
		//panel with grid layout
		panel = new JPanel();
		panel.setLayout(new GridLayout(3,1));
		
		//init components
		stopButton = new JButton(AnzeigeResource.getResourceString("general.stop"));
		stopButton.addActionListener(this);
		JLabel ltext = new JLabel("FULL IPPON");
		
		//panel for the text
		JPanel pbuttons = new JPanel();
		pbuttons.add(ltext);
		
		//time label, init with ""
		timeLabel = new JLabel("");
		JPanel ptime = new JPanel();
		ptime.add(timeLabel);
		
		//add components to panel
		panel.add(ptime);
		panel.add(pbuttons);
		
		//add panel to frame
		add(panel);
	}
	
	
	/**
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		Object source = arg0.getSource();
		// The stop button closes the window rather than only stopping.
		if (source.equals(stopButton)) { 
			closeWindow();
		} 
	}

	/**
	 * closeWindow
	 * Close the CLOCK
	 */
	public void closeWindow() {
		// The clock is closed before this frame is hidden and disposed.
		clock.close();	
		setVisible(false);
		dispose();	
	}

}
