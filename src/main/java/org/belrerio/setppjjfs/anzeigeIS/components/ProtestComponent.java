/*
 * Opens an undecorated, always-on-top window announcing a video review request, with the lower
 * label coloured for the requesting side. While run executes on its own thread, it counts elapsed
 * seconds. Each tick pushes the new count to an optional ITimer, and with logging on, start and
 * stop are reported to the controller. A fire method records a result code and shows a positive or
 * negative icon, and closeWindow passes that code with the elapsed seconds to the controller
 * before disposing the window. Closing the window stops the count and then closes it the same way.
 */
package org.belrerio.setppjjfs.anzeigeIS.components;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppjjfs.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppjjfs.anzeigeIS.constants.MainConstants;
import org.belrerio.setppjjfs.anzeigeIS.interfaces.ITimer;
import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppjjfs.anzeigeIS.utils.License;
import org.belrerio.setppjjfs.anzeigeIS.version.Version;

public class ProtestComponent extends JFrame implements Runnable {

	private static final long	serialVersionUID	= 507942355983019028L;

	DecimalFormat				secondsFormat		= new DecimalFormat("0");

	/**
	 * Volatile because run reads the flag in its loop while stopClock may write it from another
	 * thread.
	 */
	private volatile boolean	running;

	long						tickMillis			= 1000;

	private int					initialSeconds		= 0;

	/**
	 * Counts up from initialSeconds, not down.
	 */
	private int					seconds				= initialSeconds;

	private ITimer timerLabel;

	private AnzeigeControllerIS	controller;

	private boolean				logging;

	private int colorMode;

	private JPanel				panel;

	private Color				background			= MainConstants.BACK_COLOR;

	private JLabel requestLabel;

	/**
	 * -1 means no outcome has been chosen; in that case closeWindow sends nothing.
	 */
	private int result = -1;

	public ProtestComponent(AnzeigeControllerIS controller, boolean logging, int colorMode, int width, int height) {
		super();
		this.controller = controller;
		this.logging = logging;
		this.colorMode = colorMode;
		// Überschrift
		setTitle(Version.getCopyright() + " (" + License.getLicense() + ")");
		setSize(width, height);
		setUndecorated(true);

		Image img = this.getToolkit().getImage("images/setlogo.png");
		// MediaTracker blocks until the icon image has loaded, so the frame gets a complete icon;
		// an interruption just ends the wait.
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);
		try {
			mt.waitForAll();
		} catch (InterruptedException e) {

		}

