/*
 * Shows one competitor's sanctions in the aka colour and keeps them in step with numbered events
 * from AnzeigeControllerIS. The constructor picks the inactive text colour, builds either a
 * detailed row of six numbered penalty markers or a simple "PENALTIES" total, and then registers
 * the panel under its mode so that the controller can call update. Each handled event restyles a
 * label and then calls updatePenalties, which recomputes the total from shidoCount and from the
 * labels' background colours. Those background colours are the shared state: the getters read them
 * back to report sanctions, chui, hansokumake and the penalty total.
 */
package org.belrerio.setppjjfs.anzeigeIS.components;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppjjfs.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppjjfs.anzeigeIS.circlejabel.JCircleLabel;
import org.belrerio.setppjjfs.anzeigeIS.constants.MainConstants;
import org.belrerio.setppjjfs.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppjjfs.anzeigeIS.ressource.AnzeigeResource;

public class SanktionsAKAComponent extends JPanel implements IAnzeigeEventListener {
	private static final long serialVersionUID = -1295753154920288726L;
	/**
	 * Index into the DISPLAY_FONT_AKAAO_SANKTIONS font arrays, and the key under which the
	 * controller keeps this panel's listener list. The default 3 is replaced by the constructor
	 * argument.
	 */
	private int mode = 3;
	/**
	 * Text colour for a sanction that is set. Unlike inactiveTextColor, checkBackground does not
	 * change it.
	 */
	private Color activeTextColor = MainConstants.SANKTIONS_COLOR;
	/**
	 * Background given to active sanction labels. getSanctions, getChui and getPenalties compare
	 * label backgrounds against this exact colour to decide whether a sanction is set.
	 */
	private Color akaColor = MainConstants.getAKAColor();
	private Color inactiveTextColor = MainConstants.SANKTIONS_COLOR;
	/**
	 * Panel colour. Inactive labels also get it as their background, so a sanction is cleared by
	 * setting its label back to this value.
	 */
	private Color backgroundColor;
	/**
	 * These texts are built once, at construction. Only shidoLabel's text is rewritten later, by
	 * updateShidos.
	 */
	private JCircleLabel penaltyLabel = new JCircleLabel(" " + AnzeigeResource.getResourceString("general.penalty.short") + ":  ");
	private JCircleLabel shidoLabel = new JCircleLabel(MainConstants.get1SanctionTextShort());
	private JCircleLabel chuiLabel = new JCircleLabel(MainConstants.get2SanctionTextShort());
	private JCircleLabel sanction3Label = new JCircleLabel(MainConstants.get3SanctionTextShort());
	private JCircleLabel hansokumakeLabel = new JCircleLabel(MainConstants.get4SanctionTextShort());
	private JCircleLabel jogaiLabel = new JCircleLabel(" " + AnzeigeResource.getResourceString("general.jogai.short") + ":  ");
	private JCircleLabel jogaiShidoLabel = new JCircleLabel(MainConstants.get1SanctionTextShort());
	private JCircleLabel jogaiChuiLabel = new JCircleLabel(MainConstants.get2SanctionTextShort());
	private JCircleLabel jogaiSanction3Label = new JCircleLabel(MainConstants.get3SanctionTextShort());
	private JCircleLabel jogaiHansokumakeLabel = new JCircleLabel(MainConstants.get4SanctionTextShort());
	private AnzeigeControllerIS controller;
	private boolean logging;
	/**
	 * Number of shidos. addShido raises it without limit, removeShido stops it at zero, and
	 * getPenalties adds it one for one to the total.
	 */
	private int shidoCount = 0;
	/**
	 * Markers shown in the detailed design. updatePenalties lights marker n when the penalty total
	 * is greater than n - 1.
	 */
	private JCircleLabel penalty1Label = new JCircleLabel("1");
	private JCircleLabel penalty2Label = new JCircleLabel("2");
	private JCircleLabel penalty3Label = new JCircleLabel("3");
	private JCircleLabel penalty4Label = new JCircleLabel("4");
	private JCircleLabel penalty5Label = new JCircleLabel("5");
	private JCircleLabel penalty6Label = new JCircleLabel("6");
	/**
	 * Built in initComponent and shown only in the detailed design, between penaltiesLabel and a
	 * blank cell.
	 */
	private JPanel penaltyPanel;
	private JCircleLabel penaltiesLabel = new JCircleLabel("PENALTIES");
	/**
	 * Used in place of the marker row in the simple design or when logging. It sits next to
	 * penaltyCountLabel, whose text updatePenalties rewrites with the total.
	 */
	private JLabel penaltiesBigLabel = new JLabel("PENALTIES");
	private JLabel penaltyCountLabel = new JLabel("  0  ");

