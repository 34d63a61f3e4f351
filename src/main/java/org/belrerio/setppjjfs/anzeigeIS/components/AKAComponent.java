package org.belrerio.setppjjfs.anzeigeIS.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

import org.belrerio.setppjjfs.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppjjfs.anzeigeIS.constants.MainConstants;
import org.belrerio.setppjjfs.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;

/**
 * This class represents the points display of the AKA fighter. The total
 * points are shown by a large 7-segment display; the waza-ari count and the
 * ippon counts of the three parts are shown by small 7-segment displays.
 * 
 */
public class AKAComponent extends JPanel implements Runnable, IAnzeigeEventListener {

	private static final long serialVersionUID = -1295753154920288726L;
	private int displayMode = 3;
	private Color color = MainConstants.getAKAColor();
	private Color backgroundColor;
	Segment7 ip1Segment;
	Segment7 ip2Segment;
	Segment7 ip3Segment;
	Segment7 yukoSegment;
	Segment7 totalSegment;
	private int ipponPoints1 = 0;
	private int ipponPoints2 = 0;
	private int ipponPoints3 = 0;
	private int yukoPoints = 0;
	private int ipponCount1 = 0;
	private int ipponCount2 = 0;
	private int ipponCount3 = 0;
	private volatile boolean running;
	private long blinkDelay = 500;
	private AnzeigeControllerIS controller;
	private boolean logging;
	private JLabel iconLabel = new JLabel("");

