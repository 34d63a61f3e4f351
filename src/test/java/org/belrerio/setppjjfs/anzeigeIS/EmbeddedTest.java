/*
 * Runs the control panel the way a host program embeds it. AnzeigeMaster is built from the
 * settings file with no LicenseContent, extra win types are registered, and the panel gets the
 * match data. updateWriteModePosition then hands it an IDrawRecord that logs each call as a
 * string. The tests compare that exact sequence of draw writes, and then the effect of closing the
 * window.
 */
package org.belrerio.setppjjfs.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.belrerio.setppjjfs.anzeigeIS.beans.AnzeigeMaster;
import org.belrerio.setppjjfs.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppjjfs.anzeigeIS.interfaces.IDrawRecord;
import org.junit.jupiter.api.Test;

/**
 * The control panel inside a host program that writes the draw.
 */
class EmbeddedTest extends PanelTestBase {

	/**
	 * Each call to the record in the order the panel makes it.
	 */
	List<String> calls = new ArrayList<String>();

	IDrawRecord record = new IDrawRecord() {
		public void setWinner(int col, int red, int white, int winner) {
			calls.add("winner " + col + " " + red + " " + white + " " + winner);
		}

		public void setPoints(int col, int side, int type, int add, int round, int curcontest) {
			calls.add("points " + col + " " + side + " " + type + " " + add + " " + round + " " + curcontest);
		}

		public void setWintype(int col, int side, int wintype, int winpoints, int round, int curcontest) {
			calls.add("wintype " + col + " " + side + " " + wintype + " " + winpoints + " " + round + " " + curcontest);
		}

		public void checkCloseOnWinner() {
			calls.add("close");
		}
	};

	/**
	 * Win types get the keys 10, 11, … in argument order, so "Full Ippon" as the second argument
	 * has key 11, which the wintype call in the second test carries.
	 */
	void startEmbedded(String... wintypes) throws Exception {
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream(PROPS.toFile())) {
			props.load(in);
		}
		new AnzeigeMaster(props, null);
		for (int i = 0; i < wintypes.length; i++) {
			AnzeigeMaster.getInstance().getWintypes().put(10 + i, wintypes[i]);
		}
		cp = new AnzeigeControlPanelIS(true, 1);
		main = cp.getAnzeigeMain();
		preview = cp.getAnzeigeSmall();
		cp.setNames("Anna", "Bea", "-57 kg");
		cp.setMatchInformation(3, 4, "Match 17");
		cp.setNationAo("FRA");
		cp.setMatchtime("120");
		cp.updateWriteModePosition(record, 1, 1, 1, 2, 1, 1);
	}

	@Test
	void winnerWritesPointsAndWinnerAndClosingTellsTheRecord() throws Exception {
		startEmbedded();
		// setMatchtime fills the bout time field of the control panel.
		assertEquals("120", ((JTextField) field(cp, "tfsec")).getText());
		click("bakanihon");
		click("baosanbon");
		waitFor("2:1", () -> points().equals("2:1 2:1"));
		// With no win types registered, the test expects no dialog and just two calls: the points,
		// then the winner.
		click("jbwinner1");
		waitFor("written", () -> calls.size() == 2);
		assertEquals("[points 1 1 1 2 2 1, winner 1 1 1 1]", calls.toString());
		// Closing the window on the event thread must call checkCloseOnWinner as the third call
		// and hide both the control panel and the main panel.
		SwingUtilities.invokeAndWait(() -> cp.dispatchEvent(new WindowEvent(cp, WindowEvent.WINDOW_CLOSING)));
		assertEquals("close", calls.get(2));
		assertTrue(!cp.isShowing() && !main.isShowing());
	}

	@Test
	void winTypeChosenBeforeTheWinnerIsWritten() throws Exception {
		startEmbedded("Points", "Full Ippon");
		String[] matchInformation = new String[1];
		AnzeigeControllerIS controller = cp.getAcontrol();
		synchronized (controller) {
			// The listener keeps the text of event 189 for the last check.
			controller.getListeners(99).add(new IAnzeigeEventListener() {
				public void registerPanel() {
				}

				public void update(int event, String text) {
					if (event == 189) {
						matchInformation[0] = text;
					}
				}
			});
		}
		click("jbwinner2");
		// OptionWindow puts a new combo box on the model of the panel's win type box, so the
		// selection made here becomes the panel's choice.
		waitFor("win type dialog", () -> find(JOptionPane.class) != null && find(find(JOptionPane.class), JComboBox.class) != null);
		JComboBox<?> box = find(find(JOptionPane.class), JComboBox.class);
		SwingUtilities.invokeAndWait(() -> box.setSelectedItem("Full Ippon"));
		answer(JOptionPane.OK_OPTION);
		waitFor("written", () -> calls.size() == 3);
		// For blue with Full Ippon, the expected order is a points call adding 50, the win type
		// with key 11 and then the winner; both panels then show 0:50.
		assertEquals("[points 1 1 1 2 0 50, wintype 1 1 1 2 1 11, winner 1 2 1 1]", calls.toString());
		waitFor("50 for blue", () -> points().equals("0:50 0:50"));
		waitFor("match information of blue's win", () -> "2/0:50/Full Ippon/".equals(matchInformation[0]));
	}
}