	/**
	 * Order matters: checkBackground must set inactiveTextColor before initComponent applies it to
	 * the labels. registerPanel comes last, so update only receives events once the labels have
	 * been styled. The outer panel is non-opaque; the inner panels built in initComponent carry
	 * backgroundColor.
	 */
	public SanktionsAKAComponent(Color color, int mode, AnzeigeControllerIS controller, boolean logging) {
		this.backgroundColor = color;
		this.mode = mode;
		this.controller = controller;
		this.logging = logging;
		setLayout(new GridLayout(1, 1));
		checkBackground();
		setOpaque(false);
		setBackground(backgroundColor);
		initComponent();
		registerPanel();
	}

	/**
	 * Any background setting other than the exact string "black" selects SANKTIONS_COLOR_BLACK for
	 * inactive text; only "black" keeps SANKTIONS_COLOR. The choice only reaches labels styled
	 * afterwards, so a later call recolours nothing until reset or an event restyles the labels.
	 */
	public void checkBackground() {
		if (!AnzeigePropertiesHelper.getBackground().equals("black")) {
			inactiveTextColor = MainConstants.SANKTIONS_COLOR_BLACK;
		} else {
			inactiveTextColor = MainConstants.SANKTIONS_COLOR;
		}
	}

	@Override
	public void registerPanel() {
		// update only starts receiving events once this adds the panel to the list the controller
		// keeps for this mode.
		controller.getListeners(mode).add(this);
	}

