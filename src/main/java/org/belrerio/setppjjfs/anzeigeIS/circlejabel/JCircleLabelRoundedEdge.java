package org.belrerio.setppjjfs.anzeigeIS.circlejabel;

import java.awt.Graphics;

import javax.swing.JLabel;

/**
 * Label that paints its background as a rounded rectangle behind its text
 */
public class JCircleLabelRoundedEdge extends JLabel {

	private static final long serialVersionUID = -2086217351645934101L;

	public JCircleLabelRoundedEdge(String text) {
		super(text);
	}

	protected void paintComponent(Graphics g) {
		g.setColor(getBackground());
		g.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, getHeight() / 2, getHeight() / 2);
		super.paintComponent(g);
	}
}
