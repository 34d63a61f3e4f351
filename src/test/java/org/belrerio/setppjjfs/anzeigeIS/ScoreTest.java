/*
 * Checks points, penalties, undo, reset and rounds. Each test clicks control panel buttons by
 * field name and waits until both panels show the expected "red:blue" points. It also waits for
 * the expected sanction counts, log lines or round labels.
 */
package org.belrerio.setppjjfs.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.belrerio.setppjjfs.anzeigeIS.components.SanktionsAKAComponent;
import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.junit.jupiter.api.Test;

/**
 * Points, penalties, undo and reset, rounds.
 */
class ScoreTest extends PanelTestBase {

	@Test
	void pointsOfBothSidesAndFullIppon() throws Exception {
		start();
		// The test expects bakanihon to give red 2, and bakaadd to take them back to 0:0.
		click("bakanihon");
		waitFor("red ippon", () -> points().equals("2:0 2:0"));
		click("bakaadd");
		waitFor("red ippon removed", () -> points().equals("0:0 0:0"));
		// Red's remove at 0 and blue's remove at 0 keep 0. Red then gets 1 and 3 and blue gets 3,
		// so the score is 4:3.
		click("bakaadd");
		click("baoremovesanbon");
		click("bakanihon2");
		click("bakasanbon");
		click("baonihon_2_2");
		waitFor("3 + 1 for red, 3 for blue, none below 0", () -> points().equals("4:3 4:3"));
		assertTrue(log().contains("RED add point:  Ippon P1(3) -> 3"), log());
		click("bakanihon_2");
		click("bakanihon_3");
		// An ippon in all three parts sets red's points to 1000000 and opens a frame titled FULL
		// IPPON.
		waitFor("ippon in all three parts", () -> main.getAkaPoints() == 1000000);
		waitFor("FULL IPPON", () -> Arrays.stream(Frame.getFrames())
				.anyMatch(f -> f.isShowing() && f.getTitle().contains("FULL IPPON")));
	}

	@Test
	void sanctionsOnBothPanelsUpToHansokuMake() throws Exception {
		start();
		// The red chui box gives blue 3 points. Two adds and one remove then leave one shido and 4
		// for blue, and two more adds reach hansoku-make, which also ticks cb_c1_h.
		click("cb_c1_k");
		SanktionsAKAComponent onmain = field(main, "sanktionsakacomp");
		SanktionsAKAComponent onpreview = field(preview, "sanktionsakacomp");
		waitFor("red chui, 3 for blue", () -> onmain.getChui() == 1 && onpreview.getChui() == 1
				&& points().equals("0:3 0:3"));
		click("bakafouladd");
		click("bakafouladd");
		click("bakafoulremove");
		waitFor("one shido", () -> onmain.getShido() == 1 && onpreview.getShido() == 1 && points().equals("0:4 0:4"));
		click("bakafouladd");
		click("bakafouladd");
		waitFor("hansoku-make at the sixth penalty", () -> onmain.getHansokumake() == 1
				&& onpreview.getHansokumake() == 1 && ((JCheckBox) field(cp, "cb_c1_h")).isSelected());
		Thread.sleep(500);
		assertEquals(1, onpreview.getHansokumake(), "hansoku-make stays");
	}

	@Test
	void undoOfIpponsAndResetAll() throws Exception {
		start();
		// Even with nothing done, undo first asks for confirmation and then reports that there is
		// nothing to undo; both dialogs are answered in turn.
		click("bundo");
		assertTrue(answer(JOptionPane.YES_OPTION).contains("Undo"));
		assertEquals("There is no action to undo.", answer(JOptionPane.OK_OPTION));
		click("bakanihon");
		waitFor("red ippon", () -> points().equals("2:0 2:0"));
		click("bundo");
		answer(JOptionPane.YES_OPTION);
		waitFor("red ippon undone", () -> points().equals("0:0 0:0"));
		// Blue 2, red 2 + 2, then a removal of 2 gives 2:2; the undo restores the removal, so the
		// score is 4:2.
		click("baonihon");
		click("bakanihon_3");
		click("bakanihon_3");
		click("bakaadd_3");
		waitFor("red 2, blue 2", () -> points().equals("2:2 2:2"));
		click("bundo");
		answer(JOptionPane.YES_OPTION);
		waitFor("removal undone", () -> points().equals("4:2 4:2"));
		click("bresetall");
		answer(JOptionPane.YES_OPTION);
		waitFor("all reset", () -> points().equals("0:0 0:0"));
	}

	@Test
	void roundsShowThePointsOfTheRound() throws Exception {
		start();
		JComboBox<?> rounds = field(cp, "cbnorounds");
		// Choosing 3 rounds stores "3" at once.
		SwingUtilities.invokeAndWait(() -> rounds.setSelectedItem(3));
		assertEquals("3", AnzeigePropertiesHelper.getPpnumberofrounds());
		click("bakanihon");
		click("baosanbon");
		waitFor("2:1", () -> points().equals("2:1 2:1"));
		// Round winner 1 records round 1 at 2:1. A new round resets the points and adds the "Round
		// 2 / 3" label, and the remove must leave no rounds and no round winner.
		click("jbrwinner1");
		waitFor("round 1 for red, 2:1", () -> roundTexts(main).equals("[R1 2:1 ]")
				&& roundTexts(preview).equals("[R1 2:1 ]"));
		click("jbrnew");
		answer(JOptionPane.YES_OPTION);
		waitFor("new round", () -> points().equals("0:0 0:0") && roundTexts(main).equals("[R1 2:1 , Round 2 / 3]"));
		click("jbremove");
		waitFor("last round removed", () -> roundTexts(main).equals("[]")
				&& main.getMatchroundcomp().getRoundwinner().isEmpty());
		// Hide Rounds hides the round buttons and stores the setting as "true".
		menu("Hide Rounds");
		waitFor("rounds hidden", () -> !((JPanel) field(cp, "pbuttonsrw")).isVisible());
		assertEquals("true", AnzeigePropertiesHelper.getPphiderounds());
		assertFalse(((JPanel) field(cp, "pbuttonsrw")).isVisible());
	}

	/**
	 * The texts of the round labels, e.g. "[R1 2:1 ]".
	 */
	static String roundTexts(AnzeigeIS panel) {
		JPanel rounds = field(panel.getMatchroundcomp(), "rounds");
		return Arrays.toString(Arrays.stream(rounds.getComponents()).map(c -> ((JLabel) c).getText()).toArray());
	}
}
