/*
 * Drives the match clock from the control panel and checks that the main panel and the preview
 * agree. Each test sets the bout time through the seconds field and the reset button. It then
 * steers the clock with the keys F1 to F4 and the start button, and polls the remaining
 * milliseconds of both panels and the log until the expected state shows.
 */
package org.belrerio.setppjjfs.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The match clock on both panels.
 */
class ClockTest extends PanelTestBase {

	/**
	 * Remaining time in milliseconds, so a bout of 12 seconds reads 12000.
	 */
	long remaining(AnzeigeIS panel) {
		return panel.getClock().getSecoundsactNormal();
	}

	/**
	 * The reset asks for confirmation: click queues the press with invokeLater, so this thread is
	 * free to answer the modal dialog.
	 */
	void setBoutTime(String seconds) throws Exception {
		JTextField tfsec = field(cp, "tfsec");
		SwingUtilities.invokeAndWait(() -> tfsec.setText(seconds));
		click("breset");
		answer(JOptionPane.YES_OPTION);
	}

	@Test
	void runsDownOnBothPanelsWarnsAndStopsAtZero() throws Exception {
		start();
		setBoutTime("12");
		waitFor("12 seconds", () -> remaining(main) == 12000 && remaining(preview) == 12000);
		// After the first F1 both clocks must count below 11.5 s; after the second F1 and F2 both
		// must be stopped.
		key(KeyEvent.VK_F1);
		waitFor("both clocks running", () -> remaining(main) < 11500 && remaining(preview) < 11500);
		key(KeyEvent.VK_F1);
		key(KeyEvent.VK_F2);
		waitFor("stopped", () -> !main.getClock().isRunningTrue() && !preview.getClock().isRunningTrue());
		long stopped = remaining(preview);
		// both clocks take the last time 0.5 s after they stopped
		Thread.sleep(1000);
		assertEquals(stopped, remaining(preview));
		// F3 and F4 each move the stopped time by exactly one second: stopped + 1000, then back to
		// stopped.
		key(KeyEvent.VK_F3);
		waitFor("one second more", () -> remaining(preview) == stopped + 1000);
		key(KeyEvent.VK_F4);
		waitFor("one second less", () -> remaining(preview) == stopped);
		long started = System.currentTimeMillis();
		click("bstart");
		waitFor("warn ten seconds before the end", () -> log().contains("Time warn!"));
		waitFor("0:00 on both panels", () -> remaining(main) == 0 && remaining(preview) == 0);
		// A second clock thread would count the same time down about twice as fast; with 11 s left
		// the run must take over 9.5 s.
		long elapsed = System.currentTimeMillis() - started;
		assertTrue(elapsed > stopped - 1500, "one clock thread, not two: " + elapsed);
		waitFor("start button back", () -> ((JPanel) field(cp, "pclockstartstop")).getComponent(0) == field(cp, "bstart"));
		assertTrue(log().contains("Out of time!"), log());
		waitFor("main panel's clock stopped", () -> !main.getClock().isRunningTrue());
	}

	@Test
	void badBoutTimeGives180() throws Exception {
		start();
		setBoutTime("30");
		waitFor("30 seconds", () -> remaining(main) == 30000 && remaining(preview) == 30000);
		// A non-numeric bout time falls back to 180 seconds, and the field is rewritten to "180".
		setBoutTime("abc");
		waitFor("180 seconds", () -> remaining(main) == 180000 && remaining(preview) == 180000);
		assertEquals("180", ((JTextField) field(cp, "tfsec")).getText());
	}
}
