/*
 * Displays one large number in a centred label on a single-cell panel, with the font size taken
 * from per-mode factors. The background follows the same black-or-white property check as the
 * sanction panels. setValue() changes both the stored digit and the text shown, and the prefix and
 * factor setters affect how later values look.
 */
package org.belrerio.setppjjfs.anzeigeIS.components;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppjjfs.anzeigeIS.constants.MainConstants;
import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;

	public class Segment7 extends JPanel
	{
		private static final long serialVersionUID = -8949929843088635264L;
		
		private int mode = 3;
		private int value = 0;
		private boolean focused;
		private int maxFactor = 9;
		private int minFactor = 5;
		private Color focusColor = MainConstants.ACTIVE_COLOR;
		private Color noFocusColor = MainConstants.AKA_COLOR;
		private Color backColor = MainConstants.BACK_COLOR;
		private JLabel label;
		private String addString = "";

		public Segment7()
		{
			// Mode 3 is used as the index into the segment factor arrays.
			this(0, MainConstants.ACTIVE_COLOR, MainConstants.AKA_COLOR, true, true, true, true, 3);
		}

		public Segment7(int digit, Color colorfocus, Color colornofocus, boolean ecomp, boolean efocus, boolean emouse, boolean ekey, int mode)
		{
			this.mode = mode;
			value = digit;
			focused = false;
			focusColor = colorfocus;
			noFocusColor = colornofocus;
			if (!AnzeigePropertiesHelper.getBackground().equals("black"))
			{
				backColor = MainConstants.BACK_COLOR_WHITE;
			}
			setBackground(backColor);
			maxFactor = MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode];
			minFactor = MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode];
			setOpaque(false);
			label = new JLabel();
			label.setBackground(backColor);
			// Font size is 20 times the maximum factor, for example 180 points for a factor of 9.
			label.setFont(new Font("Dialog", Font.BOLD, 20 * maxFactor));
			label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setVerticalAlignment(SwingConstants.CENTER);
			label.setForeground(colorfocus);
			// The label starts showing "0" in the focus colour; the digit passed in is only kept
			// in value until setValue() runs.
			label.setText(addString + "0");
			setLayout(new GridLayout(1, 1, 0, 0));
			add(label);
		}

		/**
		 * The new colour is applied at once unless the segment is focused, in which case it keeps
		 * the focus colour.
		 */
		public void setColornofocus(Color color)
		{
			noFocusColor = color;
			if (focused)
			{
				label.setForeground(focusColor);
			}
			else
			{
				label.setForeground(noFocusColor);
			}
		}

		public int getValue()
		{
			return value;
		}

		public void setValue(int newValue)
		{
			// The stored value keeps only the last decimal digit, but the label shows the whole
			// number with the prefix. For example, setValue(12) stores 2 and displays prefix +
			// "12".
			this.value = (newValue % 10);
			label.setText(this.addString + newValue);
		}

		public void setFactor(int minfac, int maxfac)
		{
			maxFactor = maxfac;
			minFactor = minfac;
			label.setFont(new Font("Dialog", Font.BOLD, 20 * maxFactor));
		}

		public JLabel getLtime()
		{
			return this.label;
		}

		public String getAddstr()
		{
			return addString;
		}

		/**
		 * The label is not refreshed here; a new prefix appears only at the next setValue() call.
		 */
		public void setAddstr(String addstr)
		{
			this.addString = addstr;
		}
	}
