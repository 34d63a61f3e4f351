/*
 * Shows a message dialog with the given text as soon as an instance is constructed.
 */
package org.belrerio.setppjjfs.anzeigeIS;

import javax.swing.JOptionPane;

public class InfoFenster {
	
	public InfoFenster(String message) {
		JOptionPane.showMessageDialog(null, message);
	}

}
