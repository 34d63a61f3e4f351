/*
 * Drives the settings windows and the control panel through Swing to check that Enchosen and
 * Osaekomi times are validated, stored in the properties and shown again when a window is
 * reopened. It also checks that a chosen language is stored and loaded by the next AnzeigeMaster,
 * and that a scored point reaches both the log area and the log files. Each test begins with
 * start() from the base class. Field edits run on the event thread through invokeAndWait, and
 * stored values are polled with waitFor rather than read at once.
 */
package org.belrerio.setppjjfs.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.belrerio.setppjjfs.anzeigeIS.beans.AnzeigeMaster;
import org.belrerio.setppjjfs.anzeigeIS.constants.MainConstants;
import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppjjfs.anzeigeIS.ressource.AnzeigeResource;
import org.belrerio.setppjjfs.anzeigeIS.settings.SettingsEnchosen;
import org.belrerio.setppjjfs.anzeigeIS.settings.SettingsOsaekomi;
import org.junit.jupiter.api.Test;

/**
 * The Enchosen and Osaekomi settings, the language, the log.
 */
class SettingsTest extends PanelTestBase {

	/**
	 * Sets the seconds in the window's timeField on the event thread and waits for that to finish
	 * before pressing Set, so Set always reads the new text.
	 */
	void enter(JFrame settings, String seconds) throws Exception {
		SwingUtilities.invokeAndWait(() -> ((JTextField) field(settings, "timeField")).setText(seconds));
		click(button(settings, "Set"));
	}

	@Test
	void enchosenAndOsaekomiSettingsCheckedStoredShownAgain() throws Exception {
		start();
		SettingsEnchosen enchosen = open("Enchosen Settings", SettingsEnchosen.class);
		// A time of 0 is rejected, and its error dialog is answered before the next input is
		// entered.
		enter(enchosen, "0");
		assertEquals(AnzeigeResource.getResourceString("enchosen.custom.time.error"), answer(JOptionPane.OK_OPTION));
		enter(enchosen, "90");
		// Only one click is made and "true" is expected to be stored, so the box must start
		// unselected.
		click((JCheckBox) field(enchosen, "keepPointsBox"));
		waitFor("stored", () -> "90".equals(AnzeigePropertiesHelper.getPpisenchosentimecustom())
				&& "true".equals(AnzeigePropertiesHelper.getPpisenchosenkeeppointspenalties()));
		// Disposing and reopening the window shows that the values come from the stored
		// properties, not from the old window.
		SwingUtilities.invokeAndWait(enchosen::dispose);
		enchosen = open("Enchosen Settings", SettingsEnchosen.class);
		assertEquals("90", ((JTextField) field(enchosen, "timeField")).getText());
		assertTrue(((JCheckBox) field(enchosen, "keepPointsBox")).isSelected());

		SettingsOsaekomi osaekomi = open("Osaekomi Settings", SettingsOsaekomi.class);
		enter(osaekomi, "16");
		// 16 seconds is refused here, while 10 is accepted and reaches MainConstants.
		assertEquals("Error: invalid input!", answer(JOptionPane.OK_OPTION));
		enter(osaekomi, "10");
		waitFor("stored", () -> MainConstants.getOsaekomiTime() == 10);
		SwingUtilities.invokeAndWait(osaekomi::dispose);
		osaekomi = open("Osaekomi Settings", SettingsOsaekomi.class);
		assertEquals("10", ((JTextField) field(osaekomi, "timeField")).getText());
	}

	@Test
	void languageStoredAndUsedAtTheNextStart() throws Exception {
		start();
		menu("deutsch");
		assertEquals("Please restart the program to apply the change.", answer(JOptionPane.OK_OPTION));
		waitFor("stored", () -> AnzeigePropertiesHelper.getLanguage().equals("deutsch"));
		// A fresh AnzeigeMaster loads the stored settings as the next start would, so resources
		// are then read in German.
		new AnzeigeMaster(false);
		try {
			assertEquals("Zur\u00fccksetzen", AnzeigeResource.getResourceString("general.reset"));
		} finally {
			// Resets the stored language even when the assertion fails, so it does not stay
			// "deutsch".
			AnzeigeMaster.getInstance().setLangueage("english");
		}
	}

	@Test
	void actionsWrittenToTheLogAreaAndFile() throws Exception {
		start();
		// Records each log file's length before the click, so only the text this test appends is
		// read afterwards.
		Map<File, Long> sizes = new HashMap<File, Long>();
		for (File file : logFiles()) {
			sizes.put(file, file.length());
		}
		click("bakanihon");
		waitFor("log area", () -> log().contains("RED add point:  Ippon P1 -> 2"));
		assertEquals("Logs (log/point_panel_jjfs.log)", ((TitledBorder) ((JComponent) field(cp, "logcomp")).getBorder()).getTitle());
		StringBuilder appended = new StringBuilder();
		for (File file : logFiles()) {
			try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
				// A file that did not exist before the click has no recorded size, so it is read
				// from offset 0.
				in.seek(sizes.getOrDefault(file, 0L));
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					appended.append(line).append('\n');
				}
			}
		}
		assertTrue(appended.toString().contains("[INFO] RED add point:  Ippon P1 -> 2"), appended.toString());
	}

	static File[] logFiles() {
		// Accepts the base log name with any suffix but leaves out ".lck" lock files.
		return new File("log").listFiles((dir, name) -> name.startsWith("point_panel_jjfs.log") && !name.endsWith(".lck"));
	}
}
