/*
 * Handles the licence through the licence manager of AnzeigeMaster. It can remove the installed
 * licence, open the wizard, and read the LBL list from the update server. openUpdateFile resolves
 * every update server file and is also used by the version check.
 */
package org.belrerio.setppjjfs.anzeigeIS.utils;

import de.schlichtherle.license.wizard.LicenseWizard;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;

import org.belrerio.setppjjfs.anzeigeIS.beans.AnzeigeMaster;
import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;

public class LicenseHelper {

	/**
	 * the blacklist: obfuscated holder names
	 */
	public static HashMap<String, String> LBL = new HashMap<String, String>();

	public static void deleteLicense() {
		try {
			// A failed removal is only printed; the caller is not told about it.
			AnzeigeMaster.getInstance().getLicenseManager().uninstall();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void openWizard() {
		LicenseWizard wizard = new LicenseWizard(AnzeigeMaster.getInstance().getLicenseManager());
		wizard.setModal(true);
		// Blocks until the wizard is closed.
		wizard.showModalDialog();
	}

	/**
	 * reads the blacklist from the update server, one obfuscated holder name a
	 * line
	 */
	public static void downloadBlacklist() {
		try (BufferedReader in = openUpdateFile("blacklist.txt")) {
			String line;
			while ((line = in.readLine()) != null) {
				if (!line.trim().equals("")) {
					// Each line is trimmed and used as both key and value, so duplicate lines
					// collapse into one entry and blank lines are skipped.
					LBL.put(line.trim(), line.trim());
				}
			}
		} catch (Exception e) {
			// Any failure ends the download; the entries read before it stay in LBL.
			System.err.println("No licence blacklist from the update server: " + e);
		}
	}

	/**
	 * opens a file of the update server named by the ppupdateurl setting
	 */
	public static BufferedReader openUpdateFile(String file) throws Exception {
		String updateurl = AnzeigePropertiesHelper.getPpupdateurl();
		if (updateurl == null || updateurl.trim().equals("")) {
			throw new IllegalStateException("no ppupdateurl set");
		}
		// The file name is resolved against the base, so a base path ending in /dl/ gives
		// /dl/version.txt, while one ending in /dl replaces the last part and gives /version.txt.
		URLConnection connection = new URL(new URL(updateurl.trim()), file).openConnection();
		// A server that does not answer within three seconds ends the call with an exception.
		connection.setConnectTimeout(3000);
		connection.setReadTimeout(3000);
		return new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
	}

}
