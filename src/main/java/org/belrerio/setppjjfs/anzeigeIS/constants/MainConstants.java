/*
 * Holds the fixed colours, fonts, texts and size tables that every scoreboard part reads. It also
 * holds the nation and language lists and the osaekomi time with its default. The per mode arrays
 * all have nine entries, one for each mode from 0 to 8, and the fonts are built once, when the
 * class loads, by fonts.
 */
package org.belrerio.setppjjfs.anzeigeIS.constants;

import java.awt.Color;
import java.awt.Font;

import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;

/**
 * Colours, texts and the sizes of every display mode.
 * 
 * The display mode indexes the per mode arrays: 0 = the preview inside the
 * control panel, 1..6 = the main panel in the resolutions of DISPLAY_LABELS,
 * 7 = the free timer and osaekomi window, 8 = the medical timer.
 */
public class MainConstants {

	/**
	 * Given as "WIDTHxHEIGHT" and split on "x" by the callers; main panel mode n uses index n - 1.
	 */
	public static final String[] DISPLAY_LABELS = { "800x600", "1024x768", "1280x720", "1280x1024", "1600x900",
			"1920x1080" };

	// modes 0 .. 8, Segment7 draws its digit in a font of 20 x max factor
	public static final int[] DISPLAY_SEGMENT_MIN_FACTOR = { 1, 2, 3, 3, 4, 4, 5, 3, 3 };
	/**
	 * At each index the maximum is at least the minimum; for example mode 6 ranges from 5 to 9.
	 */
	public static final int[] DISPLAY_SEGMENT_MAX_FACTOR = { 2, 4, 5, 5, 8, 7, 9, 7, 7 };

	/**
	 * One font per mode, in mode order; for example mode 3 gets 17 point small and 26 point big.
	 */
	public static final Font[] DISPLAY_FONT_AKAAO_SANKTIONS_SMALL = fonts(11, 14, 18, 17, 25, 22, 28, 20, 20);
	public static final Font[] DISPLAY_FONT_AKAAO_SANKTIONS_BIG = fonts(14, 22, 28, 26, 38, 34, 42, 30, 30);
	/**
	 * The largest font of each mode, from 30 in the preview to 120 in mode 6.
	 */
	public static final Font[] DISPLAY_FONT_AKAAO_TEXT = fonts(30, 60, 80, 75, 110, 95, 120, 100, 100);
	public static final Font[] DISPLAY_FONT_MATCHES_ROUND = fonts(11, 14, 18, 17, 25, 22, 28, 20, 20);

	public static final Color AKA_COLOR = new Color(220, 0, 0);
	// red that stays readable on the dark control panel
	public static final Color AKA_COLOR_TEXT = new Color(255, 90, 90);
	public static final Color AO_COLOR = new Color(0, 70, 230);
	/**
	 * Private, so it can only be read through getAOColorControlPanel.
	 */
	private static final Color AO_COLOR_CONTROL_PANEL = new Color(110, 170, 255);
	public static final Color BACK_COLOR = Color.BLACK;
	public static final Color BACK_COLOR_WHITE = Color.WHITE;
	public static final Color ACTIVE_COLOR = new Color(255, 190, 0);
	public static final Color SANKTIONS_COLOR = Color.WHITE;
	public static final Color SANKTIONS_COLOR_BLACK = Color.BLACK;
	public static final Color TIME_COLOR = Color.YELLOW;
	public static final Color TIME_COLOR_WHITE = Color.BLACK;
	public static final Color TIMER_DEFAULT_COLOR = Color.GREEN;
	public static final Color TIMER_DEFAULT_COLOR_WHITE = Color.BLACK;
	public static final Color NAME_COLOR = Color.WHITE;
	public static final Color NAME_COLOR_WHITE = Color.BLACK;
	public static final Color MATCHES_ROUND_COLOR = Color.WHITE;

