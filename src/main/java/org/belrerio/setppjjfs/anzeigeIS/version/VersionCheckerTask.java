/*
 * Reads the first line of version.txt from the update server and compares it part by part with
 * VERSION. It announces a newer version only once, because the announced number is saved in the
 * settings.
 */
package org.belrerio.setppjjfs.anzeigeIS.version;

import java.io.BufferedReader;

import org.belrerio.setppjjfs.anzeigeIS.InfoFenster;
import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppjjfs.anzeigeIS.utils.LicenseHelper;

/**
 * reads the newest version from the update server and announces it once,
 * where it is newer than this one
 */
public class VersionCheckerTask implements Runnable {

	public void run() {
		String newest;
		try (BufferedReader in = LicenseHelper.openUpdateFile("version.txt")) {
			// A file without any line makes trim fail, and that is handled like a download error.
			newest = in.readLine().trim();
		} catch (Exception e) {
			System.err.println("No version from the update server: " + e);
			return;
		}
		// The saved number keeps the same new version from being announced on every start.
		if (isNewer(newest, Version.VERSION) && !newest.equals(AnzeigePropertiesHelper.getSetppisversion())) {
			AnzeigePropertiesHelper.setSetppisversion(newest);
			AnzeigePropertiesHelper.saveAnzeigeProps();
			new InfoFenster("A new version of SET Point Panel JJFS is available: " + newest + " (this is "
					+ Version.VERSION + ")");
		}
	}

	/**
	 * Compares whole numbers part by part and treats missing parts as 0, so "1.0.10" is newer than
	 * "1.0.9", but "1.0" is not newer than "1.0.0".
	 */
	private static boolean isNewer(String version, String than) {
		String[] v = version.split("\\.");
		String[] t = than.split("\\.");
		for (int i = 0; i < Math.max(v.length, t.length); i++) {
			int a = i < v.length ? Integer.parseInt(v[i]) : 0;
			int b = i < t.length ? Integer.parseInt(t[i]) : 0;
			if (a != b) {
				return a > b;
			}
		}
		return false;
	}

}
