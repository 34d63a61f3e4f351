/*
 * Opens, as soon as it is built, a 1000×300 always-on-top window centred on the default screen,
 * showing large "FULL IPPON" text on a background picked from properties. Closing it hides and
 * disposes the frame.
 */
package org.belrerio.setppjjfs.anzeigeIS.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.belrerio.setppjjfs.anzeigeIS.constants.MainConstants;
import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppjjfs.anzeigeIS.utils.GrafikDeviceUtils;
import org.belrerio.setppjjfs.anzeigeIS.utils.License;
import org.belrerio.setppjjfs.anzeigeIS.version.Version;

public class FullIpponComponent extends JFrame {
	private static final long serialVersionUID = 507942355983019028L;
	private JPanel panel;
	
	private Color backgroundColor = MainConstants.BACK_COLOR;

	public FullIpponComponent() {
		super();
		setTitle(Version.getCopyright() + " (" + License.getLicense() + ")");
		Dimension ss = GrafikDeviceUtils.getDefaultScreenSize();
		// Centres the frame; for example, a 1920×1080 screen gives x 460, y 390.
		setBounds((ss.width - 1000) / 2, (ss.height - 300) / 2,
				1000, 300);
		
		Image img = getToolkit().getImage("images/setlogo.png");     
		// Waits for the icon image to finish loading before setIconImage; an interrupt just ends
		// the wait.
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);
		try
		{    
			mt.waitForAll();
		}
		catch (InterruptedException ex) {}
		this.setIconImage(img);    
		
		// Must come before initComponent, because the panel copies backgroundColor when it is
		// built.
		checkBackground();
		setBackground(backgroundColor);

		initComponent();

		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				close();
			}
		});
		// Shown right away, so building the frame displays it.
		setVisible(true);
		setAlwaysOnTop(true);
	}

	public void checkBackground() {
		if(!AnzeigePropertiesHelper.getBackground().equals("black")) {
			backgroundColor = MainConstants.BACK_COLOR_WHITE;
		}else {
			backgroundColor = MainConstants.BACK_COLOR;
		}
	}

	public void initComponent() {

		panel = new JPanel();
		panel.setOpaque(true);
		panel.setBackground(backgroundColor);
		// A single-cell grid lets the label fill the panel.
		panel.setLayout(new GridLayout(1,1));

		JLabel ltext = new JLabel("FULL IPPON");
		ltext.setHorizontalAlignment(JLabel.CENTER);
		ltext.setFont(new Font("Dialog", Font.BOLD,
				150));
		ltext.setForeground(MainConstants.ACTIVE_COLOR);
		
		panel.add(ltext);
		add(panel);
	}

	public void close() {

		setVisible(false);

		dispose();

	}
}
