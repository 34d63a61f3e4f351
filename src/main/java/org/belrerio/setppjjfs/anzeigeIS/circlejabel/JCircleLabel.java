package org.belrerio.setppjjfs.anzeigeIS.circlejabel;

import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * Label that paints its background as a filled circle behind its text
 */
public class JCircleLabel extends JLabel {

	private static final long serialVersionUID = 4920386715242018117L;

	public JCircleLabel(String text) {
		super(text);
	}

	protected void paintComponent(Graphics g) {
		g.setColor(getBackground());
		g.fillOval(0, 0, getWidth() - 1, getHeight() - 1);
		super.paintComponent(g);
	}
}
