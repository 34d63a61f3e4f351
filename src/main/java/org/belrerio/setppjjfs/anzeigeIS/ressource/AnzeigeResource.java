package org.belrerio.setppjjfs.anzeigeIS.ressource;

import java.util.ResourceBundle;

import org.belrerio.setppjjfs.anzeigeIS.beans.AnzeigeMaster;

/**
 * Diese Klasse wird verwendet um einen ReourceString nueber
 * die StringID aus der Sprachdatei zu bekommen
 * 
 */
public class AnzeigeResource {

	static public String getResourceString(String key) {
		// Falls back to the English bundle, then to the key itself, so a missing entry shows its
		// key instead of failing.
		String retstring = key;
		try {
			retstring = AnzeigeMaster.getInstance().getResourceBundle()
					.getString(key);
		} catch (Exception ex) {
			try {
				retstring = ResourceBundle.getBundle(
						"languages.english_ppjjfs").getString(key);
			} catch (Exception ex2) {
			}
		}
		return retstring;
	}
}
