/*
 * Shows a window where an image file can be picked or cleared as the logo. Each choice is stored
 * in the display properties, saved, and announced to the controller's listeners with event code
 * 121. The constructor centres the frame, waits for the icon, builds the components, prefills the
 * path from the stored value, and shows the frame itself.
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

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

import org.belrerio.setppjjfs.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppjjfs.anzeigeIS.ressource.AnzeigeResource;
import org.belrerio.setppjjfs.anzeigeIS.utils.GrafikDeviceUtils;
import org.belrerio.setppjjfs.anzeigeIS.utils.License;
import org.belrerio.setppjjfs.anzeigeIS.version.Version;

/**
 * Logo Anzeige
 */
public class SettingsLogo extends JFrame implements ActionListener {

	private static final long serialVersionUID = -1003801023381257450L;
	private JPanel mainPanel;
	private JPanel buttonPanel;
	private JButton closeButton;
	private JTextField logoField;
	/**
	 * Receives the event after each logo change and is used only inside the search and reset
	 * handlers, so a null controller surfaces there as an exception that is caught after the new
	 * value has already been saved.
	 */
	private AnzeigeControllerIS controller = null;

	public SettingsLogo(AnzeigeControllerIS acontrol) {
		controller = acontrol;

		setTitle(Version.getCopyright() + " (" + License.getLicense() + ")");

		Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
		// Same centring as the other settings windows: a 1920 by 1080 screen gives an origin of
		// (585, 390).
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

		JPanel jplogo = new JPanel();
		jplogo
				.setBorder(new TitledBorder(null, "logo",
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD,
								10)));

		logoField = new JTextField(30);
		logoField.setText("");
		JButton blogosearch = new JButton(AnzeigeResource.getResourceString("general.search"));
		blogosearch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				JFileChooser chooser = new JFileChooser();
				chooser.setDialogType(JFileChooser.OPEN_DIALOG);
				chooser.setDialogTitle(AnzeigeResource.getResourceString("general.search"));
				chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				chooser.setMultiSelectionEnabled(false);
				chooser.setAcceptAllFileFilterUsed(false);
				chooser.addChoosableFileFilter(new FileFilter() {
					public boolean accept(File f) {
						// Directories are accepted so the user can navigate; files must end in
						// .jpg, .gif or .png after lower-casing, so "LOGO.PNG" passes while
						// "logo.jpeg" does not.
						if (!f.getName().toLowerCase().endsWith(".jpg")
								&& !f.getName().toLowerCase().endsWith(".gif")
								&& !f.getName().toLowerCase().endsWith(".png")
								&& !f.isDirectory())
							return false;
						return true;
					}

					public String getDescription() {
						return "Image Files";
					}
				});

				if (chooser.showOpenDialog(new JFrame()) == JFileChooser.APPROVE_OPTION) {

					try {
						// Backslashes become forward slashes, so C:\img\a.png is shown and stored
						// as C:/img/a.png.
						logoField.setText(chooser.getSelectedFile().toString()
								.replace('\\', '/'));

						// The trimmed field text, not the chooser's File object, is what gets
						// stored.
						AnzeigePropertiesHelper.setPplogo(logoField.getText().trim());
						AnzeigePropertiesHelper.saveAnzeigeProps();

						// refresh the logo
						controller.notifyListeners(121, "");

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		JButton blogoreset = new JButton(AnzeigeResource.getResourceString("general.reset"));
		blogoreset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				try {

					// Storing an empty string clears the logo; the field is cleared only after the
					// save succeeds, and the listeners are notified last with the same event code
					// as after a search.
					AnzeigePropertiesHelper.setPplogo("");
					AnzeigePropertiesHelper.saveAnzeigeProps();

					logoField.setText("");

					// refresh the logo
					controller.notifyListeners(121, "");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		JPanel plogo = new JPanel();
		plogo.add(logoField);
		plogo.add(blogosearch);
		plogo.add(blogoreset);
		jplogo.add(plogo);
		mainPanel.add(jplogo);

		// Unlike the time dialogs, no default path is filled in: an empty stored value leaves the
		// field blank.
		if (!AnzeigePropertiesHelper.getPplogo().equals("")) {
			logoField.setText(AnzeigePropertiesHelper.getPplogo());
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
	 * Handles only the close button, doing the same as the window's close box.
	 */
	public void actionPerformed(ActionEvent arg0) {
		Object source = arg0.getSource();
		if (source.equals(closeButton)) {
			setVisible(false);
			dispose();
		}
	}
}