	/**
	 * One property test decides both the grid width and which children are added, so the two must
	 * stay in step. The detailed design gives four cells (blank, penaltiesLabel, penaltyPanel,
	 * blank); the simple design or a logging instance gives two (penaltiesBigLabel,
	 * penaltyCountLabel).
	 */
	public void initComponent() {
		JPanel panel = new JPanel();
		panel.setBackground(backgroundColor);
		panel.setLayout(new GridLayout(1, 2, 10, 2));
		// Any value other than the exact string "true" counts as the detailed design, unless
		// logging is on.
		if (!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") && !logging) {
			panel.setLayout(new GridLayout(1, 4, 10, 2));
		}
		penaltyLabel.setFont(bigFont(mode));
		shidoLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		chuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		sanction3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		hansokumakeLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		jogaiLabel.setFont(bigFont(mode));
		jogaiShidoLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		jogaiChuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		jogaiSanction3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		jogaiHansokumakeLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		penaltiesLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		// Headings take the aka colour, while each sanction label starts in inactiveTextColor to
		// show that it is not set.
		penaltyLabel.setForeground(MainConstants.getAKAColor());
		shidoLabel.setForeground(inactiveTextColor);
		chuiLabel.setForeground(inactiveTextColor);
		sanction3Label.setForeground(inactiveTextColor);
		hansokumakeLabel.setForeground(inactiveTextColor);
		jogaiLabel.setForeground(MainConstants.getAKAColor());
		jogaiShidoLabel.setForeground(inactiveTextColor);
		jogaiChuiLabel.setForeground(inactiveTextColor);
		jogaiSanction3Label.setForeground(inactiveTextColor);
		jogaiHansokumakeLabel.setForeground(inactiveTextColor);
		penaltiesLabel.setForeground(inactiveTextColor);
		penaltyLabel.setHorizontalAlignment(SwingConstants.CENTER);
		shidoLabel.setHorizontalAlignment(SwingConstants.CENTER);
		chuiLabel.setHorizontalAlignment(SwingConstants.CENTER);
		sanction3Label.setHorizontalAlignment(SwingConstants.CENTER);
		hansokumakeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jogaiLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jogaiShidoLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jogaiChuiLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jogaiSanction3Label.setHorizontalAlignment(SwingConstants.CENTER);
		jogaiHansokumakeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		penaltiesLabel.setHorizontalAlignment(SwingConstants.CENTER);
		// These backgrounds are state, not only looks: while they equal backgroundColor, the
		// getters treat the sanction as not set.
		penaltyLabel.setBackground(backgroundColor);
		shidoLabel.setBackground(backgroundColor);
		chuiLabel.setBackground(backgroundColor);
		sanction3Label.setBackground(backgroundColor);
		hansokumakeLabel.setBackground(backgroundColor);
		jogaiLabel.setBackground(backgroundColor);
		jogaiShidoLabel.setBackground(backgroundColor);
		jogaiChuiLabel.setBackground(backgroundColor);
		jogaiSanction3Label.setBackground(backgroundColor);
		jogaiHansokumakeLabel.setBackground(backgroundColor);
		penaltiesLabel.setBackground(backgroundColor);

		penaltyLabel.setOpaque(false);
		shidoLabel.setOpaque(false);
		chuiLabel.setOpaque(false);
		sanction3Label.setOpaque(false);
		hansokumakeLabel.setOpaque(false);
		jogaiLabel.setOpaque(false);
		jogaiShidoLabel.setOpaque(false);
		jogaiChuiLabel.setOpaque(false);
		jogaiSanction3Label.setOpaque(false);
		jogaiHansokumakeLabel.setOpaque(false);
		penaltiesLabel.setOpaque(false);

		penaltyPanel = new JPanel();
		// With the row count fixed at 1, GridLayout works out the columns from the number of
		// children. The six markers therefore get six columns, and the 7 has no effect.
		penaltyPanel.setLayout(new GridLayout(1, 7, 3, 3));
		penaltyPanel.setBackground(backgroundColor);
		penalty1Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		penalty2Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		penalty3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		penalty4Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		penalty5Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		penalty6Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		penalty1Label.setHorizontalAlignment(SwingConstants.CENTER);
		penalty2Label.setHorizontalAlignment(SwingConstants.CENTER);
		penalty3Label.setHorizontalAlignment(SwingConstants.CENTER);
		penalty4Label.setHorizontalAlignment(SwingConstants.CENTER);
		penalty5Label.setHorizontalAlignment(SwingConstants.CENTER);
		penalty6Label.setHorizontalAlignment(SwingConstants.CENTER);
		// The markers start inactive; the first call to updatePenalties overwrites these colours.
		penalty1Label.setForeground(inactiveTextColor);
		penalty2Label.setForeground(inactiveTextColor);
		penalty3Label.setForeground(inactiveTextColor);
		penalty4Label.setForeground(inactiveTextColor);
		penalty5Label.setForeground(inactiveTextColor);
		penalty6Label.setForeground(inactiveTextColor);
		penalty1Label.setBackground(backgroundColor);
		penalty2Label.setBackground(backgroundColor);
		penalty3Label.setBackground(backgroundColor);
		penalty4Label.setBackground(backgroundColor);
		penalty5Label.setBackground(backgroundColor);
		penalty6Label.setBackground(backgroundColor);
		penalty1Label.setOpaque(false);
		penalty2Label.setOpaque(false);
		penalty3Label.setOpaque(false);
		penalty4Label.setOpaque(false);
		penalty5Label.setOpaque(false);
		penalty6Label.setOpaque(false);

		penaltyPanel.add(penalty1Label);
		penaltyPanel.add(penalty2Label);
		penaltyPanel.add(penalty3Label);
		penaltyPanel.add(penalty4Label);
		penaltyPanel.add(penalty5Label);
		penaltyPanel.add(penalty6Label);
		// Right and left alignment make the word and the count meet in the middle of the two-cell
		// grid.
		penaltiesBigLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		penaltiesBigLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		penaltiesBigLabel.setForeground(akaColor);

		penaltyCountLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		penaltyCountLabel.setHorizontalAlignment(SwingConstants.LEFT);
		penaltyCountLabel.setForeground(akaColor);

		// Must match the test that chose the grid width above, so that the added children fill
		// exactly the cells the layout expects.
		if (!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") && !logging) {
			panel.add(new JLabel(""));
			panel.add(penaltiesLabel);
			panel.add(penaltyPanel);
			panel.add(new JLabel(""));
		} else {
			panel.add(penaltiesBigLabel);
			panel.add(penaltyCountLabel);
		}
		add(panel);
	}

