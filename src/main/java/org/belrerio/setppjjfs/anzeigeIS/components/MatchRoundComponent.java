/*
 * Shows a match's round history as a row of coloured round badges, followed by a "round n / total"
 * label, and swaps that row for an osaekomi counter while a hold runs. Three parallel lists
 * record, for each finished round, a winner code and both sides' points. addRound and
 * removeLastRound change those lists, and updateRounds or updateRoundsAddLabelRound must then be
 * called to rebuild the visible row. The panel registers on the controller's listener list for its
 * mode and reacts to event codes in update; the nested OsaekomiComponent registers on the same
 * list and handles its own counter events.
 */
package org.belrerio.setppjjfs.anzeigeIS.components;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.belrerio.setppjjfs.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppjjfs.anzeigeIS.circlejabel.JCircleLabelRoundedEdge;
import org.belrerio.setppjjfs.anzeigeIS.constants.MainConstants;
import org.belrerio.setppjjfs.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppjjfs.anzeigeIS.ressource.AnzeigeResource;

public class MatchRoundComponent extends JPanel implements IAnzeigeEventListener {

	private static final long	serialVersionUID	= -1295753154920288726L;

	private int					mode				= 3;

	/**
	 * Aka points per round. Index i lines up with index i of aoPoints and roundWinners, and
	 * creatRounds reads all three by the same index, so the lists must keep equal length.
	 */
	private ArrayList<Integer>	akaPoints			= new ArrayList<Integer>();

	private ArrayList<Integer>	aoPoints			= new ArrayList<Integer>();

	/**
	 * Winner code per finished round, coloured by creatRounds: 0 gray, 1 aka, 2 ao. Any other code
	 * gets no badge but still counts towards getActualRound.
	 */
	private ArrayList<Integer>	roundWinners		= new ArrayList<Integer>();

	private AnzeigeControllerIS	controller;

	private boolean				logging;

	private JPanel				rounds;

	private Color				color;

	/**
	 * When true, badge scores are written ao first: with aka 3 and ao 5 in round 2, the badge
	 * reads "R2 5:3 " instead of "R2 3:5 ".
	 */
	private boolean				akaOnRight			= false;

	/**
	 * The initial text has no total; updateRoundText replaces it with "... n / total" before the
	 * label is added to the row.
	 */
	private JLabel				roundLabel			= new JLabel(AnzeigeResource.getResourceString("general.round.winner") + " 1");

	private OsaekomiComponent osaekomiComponent;

	public MatchRoundComponent(Color color, int mode, AnzeigeControllerIS controller, boolean logging) {
		super();
		this.mode = mode;
		this.color = color;
		this.controller = controller;
		this.logging = logging;

		this.setOpaque(true);
		// initComponent creates the rounds panel, so it must run before the view setup below,
		// which empties and refills that panel.
		initComponent();

		//setup view
		updateRoundsAddLabelRound();

		// Registration comes last, so update, which uses rounds and osaekomiComponent, is only
		// reachable once both exist.
		registerPanel();

	}

	public void registerPanel() {
		controller.getListeners(this.mode).add(this);
	}

	public void initComponent() {

		roundLabel.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[mode]);
		//TODO To EnumPropertie

		if (AnzeigePropertiesHelper.getBackground().equals("black")) {
			roundLabel.setForeground(MainConstants.NAME_COLOR);
		} else {
			roundLabel.setForeground(MainConstants.NAME_COLOR_WHITE);
		}
		// The osaekomi panel is built here but not added; update swaps it in for rounds on events
		// 125 and 128.
		osaekomiComponent = new OsaekomiComponent(color, mode, controller, logging);
		rounds = new JPanel();
		rounds.setBackground(color);

