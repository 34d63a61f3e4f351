/*
 * Tests the timers on the control panel and on the main and preview panels: the osaekomi count and
 * side switch, the medical time, the free timer's warn tone, the warn sound settings and the video
 * review window. Sounds are counted rather than heard. The warn sound is set to a file that does
 * not exist, so each play attempt leaves a "Can't play" line on stderr, which captureErr redirects
 * into a buffer and restoreErr puts back after each test.
 */
package org.belrerio.setppjjfs.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.belrerio.setppjjfs.anzeigeIS.components.OsaekomiComponent;
import org.belrerio.setppjjfs.anzeigeIS.components.ProtestComponent;
import org.belrerio.setppjjfs.anzeigeIS.components.SimpleClockComponent;
import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppjjfs.anzeigeIS.settings.SettingsSounds;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Osaekomi, medical time, free timer, sounds and video review.
 */
class TimersTest extends PanelTestBase {

	/**
	 * The original stderr is kept so that restoreErr can restore it after captureErr has replaced
	 * it.
	 */
	private PrintStream err = System.err;
	private ByteArrayOutputStream errors = new ByteArrayOutputStream();

	@AfterEach
	void restoreErr() {
		System.setErr(err);
	}

	/** counts the sounds played: none can be here, each leaves a line on stderr */
	int played(String file) {
		// The count covers all text captured since captureErr, so it grows within a test, for
		// example 1 after Test and 2 after bsoundtest.
		return count(errors.toString(), "Can't play " + file);
	}

	void captureErr() {
		// Autoflush makes each printed line reach the buffer at once, so waitFor sees it while
		// polling.
		System.setErr(new PrintStream(errors, true));
	}

	@Test
	void osaekomiCountOnBothPanelsAndSideSwitch() throws Exception {
		start();
		// osaekomi1 starts red's hold-down, and akaao then reads 1; osaekomi2 switches it to blue,
		// and akaao reads 2.
		click("osaekomi1");
		waitFor("osaekomi count on both panels", () -> main.getMatchroundcomp().isOsaekomiComponentUsed()
				&& preview.getMatchroundcomp().isOsaekomiComponentUsed()
				&& main.getMatchroundcomp().getOsaekomiComponent().isActive());
		assertEquals(1, main.getMatchroundcomp().getOsaekomiComponent().getAkaao());
		OsaekomiComponent count = main.getMatchroundcomp().getOsaekomiComponent();
		// After a reset on the event thread, at least one count label must show again.
		SwingUtilities.invokeAndWait(count::reset);
		JPanel countLabels = field(count, "panel");
		waitFor("count shown again after a reset", () -> Arrays.stream(countLabels.getComponents()).anyMatch(Component::isShowing));
		click("osaekomi2");
		waitFor("blue holds down", () -> main.getMatchroundcomp().getOsaekomiComponent().getAkaao() == 2
				&& preview.getMatchroundcomp().getOsaekomiComponent().getAkaao() == 2);
		SimpleClockPanel panel = field(cp, "tensecclpanel");
		// Closing the free timer panel ends the osaekomi, and both panels go back to showing
		// rounds.
		click((JButton) field(panel, "closeButton"));
		waitFor("rounds back", () -> !main.getMatchroundcomp().isOsaekomiComponentUsed()
				&& !preview.getMatchroundcomp().isOsaekomiComponentUsed());
	}

	@Test
	void medicalTimeGoesBackToTheControlPanel() throws Exception {
		start();
		JLabel label = field(cp, "lakainjurytime");
		// One add and one remove move the medical time from 121 back to 120.
		click("bakainjurytimeadd");
		waitFor("121", () -> label.getText().equals("121"));
		click("bakainjurytimeremove");
		waitFor("120", () -> label.getText().equals("120"));
		click("bstartinjurytimeaka");
		waitFor("medical timer", () -> field(cp, "scpAka") != null);
		SimpleClockComponent clock = ((SimpleClockPanel) field(cp, "scpAka")).getClock();
		// Reading at most 118 means at least 2 seconds have run down from 120.
		waitFor("two seconds gone", () -> clock.getSecoundsact() <= 118);
		// Pressing the same button again stops the clock and removes scpAka, and the remaining
		// seconds go back to the control panel and its label.
		click("bstartinjurytimeaka");
		waitFor("stopped", () -> field(cp, "scpAka") == null);
		assertTrue(cp.getAkainjurytimeact() <= 118, "" + cp.getAkainjurytimeact());
		assertEquals("" + cp.getAkainjurytimeact(), label.getText());
		assertFalse(clock.isShowing());
	}