	/**
	 * Zeroes the shido count and puts each sanction label back to backgroundColor and
	 * inactiveTextColor. As far as the getters are concerned, this clears chui, third sanction and
	 * hansokumake. It reuses the stored inactiveTextColor and does not call checkBackground again.
	 */
	public void reset() {
		this.shidoCount = 0;
		// After this call the shido label keeps the count form, ending in "  0  ", rather than the
		// bare short text it started with.
		updateShidos();
		penaltyLabel.setFont(bigFont(mode));
		shidoLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		chuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		sanction3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		hansokumakeLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		jogaiLabel.setFont(bigFont(mode));
		jogaiShidoLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		jogaiChuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		jogaiSanction3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		jogaiHansokumakeLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		penaltyLabel.setForeground(MainConstants.getAKAColor());
		shidoLabel.setForeground(inactiveTextColor);
		chuiLabel.setForeground(inactiveTextColor);
		sanction3Label.setForeground(inactiveTextColor);
		hansokumakeLabel.setForeground(inactiveTextColor);
		jogaiLabel.setForeground(MainConstants.getAKAColor());
		jogaiShidoLabel.setForeground(inactiveTextColor);
		jogaiChuiLabel.setForeground(inactiveTextColor);
		jogaiSanction3Label.setForeground(inactiveTextColor);
		jogaiHansokumakeLabel.setForeground(inactiveTextColor);
		penaltyLabel.setHorizontalAlignment(SwingConstants.CENTER);
		shidoLabel.setHorizontalAlignment(SwingConstants.CENTER);
		chuiLabel.setHorizontalAlignment(SwingConstants.CENTER);
		sanction3Label.setHorizontalAlignment(SwingConstants.CENTER);
		hansokumakeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jogaiLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jogaiShidoLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jogaiChuiLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jogaiSanction3Label.setHorizontalAlignment(SwingConstants.CENTER);
		jogaiHansokumakeLabel.setHorizontalAlignment(SwingConstants.CENTER);
		penaltyLabel.setBackground(backgroundColor);
		shidoLabel.setBackground(backgroundColor);
		chuiLabel.setBackground(backgroundColor);
		sanction3Label.setBackground(backgroundColor);
		hansokumakeLabel.setBackground(backgroundColor);
		jogaiLabel.setBackground(backgroundColor);
		jogaiShidoLabel.setBackground(backgroundColor);
		jogaiChuiLabel.setBackground(backgroundColor);
		jogaiSanction3Label.setBackground(backgroundColor);
		jogaiHansokumakeLabel.setBackground(backgroundColor);
		penaltyLabel.setOpaque(false);
		shidoLabel.setOpaque(false);
		chuiLabel.setOpaque(false);
		sanction3Label.setOpaque(false);
		hansokumakeLabel.setOpaque(false);
		jogaiLabel.setOpaque(false);
		jogaiShidoLabel.setOpaque(false);
		jogaiChuiLabel.setOpaque(false);
		jogaiSanction3Label.setOpaque(false);
		jogaiHansokumakeLabel.setOpaque(false);
		// Must come after the labels are cleared, because getPenalties reads the chui and
		// hansokumake backgrounds. With a total of 0, all six markers and the count are switched
		// off.
		updatePenalties();
		this.repaint();
	}

