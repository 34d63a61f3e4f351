/*
 * Builds a small always-on-top window for one side's protest timer. The window shows the remaining
 * time, stop, accept and reject buttons, a score choice and a result icon. The ProtestComponent it
 * wraps pushes time strings back through updateTimerLabel after the constructor registers this
 * frame. Button clicks stop the clock and, for accept or reject, fire the side-specific event on
 * that component. Closing the window stops the clock before telling the component to close.
 */
package org.belrerio.setppjjfs.anzeigeIS;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.belrerio.setppjjfs.anzeigeIS.components.ProtestComponent;
import org.belrerio.setppjjfs.anzeigeIS.constants.MainConstants;
import org.belrerio.setppjjfs.anzeigeIS.interfaces.ITimer;
import org.belrerio.setppjjfs.anzeigeIS.ressource.AnzeigeResource;
import org.belrerio.setppjjfs.anzeigeIS.utils.GrafikDeviceUtils;
import org.belrerio.setppjjfs.anzeigeIS.utils.License;
import org.belrerio.setppjjfs.anzeigeIS.version.Version;

/*
 * Anzeige für Protest
 * Zeit Board, jeweils entsprechend der Entscheidungsbuttons
 * 
 */
public class ProtestClockPanel extends JFrame implements ActionListener, ITimer {
	private static final long serialVersionUID = -1003801023381257450L;
	private JPanel panel;
	private ProtestComponent clock;
	private JButton stopButton;
	private JLabel timeLabel;
	private JButton posButton;
	private JButton negButton;
	/**
	 * 1 selects the red side; any other value selects blue for the title, label colour and fired
	 * events.
	 */
	private int colorMode;
	private JComboBox<String> comboBox;
	private JLabel iconLabel;
	