		add(rounds);
	}

	/**
	 * Clears the whole history and leaves only the round label, which then reads round 1 if more
	 * than one round is configured.
	 */
	public void reset() {
		rounds.removeAll();
		roundWinners.clear();
		akaPoints.clear();
		aoPoints.clear();
		addRoundText();
		rounds.revalidate();
		rounds.repaint();

	}

	public void updateRounds() {
		rounds.removeAll();
		creatRounds();
		rounds.revalidate();
		rounds.repaint();
	}

	public void updateRoundsAddLabelRound() {
		rounds.removeAll();
		creatRounds();
		addRoundText();
		rounds.revalidate();
		rounds.repaint();
	}

	/**
	 * One-based number of the round in progress: with two recorded rounds this is 3.
	 */
	public int getActualRound() {
		return roundWinners.size() + 1;
	}

	/**
	 * The label is added only when more than one round is configured and the current round is
	 * within the total. With "3" rounds and three winners recorded, getActualRound is 4 and the
	 * label is left out. Unlike getNumberOfRounds, a non-numeric setting makes parseInt throw
	 * here.
	 */
	public void addRoundText() {
		if (Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()) > 1
				&& getActualRound() <= Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds())) {
			updateRoundText();
			rounds.add(roundLabel);
		}

	}

	public void updateRoundText() {
		roundLabel.setText(AnzeigeResource.getResourceString("general.round.winner") + " " + getActualRound() + " / "
				+ AnzeigePropertiesHelper.getPpnumberofrounds());
	}

	/**
	 * Appends one badge per recorded round, in order. The three branches differ only in background
	 * colour.
	 */
	public void creatRounds() {

		for (int i = 0; i < roundWinners.size(); i++) {
			//unentschieden
			if (roundWinners.get(i) == 0) {
				JCircleLabelRoundedEdge labelround = new JCircleLabelRoundedEdge("");
				labelround.setOpaque(false);
				//TODO TO ENUMPROPERTIE
				labelround.setBackground(Color.GRAY);

				labelround.setForeground(MainConstants.MATCHES_ROUND_COLOR);
				labelround.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[mode]);
				if (akaOnRight) {
					labelround.setText("R" + (i + 1) + " " + String.valueOf(aoPoints.get(i)) + ":" + String.valueOf(akaPoints.get(i)) + " ");
				} else {
					labelround.setText("R" + (i + 1) + " " + String.valueOf(akaPoints.get(i)) + ":" + String.valueOf(aoPoints.get(i)) + " ");
				}
				rounds.add(labelround);
			}
			//aka
			if (roundWinners.get(i) == 1) {
				JCircleLabelRoundedEdge labelround = new JCircleLabelRoundedEdge("");
				labelround.setOpaque(false);
				labelround.setBackground(MainConstants.getAKAColor());
				labelround.setForeground(MainConstants.MATCHES_ROUND_COLOR);
				labelround.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[mode]);

				if (akaOnRight) {
					labelround.setText("R" + (i + 1) + " " + String.valueOf(aoPoints.get(i)) + ":" + String.valueOf(akaPoints.get(i)) + " ");
				} else {
					labelround.setText("R" + (i + 1) + " " + String.valueOf(akaPoints.get(i)) + ":" + String.valueOf(aoPoints.get(i)) + " ");
				}
				rounds.add(labelround);
			}
			//ao
			if (roundWinners.get(i) == 2) {
				JCircleLabelRoundedEdge labelround = new JCircleLabelRoundedEdge("");
				labelround.setOpaque(false);
				labelround.setBackground(MainConstants.getAOColor());
				labelround.setForeground(MainConstants.MATCHES_ROUND_COLOR);
				labelround.setFont(MainConstants.DISPLAY_FONT_MATCHES_ROUND[mode]);

				if (akaOnRight) {
					labelround.setText("R" + (i + 1) + " " + String.valueOf(aoPoints.get(i)) + ":" + String.valueOf(akaPoints.get(i)) + " ");
				} else {
					labelround.setText("R" + (i + 1) + " " + String.valueOf(akaPoints.get(i)) + ":" + String.valueOf(aoPoints.get(i)) + " ");
				}
				rounds.add(labelround);
			}
		}
	}

	/**
	 * Appends one entry to each parallel list; the row does not change until an update method
	 * rebuilds it.
	 */
	public void addRound(int winner, int akapoint, int aopoint) {
		roundWinners.add(winner);
		akaPoints.add(akapoint);
		aoPoints.add(aopoint);
	}

	public void removeLastRound() {
		// The guard makes undo on an empty history a no-op; all three lists shrink together so
		// they stay aligned.
		if (roundWinners.size() > 0) {
			roundWinners.remove(roundWinners.size() - 1);
			akaPoints.remove(akaPoints.size() - 1);
			aoPoints.remove(aoPoints.size() - 1);
		}
	}

	@Override
	public void update(int event, String message) {
		// Event 117 rebuilds badges and label, 44 clears everything, and 122 only rewrites the
		// label text without adding it to the row.
		if (event == 117) {
			updateRoundsAddLabelRound();
		}
		if (event == 44) {
			reset();
		}
		if (event == 122) {
			updateRoundText();
		}

		//starte osaekomi aka
		if (event == 125) {
			osaekomiComponent.setAkaao(1);
			// rounds is removed before the counter is added, so only one of the two views is in
			// the panel at a time. revalidate makes the layout pick up the swap.
			remove(rounds);
			add(osaekomiComponent);
			this.repaint();
			this.revalidate();
		}
		//stoppe osaekomi aka
		if (event == 126) {
			osaekomiComponent.setAkaao(1);
			remove(osaekomiComponent);
			add(rounds);
			this.repaint();
			this.revalidate();
		}
		//starte osaekomi ao
		if (event == 128) {
			osaekomiComponent.setAkaao(2);
			remove(rounds);
			add(osaekomiComponent);
			this.repaint();
			this.revalidate();
		}
		//stoppe osaekomi ao
		if (event == 129) {
			osaekomiComponent.setAkaao(2);
			remove(osaekomiComponent);
			add(rounds);
			this.repaint();
			this.revalidate();
		}
	}

	public ArrayList<Integer> getAkapoints() {
		return akaPoints;
	}

	/**
	 * The replacement list must have the same length as the other two, since creatRounds indexes
	 * all three with the same i.
	 */
	public void setAkapoints(ArrayList<Integer> akapoints) {
		this.akaPoints = akapoints;
	}

	public ArrayList<Integer> getAopoints() {
		return aoPoints;
	}

	public void setAopoints(ArrayList<Integer> aopoints) {
		this.aoPoints = aopoints;
	}

	public ArrayList<Integer> getRoundwinner() {
		return roundWinners;
	}

	public void setRoundwinner(ArrayList<Integer> roundwinner) {
		this.roundWinners = roundwinner;
	}

	public boolean isAkaonright() {
		return akaOnRight;
	}

	public void setAkaonright(boolean akaonright) {
		this.akaOnRight = akaonright;
	}

	/**
	 * Counts rounds with winner code 1; code 0 counts for neither side.
	 */
	public int getRoundsWonAka() {
		int akawins = 0;
		for (int i = 0; i < roundWinners.size(); i++) {
			if (roundWinners.get(i) == 1) {
				akawins = akawins + 1;
			}
		}
		return akawins;
	}

	public int getRoundsWonAo() {
		int aowins = 0;
		for (int i = 0; i < roundWinners.size(); i++) {
			if (roundWinners.get(i) == 2) {
				aowins = aowins + 1;
			}
		}
		return aowins;
	}

	/**
	 * Sums aka points over all recorded rounds, whatever their winner code; an empty history gives
	 * 0.
	 */
	public int getTotalPointsAka() {
		int akapointscount = 0;
		for (int i = 0; i < akaPoints.size(); i++) {
			akapointscount = akapointscount + akaPoints.get(i);
		}
		return akapointscount;
	}

	public int getTotalPointsAo() {
		int aopointscount = 0;
		for (int i = 0; i < aoPoints.size(); i++) {
			aopointscount = aopointscount + aoPoints.get(i);
		}
		return aopointscount;
	}

	/**
	 * A non-numeric setting yields 0 instead of an exception.
	 */
	public int getNumberOfRounds() {
		try {
			return Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * True while the osaekomi panel sits inside this panel, that is, between a start event (125 or
	 * 128) and the matching stop (126 or 129).
	 */
	public boolean isOsaekomiComponentUsed() {
		if (this.isAncestorOf(osaekomiComponent)) {
			return true;
		}
		return false;
	}

	public OsaekomiComponent getOsaekomiComponent() {
		return osaekomiComponent;
	}

}
