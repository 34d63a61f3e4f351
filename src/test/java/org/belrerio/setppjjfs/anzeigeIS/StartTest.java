/*
 * Checks the program start, the defaults used when the settings file is missing, the behaviour
 * without a licence, the password helper, the update and blacklist download against a local HTTP
 * server, and the about dialog. Most tests start the panels through the base class, while some
 * build a bare AnzeigeMaster(false) to load the settings. Dialog texts are read and confirmed
 * through answer(), and state that changes later is polled with waitFor.
 */
package org.belrerio.setppjjfs.anzeigeIS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.belrerio.setppjjfs.anzeigeIS.beans.AnzeigeMaster;
import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppjjfs.anzeigeIS.utils.LicenseHelper;
import org.belrerio.setppjjfs.anzeigeIS.utils.Passwort;
import org.belrerio.setppjjfs.anzeigeIS.version.Version;
import org.belrerio.setppjjfs.anzeigeIS.version.VersionCheckerTask;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * The start, the licence check, the update check and the about dialog.
 */
class StartTest extends PanelTestBase {

	@Test
	void mainOpensBothPanelsAndTheLicenceInformation() throws Exception {
		// main runs on its own thread, so the test thread stays free to answer the licence message
		// that appears.
		new Thread(() -> AnzeigeControlPanelIS.main(new String[0])).start();
		assertTrue(answer(JOptionPane.OK_OPTION).contains("No valid license"));
		Frame[] frames = Frame.getFrames();
		// Picks the showing control panel from all open frames, and get() fails the test if there
		// is none.
		AnzeigeControlPanelIS control = (AnzeigeControlPanelIS) Arrays.stream(frames)
				.filter(f -> f instanceof AnzeigeControlPanelIS && f.isShowing()).findFirst().get();
		assertTrue(control.getTitle().contains(Version.getCopyright()), control.getTitle());
		assertTrue(control.getTitle().endsWith("License:NO VALID LICENSE"), control.getTitle());
		assertTrue(control.getAnzeigeMain().isShowing());
		assertTrue(control.getAnzeigeMain().getTitle().startsWith("SET Point Panel JJFS - Main Panel " + Version.getCopyright()));
		assertTrue(UIManager.getLookAndFeel().getName().contains("Cobalt"), UIManager.getLookAndFeel().getName());
	}

	@Test
	void defaultsWhenTheSettingsAreMissing() throws Exception {
		// With the properties file deleted, the AnzeigeMaster constructor must fall back to the
		// defaults checked below.
		Files.delete(PROPS);
		new AnzeigeMaster(false);
		assertEquals("black", AnzeigePropertiesHelper.getBackground());
		assertEquals("english", AnzeigePropertiesHelper.getLanguage());
		assertEquals("false", AnzeigePropertiesHelper.getShirolabeling());
	}

	@Test
	void withoutLicenceTheNamesGiveWayAndTheWizardRefuses() throws Exception {
		start();
		waitFor("no valid licence on both panels", () -> nameShown("NO VALID LICENSE", "NO VALID LICENSE"));
		SwingUtilities.invokeAndWait(() -> {
			((JTextArea) field(cp, "taaka")).setText("Anna");
			((JTextArea) field(cp, "taao")).setText("Bea");
		});
		click("bnames");
		waitFor("names set", () -> nameShown("Anna", "Bea"));
		// Typed names show at first, but the periodic licence check replaces them again with the
		// placeholder on both panels.
		waitFor("the periodic check", () -> nameShown("NO VALID LICENSE", "NO VALID LICENSE"));
		menu("License manager");
		// Closing the licence wizard brings the typed names back, while the title still reports no
		// valid licence.
		waitFor("licence wizard", () -> dialog() != null);
		SwingUtilities.invokeAndWait(() -> dialog().dispose());
		waitFor("names again after the wizard", () -> nameShown("Anna", "Bea"));
		assertTrue(cp.getTitle().endsWith("License:NO VALID LICENSE"));
		Path file = Files.createTempFile("made-up", ".lic");
		Files.write(file, "a licence".getBytes(StandardCharsets.UTF_8));
		File licence = file.toFile();
		// Installing a made-up file must throw.
		assertThrows(Exception.class, () -> AnzeigeMaster.getInstance().getLicenseManager().install(licence));
	}

	/** red on the main panel, blue on the preview */
	boolean nameShown(String aka, String ao) {
		return ((JLabel) field(main, "lakaname")).getText().equals(aka)
				&& ((JLabel) field(preview, "laoname")).getText().equals(ao);
	}

	@Test
	void passwordsOfTheLicenceParameters() {
		// Fixed encoded strings are checked against their plain values in both directions, and an
		// arbitrary text must survive encoding followed by decoding.
		assertEquals("publiccert", Passwort.deobfuscate("1y6m9fxb4pne9y5j5wzm7em45s7k7ozl3hl86r32"));
		assertEquals("sc4keys", Passwort.deobfuscate("1yp10clz5axg8jge0ly45xwt2zg1"));
		assertEquals("jap4set", Passwort.deobfuscate("1x734myk9q4y43p58x7r9ktq9v8x"));
		assertEquals("1x734myk9q4y43p58x7r9ktq9v8x", Passwort.obfuscate("jap4set"));
		assertEquals("Club Nord", Passwort.deobfuscate(Passwort.obfuscate("Club Nord")));
	}

	@Test
	void newerVersionAnnouncedOnceAndBlacklistRead() throws Exception {
		// A one-element array lets the server handler serve a different version after the first
		// check.
		String[] version = { "99.1" };
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// Paths ending in "version.txt" get the current version. Any other path gets two ids
			// with a blank line between them, which serves as the blacklist.
			byte[] body = (path.endsWith("version.txt") ? version[0] : "1abc\n\n2def\n").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			new AnzeigeMaster(false);
			// Port 0 above let the system choose a free port, so the update URL is built from the
			// port the server actually got.
			AnzeigePropertiesHelper.setAnzeigeProperty("ppupdateurl", "http://localhost:" + server.getAddress().getPort() + "/");
			new Thread(new VersionCheckerTask()).start();
			assertTrue(answer(JOptionPane.OK_OPTION).contains("99.1"));
			// A second check for the same 99.1 shows nothing, and neither does a check for the
			// older 0.9.9.
			assertNoAnnouncement();
			version[0] = "0.9.9";
			assertNoAnnouncement();
			LicenseHelper.downloadBlacklist();
			assertTrue(LicenseHelper.LBL.containsKey("1abc") && LicenseHelper.LBL.containsKey("2def"));
			// The blank line in the served list must not become an empty key.
			assertFalse(LicenseHelper.LBL.containsKey(""));
		} finally {
			server.stop(0);
		}
	}

	/**
	 * Runs one version check, waits up to 5 seconds for it to end, and then requires that no
	 * dialog is open.
	 */
	static void assertNoAnnouncement() throws Exception {
		Thread check = new Thread(new VersionCheckerTask());
		check.start();
		check.join(5000);
		assertFalse(check.isAlive());
		assertNull(dialog());
	}

	@Test
	void aboutDialog() throws Exception {
		start();
		menu("About Point Panel JJFS");
		assertTrue(answer(JOptionPane.OK_OPTION).contains(Version.getCopyright()));
	}
}