	public ProtestClockPanel(ProtestComponent clock, int colormode) {
		super();	
		
		this.clock = clock;
		this.colorMode = colormode;
		
		//set title
		String colortitle = "";
		if (colormode == 1) {
			colortitle = "RED";
		} else {
			colortitle = "BLUE";
		}
		setTitle(colortitle + " Protest - "+Version.getCopyright() +" ("+License.getLicense()+")");

		Dimension  screenSize = GrafikDeviceUtils.getDefaultScreenSize();
		// Both windows are centred horizontally, and the red one sits 195 pixels higher. On a
		// 1920x1080 screen, red gets x=810, y=(1080-520)/2=280, and blue gets y=(1080-130)/2=475.
		if (colormode == 1) {
		setBounds((screenSize.width-300)/2, (screenSize.height-520)/2, 300, 200);
		} else 	{
			setBounds((screenSize.width-300)/2, (screenSize.height-130)/2, 300, 200);	
		}
		
		Image img = getToolkit().getImage("images/setlogo.png");
		// waitForAll blocks until the logo has loaded, so the icon is set from a complete image;
		// an interrupt just continues.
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
				// The clock is stopped before closeFrame tells the component to close and disposes
				// this window.
				stopClock();
				closeFrame();
			}			
		});
		
		//set timerlabel to this (update label)
		clock.setTimerlabel(this);		
		
		//show the frame
		setVisible(true);
		
		//Set always on top
		setAlwaysOnTop(true);		
		
		//set stop button selected (Enter -> Stop)
		stopButton.requestFocus();
		
	}

	
	/**
	 *  initializes all components
	 */
	public void initComponent() {		
		//panel with grid layout
		panel = new JPanel();
		// Four rows, top to bottom: time, buttons, score choice, result icon.
		panel.setLayout(new GridLayout(4,1));
		
		//init components
		stopButton = new JButton(AnzeigeResource.getResourceString("general.stop"));
		stopButton.addActionListener(this);
		posButton = new JButton("");
		posButton.addActionListener(this);
		posButton.setIcon(new ImageIcon("images/tick.png"));
		negButton = new JButton("");
		negButton.addActionListener(this);
		negButton.setIcon(new ImageIcon("images/cancel.png"));
		JLabel ltext = new JLabel("Protest "+AnzeigeResource.getResourceString("general.timer"));
		
		//panel for buttons
		JPanel pbuttons = new JPanel();
		pbuttons.add(ltext);
		pbuttons.add(stopButton);
		pbuttons.add(posButton);
		pbuttons.add(negButton);
		
		//time label, init with ""
		timeLabel = new JLabel("");
		timeLabel.setFont(new Font("Dialog",Font.BOLD, 20));
		if (colorMode == 1) timeLabel.setForeground(MainConstants.AKA_COLOR);
			else timeLabel.setForeground(MainConstants.AO_COLOR);
		JPanel ptime = new JPanel();
		ptime.add(timeLabel);
		
		//combo box
		comboBox = new JComboBox<String>();
		comboBox.addItem("");
		comboBox.addItem("Waza-ari");
		comboBox.addItem("Ippon");
		comboBox.addItem("Yuko");
		// Swing sends both a deselect and a select event per change, so setValueText may run
		// twice. It reads getSelectedItem each time, so the component ends up with the current
		// choice, including the empty first entry.
		comboBox.addItemListener(new ItemListener() {			
			@Override
			public void itemStateChanged(ItemEvent arg0) {
				clock.setValueText(comboBox.getSelectedItem().toString());				
			}
		});
		
		iconLabel = new JLabel();
		iconLabel.setHorizontalAlignment(JLabel.CENTER);
		
		//add components to panel
		panel.add(ptime);
		panel.add(pbuttons);
		panel.add(comboBox);
		panel.add(iconLabel);
		
		//add panel to frame
		add(panel);
	}
	
	
	/**
	 * Stop the enclosed clock component 
	 */
	public void stopClock () {
		clock.stopClock();
	}
	
	
	/**
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		Object source = arg0.getSource();
		// The three checks are independent; each button stops the clock first.
		if (source.equals(stopButton)) { 
			stopClock();
		} 
		if (source.equals(posButton)) {		
			stopClock();
			iconLabel.setIcon(new ImageIcon("images/protest-pos32.png"));
			// Shows the accept icon, then fires the red or blue accept event, chosen by colorMode.
			if (colorMode == 1)
				clock.fireAkaPosEvent();
			else
				clock.fireAoPosEvent();
		} 	
		if (source.equals(negButton)) {		
			stopClock();
			iconLabel.setIcon(new ImageIcon("images/protest-neg32.png"));
			if (colorMode == 1)
				clock.fireAkaNegEvent();
			else
				clock.fireAoNegEvent();
		} 	
	}

	
	/* (non-Javadoc)
	 * @see org.belrerio.setppjjfs.anzeigeIS.interfaces.ITimer#updateTimerLabel(java.lang.String)
	 */
	@Override
	public void updateTimerLabel(String timestring) {
		// Called by the clock component with each new time string.
		timeLabel.setText(timestring);
		timeLabel.repaint();
	}


	/**
	 * @return the colormode
	 */
	public int getColormode() {
		return colorMode;
	}


	/**
	 * @param colormode the colormode to set
	 */
	public void setColormode(int colormode) {
		this.colorMode = colormode;
	}


	/**
	 * Tells the component first, then hides and releases this frame.
	 */
	private void closeFrame() {
		clock.closeWindow();
		setVisible(false);
		dispose();	
	}
	
	public void firePosButton() {
		// doClick goes through actionPerformed, so the clock is stopped, the icon set and the
		// event fired just as on a real click.
		posButton.doClick();
	}
	
	public void fireNegButton() {
		negButton.doClick();
	}
	
	public void setFullScreen() {
		// Changes the window state of the clock component, not of this frame.
		clock.setExtendedState(MAXIMIZED_BOTH);
	}
	
	public void setNormalSize() {
		clock.setExtendedState(NORMAL);
	}

}
