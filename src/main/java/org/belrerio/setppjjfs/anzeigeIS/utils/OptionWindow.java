package org.belrerio.setppjjfs.anzeigeIS.utils;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

public class OptionWindow {

	/**
	 * yes/no question, 0 for yes
	 */
	public static int optionShow(String question, Component parent) {
		return JOptionPane.showConfirmDialog(parent, question, "SET Point Panel JJFS", JOptionPane.YES_NO_OPTION);
	}

	/**
	 * modal dialog with the win type box: a box on the same model, so the
	 * choice lands in the given box and the box stays where it is
	 */
	public static void optionShowWinnerWintype(String text, Component parent, JComboBox<String> box) {
		JOptionPane.showMessageDialog(parent, new Object[] { text, new JComboBox<String>(box.getModel()) },
				"SET Point Panel JJFS", JOptionPane.QUESTION_MESSAGE);
	}

}