	/**
	 * Parallel to NATIONSKURZ: both have 60 entries and the same index names the same country, for
	 * example index 20 is Germany and GER.
	 */
	public static final String[] NATIONS = { "Albania", "Algeria", "Argentina", "Australia", "Austria", "Belgium",
			"Bosnia and Herzegovina", "Brazil", "Bulgaria", "Canada", "Chile", "China", "Colombia", "Croatia",
			"Czech Republic", "Denmark", "Egypt", "Finland", "France", "Georgia", "Germany", "Great Britain", "Greece",
			"Hungary", "India", "Iran", "Ireland", "Israel", "Italy", "Japan", "Jordan", "Kazakhstan", "Lebanon",
			"Luxembourg", "Mexico", "Montenegro", "Morocco", "Netherlands", "North Macedonia", "Norway", "Pakistan",
			"Poland", "Portugal", "Romania", "Russia", "Serbia", "Slovakia", "Slovenia", "South Africa", "Spain",
			"Sweden", "Switzerland", "Thailand", "Tunisia", "Turkey", "Ukraine", "United Arab Emirates",
			"United States", "Uzbekistan", "Vietnam" };
	/**
	 * The codes also name flag files in the form images/flags/CODE.png, the form setFlag loads and
	 * LANGUAGES_ICONS use.
	 */
	public static final String[] NATIONSKURZ = { "ALB", "ALG", "ARG", "AUS", "AUT", "BEL", "BIH", "BRA", "BUL", "CAN",
			"CHI", "CHN", "COL", "CRO", "CZE", "DEN", "EGY", "FIN", "FRA", "GEO", "GER", "GBR", "GRE", "HUN", "IND",
			"IRI", "IRL", "ISR", "ITA", "JPN", "JOR", "KAZ", "LBN", "LUX", "MEX", "MNE", "MAR", "NED", "MKD", "NOR",
			"PAK", "POL", "POR", "ROU", "RUS", "SRB", "SVK", "SLO", "RSA", "ESP", "SWE", "SUI", "THA", "TUN", "TUR",
			"UKR", "UAE", "USA", "UZB", "VIE" };

	// the languages whose bundle ships; the names are the menu's action commands
	public static final String[] LANGUAGES = { "english", "deutsch" };
	/**
	 * Parallel to LANGUAGES: each icon belongs to the language at the same index.
	 */
	public static final String[] LANGUAGES_ICONS = { "images/flags/GBR.png", "images/flags/GER.png" };

	// index 0: names sized to fit, index 1: names in the fixed font size
	public static final String[] TEXT_OPTIONS = { "Auto text size", "Fixed text size" };

	/**
	 * Builds one bold Dialog font for each size, in the order given, so the array length equals
	 * the number of sizes.
	 */
	private static Font[] fonts(int... sizes) {
		Font[] fonts = new Font[sizes.length];
		for (int i = 0; i < sizes.length; i++) {
			fonts[i] = new Font("Dialog", Font.BOLD, sizes[i]);
		}
		return fonts;
	}

	public static Color getAKAColor() {
		return AKA_COLOR;
	}

	public static Color getAOColor() {
		return AO_COLOR;
	}

	public static Color getAOColorControlPanel() {
		return AO_COLOR_CONTROL_PANEL;
	}

	public static String getAOLabelText() {
		// Fixed English texts; of the sanctions, only the long and short fourth texts differ.
		return "BLUE";
	}

	public static String getAOFlagIcon() {
		return "images/flag_blue.gif";
	}

	public static String get1SanctionText() {
		return "Shido";
	}

	public static String get2SanctionText() {
		return "Chui";
	}

	public static String get3SanctionText() {
		return "Keikoku";
	}

	public static String get4SanctionText() {
		return "Hansoku-make";
	}

	public static String get1SanctionTextShort() {
		return "Shido";
	}

	public static String get2SanctionTextShort() {
		return "Chui";
	}

	public static String get3SanctionTextShort() {
		return "Keikoku";
	}

	public static String get4SanctionTextShort() {
		return "Hansoku";
	}

	/**
	 * the osaekomi time of the settings, 15 seconds when none is set
	 */
	public static int getOsaekomiTime() {
		try {
			// Trims before parsing; any exception, a missing setting or a value that is not a
			// number, gives 15.
			return Integer.parseInt(AnzeigePropertiesHelper.getPposaekomitime().trim());
		} catch (Exception e) {
			return 15;
		}
	}
}