	@Test
	void freeTimerWarnsOnceAtItsWarnSecond() throws Exception {
		start();
		// The missing warn file turns every tone into a stderr line, and capturing starts only
		// after it has been set.
		AnzeigePropertiesHelper.setWarnsound("missing-warn.wav");
		captureErr();
		// The timer runs 3 seconds and warns at 2.
		SwingUtilities.invokeAndWait(() -> {
			((JTextField) field(cp, "tfsectimer")).setText("3");
			((JTextField) field(cp, "tfsectimerwarn")).setText("2");
		});
		click("btimer");
		waitFor("free timer", () -> field(cp, "tensecclpanel") != null);
		SimpleClockComponent clock = ((SimpleClockPanel) field(cp, "tensecclpanel")).getClock();
		assertTrue(clock.isShowing());
		waitFor("warn tone", () -> played("missing-warn.wav") > 0);
		waitFor("timer at 0", () -> clock.getSecoundsact() == 0);
		// Exactly one line is expected, even though the clock is shown on more than one panel.
		assertEquals(1, played("missing-warn.wav"), "once, not once per panel");
	}

	@Test
	void warnSoundChosenTestedAndReset() throws Exception {
		start();
		captureErr();
		SettingsSounds settings = open("Sounds", SettingsSounds.class);
		// Choosing a file that does not exist is still stored, so playing it leaves lines to
		// count.
		choose(settings, new File("missing-chosen.wav"));
		waitFor("chosen", () -> AnzeigePropertiesHelper.getWarnsound().endsWith("missing-chosen.wav"));
		click(button(settings, "Test"));
		waitFor("tested", () -> played("missing-chosen.wav") == 1);
		click("bsoundtest");
		waitFor("sound test button", () -> played("missing-chosen.wav") == 2);
		click(button(settings, "Reset"));
		// Reset must empty both the stored warn sound and the settings field.
		waitFor("reset", () -> AnzeigePropertiesHelper.getWarnsound().equals(""));
		assertEquals("", ((JTextField) field(settings, "soundField")).getText());
	}

	@Test
	void videoReviewWithTechniqueAndResult() throws Exception {
		start();
		click("bprotestaka");
		waitFor("review window", () -> field(cp, "pcpaka") != null);
		ProtestClockPanel panel = field(cp, "pcpaka");
		ProtestComponent review = field(panel, "clock");
		// A timeLabel of "1" shows that the review timer has started counting.
		waitFor("review timer runs", () -> ((JLabel) field(panel, "timeLabel")).getText().equals("1"));
		// The technique box is looked up by type rather than by field name.
		JComboBox<?> technique = find(panel, JComboBox.class);
		assertNotNull(technique, "the reviewed technique can be chosen");
		SwingUtilities.invokeAndWait(() -> technique.setSelectedItem("Ippon"));
		// After invokeAndWait returns, the request label already shows the choice in upper case.
		assertEquals("IPPON", ((JLabel) field(review, "requestLabel")).getText());
		click((JButton) field(panel, "posButton"));
		waitFor("accepted", () -> review.getResult() == 175);
		// Sends the same WINDOW_CLOSING event that closing the window by hand would, and
		// afterwards the review timer's stop must appear in the log.
		SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(new WindowEvent(panel, WindowEvent.WINDOW_CLOSING)));
		waitFor("closed", () -> !review.isShowing() && !panel.isShowing());
		waitFor("logged", () -> log().contains("Protest TIMER RED: Stop Timer"));
	}
}
