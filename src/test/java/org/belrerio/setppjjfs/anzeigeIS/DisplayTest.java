/*
 * Checks the names, the nations, the change of sides, the resolution and frame, the design
 * settings and the logo. The settings are set on the event thread and the private labels and
 * panels are read by field name. A check on a stored setting reads it back through
 * AnzeigePropertiesHelper. Where an action rebuilds a panel, main and preview are taken again from
 * the control panel.
 */
package org.belrerio.setppjjfs.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.belrerio.setppjjfs.anzeigeIS.constants.MainConstants;
import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppjjfs.anzeigeIS.settings.SettingsLogo;
import org.belrerio.setppjjfs.anzeigeIS.utils.GrafikDeviceUtils;
import org.belrerio.setppjjfs.anzeigeIS.components.SanktionsAKAComponent;
import org.junit.jupiter.api.Test;

/**
 * Names and nations, change of sides, the display and the appearance.
 */
class DisplayTest extends PanelTestBase {

	/**
	 * A name label by field name, e.g. "lakaname" for the red name.
	 */
	static JLabel name(AnzeigeIS panel, String side) {
		return field(panel, side);
	}

	/**
	 * Both the layout (the blue side panel first in psides) and the flag of the round component
	 * must show aka on the right, so a swap done halfway fails.
	 */
	static boolean akaOnRight(AnzeigeIS panel) {
		JPanel sides = field(panel, "psides");
		return sides.getComponent(0) == field(panel, "paoside") && panel.getMatchroundcomp().isAkaonright();
	}

	@Test
	void namesNationsAndTextSize() throws Exception {
		start();
		// The test expects the red name label to show the no-licence text once the first licence
		// check has run.
		waitFor("the licence check at the start", () -> name(main, "lakaname").getText().equals("NO VALID LICENSE"));
		// Text option index 1 with size 40 stores a fixed text size, as the next assertion reads
		// back.
		SwingUtilities.invokeAndWait(() -> {
			((JTextArea) field(cp, "taaka")).setText("Anna Rot");
			((JTextArea) field(cp, "taao")).setText("Bea Blau");
			((JTextField) field(cp, "tfcategory")).setText("-57 kg");
			((JComboBox<?>) field(cp, "cbtextoption")).setSelectedIndex(1);
			((JComboBox<?>) field(cp, "fontsize")).setSelectedItem(40);
		});
		assertEquals("true", AnzeigePropertiesHelper.getPpfixedtext());
		click("bnames");
		waitFor("names on both panels", () -> name(main, "lakaname").getText().equals("Anna Rot")
				&& name(preview, "laoname").getText().equals("Bea Blau")
				&& name(main, "lcategory").getText().equals("-57 kg"));
		assertEquals(40, name(main, "lakaname").getFont().getSize(), "fixed text size");
		// Index 0 sizes the text to fit, so this long name must get a font smaller than 40.
		SwingUtilities.invokeAndWait(() -> ((JComboBox<?>) field(cp, "cbtextoption")).setSelectedIndex(0));
		SwingUtilities.invokeAndWait(() -> ((JTextArea) field(cp, "taaka")).setText("Anna Rot-Rotenberger-Rothmann-Rotstein-Rotkehlchen-Rotbuche"));
		click("bnames");
		waitFor("sized to fit", () -> name(main, "lakaname").getFont().getSize() < 40);
		click("bnamesclear");
		waitFor("fields cleared", () -> ((JTextArea) field(cp, "taaka")).getText().isEmpty());
		// Choosing the red nation sets a flag icon at once, without pressing the names button.
		SwingUtilities.invokeAndWait(() -> ((JComboBox<?>) field(cp, "cbnation")).setSelectedItem("Germany"));
		assertNotNull(main.getAka().getIcon(), "flag");
		// With the country code box ticked, the blue nation shows as a three-letter code with no
		// icon, on both panels.
		SwingUtilities.invokeAndWait(() -> {
			((JCheckBox) field(cp, "cbcountrycode")).doClick();
			((JComboBox<?>) field(cp, "cbnation2")).setSelectedItem("France");
		});
		assertEquals("FRA", main.getAo().getText());
		assertEquals("FRA", preview.getAo().getText());
		assertNull(main.getAo().getIcon());
	}

	@Test
	void changeSidesAllMainPanelControlPanel() throws Exception {
		start();
		// changeside moves both panels, changesidemp only the main panel, changesidecp the preview
		// and the control panel itself. The sequence checks that each toggles only its own
		// targets.
		click("changeside");
		waitFor("both panels changed", () -> akaOnRight(main) && akaOnRight(preview));
		click("changesidemp");
		waitFor("main panel back", () -> !akaOnRight(main));
		assertTrue(akaOnRight(preview));
		assertFalse(cp.isAkaRightSide());
		click("changesidecp");
		waitFor("preview back, control panel changed", () -> !akaOnRight(preview) && cp.isAkaRightSide());
		assertFalse(akaOnRight(main));
	}

