/*
 * Builds and shows a settings window for the Enchosen custom time in seconds and a
 * keep-points-and-penalties flag, writing each change to the display properties as soon as its
 * control is used. The constructor centres the frame, waits for the icon, calls initComponent, and
 * finally makes the frame visible, so constructing the object is enough to open it. initComponent
 * builds the widgets and then fills them from the stored properties via loadSettings. Nothing is
 * held back until closing: the close button and the window's close box only hide and dispose the
 * frame.
 */
package org.belrerio.setppjjfs.anzeigeIS.settings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppjjfs.anzeigeIS.ressource.AnzeigeResource;
import org.belrerio.setppjjfs.anzeigeIS.utils.FehlerFenster;
import org.belrerio.setppjjfs.anzeigeIS.utils.GrafikDeviceUtils;
import org.belrerio.setppjjfs.anzeigeIS.utils.License;
import org.belrerio.setppjjfs.anzeigeIS.version.Version;

/**
 *         Settings fuer Enchosen Dialog
 */
public class SettingsEnchosen extends JFrame implements ActionListener {

	private static final long serialVersionUID = -1003801023381257450L;
	private JPanel mainPanel;
	private JPanel buttonPanel;
	private JButton closeButton;
	private JTextField timeField;
	private JCheckBox keepPointsBox;

	public SettingsEnchosen() {

		setTitle(Version.getCopyright() + " (" + License.getLicense() + ")");

		Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
		// Centres a 750 by 300 frame on the default screen: on a 1920 by 1080 screen the origin is
		// ((1920-750)/2, (1080-300)/2) = (585, 390); a screen narrower than 750 gives a negative
		// x.
		setBounds((screenSize.width - 750) / 2,
				(screenSize.height - 300) / 2, 750, 300);

		// image
		Image img = getToolkit().getImage("images/setlogo.png");
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);
		try {
			// Blocks until the icon image has loaded so setIconImage gets a complete image; an
			// interrupt is ignored and the icon is set with whatever has loaded.
			mt.waitForAll();
		} catch (java.lang.InterruptedException ex) {
		}
		setIconImage(img);

		initComponent();

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) {
				setVisible(false);
				dispose();
			}
		});

		setVisible(true);
	}

	public void initComponent() {

		mainPanel = new JPanel();
		mainPanel.setLayout(new GridLayout(1, 1));

		JPanel jpenchosen = new JPanel();
		jpenchosen.setLayout(new GridLayout(2, 1));
		jpenchosen
				.setBorder(new TitledBorder(null, "Enchosen " + AnzeigeResource.getResourceString("system.settings"),
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD,
								10)));

		timeField = new JTextField(10);
		timeField.setText("");
		JLabel lsecondstext = new JLabel(AnzeigeResource.getResourceString("fight.time.seconds"));
		JButton bsettime = new JButton(AnzeigeResource.getResourceString("general.set"));
		bsettime.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				try {
					// Parses the trimmed text, so " 90 " is stored as "90"; text such as "abc"
					// throws into the catch, which shows the same error window as a zero or
					// negative number, and any positive int is accepted since there is no upper
					// bound.
					int seconds = Integer.parseInt(timeField.getText().trim());
					if (seconds > 0) {
						AnzeigePropertiesHelper.setPpisenchosentimecustom("" + seconds);
						AnzeigePropertiesHelper.saveAnzeigeProps();
					} else {
						new FehlerFenster(AnzeigeResource.getResourceString("enchosen.custom.time.error"));
					}
				} catch (Exception e) {
					// Also reached when saving the properties fails, which is then reported with
					// the time input message.
					new FehlerFenster(AnzeigeResource.getResourceString("enchosen.custom.time.error"));
				}
			}
		});

		JButton bresettime = new JButton(AnzeigeResource.getResourceString("general.reset"));
		bresettime.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				try {
					// An empty string clears the custom time; the field then shows 120, the same
					// value loadSettings falls back to when the stored value is empty.
					AnzeigePropertiesHelper.setPpisenchosentimecustom("");
					AnzeigePropertiesHelper.saveAnzeigeProps();
					timeField.setText("120");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		keepPointsBox = new JCheckBox(AnzeigeResource.getResourceString("enchosen.keep.points.penalties"));
		keepPointsBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				try {
					// The flag is stored as "true" when ticked and as an empty string otherwise;
					// loadSettings treats only the exact text "true" as set.
					if (keepPointsBox.isSelected()) {
						AnzeigePropertiesHelper.setPpisenchosenkeeppointspenalties("true");
						AnzeigePropertiesHelper.saveAnzeigeProps();
					} else {
						AnzeigePropertiesHelper.setPpisenchosenkeeppointspenalties("");
						AnzeigePropertiesHelper.saveAnzeigeProps();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		JPanel penchosentime = new JPanel();
		penchosentime.add(lsecondstext);
		penchosentime.add(timeField);
		penchosentime.add(bsettime);
		penchosentime.add(bresettime);
		jpenchosen.add(penchosentime);
		JPanel penchosenkeep = new JPanel();
		penchosenkeep.add(keepPointsBox);
		jpenchosen.add(penchosenkeep);
		mainPanel.add(jpenchosen);

		// load the settings
		loadSettings();

		// Button Panel
		buttonPanel = new JPanel();
		closeButton = new JButton(AnzeigeResource.getResourceString("general.close"));
		closeButton.addActionListener(this);
		buttonPanel.add(closeButton);
		this.add(buttonPanel, BorderLayout.SOUTH);
		this.add(mainPanel);
	}

	/**
	 * Must run after timeField and keepPointsBox exist, which is why initComponent calls it only
	 * after building them. The checkbox is only ever selected here, never cleared, which suffices
	 * because it starts unselected.
	 */
	private void loadSettings() {

		if (!AnzeigePropertiesHelper.getPpisenchosentimecustom().equals("")) {
			timeField
					.setText(AnzeigePropertiesHelper.getPpisenchosentimecustom());
		} else {
			timeField.setText("120");
		}

		if (AnzeigePropertiesHelper.getPpisenchosenkeeppointspenalties()
				.equals("true")) {
			keepPointsBox.setSelected(true);
		}
	}

	/**
	 * Only the close button is registered with this listener; the other controls use their own
	 * anonymous listeners.
	 */
	public void actionPerformed(ActionEvent arg0) {
		Object source = arg0.getSource();
		if (source.equals(closeButton)) {
			setVisible(false);
			dispose();
		}
	}
}
