/*
 * Shows the message in a modal error dialog with no parent window.
 */
package org.belrerio.setppjjfs.anzeigeIS.utils;

import javax.swing.JOptionPane;

public class FehlerFenster {

	public FehlerFenster(String message) {
		JOptionPane.showMessageDialog(null, message, "SET Point Panel JJFS", JOptionPane.ERROR_MESSAGE);
	}

}