	/**
	 * Events are tested one after another without else. Each test uses a different code, so at
	 * most one block runs per call, and unknown codes are ignored. Follow-up events to the
	 * controller (55, 63, 56, 64 and, through checkHansokuMake, 187) are sent only when logging is
	 * true.
	 */
	@Override
	public void update(int event, String message) {
		// Akutelle Sanktionen anzeigen
		// Shido plus
		if (event == 9) {
			// The notification carries the count after the increment, so a third shido sends "->
			// 3". The total is then redrawn and checked against the limit of six.
			addShido();
			if (logging) {
				controller.notifyListeners(55, "-> " + shidoCount);
			}
			updatePenalties();
			checkHansokuMake();
		}
		// Shido minus
		if (event == 17) {
			// removeShido never goes below zero, so a minus at zero still sends "-> 0" when
			// logging.
			removeShido();
			if (logging) {
				controller.notifyListeners(63, "-> " + shidoCount);
			}
			updatePenalties();
		}
		// Chui plus
		if (event == 10) {
			// Setting the background to akaColor is what makes getChui return 1 and adds 3 to
			// getPenalties. For example, two shidos plus chui light five markers.
			chuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			chuiLabel.setForeground(activeTextColor);
			chuiLabel.setBackground(akaColor);
			chuiLabel.setOpaque(false);
			chuiLabel.repaint();
			if (logging) {
				controller.notifyListeners(56, "");
			}
			updatePenalties();
			checkHansokuMake();
		}
		// Chui minus
		if (event == 18) {
			// Restoring backgroundColor takes the 3 points back out of the total.
			chuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			chuiLabel.setForeground(inactiveTextColor);
			chuiLabel.setBackground(backgroundColor);
			chuiLabel.setOpaque(false);
			chuiLabel.repaint();
			if (logging) {
				controller.notifyListeners(64, "");
			}
			updatePenalties();
		}
		// Third sanction plus
		if (event == 11) {
			// The third sanction counts in getSanctions only, not in getPenalties, so the marker
			// row stays the same, and no follow-up event is sent.
			sanction3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			sanction3Label.setForeground(activeTextColor);
			sanction3Label.setBackground(akaColor);
			sanction3Label.setOpaque(false);
			sanction3Label.repaint();
			updatePenalties();
		}
		// Third sanction minus
		if (event == 19) {
			sanction3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			sanction3Label.setForeground(inactiveTextColor);
			sanction3Label.setBackground(backgroundColor);
			sanction3Label.setOpaque(false);
			sanction3Label.repaint();
			updatePenalties();
		}
		// Third sanction shown in red
		if (event == 135) {
			// A red background still counts as set, because getSanctions accepts either akaColor
			// or red for this label.
			sanction3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			sanction3Label.setForeground(activeTextColor);
			sanction3Label.setBackground(Color.RED);
			sanction3Label.setOpaque(false);
			sanction3Label.repaint();
			updatePenalties();
		}
		// Third sanction back to normal colour
		if (event == 136) {
			// Returns the label to akaColor, so the sanction stays set.
			sanction3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			sanction3Label.setForeground(activeTextColor);
			sanction3Label.setBackground(akaColor);
			sanction3Label.setOpaque(false);
			sanction3Label.repaint();
			updatePenalties();
		}
		// Hansokumake plus
		if (event == 12) {
			// Color.RED on this label, not akaColor, is what getHansokumake, getSanctions and
			// getPenalties test for. Once it is set, getPenalties returns 6 whatever the shido
			// count.
			hansokumakeLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			hansokumakeLabel.setForeground(activeTextColor);
			hansokumakeLabel.setBackground(Color.RED);
			hansokumakeLabel.setOpaque(false);
			hansokumakeLabel.repaint();
			updatePenalties();
		}
		// Hansokumake minus
		if (event == 20) {
			// Back to backgroundColor, so getPenalties again uses the shido and chui values.
			hansokumakeLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			hansokumakeLabel.setForeground(inactiveTextColor);
			hansokumakeLabel.setBackground(backgroundColor);
			hansokumakeLabel.setOpaque(false);
			hansokumakeLabel.repaint();
			updatePenalties();
		}
		// Jogai shido plus
		if (event == 13) {
			// Jogai labels are only restyled; none of the getters reads them, so these events
			// never change a total.
			jogaiShidoLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			jogaiShidoLabel.setForeground(activeTextColor);
			jogaiShidoLabel.setBackground(akaColor);
			jogaiShidoLabel.setOpaque(false);
			jogaiShidoLabel.repaint();
			updatePenalties();
		}
		// Jogai shido minus
		if (event == 21) {
			jogaiShidoLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			jogaiShidoLabel.setForeground(inactiveTextColor);
			jogaiShidoLabel.setBackground(backgroundColor);
			jogaiShidoLabel.setOpaque(false);
			jogaiShidoLabel.repaint();
			updatePenalties();
		}
		// Jogai chui plus
		if (event == 14) {
			jogaiChuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			jogaiChuiLabel.setForeground(activeTextColor);
			jogaiChuiLabel.setBackground(akaColor);
			jogaiChuiLabel.setOpaque(false);
			jogaiChuiLabel.repaint();
			updatePenalties();
		}
		// Jogai chui minus
		if (event == 22) {
			jogaiChuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			jogaiChuiLabel.setForeground(inactiveTextColor);
			jogaiChuiLabel.setBackground(backgroundColor);
			jogaiChuiLabel.setOpaque(false);
			jogaiChuiLabel.repaint();
			updatePenalties();
		}
		// Jogai third sanction plus
		if (event == 15) {
			jogaiSanction3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			jogaiSanction3Label.setForeground(activeTextColor);
			jogaiSanction3Label.setBackground(akaColor);
			jogaiSanction3Label.setOpaque(false);
			jogaiSanction3Label.repaint();
			updatePenalties();
		}
		// Jogai third sanction minus
		if (event == 23) {
			jogaiSanction3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			jogaiSanction3Label.setForeground(inactiveTextColor);
			jogaiSanction3Label.setBackground(backgroundColor);
			jogaiSanction3Label.setOpaque(false);
			jogaiSanction3Label.repaint();
			updatePenalties();
		}
		// Jogai hansokumake plus
		if (event == 16) {
			jogaiHansokumakeLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			jogaiHansokumakeLabel.setForeground(activeTextColor);
			jogaiHansokumakeLabel.setBackground(Color.RED);
			jogaiHansokumakeLabel.setOpaque(false);
			jogaiHansokumakeLabel.repaint();
			updatePenalties();
		}
		// Jogai hansokumake minus
		if (event == 24) {
			jogaiHansokumakeLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			jogaiHansokumakeLabel.setForeground(inactiveTextColor);
			jogaiHansokumakeLabel.setBackground(backgroundColor);
			jogaiHansokumakeLabel.setOpaque(false);
			jogaiHansokumakeLabel.repaint();
			updatePenalties();
		}
		// Reset and new match
		if (event == 44) {
			// Codes 44 and 117 go through the same reset.
			reset();
		}
		if (event == 117) {
			reset();
		}
	}

