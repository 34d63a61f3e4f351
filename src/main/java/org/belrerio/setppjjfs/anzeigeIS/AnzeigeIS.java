/*
 * Builds the scoreboard, with the two sides (nation, name, points, sanctions), the category line
 * with its logo, the clock and the match round bar, and keeps them up to date. With a host panel
 * the content goes into that panel and the frame itself is never shown. Without one, the frame
 * shows itself at the resolution of its mode. The constructor registers the frame with the
 * controller under its mode, and from then on update reacts to numbered events. It starts and
 * stops the clock thread, swaps the sides, reloads the logo, opens the FULL IPPON window and plays
 * the warning sound. The logging flag decides which of these events apply to this instance.
 */
package org.belrerio.setppjjfs.anzeigeIS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.belrerio.setppjjfs.anzeigeIS.beans.AnzeigeMaster;
import org.belrerio.setppjjfs.anzeigeIS.components.AKAComponent;
import org.belrerio.setppjjfs.anzeigeIS.components.AOComponent;
import org.belrerio.setppjjfs.anzeigeIS.components.ClockComponent;
import org.belrerio.setppjjfs.anzeigeIS.components.MatchRoundComponent;
import org.belrerio.setppjjfs.anzeigeIS.components.SanktionsAKAComponent;
import org.belrerio.setppjjfs.anzeigeIS.components.SanktionsAOComponent;
import org.belrerio.setppjjfs.anzeigeIS.constants.MainConstants;
import org.belrerio.setppjjfs.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppjjfs.anzeigeIS.sound.AePlayWave;
import org.belrerio.setppjjfs.anzeigeIS.utils.License;
import org.belrerio.setppjjfs.anzeigeIS.version.Version;
import org.belrerio.setppjjfs.swing.components.ResizeLabelFont;

/**
 * The scoreboard: the main panel for the audience, or with a panel the preview
 * inside the control panel. Red (AKA) on the left at start.
 */
public class AnzeigeIS extends JFrame implements IAnzeigeEventListener {

	private static final long serialVersionUID = 6175228140337145023L;
	/**
	 * Shared with every component built in initComponents; its listener list for this mode is
	 * where update gets its events from.
	 */
	private AnzeigeControllerIS acontrol;
	/**
	 * Indexes the per mode tables of MainConstants; on the window path mode - 1 also indexes
	 * DISPLAY_LABELS, so only modes 1 to 6 can open a window.
	 */
	private int mode;
	private String title;
	// the preview logs, the main panel does not
	private boolean logging;
	/**
	 * Dark scheme by default; the constructor switches both colours to the white scheme before any
	 * component is built.
	 */
	private Color backcolor = MainConstants.BACK_COLOR;
	private Color namecolor = MainConstants.NAME_COLOR;
	private AKAComponent akacomp;
	private AOComponent aocomp;
	private SanktionsAKAComponent sanktionsakacomp;
	private SanktionsAOComponent sanktionsaocomp;
	private ClockComponent clock;
	/**
	 * The thread running clock; event 0 starts it and event 1 stops it and waits for it to end.
	 */
	private Thread clockthread;
	private MatchRoundComponent matchroundcomp;
	// nations
	private JLabel aka = new JLabel("");
	private JLabel ao = new JLabel("");
	private ResizeLabelFont lakaname = new ResizeLabelFont("");
	private ResizeLabelFont laoname = new ResizeLabelFont("");
	private JLabel lcategory = new JLabel("");
	private JLabel llogo = new JLabel("");
	/**
	 * Holds the two side panels in a one row grid, left cell first; changeSide refills it in the
	 * other order.
	 */
	private JPanel psides;
	private JPanel pakaside;
	private JPanel paoside;
	/**
	 * Upper font size limit of both names, and also the lower limit when fixed text is set.
	 */
	private int namefontsize;
	private String category = "";
	private String matchid = "";
	private int akanr;
	private int aonr;
	/**
	 * Whether one side had reached 1000000 points at the last event 41, so the FULL IPPON window
	 * opens only when that first happens.
	 */
	private boolean fullippon = false;

