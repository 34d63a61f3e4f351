package org.belrerio.setppjjfs.anzeigeIS.utils;

import org.belrerio.setppjjfs.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppjjfs.anzeigeIS.beans.AnzeigeMaster;

/**
 * checks the licence at once and then periodically; while there is no valid
 * licence the panels show it (event 114)
 */
public class LicenceCheckThread implements Runnable {

	private static final long CHECK_MILLIS = 10000;
	private AnzeigeControllerIS acontrol;

	public LicenceCheckThread(AnzeigeControllerIS acontrol) {
		this.acontrol = acontrol;
	}

	public void run() {
		while (true) {
			AnzeigeMaster.getInstance().initLicenseContent();
			if (AnzeigeMaster.getInstance().getLicenseContent() == null) {
				acontrol.notifyListeners(114, "");
			}
			try {
				Thread.sleep(CHECK_MILLIS);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

}
