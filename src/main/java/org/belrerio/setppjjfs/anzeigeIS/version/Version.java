package org.belrerio.setppjjfs.anzeigeIS.version;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.belrerio.setppjjfs.anzeigeIS.utils.License;

/**
 * version of the program; a new instance shows the about dialog
 */
public class Version {

	public static final String VERSION = "1.0.0";

	public Version() {
		JOptionPane.showMessageDialog(null,
				getCopyright() + "\nScoreboard for Ju-Jitsu fighting bouts\nLicense: " + License.getLicense(),
				"About", JOptionPane.INFORMATION_MESSAGE, new ImageIcon("images/setlogo.png"));
	}

	public static String getCopyright() {
		// Also used for window titles and the licence dialog.
		return "SET Point Panel JJFS " + VERSION + " (c) belrerio";
	}

}