	/**
	 * Looks up the big font for the given mode. A mode outside the array's range throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private Font bigFont(int mode) {
		return MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode];
	}

	/**
	 * Reports the highest sanction that is set, checking from hansokumake downward. A red
	 * hansokumake gives 4, a third sanction in akaColor or red gives 3, chui gives 2, an active
	 * shido label gives 1, and anything else gives 0. With both chui and a shido set, the result
	 * is 2, not the sum.
	 */
	public int getSanctions() {
		if (hansokumakeLabel.getBackground().equals(Color.RED)) {
			return 4;
		}
		if (sanction3Label.getBackground().equals(akaColor) || sanction3Label.getBackground().equals(Color.RED)) {
			return 3;
		}
		if (chuiLabel.getBackground().equals(akaColor)) {
			return 2;
		}
		if (shidoLabel.getBackground().equals(akaColor)) {
			return 1;
		}
		return 0;
	}

	/**
	 * Raises the count and marks the label active. updateShidos then rewrites the text with the
	 * new count, which ends in "  2  " after the second call.
	 */
	public void addShido() {
		this.shidoCount++;
		shidoLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		shidoLabel.setForeground(activeTextColor);
		shidoLabel.setBackground(akaColor);
		shidoLabel.setOpaque(false);
		shidoLabel.repaint();
		updateShidos();
	}

	/**
	 * The text becomes the short first-sanction text, two spaces, the count, then two more spaces.
	 */
	public void updateShidos() {
		shidoLabel.setText(MainConstants.get1SanctionTextShort() + "  " + shidoCount + "  ");
		shidoLabel.repaint();
	}

	/**
	 * Decrements only above zero. The label is greyed whenever the count is zero, including when
	 * it was zero already, so repeated calls leave it at zero.
	 */
	public void removeShido() {
		if (shidoCount > 0) {
			shidoCount--;
			updateShidos();
		}
		if (shidoCount == 0) {
			shidoLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			shidoLabel.setForeground(inactiveTextColor);
			shidoLabel.setBackground(backgroundColor);
			shidoLabel.setOpaque(false);
			shidoLabel.repaint();
		}
	}

	/**
	 * Returns the counter itself, unlike getChui and getHansokumake, which derive their values
	 * from label colours.
	 */
	public int getShido() {
		return shidoCount;
	}

	/**
	 * Returns 1 when the chui label's background equals akaColor, otherwise 0.
	 */
	public int getChui() {
		if (chuiLabel.getBackground().equals(akaColor)) {
			return 1;
		}
		return 0;
	}

