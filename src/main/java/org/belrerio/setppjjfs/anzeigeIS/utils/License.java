package org.belrerio.setppjjfs.anzeigeIS.utils;

import de.schlichtherle.license.LicenseContent;

import org.belrerio.setppjjfs.anzeigeIS.beans.AnzeigeMaster;

public class License {

	/**
	 * the holder's name of the licence, "NO VALID LICENSE" where there is none
	 */
	public static String getLicense() {
		LicenseContent content = AnzeigeMaster.getInstance().getLicenseContent();
		if (content == null) {
			return "NO VALID LICENSE";
		}
		String holder = content.getHolder().toString();
		return holder.substring(holder.indexOf("=") + 1);
	}

}