	public AnzeigeIS(AnzeigeControllerIS acontrol, int mode, String title, boolean logging) {
		this(acontrol, mode, title, logging, null);
	}

	public AnzeigeIS(AnzeigeControllerIS acontrol, int mode, String title, boolean logging, JPanel panel) {
		this.acontrol = acontrol;
		this.mode = mode;
		this.title = title;
		this.logging = logging;
		setWindowTitle();
		setIconImage(getToolkit().getImage("images/setlogo.png"));
		// Any background setting other than exactly "black" selects the white colours.
		if (!AnzeigePropertiesHelper.getBackground().equals("black")) {
			backcolor = MainConstants.BACK_COLOR_WHITE;
			namecolor = MainConstants.NAME_COLOR_WHITE;
		}
		// Content is built before registering, so the components already exist when the first
		// event reaches update.
		JPanel content = initComponents();
		registerPanel();
		if (panel != null) {
			panel.setLayout(new BorderLayout());
			panel.add(content);
			panel.revalidate();
		} else {
			add(content);
			// For example, mode 3 reads "1280x720" and sizes the window to 1280 by 720.
			String[] resolution = MainConstants.DISPLAY_LABELS[mode - 1].split("x");
			setSize(Integer.parseInt(resolution[0]), Integer.parseInt(resolution[1]));
			setVisible(true);
		}
	}