	public int getHansokumake() {
		if (hansokumakeLabel.getBackground().equals(Color.RED))
			return 1;
		return 0;
	}

	/**
	 * The total is shidoCount, plus 3 when chui is set, but a red hansokumake label overrides
	 * everything with 6. For example, 2 shidos and chui give 5, 4 shidos alone give 4, and any
	 * count with hansokumake gives 6. The count has no cap, so 7 shidos and chui give 10.
	 */
	public int getPenalties() {
		int pentalies = 0;
		pentalies += shidoCount;
		if (chuiLabel.getBackground().equals(akaColor))
			pentalies = pentalies + 3;
		if (hansokumakeLabel.getBackground().equals(Color.RED))
			return 6;
		return pentalies;
	}

	/**
	 * Fires only when the total reaches 6 or more, hansokumake is not yet red, and logging is on.
	 * For example, 3 shidos plus chui make 6 and send event 187. It changes no label itself.
	 */
	public void checkHansokuMake() {
		if (getPenalties() >= 6 && (!hansokumakeLabel.getBackground().equals(Color.RED))) {
			if (logging) {
				controller.notifyListeners(187, "");
			}
		}
	}

	/**
	 * Writes the total to penaltyCountLabel and lights marker k (1 to 6) when the total is greater
	 * than k - 1. A total of 4 lights markers 1 to 4 and dims 5 and 6. Totals above 6 light all
	 * six markers, while the count shows the full number, such as "  10  ".
	 */
	public void updatePenalties() {
		int pentalies = getPenalties();
		penaltyCountLabel.setText("  " + pentalies + "  ");
		if (pentalies > 0) {
			penalty1Label.setForeground(activeTextColor);
			penalty1Label.setBackground(akaColor);
			penalty1Label.setOpaque(false);
			penalty1Label.repaint();
		} else {
			penalty1Label.setForeground(inactiveTextColor);
			penalty1Label.setBackground(backgroundColor);
			penalty1Label.setOpaque(false);
			penalty1Label.repaint();
		}
		if (pentalies > 1) {
			penalty2Label.setForeground(activeTextColor);
			penalty2Label.setBackground(akaColor);
			penalty2Label.setOpaque(false);
			penalty2Label.repaint();
		} else {
			penalty2Label.setForeground(inactiveTextColor);
			penalty2Label.setBackground(backgroundColor);
			penalty2Label.setOpaque(false);
			penalty2Label.repaint();
		}
		if (pentalies > 2) {
			penalty3Label.setForeground(activeTextColor);
			penalty3Label.setBackground(akaColor);
			penalty3Label.setOpaque(false);
			penalty3Label.repaint();
		} else {
			penalty3Label.setForeground(inactiveTextColor);
			penalty3Label.setBackground(backgroundColor);
			penalty3Label.setOpaque(false);
			penalty3Label.repaint();
		}
		if (pentalies > 3) {
			penalty4Label.setForeground(activeTextColor);
			penalty4Label.setBackground(akaColor);
			penalty4Label.setOpaque(false);
			penalty4Label.repaint();
		} else {
			penalty4Label.setForeground(inactiveTextColor);
			penalty4Label.setBackground(backgroundColor);
			penalty4Label.setOpaque(false);
			penalty4Label.repaint();
		}
		if (pentalies > 4) {
			penalty5Label.setForeground(activeTextColor);
			penalty5Label.setBackground(akaColor);
			penalty5Label.setOpaque(false);
			penalty5Label.repaint();
		} else {
			penalty5Label.setForeground(inactiveTextColor);
			penalty5Label.setBackground(backgroundColor);
			penalty5Label.setOpaque(false);
			penalty5Label.repaint();
		}
		// The last marker lights at a total of 6, the same value getPenalties returns for
		// hansokumake.
		if (pentalies > 5) {
			penalty6Label.setForeground(activeTextColor);
			penalty6Label.setBackground(akaColor);
			penalty6Label.setOpaque(false);
			penalty6Label.repaint();
		} else {
			penalty6Label.setForeground(inactiveTextColor);
			penalty6Label.setBackground(backgroundColor);
			penalty6Label.setOpaque(false);
			penalty6Label.repaint();
		}
	}

}
