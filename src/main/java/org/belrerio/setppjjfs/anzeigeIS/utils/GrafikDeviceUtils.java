package org.belrerio.setppjjfs.anzeigeIS.utils;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Toolkit;

import org.belrerio.setppjjfs.anzeigeIS.AnzeigeIS;
import org.belrerio.setppjjfs.anzeigeIS.constants.MainConstants;

public class GrafikDeviceUtils {

	public static Dimension getDefaultScreenSize() {
		return Toolkit.getDefaultToolkit().getScreenSize();
	}

	/**
	 * the display mode (1..n) of the largest resolution that fits the external
	 * screen, or the default screen where there is only one
	 */
	public static int getModeForExternalDevice() {
		Rectangle bounds = getExternalDeviceBounds();
		int mode = 1;
		for (int i = 0; i < MainConstants.DISPLAY_LABELS.length; i++) {
			String[] size = MainConstants.DISPLAY_LABELS[i].split("x");
			if (Integer.parseInt(size[0]) <= bounds.width && Integer.parseInt(size[1]) <= bounds.height) {
				mode = i + 1;
			}
		}
		return mode;
	}

	/**
	 * moves and sizes the main panel onto the external screen
	 */
	public static void setExternalDeviceBounds(AnzeigeIS anzeige) {
		anzeige.setBounds(getExternalDeviceBounds());
	}

	private static Rectangle getExternalDeviceBounds() {
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice device = ge.getDefaultScreenDevice();
		for (GraphicsDevice gd : ge.getScreenDevices()) {
			if (gd != ge.getDefaultScreenDevice()) {
				device = gd;
			}
		}
		return device.getDefaultConfiguration().getBounds();
	}

}
