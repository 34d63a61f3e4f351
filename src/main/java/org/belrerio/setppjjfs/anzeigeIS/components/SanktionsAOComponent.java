/*
 * Shows the blue (AO) side's penalty state on a Swing scoreboard panel and answers queries about
 * it. The controller calls update() with an integer event code. Each code increments or decrements
 * a shido counter, or marks or clears one of several sanction labels by changing its background
 * colour. Those background colours are the stored state: the getters and getPenalties() compare
 * them with accentColor or Color.RED rather than keeping separate fields. updatePenalties() turns
 * the resulting total into six numbered lamps and a text total, and reset() returns every label
 * and the counter to the inactive look.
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

public class SanktionsAOComponent extends JPanel implements IAnzeigeEventListener
{
	private static final long serialVersionUID = -1295753154920288726L;
	
	/**
	 * Index into the per-mode font arrays in MainConstants, so it must be a valid index for them.
	 */
	private int mode = 3;
	/**
	 * Foreground for marked labels; it matches inactiveTextColor until checkBackground() changes
	 * the latter.
	 */
	private Color activeTextColor = MainConstants.SANKTIONS_COLOR;
	/**
	 * Captured once at construction; every "is this sanction set" test compares a label background
	 * against this exact value with equals.
	 */
	private Color accentColor = MainConstants.getAOColor();
	/**
	 * Replaced in checkBackground() according to the background property before any label is
	 * styled.
	 */
	private Color inactiveTextColor = MainConstants.SANKTIONS_COLOR;
	private Color backgroundColor;

	private JCircleLabel penaltyTitleLabel = new JCircleLabel(" " + AnzeigeResource.getResourceString("general.penalty.short") + ":  ");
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
	 * Shido count; addShido() raises it without an upper limit and removeShido() never lets it
	 * drop below zero.
	 */
	private int shidoCount = 0;

	/**
	 * Six lamps that updatePenalties() lights in order from the left according to the penalty
	 * total.
	 */
	private JCircleLabel penaltyNumber1 = new JCircleLabel("1");
	private JCircleLabel penaltyNumber2 = new JCircleLabel("2");
	private JCircleLabel penaltyNumber3 = new JCircleLabel("3");
	private JCircleLabel penaltyNumber4 = new JCircleLabel("4");
	private JCircleLabel penaltyNumber5 = new JCircleLabel("5");
	private JCircleLabel penaltyNumber6 = new JCircleLabel("6");
	private JPanel penaltyNumberPanel;
	private JCircleLabel penaltiesLabel = new JCircleLabel("PENALTIES");
	/**
	 * Pair used by the simple or logging layout: a fixed caption and a text total padded with two
	 * spaces on each side.
	 */
	private JLabel penaltiesBigLabel = new JLabel("PENALTIES");
	private JLabel penaltiesTotalLabel = new JLabel("  0  ");

	/**
	 * The order matters: checkBackground() must set inactiveTextColor before initComponent()
	 * applies it, and the panel joins the listener list only after its labels exist, so no event
	 * reaches half-built labels.
	 */
	public SanktionsAOComponent(Color backgroundcolor, int mode, AnzeigeControllerIS acontrol, boolean logging) {
		backgroundColor = backgroundcolor;
		this.mode = mode;
		this.controller = acontrol;
		this.logging = logging;
		setLayout(new GridLayout(1, 1, 0, 0));
		checkBackground();
		setOpaque(false);
		setBackground(backgroundColor);
		initComponent();
		registerPanel();
	}

	/**
	 * Any background setting other than exactly "black" selects the dark inactive text colour;
	 * "black" keeps the default sanction colour.
	 */
	public void checkBackground()
	{
		if (!AnzeigePropertiesHelper.getBackground().equals("black")) {
			inactiveTextColor = MainConstants.SANKTIONS_COLOR_BLACK;
		} else {
			inactiveTextColor = MainConstants.SANKTIONS_COLOR;
		}
	}

	@Override
	public void registerPanel()
	{
		// Registers this panel in the controller's listener list for its display mode, which is
		// how update() gets called.
		controller.getListeners(mode).add(this);			
	}
	
	public void initComponent()
	{
		JPanel panel = new JPanel();
		panel.setBackground(backgroundColor);
		// Two columns fit the simple layout's caption and total; the next check widens it to four
		// for the lamp layout.
		panel.setLayout(new GridLayout(1, 2, 10, 2));
		// The lamp layout is used only when the simple-design property is not "true" and logging
		// is off; the same test at the end of this method picks which widgets are added.
		if (!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") && !logging) {
			panel.setLayout(new GridLayout(1, 4, 10, 2));
		}

		penaltyTitleLabel.setFont(bigFont(mode));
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

		penaltyTitleLabel.setForeground(MainConstants.getAOColor());
		shidoLabel.setForeground(inactiveTextColor);
		chuiLabel.setForeground(inactiveTextColor);
		sanction3Label.setForeground(inactiveTextColor);
		hansokumakeLabel.setForeground(inactiveTextColor);

		jogaiLabel.setForeground(MainConstants.getAOColor());
		jogaiShidoLabel.setForeground(inactiveTextColor);
		jogaiChuiLabel.setForeground(inactiveTextColor);
		jogaiSanction3Label.setForeground(inactiveTextColor);
		jogaiHansokumakeLabel.setForeground(inactiveTextColor);

		penaltiesLabel.setForeground(inactiveTextColor);

		penaltyTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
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

		penaltyTitleLabel.setBackground(backgroundColor);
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

		penaltyTitleLabel.setOpaque(false);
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

		penaltyNumberPanel = new JPanel();
		// With a fixed row count GridLayout ignores the column count, so the six lamps share the
		// width in six equal cells.
		penaltyNumberPanel.setLayout(new GridLayout(1, 7, 3, 3));
		penaltyNumberPanel.setBackground(backgroundColor);
		penaltyNumber1.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		penaltyNumber2.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		penaltyNumber3.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		penaltyNumber4.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		penaltyNumber5.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		penaltyNumber6.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		penaltyNumber1.setHorizontalAlignment(SwingConstants.CENTER);
		penaltyNumber2.setHorizontalAlignment(SwingConstants.CENTER);
		penaltyNumber3.setHorizontalAlignment(SwingConstants.CENTER);
		penaltyNumber4.setHorizontalAlignment(SwingConstants.CENTER);
		penaltyNumber5.setHorizontalAlignment(SwingConstants.CENTER);
		penaltyNumber6.setHorizontalAlignment(SwingConstants.CENTER);
		penaltyNumber1.setForeground(inactiveTextColor);
		penaltyNumber2.setForeground(inactiveTextColor);
		penaltyNumber3.setForeground(inactiveTextColor);
		penaltyNumber4.setForeground(inactiveTextColor);
		penaltyNumber5.setForeground(inactiveTextColor);
		penaltyNumber6.setForeground(inactiveTextColor);
		penaltyNumber1.setBackground(backgroundColor);
		penaltyNumber2.setBackground(backgroundColor);
		penaltyNumber3.setBackground(backgroundColor);
		penaltyNumber4.setBackground(backgroundColor);
		penaltyNumber5.setBackground(backgroundColor);
		penaltyNumber6.setBackground(backgroundColor);
		penaltyNumber1.setOpaque(false);
		penaltyNumber2.setOpaque(false);
		penaltyNumber3.setOpaque(false);
		penaltyNumber4.setOpaque(false);
		penaltyNumber5.setOpaque(false);
		penaltyNumber6.setOpaque(false);
		penaltyNumberPanel.add(penaltyNumber1);
		penaltyNumberPanel.add(penaltyNumber2);
		penaltyNumberPanel.add(penaltyNumber3);
		penaltyNumberPanel.add(penaltyNumber4);
		penaltyNumberPanel.add(penaltyNumber5);
		penaltyNumberPanel.add(penaltyNumber6);

		penaltiesBigLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		penaltiesBigLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		penaltiesBigLabel.setForeground(accentColor);
		penaltiesTotalLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		penaltiesTotalLabel.setHorizontalAlignment(SwingConstants.LEFT);
		penaltiesTotalLabel.setForeground(accentColor);
		
		// Lamp layout: blank spacers at both ends keep the caption and lamp strip in the middle
		// two of the four cells.
		if (!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") && !logging) {			
			panel.add(new JLabel(""));
			panel.add(penaltiesLabel);
			panel.add(penaltyNumberPanel);
			panel.add(new JLabel(""));
		} else {
			panel.add(penaltiesBigLabel);
			panel.add(penaltiesTotalLabel);
		}

		add(panel);
	}

	/**
	 * Returns the display to its starting state. Setting every sanction background back to
	 * backgroundColor also clears the state that getSanctions(), getChui() and getHansokumake()
	 * read.
	 */
	public void reset()
	{
		// The count is zeroed before updateShidos() so the shido label text shows 0.
		shidoCount = 0;
		updateShidos();
		// Fonts, colours and alignment are reapplied here because the event handlers change them
		// on individual labels.
		penaltyTitleLabel.setFont(bigFont(mode));
		shidoLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		chuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		sanction3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		hansokumakeLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);

		jogaiLabel.setFont(bigFont(mode));
		jogaiShidoLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		jogaiChuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		jogaiSanction3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		jogaiHansokumakeLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);

		penaltyTitleLabel.setForeground(MainConstants.getAOColor());
		shidoLabel.setForeground(inactiveTextColor);
		chuiLabel.setForeground(inactiveTextColor);
		sanction3Label.setForeground(inactiveTextColor);
		hansokumakeLabel.setForeground(inactiveTextColor);

		jogaiLabel.setForeground(MainConstants.getAOColor());
		jogaiShidoLabel.setForeground(inactiveTextColor);
		jogaiChuiLabel.setForeground(inactiveTextColor);
		jogaiSanction3Label.setForeground(inactiveTextColor);
		jogaiHansokumakeLabel.setForeground(inactiveTextColor);

		penaltyTitleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		shidoLabel.setHorizontalAlignment(SwingConstants.CENTER);
		chuiLabel.setHorizontalAlignment(SwingConstants.CENTER);
		sanction3Label.setHorizontalAlignment(SwingConstants.CENTER);
		hansokumakeLabel.setHorizontalAlignment(SwingConstants.CENTER);

		jogaiLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jogaiShidoLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jogaiChuiLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jogaiSanction3Label.setHorizontalAlignment(SwingConstants.CENTER);
		jogaiHansokumakeLabel.setHorizontalAlignment(SwingConstants.CENTER);

		penaltyTitleLabel.setBackground(backgroundColor);
		shidoLabel.setBackground(backgroundColor);
		chuiLabel.setBackground(backgroundColor);
		sanction3Label.setBackground(backgroundColor);
		hansokumakeLabel.setBackground(backgroundColor);

		jogaiLabel.setBackground(backgroundColor);
		jogaiShidoLabel.setBackground(backgroundColor);
		jogaiChuiLabel.setBackground(backgroundColor);
		jogaiSanction3Label.setBackground(backgroundColor);
		jogaiHansokumakeLabel.setBackground(backgroundColor);

		penaltyTitleLabel.setOpaque(false);
		shidoLabel.setOpaque(false);
		chuiLabel.setOpaque(false);
		sanction3Label.setOpaque(false);
		hansokumakeLabel.setOpaque(false);

		jogaiLabel.setOpaque(false);
		jogaiShidoLabel.setOpaque(false);
		jogaiChuiLabel.setOpaque(false);
		jogaiSanction3Label.setOpaque(false);
		jogaiHansokumakeLabel.setOpaque(false);

		// Runs after the backgrounds are cleared, so getPenalties() gives 0 and all six lamps
		// switch to inactive.
		updatePenalties();
		repaint();
	}

	// Event codes are sent by the controller; the sanction labels are marked or cleared accordingly
	@Override
	public void update(int event, String message)
	{
		// The tests are independent ifs, but an event holds a single value, so at most one branch
		// runs per call.
		if (event == 25)
		{
			addShido();
			// In logging mode the new count is sent back through the controller as "-> n", for
			// example "-> 2" after the second shido.
			if (logging) {controller.notifyListeners(71, "-> " + shidoCount);}
			updatePenalties();
			// Checked after the increment, so a shido that lifts the total to six or more can
			// raise the hansoku-make notification.
			checkHansokuMake();
		}
		if (event == 33)
		{
			removeShido();
			if (logging) {controller.notifyListeners(79, "-> " + shidoCount);}
			updatePenalties();
		}
			
		// Marking chui sets its background to accentColor, which adds 3 to getPenalties() and
		// makes getSanctions() return at least 2.
		if (event == 26)
		{
			chuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			chuiLabel.setForeground(activeTextColor);
			chuiLabel.setBackground(accentColor);
			chuiLabel.setOpaque(false);
			chuiLabel.repaint();
			if (logging) {controller.notifyListeners(72, "");}
			updatePenalties();
			checkHansokuMake();
		}
		if (event == 34)
		{
			chuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			chuiLabel.setForeground(inactiveTextColor);
			chuiLabel.setBackground(backgroundColor);
			chuiLabel.setOpaque(false);
			chuiLabel.repaint();
			if (logging) {controller.notifyListeners(80, "");}
			updatePenalties();
		}

		if (event == 27)
		{
			sanction3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			sanction3Label.setForeground(activeTextColor);
			sanction3Label.setBackground(accentColor);
			sanction3Label.setOpaque(false);
			sanction3Label.repaint();
			updatePenalties();
		}
		if (event == 35)
		{
			sanction3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			sanction3Label.setForeground(inactiveTextColor);
			sanction3Label.setBackground(backgroundColor);
			sanction3Label.setOpaque(false);
			sanction3Label.repaint();
			updatePenalties();
		}

		// Sets the third sanction's background to red. getSanctions() still returns 3 for it,
		// while getPenalties() ignores this label.
		if (event == 137)
		{
			sanction3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			sanction3Label.setForeground(activeTextColor);
			sanction3Label.setBackground(Color.RED);
			sanction3Label.setOpaque(false);
			sanction3Label.repaint();
			updatePenalties();
		}
		// Sets the third sanction's background back to the accent colour; it stays marked and
		// getSanctions() still returns 3.
		if (event == 138)
		{
			sanction3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			sanction3Label.setForeground(activeTextColor);
			sanction3Label.setBackground(accentColor);
			sanction3Label.setOpaque(false);
			sanction3Label.repaint();
			updatePenalties();
		}

		// A red hansoku-make background makes getPenalties() return 6 whatever the other counts
		// are.
		if (event == 28)
		{
			hansokumakeLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			hansokumakeLabel.setForeground(activeTextColor);
			hansokumakeLabel.setBackground(Color.RED);
			hansokumakeLabel.setOpaque(false);
			hansokumakeLabel.repaint();
			updatePenalties();
		}
		if (event == 36)
		{
			hansokumakeLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			hansokumakeLabel.setForeground(inactiveTextColor);
			hansokumakeLabel.setBackground(backgroundColor);
			hansokumakeLabel.setOpaque(false);
			hansokumakeLabel.repaint();
			updatePenalties();
		}

		// The jogai labels only change their own appearance; none of the getters or the penalty
		// total read them.
		if (event == 29)
		{
			jogaiShidoLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			jogaiShidoLabel.setForeground(activeTextColor);
			jogaiShidoLabel.setBackground(accentColor);
			jogaiShidoLabel.setOpaque(false);
			jogaiShidoLabel.repaint();
			updatePenalties();
		}
		if (event == 37)
		{
			jogaiShidoLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			jogaiShidoLabel.setForeground(inactiveTextColor);
			jogaiShidoLabel.setBackground(backgroundColor);
			jogaiShidoLabel.setOpaque(false);
			jogaiShidoLabel.repaint();
			updatePenalties();
		}
		if (event == 30)
		{
			jogaiChuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			jogaiChuiLabel.setForeground(activeTextColor);
			jogaiChuiLabel.setBackground(accentColor);
			jogaiChuiLabel.setOpaque(false);
			jogaiChuiLabel.repaint();
			updatePenalties();
		}
		if (event == 38)
		{
			jogaiChuiLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			jogaiChuiLabel.setForeground(inactiveTextColor);
			jogaiChuiLabel.setBackground(backgroundColor);
			jogaiChuiLabel.setOpaque(false);
			jogaiChuiLabel.repaint();
			updatePenalties();
		}
		if (event == 31)
		{
			jogaiSanction3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			jogaiSanction3Label.setForeground(activeTextColor);
			jogaiSanction3Label.setBackground(accentColor);
			jogaiSanction3Label.setOpaque(false);
			jogaiSanction3Label.repaint();
			updatePenalties();
		}
		if (event == 39)
		{
			jogaiSanction3Label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			jogaiSanction3Label.setForeground(inactiveTextColor);
			jogaiSanction3Label.setBackground(backgroundColor);
			jogaiSanction3Label.setOpaque(false);
			jogaiSanction3Label.repaint();
			updatePenalties();
		}
		if (event == 32)
		{
			jogaiHansokumakeLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			jogaiHansokumakeLabel.setForeground(activeTextColor);
			jogaiHansokumakeLabel.setBackground(Color.RED);
			jogaiHansokumakeLabel.setOpaque(false);
			jogaiHansokumakeLabel.repaint();
			updatePenalties();
		}
		if (event == 40)
		{
			jogaiHansokumakeLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			jogaiHansokumakeLabel.setForeground(inactiveTextColor);
			jogaiHansokumakeLabel.setBackground(backgroundColor);
			jogaiHansokumakeLabel.setOpaque(false);
			jogaiHansokumakeLabel.repaint();
			updatePenalties();
		}
		// Codes 44 and 117 both clear the whole display through reset().
		if (event == 44)
		{
			reset();
		}
		if (event == 117)
		{
			reset();
		}
	}

	private Font bigFont(int mode)
	{
		return MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode];
	}

	/**
	 * Reports the highest sanction marked, checking from the top down. For example, with chui
	 * marked and two shidos the result is 2; with the third sanction red it is 3.
	 */
	public int getSanctions()
	{
		if (hansokumakeLabel.getBackground().equals(Color.RED)) {return 4;}
		// The third sanction counts as set when its background is either the accent colour or red,
		// matching events 27, 137 and 138.
		if (sanction3Label.getBackground().equals(accentColor) || sanction3Label.getBackground().equals(Color.RED)) {return 3;}
		if (chuiLabel.getBackground().equals(accentColor)) {return 2;}
		if (shidoLabel.getBackground().equals(accentColor))  {return 1;}
		else {return 0;}
	}
	
	/**
	 * Each call adds one to the count and marks the shido label. The label stays marked until
	 * removeShido() brings the count back to zero.
	 */
	public void addShido()
	{
		shidoCount++;
		shidoLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
		shidoLabel.setForeground(activeTextColor);
		shidoLabel.setBackground(accentColor);
		shidoLabel.setOpaque(false);
		shidoLabel.repaint();
		updateShidos();		
	}
	
	public void updateShidos()
	{
		// Label text is the short sanction text, two spaces, the count and two more spaces, for
		// example "<text>  3  ".
		shidoLabel.setText(MainConstants.get1SanctionTextShort() + "  " + shidoCount + "  ");
		shidoLabel.repaint();
	}
	
	/**
	 * A call at count 0 leaves the count unchanged and only reapplies the inactive look to the
	 * shido label.
	 */
	public void removeShido()
	{
		if (shidoCount > 0){
			shidoCount--;
			updateShidos();
		}
		// Reached both after a decrement from 1 and when the count was already 0; either way the
		// label is cleared.
		if (shidoCount == 0)
		{
			shidoLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			shidoLabel.setForeground(inactiveTextColor);
			shidoLabel.setBackground(backgroundColor);
			shidoLabel.setOpaque(false);
			shidoLabel.repaint();
		}
	}
	
	public int getShido()
	{
		return shidoCount;
	}
	
	/**
	 * Returns 1 when chui is marked (accent background) and 0 otherwise.
	 */
	public int getChui()
	{
		if (chuiLabel.getBackground().equals(accentColor)) {return 1;}
		else {return 0;}		
	}

	/**
	 * Returns 1 only while the hansoku-make label's background is red.
	 */
	public int getHansokumake()
	{
		if (hansokumakeLabel.getBackground().equals(Color.RED)) {return 1;}
		else {return 0;}		
	}

	/**
	 * Total equals the shido count plus 3 for chui, or 6 when hansoku-make is red. For example, 2
	 * shidos and chui give 5, and 4 shidos and chui give 7.
	 */
	public int getPenalties()
	{
		int pentalies = 0;
		pentalies += shidoCount;
		if (chuiLabel.getBackground().equals(accentColor))
		{
			pentalies += 3;
		}
		// Checked after the sum but returns before it, so a red hansoku-make always yields exactly
		// 6.
		if (hansokumakeLabel.getBackground().equals(Color.RED))
		{
			return 6;
		}
		
		return pentalies;
	}
	
	/**
	 * Does not mark hansoku-make itself. It sends event 188 only in logging mode, only when the
	 * total is at least 6, and only while the hansoku-make label is not already red. For example,
	 * 3 shidos and chui give 6 and trigger it.
	 */
	public void checkHansokuMake()
	{
		if (getPenalties() >= 6)
		{
			if (!hansokumakeLabel.getBackground().equals(Color.RED) && logging)
			{
				controller.notifyListeners(188, "");
			}
				
		}
	}
	
	/**
	 * Writes the total into the text label and lights lamp k when the total is at least k. For
	 * example, a total of 4 lights lamps 1 to 4 and dims 5 and 6, and any total above 6 lights all
	 * six.
	 */
	public void updatePenalties()
	{
		int pentalies = getPenalties();
		penaltiesTotalLabel.setText("  " + pentalies + "  ");
		if (pentalies > 0)
		{
			penaltyNumber1.setForeground(activeTextColor);
			penaltyNumber1.setBackground(accentColor);
			penaltyNumber1.setOpaque(false);
			penaltyNumber1.repaint();
		}
		else
		{
			penaltyNumber1.setForeground(inactiveTextColor);
			penaltyNumber1.setBackground(backgroundColor);
			penaltyNumber1.setOpaque(false);
			penaltyNumber1.repaint();
		}
		if (pentalies > 1)
		{
			penaltyNumber2.setForeground(activeTextColor);
			penaltyNumber2.setBackground(accentColor);
			penaltyNumber2.setOpaque(false);
			penaltyNumber2.repaint();
		}
		else
		{
			penaltyNumber2.setForeground(inactiveTextColor);
			penaltyNumber2.setBackground(backgroundColor);
			penaltyNumber2.setOpaque(false);
			penaltyNumber2.repaint();
		}
		if (pentalies > 2)
		{
			penaltyNumber3.setForeground(activeTextColor);
			penaltyNumber3.setBackground(accentColor);
			penaltyNumber3.setOpaque(false);
			penaltyNumber3.repaint();
		}
		else
		{
			penaltyNumber3.setForeground(inactiveTextColor);
			penaltyNumber3.setBackground(backgroundColor);
			penaltyNumber3.setOpaque(false);
			penaltyNumber3.repaint();
		}
		if (pentalies > 3)
		{
			penaltyNumber4.setForeground(activeTextColor);
			penaltyNumber4.setBackground(accentColor);
			penaltyNumber4.setOpaque(false);
			penaltyNumber4.repaint();
		}
		else
		{
			penaltyNumber4.setForeground(inactiveTextColor);
			penaltyNumber4.setBackground(backgroundColor);
			penaltyNumber4.setOpaque(false);
			penaltyNumber4.repaint();
		}
		if (pentalies > 4)
		{
			penaltyNumber5.setForeground(activeTextColor);
			penaltyNumber5.setBackground(accentColor);
			penaltyNumber5.setOpaque(false);
			penaltyNumber5.repaint();
		}
		else
		{
			penaltyNumber5.setForeground(inactiveTextColor);
			penaltyNumber5.setBackground(backgroundColor);
			penaltyNumber5.setOpaque(false);
			penaltyNumber5.repaint();
		}
		if (pentalies > 5)
		{
			penaltyNumber6.setForeground(activeTextColor);
			penaltyNumber6.setBackground(accentColor);
			penaltyNumber6.setOpaque(false);
			penaltyNumber6.repaint();
		}
		else
		{
			penaltyNumber6.setForeground(inactiveTextColor);
			penaltyNumber6.setBackground(backgroundColor);
			penaltyNumber6.setOpaque(false);
			penaltyNumber6.repaint();
		}	
	}
}
