/*
 * Reads the match time property as an int, returning 180 when it is blank or not a whole number;
 * surrounding spaces are trimmed first, so " 240 " yields 240.
 */
package org.belrerio.setppjjfs.anzeigeIS.matchtime;

import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;

public class MatchtimeHelper {

	public static int getMatchtime() {
		int matchtime = 180;
		if (!AnzeigePropertiesHelper.getMatchtime().trim().equals("")) {

			try {
				matchtime = Integer.parseInt(AnzeigePropertiesHelper
						.getMatchtime().trim());
			} catch (NumberFormatException e) {
				matchtime = 180;
			}
		}
		return matchtime;
	}

}