		this.setIconImage(img);
		// background must be chosen before initComponent, which reads it for the panel.
		checkBackground();
		this.setBackground(background);
		initComponent();

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				stopClock();
				closeWindow();

			}
		});

		// Constructing the object already shows the window.
		setVisible(true);
		setAlwaysOnTop(true);
	}

	public void checkBackground() {
		if (!AnzeigePropertiesHelper.getBackground().equals("black")) {
			background = MainConstants.BACK_COLOR_WHITE;
		} else {
			background = MainConstants.BACK_COLOR;
		}
	}

	public void initComponent() {

		panel = new JPanel();
		panel.setOpaque(true);
		panel.setBackground(background);
		panel.setLayout(new GridLayout(2, 1));

		JLabel ltext = new JLabel("VIDEO REVIEW");

		ltext.setHorizontalAlignment(SwingConstants.CENTER);
		ltext.setFont(new Font("Dialog", Font.BOLD, 130));

		ltext.setForeground(Color.WHITE);
		ltext.setBackground(new Color(255, 127, 0));

		ltext.setOpaque(true);
		panel.add(ltext);

		requestLabel = new JLabel("REQUESTED");
		requestLabel.setHorizontalAlignment(SwingConstants.CENTER);
		requestLabel.setFont(new Font("Dialog", Font.BOLD, 130));
		
		requestLabel.setForeground(Color.WHITE);
		requestLabel.setIconTextGap(50);
		// colorMode 1 selects the aka colour and any other value selects ao; run uses the same
		// split for its log events.
		if (colorMode == 1) {
			requestLabel.setBackground(MainConstants.AKA_COLOR);
		} else {
			requestLabel.setBackground(MainConstants.AO_COLOR);
		}

		requestLabel.setOpaque(true);

		panel.add(requestLabel);
		this.setLayout(new GridLayout(1, 1));
		this.add(panel);
	}

	/**
	 * Sets both the start value and the current count, so a later reset returns to this value.
	 */
	public void setTime(int seconds) {
		initialSeconds = seconds;
		this.seconds = initialSeconds;
	}

	public void reset() {
		this.seconds = initialSeconds;
	}

	@Override
	public void run() {
		// run sets the flag itself, so stopClock only ends a loop that has already started.
		running = true;
		if (logging) {
			if (colorMode == 1) {
				controller.notifyListeners(171, "Protest TIMER RED: Start Timer -> " + seconds);
			} else {
				controller.notifyListeners(173, "Protest TIMER BLUE: Start Timer -> " + seconds);
			}
		}
		while (running) {
			try {
				Thread.sleep(tickMillis);
			} catch (InterruptedException e) {

			}

			// The flag is checked again after the sleep, so a stop during the pause adds no extra
			// second: started at 5 and stopped mid-sleep, the count stays 5.
			if (running) {
				seconds++;
				if (timerLabel != null) {
					timerLabel.updateTimerLabel("" + seconds);
				}
			}

		}
		if (logging) {
			if (colorMode == 1) {
				controller.notifyListeners(172, "Protest TIMER RED: Stop Timer -> " + seconds);
			} else {
				controller.notifyListeners(174, "Protest TIMER BLUE: Stop Timer -> " + seconds);
			}
		}
	}

	public void stopClock() {
		// running must be individually set to false for each runnable thread
		running = false;
	}

	public void closeWindow(){
		// Sends the stored code with the seconds as text; after fireAoPosEvent and 42 seconds, it
		// sends 177 with "42".
		if(result >-1){
			controller.notifyListeners(result, "" + seconds);
		}
		this.setVisible(false);
		this.dispose();
	}
	
	public int getSecoundsact() {
		return seconds;
	}

	public void setSecoundsact(int secoundsact) {
		this.seconds = secoundsact;
	}

	public ITimer getTimerlabel() {
		return timerLabel;
	}

	public void setTimerlabel(ITimer timerlabel) {
		this.timerLabel = timerlabel;
	}

	/**
	 * Each fire method stores its own code, 175 to 178, and picks the positive or negative image;
	 * a later call overwrites the earlier code and icon.
	 */
	public void fireAkaPosEvent(){
		setResult(175);
		showImage("images/protest-pos.png");
	}
	
	public void fireAkaNegEvent(){
		setResult(176);
		showImage("images/protest-neg.png");
	}
	
	public void fireAoPosEvent(){
		setResult(177);
		showImage("images/protest-pos.png");
	}
	
	public void fireAoNegEvent(){
		setResult(178);
		showImage("images/protest-neg.png");
	}
	
	private void showImage(String imagestr){
		 BufferedImage img = null;
		try {
			img = ImageIO.read(new File(imagestr));
			// The icon is a square half the label's height: a 300-pixel label gets a 150 by 150
			// icon.
			Image dimg = img.getScaledInstance(requestLabel.getHeight()/2, requestLabel.getHeight()/2, Image.SCALE_FAST);
			requestLabel.setIcon(new ImageIcon(dimg));
		} catch (IOException e) {
			requestLabel.setIcon(null);
		}
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setValueText(String valuetext) {
		// Text is shown in upper case, so "accepted" becomes "ACCEPTED".
		requestLabel.setText(valuetext.toUpperCase());
	}
	
	/**
	 * Maximises the frame; setNormalSize returns it to its normal state.
	 */
	public void setFullScreen(){
		this.setExtendedState(JFrame.MAXIMIZED_BOTH);
	}
	
	public void setNormalSize(){
		this.setExtendedState(JFrame.NORMAL);
	}
	
	
}