	public AKAComponent(Color colorb, int mode, AnzeigeControllerIS acontrol, boolean logging) {
		backgroundColor = colorb;
		displayMode = mode;
		controller = acontrol;
		this.logging = logging;
		// displayMode indexes the MainConstants arrays, so it has to be a valid index into them.
		this.ip1Segment = new Segment7(0, color, color, false, false, false, false,
				displayMode);
		this.ip2Segment = new Segment7(0, color, color, false, false, false, false,
				displayMode);
		this.ip3Segment = new Segment7(0, color, color, false, false, false, false,
				displayMode);
		this.yukoSegment = new Segment7(0, color, color, false, false, false, false,
				displayMode);
		this.totalSegment = new Segment7(0, color, color, false, false, false, false,
				displayMode);
		this.setOpaque(false);
		this.setBackground(backgroundColor);
		initComponent();
		registerPanel();

		// The part and waza-ari displays are scaled to 0.6 of the mode's segment factors.
		ip1Segment.setFactor((int) (MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode] * 0.6),
				(int) (MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode] * 0.6));
		ip2Segment.setFactor((int) (MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode] * 0.6),
				(int) (MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode] * 0.6));
		ip3Segment.setFactor((int) (MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode] * 0.6),
				(int) (MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode] * 0.6));
		yukoSegment.setFactor((int) (MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode] * 0.6),
				(int) (MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode] * 0.6));

		// The total display is enlarged to 1.3 only when the simple design is off and this
		// instance does not log.
		if (!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true")) {
			if (!logging) {
				totalSegment.setFactor((int) (MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode] * 1.3),
						(int) (MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode] * 1.3));
				this.setOpaque(false);
			}
		}
	}

	@Override
	public void registerPanel() {
		// Registered in the constructor, so the instance receives the controller's events for its
		// display mode from then on.
		controller.getListeners(displayMode).add(this);
	}

	/**
	 * Initializes the GUI.
	 */
	public void initComponent() {
		JLabel lheadw = new JLabel("WA");
		lheadw.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		lheadw.setForeground(color);
		lheadw.setHorizontalAlignment(JLabel.CENTER);
		JLabel lheadi = new JLabel("IP");
		lheadi.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		lheadi.setForeground(color);
		lheadi.setHorizontalAlignment(JLabel.CENTER);
		// yukpanel start
		JPanel py = new JPanel();
		py.setLayout(new BorderLayout());
		py.setOpaque(true);
		py.setBackground(backgroundColor);
		py.add(yukoSegment, BorderLayout.EAST);
		// yukpanel end
		JPanel py_center = new JPanel();
		py_center.setOpaque(true);
		py_center.setBackground(backgroundColor);
		py_center.add(lheadw);
		py_center.add(py);
		setLayout(new BorderLayout());
		// body start
		JPanel pnorth = new JPanel();
		pnorth.setOpaque(true);
		pnorth.setBackground(backgroundColor);
		JLabel lb1 = new JLabel("|");
		lb1.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		lb1.setForeground(color);
		JLabel lb2 = new JLabel("|");
		lb2.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
		lb2.setForeground(color);
		pnorth.add(lheadi);
		pnorth.add(ip1Segment);
		pnorth.add(lb1);
		pnorth.add(ip2Segment);
		pnorth.add(lb2);
		pnorth.add(ip3Segment);
		// body end
		JPanel py_2 = new JPanel();
		py_2.setLayout(new BorderLayout());
		py_2.setOpaque(true);
		py_2.setBackground(backgroundColor);
		py_2.add(totalSegment, BorderLayout.EAST);
		setLayout(new BorderLayout());
		JPanel pmain1 = new JPanel();
		pmain1.setOpaque(true);
		// Two rows: waza-ari on top, the three ippon parts below.
		pmain1.setLayout(new GridLayout(2, 1));
		pmain1.setBackground(backgroundColor);
		pmain1.add(py_center);
		pmain1.add(pnorth);
		// The icon sits east, the counters west and the large total takes the remaining center
		// space.
		add(iconLabel, BorderLayout.EAST);
		add(pmain1, BorderLayout.WEST);
		add(py_2, BorderLayout.CENTER);
	}

	/**
	 * Resets all points for this fighter.
	 */
	public void reset() {
		ipponPoints1 = 0;
		ipponPoints2 = 0;
		ipponPoints3 = 0;
		yukoPoints = 0;
		ipponCount1 = 0;
		ipponCount2 = 0;
		ipponCount3 = 0;
		updatePoints();
	}

	/**
	 * Updates (or repaints) this point display with the current points of this
	 * fighter.
	 */
	public void updatePoints() {
		ip1Segment.setValue(ipponCount1);
		ip2Segment.setValue(ipponCount2);
		ip3Segment.setValue(ipponCount3);
		yukoSegment.setValue(yukoPoints);
		totalSegment.setValue(getShowPoints());
		repaintAKA();

	}

	/**
	 * Overrides the current points of this display with the given points.
	 * 
	 * @param po Points for the (newly) adapted display.
	 */
	public void overridePoints(int po) {
		ipponPoints1 = 0;
		ipponPoints2 = 0;
		ipponPoints3 = 0;
		// The whole value goes into the waza-ari points, so the total shows po, but getPoints sees
		// no ippon parts: po = 5 ranks as 5000.
		yukoPoints = po;
		ipponCount1 = 0;
		ipponCount2 = 0;
		ipponCount3 = 0;
		updatePoints();
	}

	/**
	 * Sets the no-focus color of the total points display.
	 * 
	 * @param color Color for this display.
	 */
	public void setBlinkColor(Color color) {
		// Only the total display changes color; the small displays are not touched by blinking.
		totalSegment.setColornofocus(color);
	}

	/**
	 * Repaints all components of this match point display (7-segments).
	 */
	public void repaintAKA() {
		ip1Segment.repaint();
		ip2Segment.repaint();
		ip3Segment.repaint();
		yukoSegment.repaint();
		totalSegment.repaint();
	}

	/**
	 * One point was added for the fighter of this display.
	 */
	public void addPoint() {
		updatePoints();
		blinkOnPoint();
	}

	/**
	 * One point was removed for the fighter of this display.
	 */
	public void removePoint() {
		updatePoints();
	}

	/**
	 * Points were added for the fighter of this display.
	 * 
	 * @param po      2 for an ippon of the part given by the message, 3 for a
	 *                waza-ari
	 * @param message Part of the ippon (P1, P2, P3, optionally with (3) for three
	 *                points)
	 */
	public void addPoints(int po, String message) {
		// "[UNDO]" is stripped so that undo messages match the same part names. Each part is
		// compared after trimming, and a message that matches no part leaves the points unchanged
		// but still refreshes and blinks.
		message = message.replace("[UNDO]", "");
		if (po == 2) {
			if (message.trim().equals("P1")) {
				ipponPoints1 += 2;
				ipponCount1++;
			}
			if (message.trim().equals("P1(3)")) {
				ipponPoints1 += 3;
				ipponCount1++;
			}
			if (message.trim().equals("P2")) {
				ipponPoints2 += 2;
				ipponCount2++;
			}
			if (message.trim().equals("P2(3)")) {
				ipponPoints2 += 3;
				ipponCount2++;
			}
			if (message.trim().equals("P3")) {
				ipponPoints3 += 2;
				ipponCount3++;
			}
			if (message.trim().equals("P3(3)")) {
				ipponPoints3 += 3;
				ipponCount3++;
			}
		}
		// A waza-ari always counts 1 point, whatever the message says.
		if (po == 3) {
			yukoPoints++;
		}
		updatePoints();
		blinkOnPoint();
	}

	/**
	 * Points were removed for the fighter of this display.
	 * 
	 * @param po      2 for an ippon of the part given by the message, 3 for a
	 *                waza-ari
	 * @param message Part of the ippon (P1, P2, P3, optionally with (3) for three
	 *                points)
	 */
	public void removePoints(int po, String message) {
		// Same message handling as addPoints, so a removal has to name the same part (and the same
		// "(3)" suffix) as the addition.
		message = message.replace("[UNDO]", "");
		if (po == 2) {
			if (message.trim().equals("P1")) {
				// If the removal would go below zero, both the points and the count of this part
				// drop to 0 instead of going negative. Otherwise the count falls by one, whether
				// the entry was worth 2 or 3 points.
				if (ipponPoints1 - 2 < 0) {
					ipponPoints1 = 0;
					ipponCount1 = 0;
				} else {
					ipponPoints1 -= 2;
					ipponCount1--;
				}
			}
			if (message.trim().equals("P1(3)")) {
				if (ipponPoints1 - 3 < 0) {
					ipponPoints1 = 0;
					ipponCount1 = 0;
				} else {
					ipponPoints1 -= 3;
					ipponCount1--;
				}
			}
			if (message.trim().equals("P2")) {
				if (ipponPoints2 - 2 < 0) {
					ipponPoints2 = 0;
					ipponCount2 = 0;
				} else {
					ipponPoints2 -= 2;
					ipponCount2--;
				}
			}
			if (message.trim().equals("P2(3)")) {
				if (ipponPoints2 - 3 < 0) {
					ipponPoints2 = 0;
					ipponCount2 = 0;
				} else {
					ipponPoints2 -= 3;
					ipponCount2--;
				}
			}
			if (message.trim().equals("P3")) {
				if (ipponPoints3 - 2 < 0) {
					ipponPoints3 = 0;
					ipponCount3 = 0;
				} else {
					ipponPoints3 -= 2;
					ipponCount3--;
				}
			}
			if (message.trim().equals("P3(3)")) {
				if (ipponPoints3 - 3 < 0) {
					ipponPoints3 = 0;
					ipponCount3 = 0;
				} else {
					ipponPoints3 -= 3;
					ipponCount3--;
				}
			}
		}
		if (po == 3) {
			// The waza-ari count never goes below 0.
			if (yukoPoints - 1 < 0) {
				yukoPoints = 0;
			} else {
				yukoPoints--;
			}
		}
		updatePoints();
	}

	/**
	 * Returns the sum of all complete points for this display.
	 * 
	 * @return Sum of points.
	 */
	public int getShowPoints() {
		return ipponPoints1 + ipponPoints2 + ipponPoints3 + yukoPoints;
	}

	/**
	 * Returns a ranking value for comparing both fighters; ippons in all three
	 * parts give the maximum value.
	 * 
	 * @return Ranking value.
	 */
	public int getPoints() {
		if (ipponPoints1 > 1 && ipponPoints2 > 1 && ipponPoints3 > 1) {
			return 1000000;
		} else {
			int retpoints = 0;
			retpoints += (ipponPoints1 + ipponPoints2 + ipponPoints3 + yukoPoints) * 1000;
			if (ipponPoints1 > 0) {
				retpoints += 100;
			}
			if (ipponPoints2 > 0) {
				retpoints += 100;
			}
			if (ipponPoints3 > 0) {
				retpoints += 100;
			}
			retpoints += ipponPoints1 + ipponPoints2 + ipponPoints3;
			return retpoints;
		}
	}

	/**
	 * Returns the sum of all points for the draw comparison.
	 */
	public int getPointsDraw() {
		// Same sum as getShowPoints, without the ranking weights of getPoints.
		return ipponPoints1 + ipponPoints2 + ipponPoints3 + yukoPoints;
	}

	@Override
	public void run() {
		// Blink loop: even ticks hide the total in the background color and odd ticks restore it,
		// one tick every blinkDelay ms (500 by default).
		running = true;
		int i = 0;
		while (running) {
			try {
				Thread.sleep(blinkDelay);
			} catch (InterruptedException e) {
				// ignore
			}
			// Checked again after the sleep, so a stop during the sleep causes no further toggle.
			if (running) {
				if (i % 2 == 0) {
					setBlinkColor(backgroundColor);
				} else {
					setBlinkColor(color);
				}
				repaintAKA();
			}
			i++;
		}
		// Whatever tick the loop stops on, the total ends in the foreground color.
		setBlinkColor(color);
		repaintAKA();
	}

	/**
	 * Stops any blinking of this display.
	 */
	public void stopBlink() {
		// Only clears the flag; the loop in run() ends after its current sleep. running is
		// volatile because this is called from a thread other than the one in run().
		running = false;
	}

	@Override
	public void update(int event, String message) {
		// The log messages (codes 49, 50 and 53) are sent only by the instance created with
		// logging on.
		if (event == 3) {
			removePoints(2, "");
			if (logging) {
				controller.notifyListeners(50, "2 Points:");
			}
		}
		if (event == 4) {
			removePoint();
			if (logging) {
				controller.notifyListeners(50, "1 Points:");
			}
		}
		if (event == 5) {
			reset();
			if (logging) {
				controller.notifyListeners(53, "");
			}
		}
		if (event == 25) {
			addPoints(3, message);
			if (logging) {
				controller.notifyListeners(49, " Waza-ari -> "
						+ this.getShowPoints());
			}
		}
		if (event == 33) {
			removePoints(3, message);
			if (logging) {
				controller.notifyListeners(50, " Waza-ari -> "
						+ this.getShowPoints());
			}
		}
		// Adds three waza-ari one at a time, so each step is logged with its own total.
		if (event == 26) {
			addPoints(3, message);
			if (logging) {
				controller.notifyListeners(49, " Waza-ari -> "
						+ this.getShowPoints());
			}
			addPoints(3, message);
			if (logging) {
				controller.notifyListeners(49, " Waza-ari -> "
						+ this.getShowPoints());
			}
			addPoints(3, message);
			if (logging) {
				controller.notifyListeners(49, " Waza-ari -> "
						+ this.getShowPoints());
			}
		}
		// For a waza-ari removal the message is ignored, so this removes three waza-ari, each
		// logged with the running total.
		if (event == 34) {
			removePoints(3, "");
			if (logging) {
				controller.notifyListeners(50, " Waza-ari -> "
						+ this.getShowPoints());
			}
			removePoints(3, "");
			if (logging) {
				controller.notifyListeners(50, " Waza-ari -> "
						+ this.getShowPoints());
			}
			removePoints(3, "");
			if (logging) {
				controller.notifyListeners(50, " Waza-ari -> "
						+ this.getShowPoints());
			}
		}

		if (event == 27 && logging) {
			controller.notifyListeners(73, "");
		}
		if (event == 35 && logging) {
			controller.notifyListeners(81, "");
		}
		if (event == 28 && logging) {
			controller.notifyListeners(74, "");
		}
		if (event == 36 && logging) {
			controller.notifyListeners(82, "");
		}
		if (event == 29 && logging) {
			controller.notifyListeners(75, "");
		}
		if (event == 37 && logging) {
			controller.notifyListeners(83, "");
		}
		if (event == 30 && logging) {
			controller.notifyListeners(76, "");
		}
		if (event == 38 && logging) {
			controller.notifyListeners(84, "");
		}
		if ((event == 31 || event == 137)
				&& logging) {
			controller.notifyListeners(77, "");
		}
		if ((event == 39 || event == 138)
				&& logging) {
			controller.notifyListeners(85, "");
		}
		if (event == 32 && logging) {
			controller.notifyListeners(78, "");
		}
		if (event == 40 && logging) {
			controller.notifyListeners(86, "");
		}

		// The blink flag is cleared before the reset, so the reset display is not toggled again by
		// run() after its current sleep.
		if (event == 44) {
			stopBlink();
			reset();
		}
		if (event == 100) {
			addPoints(2, message);
			if (logging) {
				controller.notifyListeners(49, " Ippon " + message + " -> "
						+ this.getShowPoints());
			}
		}
		if (event == 106) {
			removePoints(2, message);
			if (logging) {
				controller.notifyListeners(50, " Ippon " + message + " -> "
						+ this.getShowPoints());
			}
		}
		if (event == 101) {
			addPoints(3, message);
			if (logging) {
				controller.notifyListeners(49, " Waza-ari -> "
						+ this.getShowPoints());
			}
		}
		if (event == 107) {
			removePoints(3, message);
			if (logging) {
				controller.notifyListeners(50, " Waza-ari -> "
						+ this.getShowPoints());
			}
		}
		if (event == 117) {
			stopBlink();
			reset();
		}
	}

	/**
	 * Blinks the total points display twice if blinking on points is enabled:
	 * first to the background color, then back to the foreground color.
	 */
	private void blinkOnPoint() {
		if (AnzeigePropertiesHelper.getPpblinkonpoint().equals("true")) {
			// Runs in a SwingWorker background thread so the calling thread is not blocked. Two
			// cycles of 300 ms hidden and 300 ms shown take about 1.2 s.
			new SwingWorker<String, String>() {
				protected String runBlink() {
					int blinkcount = 2;
					int i = 0;
					while (i < blinkcount) {
						setBlinkColor(backgroundColor);
						repaintAKA();

						// wait() needs this worker's monitor, hence the synchronized block; it is
						// used only as a timed pause.
						synchronized (this) {
							try {
								wait(300);
							} catch (Exception ex) {
								// ignore
							}
						}

						setBlinkColor(AKAComponent.this.color);
						repaintAKA();
						synchronized (this) {
							try {
								wait(300);
							} catch (Exception ex) {
								// ignore
							}
							i = i + 1;
						}
					}
					return "";
				}

				@Override
				protected void done() {
				}

				@Override
				protected String doInBackground() throws Exception {
					return runBlink();
				}
			}.execute();
		}
	}

	/**
	 * Sets an icon in this display.
	 * 
	 * @param icon Image/icon for this display.
	 */
	public void setIcon(ImageIcon icon) {
		iconLabel.setIcon(icon);
	}

	/**
	 * Returns the ippon points of part 1.
	 * 
	 * @return Points.
	 */
	public int getIpponpoints() {
		return ipponPoints1;
	}

	public int getIpponpoints_2() {
		return ipponPoints2;
	}

	public int getIpponpoints_3() {
		return ipponPoints3;
	}

	public int getYukopoints() {
		return yukoPoints;
	}

	public int getIpponpointscount() {
		return ipponCount1;
	}

	public int getIpponpoints_2count() {
		return ipponCount2;
	}

	public int getIpponpoints_3count() {
		return ipponCount3;
	}
}
