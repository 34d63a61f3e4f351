/*
 * Shared harness for the panel tests. It saves the tracked settings file before all tests and
 * writes it back before each start, after each test and after all tests, because the panels write
 * their settings there. start builds AnzeigeMaster and then the control panel, and takes the main
 * panel and the preview from it. Helpers reach private fields by reflection, press buttons and
 * menu items later on the event thread and send key releases. Others find showing dialogs and
 * components, poll with a timeout, and read points and log text.
 */
package org.belrerio.setppjjfs.anzeigeIS;

import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.belrerio.setppjjfs.anzeigeIS.beans.AnzeigeMaster;
import org.belrerio.setppjjfs.anzeigeIS.components.Segment7;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * Builds the control panel as main does, works it as the operator does and
 * reads the panels. The tracked settings file is kept as it was.
 */
abstract class PanelTestBase {

	/**
	 * A relative path, so the tests must run with the project directory as working directory.
	 */
	static final Path PROPS = Paths.get("props/set.properties");
	static byte[] trackedProps;
	AnzeigeControlPanelIS cp;
	AnzeigeIS main;
	AnzeigeIS preview;

	@BeforeAll
	static void keepProps() throws Exception {
		trackedProps = Files.readAllBytes(PROPS);
	}

	@AfterAll
	static void restoreProps() throws Exception {
		Files.write(PROPS, trackedProps);
	}

	@AfterEach
	void closeWindows() throws Exception {
		// Every window is disposed on the event thread before the settings are restored, so no
		// panel of this test is left open for the next one.
		SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
		Files.write(PROPS, trackedProps);
	}

	void start() throws Exception {
		Files.write(PROPS, trackedProps);
		// The master is created before the control panel, as the host example also does.
		new AnzeigeMaster(false);
		cp = new AnzeigeControlPanelIS(false, -1);
		main = cp.getAnzeigeMain();
		preview = cp.getAnzeigeSmall();
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object object, String name) {
		// getDeclaredField sees only a class's own fields, so the search climbs the superclasses.
		// It throws IllegalArgumentException once none declares the name.
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(object);
			} catch (NoSuchFieldException e) {
				// look in the super class
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}

	/** clicks later on the event thread: a modal dialog may open */
	static void click(AbstractButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	void click(String controlPanelButton) {
		click((AbstractButton) field(cp, controlPanelButton));
	}

	/**
	 * Searches only the entries directly inside each menu of the menu bar and clicks the first one
	 * whose text is equal to the given text.
	 */
	void menu(String text) {
		for (Component m : cp.getMainmenu().getComponents()) {
			for (Component item : ((JMenu) m).getMenuComponents()) {
				if (item instanceof JMenuItem && ((JMenuItem) item).getText().equals(text)) {
					click((JMenuItem) item);
					return;
				}
			}
		}
		fail("no menu item " + text);
	}

	/** the settings window the menu item opens */
	<T extends JFrame> T open(String menuitem, Class<T> type) throws Exception {
		menu(menuitem);
		waitFor(menuitem, () -> find(type) != null);
		return find(type);
	}

	/** chooses the file with the settings window's search button */
	static void choose(JFrame settings, File file) throws Exception {
		click(button(settings, "Search"));
		waitFor("file chooser", () -> find(JFileChooser.class) != null);
		JFileChooser chooser = find(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	/**
	 * A KEY_RELEASED with no modifiers goes straight to the control panel, and the call waits
	 * until it is handled.
	 */
	void key(int keyCode) throws Exception {
		SwingUtilities.invokeAndWait(() -> cp.dispatchEvent(
				new KeyEvent(cp, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED)));
	}

	/**
	 * Polls every 50 ms for up to 15 seconds; the condition runs on the test thread, not on the
	 * event thread.
	 */
	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("waited in vain for " + what);
			}
			Thread.sleep(50);
		}
	}

	/** answers the open message or option dialog, returns its message */
	static String answer(int option) throws Exception {
		// A one-element array, because the lambda can capture only effectively final locals.
		// Setting the value closes a dialog shown by JOptionPane and becomes the option it
		// returns.
		JOptionPane[] pane = new JOptionPane[1];
		waitFor("a dialog", () -> (pane[0] = find(JOptionPane.class)) != null);
		Object message = pane[0].getMessage();
		SwingUtilities.invokeAndWait(() -> pane[0].setValue(option));
		// Array messages, such as the text and box of the win type dialog, are rendered with
		// Arrays.toString.
		return message instanceof Object[] ? Arrays.toString((Object[]) message) : String.valueOf(message);
	}

	/** the first component of the type in a showing window */
	static <T> T find(Class<T> type) {
		// The first match depth-first, in the first showing window in Window.getWindows order, or
		// null.
		for (Window window : Window.getWindows()) {
			if (window.isShowing()) {
				T found = find(window, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static <T> T find(Component component, Class<T> type) {
		if (type.isInstance(component)) {
			return type.cast(component);
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** the button with the text in the container */
	static JButton button(Container container, String text) {
		// Depth-first; JButton is itself a Container, so the search also looks inside buttons.
		for (Component c : container.getComponents()) {
			if (c instanceof JButton && text.equals(((JButton) c).getText())) {
				return (JButton) c;
			}
			if (c instanceof Container) {
				JButton found = button((Container) c, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * The first showing JDialog in Window.getWindows order, or null.
	 */
	static JDialog dialog() {
		for (Window window : Window.getWindows()) {
			if (window instanceof JDialog && window.isShowing()) {
				return (JDialog) window;
			}
		}
		return null;
	}

	/** the points shown by a panel, red:blue */
	static String points(AnzeigeIS panel) {
		// Red's total and blue's points sit in differently named Segment7 fields; the result reads
		// e.g. "2:1".
		Segment7 aka = field(panel.getAkacomp(), "totalSegment");
		Segment7 ao = field(panel.getAocomp(), "segmentPoints");
		return aka.getLtime().getText() + ":" + ao.getLtime().getText();
	}

	/** the points on both panels */
	String points() {
		return points(main) + " " + points(preview);
	}

	String log() {
		return ((JTextArea) field(field(cp, "logcomp"), "logArea")).getText();
	}

	/**
	 * A limit of -1 keeps trailing empty pieces, so "a x a" split on "a" gives three pieces, which
	 * is two hits. Pattern.quote makes the part literal.
	 */
	static int count(String text, String part) {
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}
}
