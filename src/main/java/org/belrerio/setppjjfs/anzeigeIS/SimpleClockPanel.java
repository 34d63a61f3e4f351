/*
 * Shows a small always-on-top timer window for a SimpleClockComponent, which pushes time strings
 * into updateTimerLabel. The component works in one of two modes, selected by isIsosaekomi. In
 * normal mode, each tick and each stop copies the clock's current seconds into the red or blue
 * injury time of the control panel, and reaching "0" closes everything. In osaekomi mode, the stop
 * button toggles a pause instead. Closing also sends an event through the component's controller,
 * and it always stops the clock before disposing both the component and this window.
 */
package org.belrerio.setppjjfs.anzeigeIS;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.belrerio.setppjjfs.anzeigeIS.components.SimpleClockComponent;
import org.belrerio.setppjjfs.anzeigeIS.interfaces.ITimer;
import org.belrerio.setppjjfs.anzeigeIS.ressource.AnzeigeResource;
import org.belrerio.setppjjfs.anzeigeIS.utils.GrafikDeviceUtils;
import org.belrerio.setppjjfs.anzeigeIS.utils.License;
import org.belrerio.setppjjfs.anzeigeIS.version.Version;

public class SimpleClockPanel extends JFrame implements ActionListener, ITimer {
	private static final long serialVersionUID = -1003801023381257450L;
	private JPanel panel;
	private SimpleClockComponent clock;
	private JButton stopButton;
	private JButton closeButton;
	private JLabel timeLabel;
	private KeyEventDispatcher keyDispatcher;
	private AnzeigeControlPanelIS controlPanel;
	private String akaAoLabel;
	/**
	 * When null, the time label keeps the default colour.
	 */
	private Color labelColor;
	
