package org.belrerio.setppjjfs.anzeigeIS.version;

import java.awt.Component;
import java.text.DateFormat;

import javax.swing.JOptionPane;

import de.schlichtherle.license.LicenseContent;

import org.belrerio.setppjjfs.anzeigeIS.beans.AnzeigeMaster;
import org.belrerio.setppjjfs.anzeigeIS.utils.License;

/**
 * information about the installed licence
 */
public class SETLicenseInformationScreen {

	public SETLicenseInformationScreen(Component parent) {
		LicenseContent content = AnzeigeMaster.getInstance().getLicenseContent();
		String text = "No valid license is installed.\nInstall one with the license manager (menu Point Panel).";
		if (content != null) {
			// The default locale decides the date format.
			DateFormat format = DateFormat.getDateInstance();
			text = "License holder: " + License.getLicense() + "\nIssued: " + format.format(content.getIssued())
					+ "\nValid until: " + format.format(content.getNotAfter());
		}
		JOptionPane.showMessageDialog(parent, text, Version.getCopyright(), JOptionPane.INFORMATION_MESSAGE);
	}

}
