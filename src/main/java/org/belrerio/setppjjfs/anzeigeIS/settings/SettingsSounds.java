/*
 * Shows a window for choosing, clearing and test-playing the WAV file used as the warning sound,
 * storing each chosen or cleared path in the display properties and saving them at once. Setup
 * follows the same order as the other settings frames: centre, wait for the icon, build
 * components, prefill the path from the stored value, then show the frame. The test button plays
 * whatever path is in the field, which need not be the stored one.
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
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppjjfs.anzeigeIS.ressource.AnzeigeResource;
import org.belrerio.setppjjfs.anzeigeIS.sound.AePlayWave;
import org.belrerio.setppjjfs.anzeigeIS.utils.GrafikDeviceUtils;
import org.belrerio.setppjjfs.anzeigeIS.utils.License;
import org.belrerio.setppjjfs.anzeigeIS.version.Version;

/**
 *         Sound Settings fuer den Warnton
 */
public class SettingsSounds extends JFrame implements ActionListener {

	private static final long serialVersionUID = -1003801023381257450L;
	private JPanel mainPanel;
	private JPanel buttonPanel;
	private JButton closeButton;
	private JTextField soundField;
	private JTextField extraField;

	public SettingsSounds() {

		setTitle(Version.getCopyright() + " (" + License.getLicense() + ")");

		Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
		// With a 1280 by 1024 screen the origin is ((1280-750)/2, (1024-300)/2) = (265, 362).
		setBounds((screenSize.width - 750) / 2,
				(screenSize.height - 300) / 2, 750, 300);

		// image
		Image img = getToolkit().getImage("images/setlogo.png");
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(img, 0);
		try {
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

		JPanel jpwarnpeep = new JPanel();
		jpwarnpeep
				.setBorder(new TitledBorder(null, AnzeigeResource.getResourceString("peep.warn"),
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD,
								10)));

		soundField = new JTextField(30);
		soundField.setText("");
		JButton bwarnpeepsearch = new JButton(AnzeigeResource.getResourceString("general.search"));
		bwarnpeepsearch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				JFileChooser chooser = new JFileChooser();
				chooser.setDialogType(JFileChooser.OPEN_DIALOG);
				chooser.setDialogTitle(AnzeigeResource.getResourceString("general.search"));
				chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				chooser.setMultiSelectionEnabled(false);
				chooser.setAcceptAllFileFilterUsed(false);
				// Starts browsing in the folder named sounds, resolved relative to the working
				// directory.
				chooser.setCurrentDirectory(new File("sounds"));
				chooser.addChoosableFileFilter(new FileFilter() {
					public boolean accept(File f) {
						// Directories pass so the user can navigate; other entries need a name
						// ending in .wav in any case, so "ALARM.WAV" is listed and "alarm.mp3" is
						// not.
						if (!f.getName().toLowerCase().endsWith(".wav")
								&& !f.isDirectory())
							return false;
						return true;
					}

					public String getDescription() {
						return "WAV Files";
					}
				});

				if (chooser.showOpenDialog(new JFrame()) == JFileChooser.APPROVE_OPTION) {

					try {
						// Backslashes are turned into forward slashes before the path is shown and
						// stored, so C:\s\beep.wav becomes C:/s/beep.wav.
						soundField.setText(chooser.getSelectedFile()
								.toString().replace('\\', '/'));

						AnzeigePropertiesHelper.setWarnsound(soundField.getText().trim());
						AnzeigePropertiesHelper.saveAnzeigeProps();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		JButton bwarnpeepreset = new JButton(AnzeigeResource.getResourceString("general.reset"));
		bwarnpeepreset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				try {

					// An empty string clears the stored path; the field is cleared only after the
					// save succeeds.
					AnzeigePropertiesHelper.setWarnsound("");
					AnzeigePropertiesHelper.saveAnzeigeProps();

					soundField.setText("");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		JButton bwarnpeeptest = new JButton(AnzeigeResource.getResourceString("general.test"));
		bwarnpeeptest.setIcon(new ImageIcon("images/sound.png"));
		bwarnpeeptest.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				try {
					// Plays the trimmed field text, so an edited but unsaved path can be tried. An
					// empty field does nothing, and any exception from constructing or starting
					// AePlayWave is dropped without a message.
					if (!soundField.getText().trim().equals("")) {
						new AePlayWave(soundField.getText().trim()).start();
					}
				} catch (Exception e) {

				}
			}
		});

		JPanel pwarnpeep = new JPanel();
		pwarnpeep.add(soundField);
		pwarnpeep.add(bwarnpeepsearch);
		pwarnpeep.add(bwarnpeepreset);
		pwarnpeep.add(bwarnpeeptest);
		jpwarnpeep.add(pwarnpeep);
		mainPanel.add(jpwarnpeep);

		// An empty stored path leaves the field blank rather than filling in a default.
		if (!AnzeigePropertiesHelper.getWarnsound().equals("")) {
			soundField.setText(AnzeigePropertiesHelper.getWarnsound());
		}

		// Button Panel
		buttonPanel = new JPanel();
		closeButton = new JButton(AnzeigeResource.getResourceString("general.close"));
		closeButton.addActionListener(this);
		buttonPanel.add(closeButton);
		this.add(buttonPanel, BorderLayout.SOUTH);
		this.add(mainPanel);
	}

	/**
	 * Only closeButton reaches this handler; it hides and disposes the frame like the window's
	 * close box.
	 */
	public void actionPerformed(ActionEvent arg0) {
		Object source = arg0.getSource();
		if (source.equals(closeButton)) {
			setVisible(false);
			dispose();
		}
	}
}