	public SimpleClockPanel(SimpleClockComponent clock, AnzeigeControlPanelIS acp, String akaaolabel,
			java.awt.Color colorlabel, int ychange) {
		super();	
		
		this.clock = clock;
		this.labelColor = colorlabel;
		this.akaAoLabel = akaaolabel;
		this.controlPanel = acp;
		
		//set title
		setTitle(Version.getCopyright() +" ("+License.getLicense()+")");

		Dimension  screenSize = GrafikDeviceUtils.getDefaultScreenSize();
		// ychange moves the window vertically from the screen centre; on a 1080-pixel-high screen
		// with ychange 100, y=(1080-150)/2+100=565.
		setBounds((screenSize.width-300)/2, (screenSize.height-150)/2 + ychange, 300, 150);
	
		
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
				closeWindow();
			}			
		});
		
		//set timerlabel to this (update label)
		clock.setTimerlabel(this);		
		
		//show the frame
		setVisible(true);
		
		//Set always on top
		setAlwaysOnTop(true);		
		
		//set close button selected (Enter -> Close)
		closeButton.requestFocus();
	}

	
	/**
	 *  initializes all components
	 */
	public void initComponent() {		
		//panel with grid layout
		panel = new JPanel();
		panel.setLayout(new GridLayout(2,1));
		
		//init components
		stopButton = new JButton(AnzeigeResource.getResourceString("general.stop"));
		stopButton.addActionListener(this);
		closeButton = new JButton(AnzeigeResource.getResourceString("general.close"));
		closeButton.addActionListener(this);
		JLabel ltext = new JLabel(AnzeigeResource.getResourceString("general.timer"));
		
		//panel for buttons
		JPanel pbuttons = new JPanel();
		pbuttons.add(ltext);
		pbuttons.add(stopButton);
		pbuttons.add(closeButton);
		
		//time label, init with ""
		timeLabel = new JLabel("");
		timeLabel.setFont(new Font("Dialog", Font.BOLD, 20));
		JPanel ptime = new JPanel();
		if (labelColor != null) {
			timeLabel.setForeground(labelColor);
		}
		ptime.add(timeLabel);
		
		//add components to panel
		panel.add(ptime);
		panel.add(pbuttons);
		
		//add panel to frame
		add(panel);
	}
	
	
	/**
	 * Stop the enclosed clock component 
	 */
	public void stopClock () {
		clock.stopClock();
		// The seconds are written back to the control panel only outside osaekomi mode.
		if (!clock.isIsosaekomi()) {
			updateInjuryTime();
		}
	}
	
	/**
	 * Close the CLOCK 
	 */
	public void closeClock() {
		clock.setVisible(false);
		clock.dispose();
	}
	
	/**
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		Object source = arg0.getSource();
		if (source.equals(stopButton)) { 
			// In osaekomi mode, the button toggles the pause, and its label shows the action the
			// next press will take.
			if (clock.isIsosaekomi()) {
				if (clock.isPauseosaekomi() == true) {
					clock.setPauseosaekomi(false);
					stopButton.setText(AnzeigeResource.getResourceString("general.stop"));
				} else {
					clock.setPauseosaekomi(true);
					stopButton.setText(AnzeigeResource.getResourceString("general.start"));
				}
			} else {
				stopClock();
			}
		} 
		if (source.equals(closeButton)) {		
			if (clock.isIsosaekomi()) {
				// Event 126 is sent for side 1 and event 129 for side 2; any other value sends
				// nothing.
				if (clock.getAkaao() == 1) clock.getAcontrol().notifyListeners(126, "");
				if (clock.getAkaao() == 2) clock.getAcontrol().notifyListeners(129, "");
			}
			// The key dispatcher is removed from the global focus manager before shutdown.
			KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keyDispatcher);
			stopClock();
			closeClock();
			setVisible(false);
			dispose();
		} 	
	}

	
	/* (non-Javadoc)
	 * @see org.belrerio.setppjjfs.anzeigeIS.interfaces.ITimer#updateTimerLabel(java.lang.String)
	 */
	@Override
	public void updateTimerLabel(String timestring) {
		timeLabel.setText(timestring);
		timeLabel.repaint();
		if (!clock.isIsosaekomi()) {
			updateInjuryTime();
			// Only the exact string "0" triggers the automatic close, and only outside osaekomi
			// mode.
			if (timestring.equals("0")) {
				stopClock();
				closeClock();
				setVisible(false);
				dispose();					
			}
		}
	}


	/**
	 * Same shutdown sequence as the close button, used when the window's close control is pressed.
	 */
	public void closeWindow() {
		if (clock.isIsosaekomi()) {
			if (clock.getAkaao() == 1) clock.getAcontrol().notifyListeners(126, "");
			if (clock.getAkaao() == 2) clock.getAcontrol().notifyListeners(129, "");
		}
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keyDispatcher);
		stopClock();
		closeClock();
		setVisible(false);
		dispose();		
	}
	
	public void changeAkaAo(int akaao) {
		clock.setAkaao(akaao);
	}
	
	public void pause () {
		clock.setPauseosaekomi(true);
	}
	
	public void continuePause () {
		clock.setPauseosaekomi(false);
	}

	/**
	 * @return the clock
	 */
	public SimpleClockComponent getClock() {
		return clock;
	}

	/**
	 * Writes the current seconds of the clock to the injury time of the
	 * matching side in the control panel
	 */
	private void updateInjuryTime() {
		if (controlPanel != null) {
		 // Only the labels "RED" and "BLUE" update a side; with any other label, or with no
		 // control panel, nothing is written.
		 if (akaAoLabel.equals("RED")) {
		    		controlPanel.setAkainjurytimeact(clock.getSecoundsact());
		    		controlPanel.setTextInjuryTimeAka();
		    	}
		    if (akaAoLabel.equals("BLUE")) {
		    		controlPanel.setAoinjurytimeact(clock.getSecoundsact());
		    		controlPanel.setTextInjuryTimeAo();	    		
		    	}
		}		
	}
	
	
}