	private JPanel initComponents() {
		// All six components get the same colour, mode, controller and logging flag as the frame.
		akacomp = new AKAComponent(backcolor, mode, acontrol, logging);
		aocomp = new AOComponent(backcolor, mode, acontrol, logging);
		sanktionsakacomp = new SanktionsAKAComponent(backcolor, mode, acontrol, logging);
		sanktionsaocomp = new SanktionsAOComponent(backcolor, mode, acontrol, logging);
		clock = new ClockComponent(backcolor, mode, acontrol, logging);
		matchroundcomp = new MatchRoundComponent(backcolor, mode, acontrol, logging);
		matchroundcomp.setBackground(backcolor);
		// The nation, name and category labels start in the big font of the mode; adaptNameFont
		// later sets limits on the names.
		for (JLabel label : new JLabel[] { aka, ao, lakaname, laoname, lcategory }) {
			label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
			label.setForeground(namecolor);
			label.setHorizontalAlignment(JLabel.CENTER);
		}
		pakaside = initSide(aka, lakaname, akacomp, sanktionsakacomp);
		paoside = initSide(ao, laoname, aocomp, sanktionsaocomp);
		psides = initPanel(new GridLayout(1, 2));
		psides.add(pakaside);
		psides.add(paoside);
		JPanel pnorth = initPanel(new BorderLayout());
		pnorth.add(llogo, BorderLayout.WEST);
		pnorth.add(lcategory, BorderLayout.CENTER);
		JPanel psouth = initPanel(new BorderLayout());
		psouth.add(clock, BorderLayout.CENTER);
		psouth.add(matchroundcomp, BorderLayout.SOUTH);
		JPanel content = initPanel(new BorderLayout());
		content.add(pnorth, BorderLayout.NORTH);
		content.add(psides, BorderLayout.CENTER);
		content.add(psouth, BorderLayout.SOUTH);
		// Runs after assembly because setNameFontSize sizes the parents of the name labels and
		// revalidates psides, which exist only from here on.
		showLogo();
		try {
			// A setting that is missing or not a number falls back to the big font size of the
			// mode, 22 in mode 2.
			setNameFontSize(Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames()));
		} catch (NumberFormatException e) {
			setNameFontSize(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode].getSize());
		}
		return content;
	}

	/**
	 * one side: nation and name, the points, the sanctions
	 */
	private JPanel initSide(JLabel nation, JLabel name, JComponent points, JComponent sanktions) {
		JPanel pname = initPanel(new BorderLayout());
		pname.add(nation, BorderLayout.WEST);
		pname.add(name, BorderLayout.CENTER);
		JPanel pside = initPanel(new BorderLayout());
		pside.add(pname, BorderLayout.NORTH);
		pside.add(points, BorderLayout.CENTER);
		pside.add(sanktions, BorderLayout.SOUTH);
		return pside;
	}

	private JPanel initPanel(LayoutManager layout) {
		JPanel panel = new JPanel(layout);
		panel.setOpaque(true);
		panel.setBackground(backcolor);
		return panel;
	}

	public void registerPanel() {
		acontrol.getListeners(mode).add(this);
	}

	/**
	 * Several events depend on logging: the main panel acts on 98 and 41, the preview on 116 and
	 * 42, and both act on 0, 1, 97 and 121.
	 */
	public void update(int event, String message) {
		// nothing else runs the match clock
		if (event == 0 && (clockthread == null || !clockthread.isAlive())) {
			// A new Thread each time, because a finished thread cannot be started again; the
			// isAlive check keeps a second event 0 from running two clocks at once.
			clockthread = new Thread(clock, "MatchClock");
			clockthread.start();
		}
		if (event == 1) {
			clock.stopClock();
			try {
				if (clockthread != null) {
					// Blocks the caller until the clock's run returns, so a later event 0 finds
					// the thread dead and starts a fresh one.
					clockthread.join();
				}
			} catch (InterruptedException e) {
			}
		}
		// change side: all, main panel, control panel
		if (event == 97 || (event == 98 && !logging) || (event == 116 && logging)) {
			changeSide();
		}
		if (event == 121) {
			showLogo();
		}
		// after every point, penalty and undo
		if (event == 41 && !logging) {
			// Compares the raw points, not the shown points.
			boolean full = getAkaPoints() >= 1000000 || getAoPoints() >= 1000000;
			if (full && !fullippon) {
				// the FULL IPPON window is 1000 x 300
				AnzeigeMaster.getInstance().showFullIppon(getX() + getWidth() / 2 - 500, getY() + getHeight() / 2 - 150);
			}
			// Stored on every event 41, so when an undo drops both sides below the limit, the
			// window can open again.
			fullippon = full;
		}
		// alert: sound test, warn second of the timers
		if (event == 42 && logging) {
			String sound = AnzeigePropertiesHelper.getWarnsound();
			// A missing or blank warnsound setting gives the system beep; otherwise the file plays
			// in its own thread, so update does not wait for the sound.
			if (sound == null || sound.trim().equals("")) {
				Toolkit.getDefaultToolkit().beep();
			} else {
				new AePlayWave(sound.trim()).start();
			}
		}
	}

	private void changeSide() {
		// The flag of the match round component decides which side is on the right; this method
		// only flips it.
		boolean akaonright = !matchroundcomp.isAkaonright();
		// The grid fills from left to right, so removing both panels and adding them in the new
		// order swaps them.
		psides.removeAll();
		psides.add(akaonright ? paoside : pakaside);
		psides.add(akaonright ? pakaside : paoside);
		psides.revalidate();
		psides.repaint();
		matchroundcomp.setAkaonright(akaonright);
		// The round labels are redrawn after the flag changes, so they follow the new side order.
		matchroundcomp.updateRoundsAddLabelRound();
	}

	private void showLogo() {
		String logo = AnzeigePropertiesHelper.getPplogo();
		if (logo == null || logo.trim().equals("")) {
			llogo.setIcon(null);
		} else {
			// The logo is twice as high as the big font of the mode (28 pixels in mode 0); a width
			// of -1 keeps its aspect ratio.
			int height = 2 * MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode].getSize();
			llogo.setIcon(new ImageIcon(new ImageIcon(logo.trim()).getImage().getScaledInstance(-1, height,
					Image.SCALE_SMOOTH)));
		}
	}

	public void setWindowTitle() {
		setTitle(title + " " + Version.getCopyright() + " License:" + License.getLicense());
	}

	public void setNames(String akaname, String aoname, String category) {
		lakaname.setText(akaname);
		laoname.setText(aoname);
		this.category = category;
		// The category line joins category and match id, so it is refreshed here as in setMatchid.
		showCategory();
		adaptNameFont(lakaname);
		adaptNameFont(laoname);
	}

	public void setNameFontSize(int size) {
		namefontsize = size;
		// The name row gets a height of one and a half times the size plus 10, so a size of 40
		// gives 70; the width of 1 leaves the width to the layout.
		lakaname.getParent().setPreferredSize(new Dimension(1, size * 3 / 2 + 10));
		laoname.getParent().setPreferredSize(new Dimension(1, size * 3 / 2 + 10));
		psides.revalidate();
		adaptNameFont(lakaname);
		adaptNameFont(laoname);
	}

	/**
	 * fixed text: the chosen size; otherwise sized to fit, up to that size
	 */
	private void adaptNameFont(ResizeLabelFont name) {
		if ("true".equals(AnzeigePropertiesHelper.getPpfixedtext())) {
			name.setMIN_FONT_SIZE(namefontsize);
		} else {
			name.setMIN_FONT_SIZE(1);
		}
		name.setMAX_FONT_SIZE(namefontsize);
		// Sends the label a resized event without changing its size, so its resize handling runs
		// again with the new limits.
		name.dispatchEvent(new ComponentEvent(name, ComponentEvent.COMPONENT_RESIZED));
	}

	private void showCategory() {
		// The trim drops the two spaces when the match id is empty, so "Women -57 kg" with no
		// match id stays "Women -57 kg".
		lcategory.setText((category + "  " + matchid).trim());
	}

	public void setFlagAka(String nation) {
		setFlag(aka, nation);
	}

	public void setFlagAo(String nation) {
		setFlag(ao, nation);
	}

	/**
	 * the nation as flag, or as country code where the setting says so
	 */
	private void setFlag(JLabel label, String nation) {
		// Only the exact setting "true" shows the code as text; otherwise "GER" loads
		// images/flags/GER.png and clears the text.
		if ("true".equals(AnzeigePropertiesHelper.getPpcountrycodenoflag())) {
			label.setIcon(null);
			label.setText(nation);
		} else {
			label.setIcon(new ImageIcon("images/flags/" + nation + ".png"));
			label.setText("");
		}
	}

	public void setAkaText(String text) {
		// Clears the flag icon so the text does not appear next to an old flag.
		aka.setIcon(null);
		aka.setText(text);
	}

	public void setAoText(String text) {
		ao.setIcon(null);
		ao.setText(text);
	}

	public void setMatchid(String matchid) {
		this.matchid = matchid;
		showCategory();
	}

	public void setAkanr(int akanr) {
		this.akanr = akanr;
	}

	public void setAonr(int aonr) {
		this.aonr = aonr;
	}

	public int getAkaPoints() {
		// Raw points of the component, against the shown points of getAkaPointsShow.
		return akacomp.getPoints();
	}

	public int getAoPoints() {
		return aocomp.getPoints();
	}

	public int getAkaPointsShow() {
		return akacomp.getShowPoints();
	}

	public int getAoPointsShow() {
		return aocomp.getShowPoints();
	}

	public AKAComponent getAkacomp() {
		return akacomp;
	}

	public AOComponent getAocomp() {
		return aocomp;
	}

	public ClockComponent getClock() {
		return clock;
	}

	public MatchRoundComponent getMatchroundcomp() {
		return matchroundcomp;
	}

	public JLabel getAka() {
		return aka;
	}

	public JLabel getAo() {
		return ao;
	}

}