	@Test
	void resolutionScreenFrameAndCollapse() throws Exception {
		start();
		AnzeigeIS old = main;
		// Applying index 0 after confirmation gives a new 800x600 main panel and hides the old
		// one, so main is read again.
		SwingUtilities.invokeAndWait(() -> ((JComboBox<?>) field(cp, "cresol")).setSelectedIndex(0));
		click("bresol");
		answer(JOptionPane.YES_OPTION);
		waitFor("new main panel 800x600", () -> cp.getAnzeigeMain() != old && cp.getAnzeigeMain().isShowing());
		main = cp.getAnzeigeMain();
		assertEquals(800, main.getWidth());
		assertEquals(600, main.getHeight());
		assertFalse(old.isShowing());
		// Auto-adjust sizes the main panel to the default screen size.
		click("bautoadjustgd");
		waitFor("on the screen", () -> main.getSize().equals(GrafikDeviceUtils.getDefaultScreenSize()));
		// Frame.setUndecorated is allowed only while the frame is not displayable, so the check
		// that the panel shows again catches a frame left hidden.
		menu("Hide frame border");
		waitFor("no frame border", () -> main.isUndecorated() && main.isShowing());
		menu("Show frame border");
		waitFor("frame border", () -> !main.isUndecorated() && main.isShowing());
		// The collapse button hides this settings panel and stores hideoptions as "true"; a second
		// click restores both.
		JPanel names = field(cp, "psettings11");
		click("expendHide");
		waitFor("collapsed", () -> !names.isVisible());
		assertEquals("true", AnzeigePropertiesHelper.getHideoptions());
		click("expendHide");
		waitFor("expanded", () -> names.isVisible() && AnzeigePropertiesHelper.getHideoptions().equals("false"));
	}

	@Test
	void whiteSimpleDesignLeavesOnePreview() throws Exception {
		start();
		// Simple design only takes effect after a restart, which the dialog states. The white
		// background rebuilds both panels, so both are read again.
		menu("Use simple design");
		assertTrue(answer(JOptionPane.OK_OPTION).contains("restart"));
		assertEquals("true", AnzeigePropertiesHelper.getPpusesimpledesign());
		menu("White background");
		answer(JOptionPane.YES_OPTION);
		waitFor("white panels", () -> cp.getAnzeigeSmall() != preview && cp.getAnzeigeMain() != main);
		main = cp.getAnzeigeMain();
		preview = cp.getAnzeigeSmall();
		assertEquals(MainConstants.BACK_COLOR_WHITE, ((JPanel) field(main, "psides")).getBackground());
		assertEquals("white", AnzeigePropertiesHelper.getBackground());
		// The wait lets pending events settle; the count of "RED add point" must rise by exactly
		// one, so a point logged twice fails.
		Thread.sleep(500);
		int before = count(log(), "RED add point");
		click("bakanihon");
		waitFor("red ippon", () -> points().equals("2:0 2:0"));
		Thread.sleep(300);
		assertEquals(before + 1, count(log(), "RED add point"), "logged once");
		// Six penalty adds reach hansoku-make on the preview, and after half a second it must
		// still be set.
		for (int i = 0; i < 6; i++) {
			click("bakafouladd");
		}
		SanktionsAKAComponent sanktions = field(preview, "sanktionsakacomp");
		waitFor("hansoku-make", () -> sanktions.getHansokumake() == 1);
		Thread.sleep(500);
		assertEquals(1, sanktions.getHansokumake(), "set and not unset again");
	}

	@Test
	void idleColourBlinkAndLogo() throws Exception {
		start();
		// One click on each menu item must leave its stored setting at "false".
		menu("Clock in another colour when idle");
		waitFor("idle colour off", () -> AnzeigePropertiesHelper.getPpcoloridleothercolor().equals("false"));
		menu("Blink on point");
		waitFor("blink off", () -> AnzeigePropertiesHelper.getPpblinkonpoint().equals("false"));
		// A blank 40x20 PNG in a temp file serves as the logo. Chosen through the settings window,
		// it must appear on both panels; Reset removes it and stores an empty path.
		File logo = Files.createTempFile("logo", ".png").toFile();
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", logo);
		SettingsLogo settings = open("logo", SettingsLogo.class);
		choose(settings, logo);
		waitFor("logo on the main panel", () -> ((JLabel) field(main, "llogo")).getIcon() != null
				&& ((JLabel) field(preview, "llogo")).getIcon() != null);
		click(button(settings, "Reset"));
		waitFor("logo reset", () -> ((JLabel) field(main, "llogo")).getIcon() == null);
		assertEquals("", AnzeigePropertiesHelper.getPplogo());
	}
}
