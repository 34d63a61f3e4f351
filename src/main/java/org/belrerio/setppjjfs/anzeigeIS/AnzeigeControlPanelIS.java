/*
 * Builds and runs the operator window of a two-sided scoring display for AKA and AO. It lays out
 * Swing buttons, check boxes and settings, and turns each click into a numbered event sent through
 * one shared AnzeigeControllerIS. The controller calls back into update, where the panel mirrors
 * those events in its own widgets, so the same event code gives the same widget state whether it
 * came from this window or another listener. Two AnzeigeIS displays receive names, flags, points
 * and rounds directly: a separate main window and a small copy drawn into panelpointview. The
 * constructor has a fixed order (controller, registration, layout, displays, global key
 * dispatcher, licence thread), and settings are read from and saved to AnzeigePropertiesHelper as
 * strings.
 */
package org.belrerio.setppjjfs.anzeigeIS;

import com.formdev.flatlaf.intellijthemes.FlatCobalt2IJTheme;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

import org.belrerio.setppjjfs.anzeigeIS.beans.AnzeigeMaster;
import org.belrerio.setppjjfs.anzeigeIS.components.LogComponent;
import org.belrerio.setppjjfs.anzeigeIS.components.ProtestComponent;
import org.belrerio.setppjjfs.anzeigeIS.components.SimpleClockComponent;
import org.belrerio.setppjjfs.anzeigeIS.components.UndoComponent;
import org.belrerio.setppjjfs.anzeigeIS.constants.MainConstants;
import org.belrerio.setppjjfs.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppjjfs.anzeigeIS.interfaces.IDrawRecord;
import org.belrerio.setppjjfs.anzeigeIS.matchtime.MatchtimeHelper;
import org.belrerio.setppjjfs.anzeigeIS.menu.MainMenuAnzeige;
import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppjjfs.anzeigeIS.ressource.AnzeigeResource;
import org.belrerio.setppjjfs.anzeigeIS.settings.SettingsLogo;
import org.belrerio.setppjjfs.anzeigeIS.utils.FehlerFenster;
import org.belrerio.setppjjfs.anzeigeIS.utils.GrafikDeviceUtils;
import org.belrerio.setppjjfs.anzeigeIS.utils.LicenceCheckThread;
import org.belrerio.setppjjfs.anzeigeIS.utils.License;
import org.belrerio.setppjjfs.anzeigeIS.utils.LicenseHelper;
import org.belrerio.setppjjfs.anzeigeIS.utils.OptionWindow;
import org.belrerio.setppjjfs.anzeigeIS.version.SETLicenseInformationScreen;
import org.belrerio.setppjjfs.anzeigeIS.version.Version;
import org.belrerio.setppjjfs.anzeigeIS.version.VersionCheckerTask;
import org.belrerio.setppjjfs.swing.components.ResizeButtonFont;
import org.belrerio.setppjjfs.swing.components.ResizeCheckBoxFont;
import org.belrerio.setppjjfs.swing.components.ResizeLabelFont;

/**
 * The frame is also the action listener for nearly every button, the item listener for the
 * text-option and nation combo boxes, and an IAnzeigeEventListener on controller list 0. Clicks
 * therefore go out through actionPerformed as event codes, and state changes come back through
 * update, often for the same codes.
 */
public class AnzeigeControlPanelIS extends JFrame implements ActionListener, ItemListener, IAnzeigeEventListener {

    /**
     * Display mode of the main AnzeigeIS. The 3 here is only the field default: the constructor
     * replaces it with its argument, or with the mode detected for an external screen when given
     * -1. The resolution combo shows mode - 1 as its index.
     */
    private int mode = 3;
    /**
     * Separate main display window. The colour-mode and resolution branches replace it with a new
     * instance, so callers should fetch it through getAnzeigeMain each time rather than keep a
     * reference.
     */
    private AnzeigeIS anzeige;
    /**
     * Small copy of the display built with mode 0 inside panelpointview. Names, flags and rounds
     * are always set on both displays together, and several checks read the running state of this
     * copy's clock.
     */
    private AnzeigeIS anzeigesmall;
    private AnzeigeControllerIS acontrol;
    /**
     * Holds this so the anonymous key dispatcher can test the frame's visibility, state and focus.
     */
    private AnzeigeControlPanelIS acontrolpanel;
    /**
     * Key code of the last key press the global dispatcher saw, -1 before any. It is written here
     * but not read anywhere in this class.
     */
    private int lastkepressed = -1;
    /**
     * Kept so both close methods can remove the application-wide dispatcher. If a disposed panel
     * stayed registered, F1 to F4 would still click its buttons.
     */
    private KeyEventDispatcher keyDispatcher;
    //SerialID
    private static final long serialVersionUID = -3891765760067508884L;
    //Buttons und Eingabefelder
    private JButton breset = new ResizeButtonFont(AnzeigeResource.getResourceString("general.reset2"));
    /**
     * bstart and bstop share one slot in pclockstartstop, and only one of them is shown at a time.
     * Their key hints match the F1 and F2 handling in the dispatcher, and they send events 0 and
     * 1.
     */
    private JButton bstop = new ResizeButtonFont(AnzeigeResource.getResourceString("general.stop") + "[F2]");
    private JButton bstart = new ResizeButtonFont(AnzeigeResource.getResourceString("general.start") + "[F1]");
    private JButton benchosen = new ResizeButtonFont("Golden Score");
    private JButton btimeadd = new ResizeButtonFont("+");
    private JButton btimeremove = new ResizeButtonFont("-");
    private JButton bakareset = new JButton(AnzeigeResource.getResourceString("general.reset"));
    /**
     * Subtract buttons send their own label as the message: AKA ones with event 106 and AO ones
     * with event 109. Each is followed by event 41. The -Waza-ari buttons send 107 and 110 with no
     * message.
     */
    private JButton bakaadd = new ResizeButtonFont("-P1");
    private JButton bakaadd2 = new ResizeButtonFont("-P1(3)");
    private JButton bakaadd_2 = new ResizeButtonFont("-P2");
    private JButton bakaadd_2_2 = new ResizeButtonFont("-P2(3)");
    private JButton bakaadd_3 = new ResizeButtonFont("-P3");
    private JButton bakaadd_3_2 = new ResizeButtonFont("-P3(3)");
    private JButton bakaremovesanbon = new ResizeButtonFont("-Waza-ari");
    /**
     * Add buttons use the same label strings: AKA ones with event 100 and AO ones with event 103,
     * each followed by 41. The Waza-ari buttons send 101 and 104 with no message.
     */
    private JButton bakanihon = new ResizeButtonFont("P1");
    private JButton bakanihon2 = new ResizeButtonFont("P1(3)");
    private JButton bakanihon_2 = new ResizeButtonFont("P2");
    private JButton bakanihon_2_2 = new ResizeButtonFont("P2(3)");
    private JButton bakanihon_3 = new ResizeButtonFont("P3");
    private JButton bakanihon_3_2 = new ResizeButtonFont("P3(3)");
    private JButton bakasanbon = new ResizeButtonFont("Waza-ari");
    private JButton baonihon = new ResizeButtonFont("P1");
    private JButton baonihon2 = new ResizeButtonFont("P1(3)");
    private JButton baonihon_2 = new ResizeButtonFont("P2");
    private JButton baonihon_2_2 = new ResizeButtonFont("P2(3)");
    private JButton baonihon_3 = new ResizeButtonFont("P3");
    private JButton baonihon_3_2 = new ResizeButtonFont("P3(3)");
    private JButton baosanbon = new ResizeButtonFont("Waza-ari");
    /**
     * The three side-change buttons send 97 (all), 116 (control panel) and 98 (main panel). Only
     * 97 and 116 are handled by this class's update.
     */
    private JButton changeside = new JButton(AnzeigeResource.getResourceString("general.all"));
    private JButton changesidemp = new JButton("Main Panel");
    private JButton changesidecp = new JButton("Control Panel");
    private JButton baoreset = new JButton(AnzeigeResource.getResourceString("general.reset"));
    private JButton baoadd = new ResizeButtonFont("-P1");
    private JButton baoadd2 = new ResizeButtonFont("-P1(3)");
    private JButton baoadd_2 = new ResizeButtonFont("-P2");
    private JButton baoadd_2_2 = new ResizeButtonFont("-P2(3)");
    private JButton baoadd_3 = new ResizeButtonFont("-P3");
    private JButton baoadd_3_2 = new ResizeButtonFont("-P3(3)");
    private JButton baoremovesanbon = new ResizeButtonFont("-Waza-ari");
    private JButton bresetall = new ResizeButtonFont(AnzeigeResource.getResourceString("general.reset") + " " + AnzeigeResource.getResourceString("general.all"));
    /**
     * Sanction boxes come in an AKA set (no suffix) and an AO set (_ao). Ticking one sends an
     * event code and unticking it sends the code 8 higher, for example 10 and 18 for cb_c1_k.
     * update ticks or unticks the box when either code arrives from any sender.
     */
    private JCheckBox cb_c1_c = new ResizeCheckBoxFont(MainConstants.get1SanctionTextShort(), false);
    private JCheckBox cb_c1_k = new ResizeCheckBoxFont(MainConstants.get2SanctionTextShort(), false);
    private JCheckBox cb_c1_hc = new ResizeCheckBoxFont(MainConstants.get3SanctionTextShort(), false);
    /**
     * Second step of the hc sanction. checkHC enables it only while cb_c1_hc is ticked, and it
     * uses its own codes, 135 and 136 (AO: 137 and 138), instead of the +8 pattern.
     */
    private JCheckBox cb_c1_hc_2 = new ResizeCheckBoxFont(MainConstants.get3SanctionTextShort(), false);
    private JCheckBox cb_c1_h = new ResizeCheckBoxFont(MainConstants.get4SanctionTextShort(), false);
    private JCheckBox cb_c2_c = new ResizeCheckBoxFont(MainConstants.get1SanctionTextShort(), false);
    private JCheckBox cb_c2_k = new ResizeCheckBoxFont(MainConstants.get2SanctionTextShort(), false);
    private JCheckBox cb_c2_hc = new ResizeCheckBoxFont(MainConstants.get3SanctionTextShort(), false);
    private JCheckBox cb_c2_h = new ResizeCheckBoxFont(MainConstants.get4SanctionTextShort(), false);
    private JCheckBox cb_c1_c_ao = new ResizeCheckBoxFont(MainConstants.get1SanctionTextShort(), false);
    private JCheckBox cb_c1_k_ao = new ResizeCheckBoxFont(MainConstants.get2SanctionTextShort(), false);
    private JCheckBox cb_c1_hc_ao = new ResizeCheckBoxFont(MainConstants.get3SanctionTextShort(), false);
    private JCheckBox cb_c1_hc_ao_2 = new ResizeCheckBoxFont(MainConstants.get3SanctionTextShort(), false);
    private JCheckBox cb_c1_h_ao = new ResizeCheckBoxFont(MainConstants.get4SanctionTextShort(), false);
    private JCheckBox cb_c2_c_ao = new ResizeCheckBoxFont(MainConstants.get1SanctionTextShort(), false);
    private JCheckBox cb_c2_k_ao = new ResizeCheckBoxFont(MainConstants.get2SanctionTextShort(), false);
    private JCheckBox cb_c2_hc_ao = new ResizeCheckBoxFont(MainConstants.get3SanctionTextShort(), false);
    private JCheckBox cb_c2_h_ao = new ResizeCheckBoxFont(MainConstants.get4SanctionTextShort(), false);
    /**
     * Match time in seconds as typed. The resets parse it and fall back to 180 for unparsable
     * text, and update disables it while the clock runs so it cannot change mid-count.
     */
    private JTextField tfsec = new JTextField(3);
    /**
     * Duration and warning value for the free timer started by btimer. initComponents fills them
     * with 120 and 0, and non-numeric text leads to an error window rather than a timer.
     */
    private JTextField tfsectimer = new JTextField(3);
    private JTextField tfsectimerwarn = new JTextField(3);
    /**
     * Last accepted match time. It starts from MatchtimeHelper and keeps its previous value
     * whenever tfsec is blank at a reset.
     */
    private int seconds = MatchtimeHelper.getMatchtime();
    //Labels
    private JLabel lakapoints = new JLabel(AnzeigeResource.getResourceString("general.aka") + " " + AnzeigeResource.getResourceString("general.points") + ":");
    private JLabel laopoints = new JLabel(AnzeigeResource.getResourceString("general.ao") + " " + AnzeigeResource.getResourceString("general.points") + ":");
    private JLabel lc1 = new ResizeLabelFont(AnzeigeResource.getResourceString("general.penalty"));
    private JLabel lc2 = new ResizeLabelFont(AnzeigeResource.getResourceString("general.jogai"));
    //Layout und Panels
    private JPanel panel = new JPanel();
    /**
     * panelsettings holds the system settings and the log view. panel (declared just above) is the
     * control grid, panelpointview hosts the small display, and panelmain arranges them in a 1x2
     * or 2x2 grid.
     */
    private JPanel panelsettings = new JPanel();
    private JPanel panelpointview = new JPanel();
    private JPanel panelmain = new JPanel();
    //Textfelder
    private JTextArea taaka = new JTextArea();
    /**
     * Name fields for AKA (taaka) and AO. Event 90 pushes their trimmed text to both displays, and
     * event 92 empties them.
     */
    private JTextArea taao = new JTextArea();
    private JButton bnames = new JButton(AnzeigeResource.getResourceString("general.set"));
    private JButton bnamesclear = new JButton(AnzeigeResource.getResourceString("general.clear"));
    private JButton bundo = new ResizeButtonFont(AnzeigeResource.getResourceString("undo.button"));
    /**
     * Both the log and undo components are built with the controller and 0 before registerPanel
     * adds this frame. The colour-mode rebuild keeps only this frame and undocomp in listener list
     * 0.
     */
    private LogComponent logcomp;
    private UndoComponent undocomp;
    //Resolution chooser
    private JLabel lresol = new JLabel(AnzeigeResource.getResourceString("general.resolution") + ":");
    /**
     * Filled from MainConstants.DISPLAY_LABELS. Index i stands for mode i + 1, both when the combo
     * is first selected and when bresol applies it.
     */
    private JComboBox cresol = new JComboBox();
    private JButton bresol = new JButton(AnzeigeResource.getResourceString("general.resolution.set"));
    /**
     * Row of subtract buttons. Its component at index 1 is bakaadd_3 in standard order and
     * baoadd_3 when swapped. Because the two sides use different foreground colours, that button's
     * colour is how the class tells which way round the panel is.
     */
    private JPanel paka = new JPanel();
    /**
     * pakas holds the hansoku-style boxes and the osaekomi buttons, and paos holds the protest and
     * foul buttons. All of these rows are rebuilt in mirror order by the swap in update.
     */
    private JPanel pakas = new JPanel();
    private JPanel paos = new JPanel();
    private JPanel pmubobi = new JPanel();
    /**
     * Holds pakap (AKA add buttons) and paop (AO add buttons) side by side; the swap exchanges
     * their contents.
     */
    private JPanel pakaaop = new JPanel();
    private JPanel paop = new JPanel();
    private JPanel pakap = new JPanel();
    //Fontsize
    private JComboBox fontsize = new JComboBox();
    /**
     * fontsize offers even sizes from 10 to 140. fontsizeakt is the name font size last applied,
     * taken from the properties with a fallback when they hold no number.
     */
    private int fontsizeakt = 30;
    /**
     * True when another part of the program hosts this panel. In that case closing disposes the
     * windows instead of exiting, the FlatLaf theme is not applied, no blacklist download happens,
     * and a row of winner buttons is added.
     */
    private boolean embedded = false;
    private JButton osaekomi1 = new ResizeButtonFont("Osaekomi");
    private JButton osaekomi2 = new ResizeButtonFont("Osaekomi");
    private JButton btimer = new JButton(AnzeigeResource.getResourceString("general.start"));
    /**
     * cbnation and cbnation2 list "" followed by NATIONS. The hidden cbnationhelper lists ""
     * followed by NATIONSKURZ in the same order, so one index names the same country in all three.
     * This is how a short code is turned into a selection.
     */
    private JComboBox cbnation = new JComboBox();
    private JComboBox cbnation2 = new JComboBox();
    private JComboBox cbnationhelper = new JComboBox();
    private JComboBox cbtextoption = new JComboBox();
    /**
     * Category text. It is shown on both displays together with the names and cleared with them by
     * event 92.
     */
    private JTextField tfcategory = new JTextField(25);
    /**
     * Match record that the winner buttons write into. It stays null until updateWriteModePosition
     * sets it, and both winner branches do nothing while it is null.
     */
    private IDrawRecord mitschrift = null;
    private JButton jbwinner1;
    private JButton jbwinner2;
    /**
     * Positions handed to every mitschrift call. If any of them is 0, the winner buttons stay
     * disabled.
     */
    private int akax = 0, akay = 0, aox = 0, aoy = 0, xrel = 0, yrel = 0;
    //Expend panels
    private JPanel pbuttons = new JPanel();
    /**
     * expendHide toggles the settings area. Its icon shows expand while settings are hidden and
     * contract while they are shown.
     */
    private JButton expendHide = new ResizeButtonFont("");
    /**
     * Replaced by a new panel in initComponents. Its visibility doubles as the flag for whether
     * settings are shown, read by expendHide and by the space-key check.
     */
    private JPanel psettings11 = new JPanel();
    //ScrollPanes
    private JScrollPane scpsettings1;
    /**
     * Scroll pane around panelpointview. The expand and collapse code re-adds it to panelmain.
     */
    private JScrollPane scpanzeigesmall;
    
    //Sound test
    private JButton bsoundtest = new ResizeButtonFont("");
    /**
     * Shows an animated clock icon while event 0 is in effect; event 1 clears the icon.
     */
    private JLabel lclockrunning = new JLabel("");
    
    private ButtonGroup bgroup = new ButtonGroup();
    private JRadioButton rbao = new JRadioButton();
    private JRadioButton rbshiro = new JRadioButton();
    
    /**
     * Pixels added after halving the frame height when settings are hidden, and taken off before
     * doubling when they return. For a 740-pixel frame: 740 / 2 + 50 = 420, and (420 - 50) * 2 =
     * 740.
     */
    private static int HIDE_ADD_DIFF = 50;
    private JButton bautoadjustgd = new JButton();
    
    /**
     * Persists ppcountrycodenoflag the moment it is toggled; its initial state comes from the same
     * property.
     */
    private JCheckBox cbcountrycode = new JCheckBox(AnzeigeResource.getResourceString("pp.countrycode"));
    /**
     * Round buttons record a round for AKA, AO or a tie, start a new round, or remove the last
     * one. They are created in initButtonsRw, before the round row is laid out.
     */
    private JButton jbrwinner1;
    private JButton jbrwinner2;
    private JButton jbrwinnertie;
    private JButton jbrnew;
    private JButton jbremove;
    private JLabel lround = new ResizeLabelFont(AnzeigeResource.getResourceString("general.round.winner") + ":");
    private JPanel pbuttonsrw = new JPanel();
    private JLabel lnorounds = new ResizeLabelFont(AnzeigeResource.getResourceString("general.rounds"));
    /**
     * Number of rounds, from 1 to 20. Changing it saves ppnumberofrounds and sends event 122, and
     * the round buttons refuse to add rounds beyond it.
     */
    private JComboBox<Integer> cbnorounds = new JComboBox<Integer>();
    private JPanel pclock;
    /**
     * Holds exactly one child, bstart or bstop. The key dispatcher reads getComponent(0) to decide
     * which one to click, so showStartClockButton and showStopClockButton must keep it at one.
     */
    private JPanel pclockstartstop;
    private JLabel lseconds;
    /**
     * Panel of the most recently created free timer or osaekomi clock. Sonomama, yoshi and a
     * second osaekomi click act on whichever of them was created last.
     */
    private SimpleClockPanel tensecclpanel;
    private JButton bsonomama = new ResizeButtonFont("SONOMAMA");
    private JButton byoshi = new ResizeButtonFont("YOSHI");
    private JLabel lfouls = new ResizeLabelFont(MainConstants.get1SanctionTextShort());
    private JButton bakafoulremove = new ResizeButtonFont("-");
    private JButton bakafouladd = new ResizeButtonFont("+");
    private JButton baofoulremove = new ResizeButtonFont("-");
    private JButton baofouladd = new ResizeButtonFont("+");
    /**
     * Its first item is always blank. When AnzeigeMaster has win types they follow in map order,
     * so item i corresponds to win type i - 1.
     */
    private JComboBox<String> cbwintypes = new JComboBox<String>();
    private JLabel linjurytime = new ResizeLabelFont("Medical Time");
    private JLabel lakainjurytime = new ResizeLabelFont("");
    private JLabel laoinjurytime = new ResizeLabelFont("");
    private JButton bakainjurytimeadd = new ResizeButtonFont("+");
    private JButton bakainjurytimeremove = new ResizeButtonFont("-");
    private JButton baoinjurytimeadd = new ResizeButtonFont("+");
    private JButton baoinjurytimeremove = new ResizeButtonFont("-");
    /**
     * Medical time per side in seconds. It is 120 at start and after each event 44, the plus and
     * minus buttons change it by one, and the minus buttons never take it below 0.
     */
    private int akainjurytimeact = 120;
    private int aoinjurytimeact = 120;
    /**
     * Each side's medical clock button doubles as start and stop. It shows play.png while no clock
     * is open and pause.png while one is.
     */
    private JButton bstartinjurytimeaka = new ResizeButtonFont("");
    private JButton bstartinjurytimeao = new ResizeButtonFont("");
    private JPanel pinjurytime = new JPanel();
    /**
     * Open medical clock panel per side, or null. The start button closes the panel when it is set
     * and opens a new one when it is null.
     */
    private SimpleClockPanel scpAka;
    private SimpleClockPanel scpAo;
    
    /**
     * Protest buttons for each side. Events 179 and 180 click them from outside.
     */
    private JButton bprotestaka = new ResizeButtonFont("VR");
    private JButton bprotestao = new ResizeButtonFont("VR");
    /**
     * Current protest clock panels. A new one is only made when the old one is absent or hidden.
     */
    private ProtestClockPanel pcpaka;
    private ProtestClockPanel pcpao;
    private MainMenuAnzeige mainmenu;
    
    /**
     * The order matters. The controller must exist before the undo and log components,
     * registerPanel and the menu. Layout must be built before the displays, because anzeigesmall
     * draws into panelpointview. The key dispatcher, checkHC and checkHideRounds all need the
     * finished widgets.
     */
    public AnzeigeControlPanelIS(boolean embedded, int mode) {
        acontrolpanel = this;
        
        Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();
        int screenWidth = 1000;
        int screenHeight = 740;
        // Centres a 1000x740 frame on the default screen; a 1920x1080 screen gives x = 460 and y =
        // 170. The frame is maximised near the end anyway, so this mainly sets its restored size.
        setBounds((screenSize.width - screenWidth) / 2, (screenSize.height - screenHeight) / 2, screenWidth, screenHeight);
        Image img = this.getToolkit().getImage("images/setlogo.png");
        // MediaTracker blocks until the icon image has fully loaded, so setIconImage gets a
        // complete image. An interrupt just ends the wait.
        MediaTracker mt = new MediaTracker(this);
        mt.addImage(img, 0);
        try {
            mt.waitForAll();
        } catch (InterruptedException e1) {
        }
        setIconImage(img);
        setWindowTitle();
        this.embedded = embedded;
        // A mode of -1 means detect: the mode comes from the external graphics device instead of
        // the caller.
        if (mode != -1) {
            this.mode = mode;
        } else {
            this.mode = GrafikDeviceUtils.getModeForExternalDevice();
        }
        // The controller created here is the one every component, display and listener below
        // shares.
        acontrol = new AnzeigeControllerIS();
        undocomp = new UndoComponent(acontrol, 0);
        logcomp = new LogComponent(acontrol, 0);
        this.registerPanel();
        mainmenu = new MainMenuAnzeige(this, embedded, this, acontrol);
        setJMenuBar(mainmenu);
        initComponents();
        setButtonKeys();
        add(panelmain, BorderLayout.CENTER);
        // Embedded use tears down only this panel and its display on close. Standalone use ends
        // the whole program.
        if (embedded) {
            this.addWindowListener(new WindowAdapter() {
                
                public void windowClosing(WindowEvent event) {
                    closeAnzeigePanelMain();
                }
            });
        } else {
            LicenseHelper.downloadBlacklist();
            this.addWindowListener(new WindowAdapter() {
                
                public void windowClosing(WindowEvent event) {
                    System.exit(0);
                }
            });
        }
        // The main display uses the chosen mode. The small one uses mode 0 and is placed inside
        // panelpointview, which initComponents has already wrapped in scpanzeigesmall.
        anzeige = new AnzeigeIS(acontrol, this.mode, "SET Point Panel JJFS - Main Panel", false);
        anzeigesmall = new AnzeigeIS(acontrol, 0, "SET Point Panel JJFS - Control Panel", true, panelpointview);
        // The theme is applied after both displays exist, but only this frame's component tree is
        // refreshed here.
        initLookAndFeel();
        // Restores the hidden-settings state saved from the last session; initComponents has
        // already chosen the 1x2 grid for it.
        if (AnzeigePropertiesHelper.getHideoptions().equals("true")) {
            hideControlPanel();
        }
        // Registered with the application-wide focus manager, so it sees key events for every
        // window of the program, including the displays, until it is removed on close.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keyDispatcher = new KeyEventDispatcher() {
            
            public boolean dispatchKeyEvent(KeyEvent e) {
                // Space is handled only on press, only while this frame is visible, not iconified,
                // active, and has its settings hidden. Typing a space in the name fields therefore
                // still works. Returning true consumes the key.
                if (e.getID() == KeyEvent.KEY_PRESSED) {
                    lastkepressed = e.getKeyCode();
                    if (acontrolpanel.isVisible() && acontrolpanel.isShowing() && acontrolpanel.getState() != Frame.ICONIFIED && acontrolpanel.isActive() && !psettings11.isVisible()) {
                        // Space toggles the match clock
                        if (e.getKeyCode() == KeyEvent.VK_SPACE) {
                            // The button to click is read from pclockstartstop: bstart while
                            // stopped, bstop while running. Space thus toggles the clock with one
                            // key.
                            if (pclockstartstop.getComponent(0) == bstart) {
                                bstart.doClick();
                            } else if (pclockstartstop.getComponent(0) == bstop) {
                                bstop.doClick();
                            }
                            return true;
                        }
                    }
                }
                // Function keys act on release and regardless of focus or window, and return false
                // so the key still passes on. F3 and F4 go through btimeadd and btimeremove, which
                // do nothing while the clock runs.
                if (e.getID() == KeyEvent.KEY_RELEASED) {
                    if (e.getKeyCode() == KeyEvent.VK_F1) { //F1
                        bstart.doClick();
                    }
                    if (e.getKeyCode() == KeyEvent.VK_F2) { //F2
                        bstop.doClick();
                    }
                    if (e.getKeyCode() == KeyEvent.VK_F3) { //F3
                        btimeadd.doClick();
                    }
                    if (e.getKeyCode() == KeyEvent.VK_F4) { //F4
                        btimeremove.doClick();
                    }
                }
                return false;
            }
        });
        // checkHideRounds may select index 0 in cbnorounds, which fires its listener; that
        // listener saves the rounds and notifies the controller, so it has to run after the
        // displays exist.
        checkHC();
        checkHideRounds();
        setExtendedState(JFrame.MAXIMIZED_BOTH);
        this.setVisible(true);
        // The licence check thread starts last, once the window is visible and the controller has
        // all its listeners.
        initLicenseCheckerThread(acontrol);
        
    }
    
    public void setWindowTitle() {
        // Rebuilt after the licence wizard so that the title shows the current licence text.
        this.setTitle("SET Point Panel JJFS - Control Panel " + Version.getCopyright() + " License:" + License.getLicense());
    }
    
    private void initLicenseCheckerThread(AnzeigeControllerIS acontrol) {
        // Runs LicenceCheckThread on its own named thread, with the shared controller.
        Thread lcthread = new Thread(new LicenceCheckThread(acontrol), "LCThread");
        lcthread.start();
    }
    
    /**
     * Pushes the trimmed names and category to both displays and to the edit fields, so the next
     * event 90 sends the same values again. Null arguments would make trim throw.
     */
    public void setNames(String aka, String ao, String strcat) {
        anzeige.setNames(aka.trim(), ao.trim(), strcat.trim());
        anzeigesmall.setNames(aka.trim(), ao.trim(), strcat.trim());
        taaka.setText(aka.trim());
        taao.setText(ao.trim());
        tfcategory.setText(strcat.trim());
    }
    
    /**
     * Match numbers and id go to both displays so they stay in step.
     */
    public void setMatchInformation(int akanr, int aonr, String matchid) {
        anzeigesmall.setAkanr(akanr);
        anzeigesmall.setAonr(aonr);
        anzeigesmall.setMatchid(matchid);
        anzeige.setAkanr(akanr);
        anzeige.setAonr(aonr);
        anzeige.setMatchid(matchid);
    }
    
    /**
     * Close path for the embedded window. Event 1 goes out only when the small display's clock
     * runs, then 115 is sent, both windows are disposed, the dispatcher is removed, and
     * mitschrift, if set, is asked to check closing on a winner.
     */
    private void closeAnzeigePanelMain() {
        if (anzeigesmall.getClock().isRunningTrue()) {
            acontrol.notifyListeners(1, "");
        }
        acontrol.notifyListeners(115, "");
        anzeige.setVisible(false);
        anzeige.dispose();
        this.setVisible(false);
        this.dispose();
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keyDispatcher);
        if (mitschrift != null) {
            mitschrift.checkCloseOnWinner();
        }
    }
    
    /**
     * Same teardown as the embedded close, but it sends 1 without checking the clock and leaves
     * mitschrift alone.
     */
    public void closeAnzeigePanel() {
        acontrol.notifyListeners(1, "");
        acontrol.notifyListeners(115, "");
        anzeige.setVisible(false);
        anzeige.dispose();
        this.setVisible(false);
        this.dispose();
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(keyDispatcher);
    }
    
    public void acitvateAnzeigeMain() {
        // Only shows the main display again if it was hidden; an already visible one is left as it
        // is.
        if (anzeige.isVisible() == false) {
            anzeige.setVisible(true);
        }
    }
    
    public AnzeigeIS getAnzeigeMain() {
        return anzeige;
    }
    
    public AnzeigeIS getAnzeigeSmall() {
        return anzeigesmall;
    }
    
    public AnzeigeControllerIS getAcontrol() {
        return acontrol;
    }
    
    public void changeControlPanelSide() {
        // Clicking changesidecp sends 116 through actionPerformed, and update then always swaps
        // the side layout.
        changesidecp.doClick();
    }
    
    public void setAcontrol(AnzeigeControllerIS acontrol) {
        // Replaces the reference only. Displays, components and listener registrations made with
        // the old controller stay attached to it.
        this.acontrol = acontrol;
    }
    
    public void initLookAndFeel() {
        // Only for standalone use, so an embedding host keeps its own look and feel. A failure to
        // set the theme leaves the current one in place.
        if (!embedded) {
            try {
                UIManager.setLookAndFeel(new FlatCobalt2IJTheme());
                SwingUtilities.updateComponentTreeUI(this);
            } catch (Exception e) {
            }
        }
    }
    
    public void setKeyStroke(int keyevent, JComponent button) {
        // Maps press and release of the key, in any focused window of the frame, to the "pressed"
        // and "released" action names that Swing's basic button UI registers, so the key arms and
        // fires the button like a mouse click.
        InputMap map = button.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        KeyStroke press = KeyStroke.getKeyStroke(keyevent, 0, false);
        KeyStroke release = KeyStroke.getKeyStroke(keyevent, 0, true);
        map.put(press, "pressed");
        map.put(release, "released");
    }
    
    public void setButtonKeys() {
    }
    
    public void initComponents() {
        // Row counts match the rows added below: eight standalone, plus the winner row when
        // embedded. pclock is added twice, but a component has only one parent, so it occupies one
        // row.
        if (embedded) {
            panel.setLayout(new GridLayout(9, 1, 0, 2));
        } else {
            panel.setLayout(new GridLayout(8, 1, 0, 2));
        }
        // Hidden settings give one row (controls and small display). Otherwise a second row holds
        // the name settings and the system settings.
        if (AnzeigePropertiesHelper.getHideoptions().equals("true")) {
            panelmain.setLayout(new GridLayout(1, 2));
        } else {
            panelmain.setLayout(new GridLayout(2, 2));
        }
        //Colors
        lakapoints.setForeground(MainConstants.AKA_COLOR_TEXT);
        // AKA widgets use AKA_COLOR_TEXT and AO widgets getAOColorControlPanel. The side checks
        // later compare the foreground of paka's second button with these values using ==, so
        // those buttons must keep exactly these colour objects.
        cb_c1_c.setForeground(MainConstants.AKA_COLOR_TEXT);
        cb_c1_k.setForeground(MainConstants.AKA_COLOR_TEXT);
        cb_c1_hc.setForeground(MainConstants.AKA_COLOR_TEXT);
        cb_c1_hc_2.setForeground(MainConstants.AKA_COLOR_TEXT);
        cb_c1_h.setForeground(MainConstants.AKA_COLOR_TEXT);
        cb_c2_c.setForeground(MainConstants.AKA_COLOR_TEXT);
        cb_c2_k.setForeground(MainConstants.AKA_COLOR_TEXT);
        cb_c2_hc.setForeground(MainConstants.AKA_COLOR_TEXT);
        cb_c2_h.setForeground(MainConstants.AKA_COLOR_TEXT);
        bakareset.setForeground(MainConstants.AKA_COLOR_TEXT);
        bakaadd.setForeground(MainConstants.AKA_COLOR_TEXT);
        bakaadd_2.setForeground(MainConstants.AKA_COLOR_TEXT);
        bakaadd_3.setForeground(MainConstants.AKA_COLOR_TEXT);
        bakaadd_3_2.setForeground(MainConstants.AKA_COLOR_TEXT);
        bakanihon.setForeground(MainConstants.AKA_COLOR_TEXT);
        bakanihon_2.setForeground(MainConstants.AKA_COLOR_TEXT);
        bakanihon_3.setForeground(MainConstants.AKA_COLOR_TEXT);
        bakanihon_3_2.setForeground(MainConstants.AKA_COLOR_TEXT);
        bakasanbon.setForeground(MainConstants.AKA_COLOR_TEXT);
        bakaremovesanbon.setForeground(MainConstants.AKA_COLOR_TEXT);
        
        laopoints.setForeground(MainConstants.getAOColorControlPanel());
        cb_c1_c_ao.setForeground(MainConstants.getAOColorControlPanel());
        cb_c1_k_ao.setForeground(MainConstants.getAOColorControlPanel());
        cb_c1_hc_ao.setForeground(MainConstants.getAOColorControlPanel());
        cb_c1_hc_ao_2.setForeground(MainConstants.getAOColorControlPanel());
        cb_c1_h_ao.setForeground(MainConstants.getAOColorControlPanel());
        cb_c2_c_ao.setForeground(MainConstants.getAOColorControlPanel());
        cb_c2_k_ao.setForeground(MainConstants.getAOColorControlPanel());
        cb_c2_hc_ao.setForeground(MainConstants.getAOColorControlPanel());
        cb_c2_h_ao.setForeground(MainConstants.getAOColorControlPanel());
        baoreset.setForeground(MainConstants.getAOColorControlPanel());
        baoadd.setForeground(MainConstants.getAOColorControlPanel());
        baoadd_2.setForeground(MainConstants.getAOColorControlPanel());
        baoadd_3.setForeground(MainConstants.getAOColorControlPanel());
        baoadd_3_2.setForeground(MainConstants.getAOColorControlPanel());
        baonihon.setForeground(MainConstants.getAOColorControlPanel());
        baonihon_2.setForeground(MainConstants.getAOColorControlPanel());
        baonihon_3.setForeground(MainConstants.getAOColorControlPanel());
        baonihon_3_2.setForeground(MainConstants.getAOColorControlPanel());
        baosanbon.setForeground(MainConstants.getAOColorControlPanel());
        baoremovesanbon.setForeground(MainConstants.getAOColorControlPanel());
        
        bakanihon2.setForeground(MainConstants.AKA_COLOR_TEXT);
        bakanihon_2_2.setForeground(MainConstants.AKA_COLOR_TEXT);
        baonihon2.setForeground(MainConstants.getAOColorControlPanel());
        baonihon_2_2.setForeground(MainConstants.getAOColorControlPanel());
        
        bakaadd2.setForeground(MainConstants.AKA_COLOR_TEXT);
        bakaadd_2_2.setForeground(MainConstants.AKA_COLOR_TEXT);
        baoadd2.setForeground(MainConstants.getAOColorControlPanel());
        baoadd_2_2.setForeground(MainConstants.getAOColorControlPanel());
        // The medical-time row uses AKA_COLOR and AO_COLOR instead of the text colours; no side
        // check reads them.
        lakainjurytime.setForeground(MainConstants.AKA_COLOR);
        lakainjurytime.setHorizontalAlignment(JLabel.CENTER);
        laoinjurytime.setForeground(MainConstants.AO_COLOR);
        laoinjurytime.setHorizontalAlignment(JLabel.CENTER);
        bakainjurytimeremove.setForeground(MainConstants.AKA_COLOR);
        bakainjurytimeadd.setForeground(MainConstants.AKA_COLOR);
        baoinjurytimeremove.setForeground(MainConstants.AO_COLOR);
        baoinjurytimeadd.setForeground(MainConstants.AO_COLOR);
        bstartinjurytimeaka.setForeground(MainConstants.AKA_COLOR);
        bstartinjurytimeao.setForeground(MainConstants.AO_COLOR);
        // Actions
        bstart.setIcon(new ImageIcon("images/play.png"));
        // Start and stop go through actionPerformed as events 0 and 1. update swaps which of them
        // is visible.
        bstop.setIcon(new ImageIcon("images/pause.png"));
        bstart.addActionListener(this);
        bstop.addActionListener(this);
        breset.addActionListener(this);
        breset.setBackground(Color.RED);
        benchosen.addActionListener(this);
        osaekomi1.addActionListener(this);
        osaekomi1.setForeground(MainConstants.AKA_COLOR_TEXT);
        osaekomi2.addActionListener(this);
        osaekomi2.setForeground(MainConstants.getAOColorControlPanel());
        btimer.addActionListener(this);
        
        // Sends the same event 1 as bstop. When the main display uses an osaekomi component, it
        // also pauses the latest clock panel.
        bsonomama.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent evt) {
                acontrol.notifyListeners(1, "");
                if (anzeige.getMatchroundcomp().isOsaekomiComponentUsed()) {
                    tensecclpanel.pause();
                }
            }
        });
        // Sends the same event 0 as bstart and resumes the latest clock panel when the osaekomi
        // component is in use.
        byoshi.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent evt) {
                acontrol.notifyListeners(0, "");
                if (anzeige.getMatchroundcomp().isOsaekomiComponentUsed()) {
                    tensecclpanel.continuePause();
                }
            }
        });
        
        // Protest buttons carry an icon and their side colour; their clicks open protest clocks in
        // actionPerformed.
        bprotestaka.addActionListener(this);
        bprotestaka.setIcon(new ImageIcon("images/protest16.png"));
        bprotestaka.setForeground(MainConstants.AKA_COLOR);
        bprotestao.addActionListener(this);
        bprotestao.setIcon(new ImageIcon("images/protest16.png"));
        bprotestao.setForeground(MainConstants.AO_COLOR);
        
        // Clock row: the start/stop slot, the running icon, the seconds label, the plus/minus
        // pair, the seconds field and the clock reset.
        pclock = new JPanel();
        pclock.setLayout(new GridLayout());
        pclockstartstop = new JPanel();
        pclockstartstop.setLayout(new GridLayout());
        
        // The slot starts with bstart, matching a stopped clock. The dispatcher's getComponent(0)
        // relies on it never being empty.
        pclockstartstop.add(bstart);
        lclockrunning.setHorizontalAlignment(JLabel.CENTER);

        lseconds = new ResizeLabelFont(AnzeigeResource.getResourceString("fight.time.seconds") + ":");
        // Shows the initial match time from MatchtimeHelper in a bold font.
        tfsec.setText("" + seconds);
        tfsec.setFont(new Font("Dialog", Font.BOLD, 20));
        
        lseconds.setHorizontalAlignment(JLabel.CENTER);
        pclock.add(pclockstartstop);
        pclock.add(lclockrunning);
        pclock.add(lseconds);
        JPanel ptimeadjust = new JPanel();
        ptimeadjust.setLayout(new GridLayout(2, 1));
        btimeadd.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent evt) {
                try {
                    if (!anzeigesmall.getClock().isRunningTrue()) {
                        acontrol.notifyListeners(182, "");
                    }
                } catch (Exception e) {
                }
            }
        });
        btimeremove.addActionListener(new ActionListener() {
            
            public void actionPerformed(ActionEvent evt) {
                try {
                    if (!anzeigesmall.getClock().isRunningTrue()) {
                        acontrol.notifyListeners(183, "");
                    }
                } catch (Exception e) {
                }
            }
        });
        ptimeadjust.add(btimeadd);
        ptimeadjust.add(btimeremove);
        pclock.add(ptimeadjust);
        pclock.add(tfsec);
        pclock.add(breset);
        
        panel.add(pclock);
        
        JPanel pclock_1_1 = new JPanel();
        pclock_1_1.setLayout(new GridLayout(2, 1));
        pclock_1_1.add(bsonomama);
        pclock_1_1.add(byoshi);
        panel.add(pclock);
        changeside.addActionListener(this);
        changesidemp.addActionListener(this);
        changesidecp.addActionListener(this);
        //aka
        bakareset.addActionListener(this);
        // Registers this frame for the AKA and AO reset and subtract buttons; the layout order
        // below decides where they appear.
        bakaadd.addActionListener(this);
        bakaadd_2.addActionListener(this);
        bakaadd_3.addActionListener(this);
        bakaadd_3_2.addActionListener(this);
        //ao
        baoreset.addActionListener(this);
        baoadd.addActionListener(this);
        baoadd_2.addActionListener(this);
        baoadd_3.addActionListener(this);
        baoadd_3_2.addActionListener(this);
        //aka
        bakanihon.addActionListener(this);
        bakanihon_2.addActionListener(this);
        bakanihon_3.addActionListener(this);
        bakanihon_3_2.addActionListener(this);
        //ao
        baonihon.addActionListener(this);
        baonihon_2.addActionListener(this);
        baonihon_3.addActionListener(this);
        baonihon_3_2.addActionListener(this);
        //aka
        bakasanbon.addActionListener(this);
        //ao
        baosanbon.addActionListener(this);
        //aka
        bakaremovesanbon.addActionListener(this);
        //ao
        baoremovesanbon.addActionListener(this);
        
        //aka
        bakanihon2.addActionListener(this);
        bakanihon_2_2.addActionListener(this);
        //ao
        baonihon2.addActionListener(this);
        baonihon_2_2.addActionListener(this);
        
        //aka
        bakaadd2.addActionListener(this);
        bakaadd_2_2.addActionListener(this);
        //ao
        baoadd2.addActionListener(this);
        baoadd_2_2.addActionListener(this);
        
        //InjuryTime
        bakainjurytimeremove.addActionListener(this);
        bakainjurytimeadd.addActionListener(this);
        baoinjurytimeremove.addActionListener(this);
        baoinjurytimeadd.addActionListener(this);
        bstartinjurytimeaka.addActionListener(this);
        bstartinjurytimeao.addActionListener(this);
        
        // pakaaop splits into pakap and paop, one per side, and the swap exchanges their contents.
        pakaaop.setLayout(new GridLayout());
        pakap.setLayout(new GridLayout());
        paop.setLayout(new GridLayout());
        
        // AKA add buttons run from the largest (P3(3)) on the far left towards Waza-ari in the
        // middle. paop mirrors this for AO.
        pakap.add(bakanihon_3_2);
        pakap.add(bakanihon_3);
        pakap.add(bakanihon_2_2);
        pakap.add(bakanihon_2);
        pakap.add(bakanihon2);
        pakap.add(bakanihon);
        pakap.add(bakasanbon);
        
        paop.add(baosanbon);
        paop.add(baonihon);
        paop.add(baonihon2);
        paop.add(baonihon_2);
        paop.add(baonihon_2_2);
        paop.add(baonihon_3);
        paop.add(baonihon_3_2);
        pakaaop.add(pakap);
        pakaaop.add(paop);
        panel.add(pakaaop);
        //Punkte
        paka.setLayout(new GridLayout());
        // AKA subtract buttons run outward to the left and AO's to the right, around the two
        // -Waza-ari buttons in the centre. Component 1 is therefore bakaadd_3 in this standard
        // order.
        paka.add(bakaadd_3_2);
        paka.add(bakaadd_3);
        paka.add(bakaadd_2_2);
        paka.add(bakaadd_2);
        paka.add(bakaadd2);
        paka.add(bakaadd);
        paka.add(bakaremovesanbon);
        paka.add(baoremovesanbon);
        paka.add(baoadd);
        paka.add(baoadd2);
        paka.add(baoadd_2);
        paka.add(baoadd_2_2);
        paka.add(baoadd_3);
        paka.add(baoadd_3_2);
        panel.add(paka);
        
        // All sanction boxes, including those not placed in any row, report through
        // actionPerformed; update can still tick them by event code.
        cb_c1_c.addActionListener(this);
        cb_c1_k.addActionListener(this);
        cb_c1_hc.addActionListener(this);
        cb_c1_hc_2.addActionListener(this);
        cb_c1_h.addActionListener(this);
        cb_c2_c.addActionListener(this);
        cb_c2_k.addActionListener(this);
        cb_c2_hc.addActionListener(this);
        cb_c2_h.addActionListener(this);
        //ao
        cb_c1_c_ao.addActionListener(this);
        cb_c1_k_ao.addActionListener(this);
        cb_c1_hc_ao.addActionListener(this);
        cb_c1_hc_ao_2.addActionListener(this);
        cb_c1_h_ao.addActionListener(this);
        cb_c2_c_ao.addActionListener(this);
        cb_c2_k_ao.addActionListener(this);
        cb_c2_hc_ao.addActionListener(this);
        cb_c2_h_ao.addActionListener(this);
        
        // Grey line borders only show because setBorderPainted(true) follows; check boxes do not
        // paint their border otherwise.
        cb_c1_c.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c1_k.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c1_hc.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c1_hc_2.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c1_h.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c2_c.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c2_k.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c2_hc.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c2_h.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        
        cb_c1_c_ao.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c1_k_ao.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c1_hc_ao.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c1_hc_ao_2.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c1_h_ao.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c2_c_ao.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c2_k_ao.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c2_hc_ao.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        cb_c2_h_ao.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        
        cb_c1_c.setBorderPainted(true);
        cb_c1_k.setBorderPainted(true);
        cb_c1_hc.setBorderPainted(true);
        cb_c1_hc_2.setBorderPainted(true);
        cb_c1_h.setBorderPainted(true);
        cb_c2_c.setBorderPainted(true);
        cb_c2_k.setBorderPainted(true);
        cb_c2_hc.setBorderPainted(true);
        cb_c2_h.setBorderPainted(true);
        
        cb_c1_c_ao.setBorderPainted(true);
        cb_c1_k_ao.setBorderPainted(true);
        cb_c1_hc_ao.setBorderPainted(true);
        cb_c1_hc_ao_2.setBorderPainted(true);
        cb_c1_h_ao.setBorderPainted(true);
        cb_c2_c_ao.setBorderPainted(true);
        cb_c2_k_ao.setBorderPainted(true);
        cb_c2_hc_ao.setBorderPainted(true);
        cb_c2_h_ao.setBorderPainted(true);
        
        cb_c1_c.setHorizontalAlignment(JCheckBox.CENTER);
        cb_c1_k.setHorizontalAlignment(JCheckBox.CENTER);
        cb_c1_hc.setHorizontalAlignment(JCheckBox.CENTER);
        cb_c1_hc_2.setHorizontalAlignment(JCheckBox.CENTER);
        cb_c1_h.setHorizontalAlignment(JCheckBox.CENTER);
        cb_c2_c.setHorizontalAlignment(JCheckBox.CENTER);
        cb_c2_k.setHorizontalAlignment(JCheckBox.CENTER);
        cb_c2_hc.setHorizontalAlignment(JCheckBox.CENTER);
        cb_c2_h.setHorizontalAlignment(JCheckBox.CENTER);
        
        cb_c1_c_ao.setHorizontalAlignment(JCheckBox.CENTER);
        cb_c1_k_ao.setHorizontalAlignment(JCheckBox.CENTER);
        cb_c1_hc_ao.setHorizontalAlignment(JCheckBox.CENTER);
        cb_c1_hc_ao_2.setHorizontalAlignment(JCheckBox.CENTER);
        cb_c1_h_ao.setHorizontalAlignment(JCheckBox.CENTER);
        cb_c2_c_ao.setHorizontalAlignment(JCheckBox.CENTER);
        cb_c2_k_ao.setHorizontalAlignment(JCheckBox.CENTER);
        cb_c2_hc_ao.setHorizontalAlignment(JCheckBox.CENTER);
        cb_c2_h_ao.setHorizontalAlignment(JCheckBox.CENTER);
        // Foul plus/minus buttons send 9 and 17 for AKA and 25 and 33 for AO. update maps these to
        // ticking and unticking cb_c1_c and cb_c1_c_ao.
        bakafouladd.setForeground(MainConstants.AKA_COLOR);
        bakafoulremove.setForeground(MainConstants.AKA_COLOR);
        baofouladd.setForeground(MainConstants.AO_COLOR);
        baofoulremove.setForeground(MainConstants.AO_COLOR);
        bakafouladd.addActionListener(this);
        bakafoulremove.addActionListener(this);
        baofouladd.addActionListener(this);
        baofoulremove.addActionListener(this);
        
        //Buttons
        paos.setLayout(new GridLayout());
        // Row order: AKA protest, AKA foul minus/plus, foul label, AO foul plus/minus, AO protest.
        // The swap reverses it.
        paos.add(bprotestaka);
        paos.add(bakafoulremove);
        paos.add(bakafouladd);
        lfouls.setHorizontalAlignment(JLabel.CENTER);
        paos.add(lfouls);
        paos.add(baofouladd);
        paos.add(baofoulremove);
        paos.add(bprotestao);
        panel.add(paos);
        
        //Osaekomi
        pakas.setLayout(new GridLayout(1, 7, 1, 1));
        // AKA boxes, then the two osaekomi buttons, then AO boxes in mirror order; lc1 is aligned
        // but not placed in this row.
        pakas.add(cb_c1_h);
        pakas.add(cb_c1_k);
        lc1.setHorizontalAlignment(JLabel.CENTER);
        pakas.add(osaekomi1);
        pakas.add(osaekomi2);
        pakas.add(cb_c1_k_ao);
        pakas.add(cb_c1_h_ao);
        panel.add(pakas);
        
        // Medical-time row: AKA minus, plus, start and value, the label, then AO's value, start,
        // plus and minus in mirror order.
        bstartinjurytimeaka.setIcon(new ImageIcon("images/play.png"));
        bstartinjurytimeao.setIcon(new ImageIcon("images/play.png"));
        pinjurytime.setLayout(new GridLayout());
        pinjurytime.add(bakainjurytimeremove);
        pinjurytime.add(bakainjurytimeadd);
        pinjurytime.add(bstartinjurytimeaka);
        pinjurytime.add(lakainjurytime);
        pinjurytime.add(linjurytime);
        pinjurytime.add(laoinjurytime);
        pinjurytime.add(bstartinjurytimeao);
        pinjurytime.add(baoinjurytimeadd);
        pinjurytime.add(baoinjurytimeremove);
        panel.add(pinjurytime);
        // Shows the starting 120 seconds for each side before any event arrives.
        setTextInjuryTimeAka();
        setTextInjuryTimeAo();
        // Must run before the round row is filled, since it creates the round buttons that are
        // added next.
        initButtonsRw();
        pbuttonsrw.setLayout(new GridLayout());
        pbuttonsrw.add(lround);
        pbuttonsrw.add(jbrwinner1);
        pbuttonsrw.add(jbrwinner2);
        pbuttonsrw.add(jbrwinnertie);
        pbuttonsrw.add(jbrnew);
        pbuttonsrw.add(jbremove);
        pbuttonsrw.add(lnorounds);
        pbuttonsrw.add(cbnorounds);
        panel.add(pbuttonsrw);
        
        bresetall.addActionListener(this);
        // bundo asks for confirmation in actionPerformed before sending event 94.
        bundo.addActionListener(this);
        JPanel presall = new JPanel();
        bresetall.setBackground(Color.RED);
        // The icon reflects the saved hidden state, which is the same property that decided
        // panelmain's grid.
        if (AnzeigePropertiesHelper.getHideoptions().equals("true")) {
            expendHide.setIcon(new ImageIcon("images/application_side_expand.png"));
            
        } else {
            expendHide.setIcon(new ImageIcon("images/application_side_contract.png"));
            
        }
        expendHide.addActionListener(this);
        bsoundtest.addActionListener(this);
        bsoundtest.setIcon(new ImageIcon("images/sound.png"));
        bautoadjustgd.setIcon(new ImageIcon("images/arrow_inout.png"));
        // The auto-adjust button and the menu command with the same text both move the main
        // display to the external device bounds.
        bautoadjustgd.addActionListener(this);
        bautoadjustgd.setToolTipText(AnzeigeResource.getResourceString("general.autoadjust"));
        presall.setLayout(new GridLayout());
        presall.add(bresetall);
        presall.add(bundo);
        presall.add(bsoundtest);
        presall.add(bautoadjustgd);
        presall.add(expendHide);
        JButton bmedtimer = new JButton("");
        bmedtimer.setIcon(new ImageIcon("images/doctor_icon.png"));
        bmedtimer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try {
                    btimer.doClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        panel.add(presall);
        // initButtons creates jbwinner1 and jbwinner2, so it has to run before the embedded winner
        // row uses them.
        initButtons();
        
        if (embedded) {
            pbuttons.setLayout(new GridLayout());
            pbuttons.add(jbwinner1);
            pbuttons.add(jbwinner2);
            
            // The win-type choice is only placed in the row when AnzeigeMaster has win types.
            // Either way, cbwintypes gets a blank first item, so index 0 and getSelectedItem are
            // always valid.
            if (AnzeigeMaster.getInstance().hasWinTypes()) {
                getWinTypes();
                pbuttons.add(cbwintypes);
            } else {
                cbwintypes.addItem("");
            }
            panel.add(pbuttons);
            
        } else {
            cbwintypes.addItem("");
        }
        
        // Small bold titled border, shared in style by all settings groups below.
        panel.setBorder(new TitledBorder(null, "Control Panel", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 10)));
        
        JPanel psetting1 = new JPanel();
        psetting1.setLayout(new GridLayout(3, 1));
        panelsettings.setLayout(new GridLayout(2, 1));
        psetting1.setBorder(new TitledBorder(null, AnzeigeResource.getResourceString("system.settings"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 10)));
        JPanel psetting12 = new JPanel();
        JPanel psetting13 = new JPanel();
        
        psetting13.add(lresol);
        
        // Index mode - 1 is selected, so mode 3 shows the third label. bresol maps it back with
        // index + 1.
        for (int i = 0; i < MainConstants.DISPLAY_LABELS.length; i++) {
            cresol.addItem(MainConstants.DISPLAY_LABELS[i]);
        }
        cresol.setSelectedIndex(mode - 1);
        psetting13.add(cresol);
        bresol.addActionListener(this);
        // bresol is red to mark a rebuilding action. update disables it while the clock runs.
        bresol.setBackground(Color.RED);
        psetting13.add(bresol);
        psetting1.add(psetting13);
        
        JPanel presall2 = new JPanel();
        // Side-change row label plus the three buttons for all, control panel and main panel.
        presall2.add(new JLabel(AnzeigeResource.getResourceString("general.change") + " " + AnzeigeResource.getResourceString("general.aka") + "-" + AnzeigeResource.getResourceString("general.ao") + ":"));
        presall2.add(changeside);
        presall2.add(changesidecp);
        presall2.add(changesidemp);
        psetting1.add(presall2);
        
        //Sektimer
        JPanel psetting14 = new JPanel();
        
        // Free timer row: duration, warning value and the start button btimer.
        psetting14.add(new JLabel(AnzeigeResource.getResourceString("timer.seconds")));
        psetting14.add(tfsectimer);
        psetting14.add(new JLabel(AnzeigeResource.getResourceString("warn.tone")));
        psetting14.add(tfsectimerwarn);
        psetting14.add(btimer);
        psetting1.add(psetting14);
        // Defaults of 120 seconds and 0 for the warning; they are not taken from the properties.
        tfsectimer.setText("120");
        tfsectimerwarn.setText("0");
        
        // Settings in a scroll pane above the log view, whose border names the log file path.
        panelsettings.add(new JScrollPane(psetting1));
        logcomp.setBorder(new TitledBorder(null, "Logs (log/point_panel_jjfs.log)", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 10)));
        panelsettings.add(logcomp);
        
        // A fresh panel replaces the field's first instance. Everything that tests
        // psettings11.isVisible uses this one from here on.
        psettings11 = new JPanel();
        JPanel psettings111 = new JPanel();
        JPanel psettings112 = new JPanel();
        psettings112.setLayout(new GridLayout(2, 1));
        psettings11.setBorder(new TitledBorder(null, AnzeigeResource.getResourceString("general.label") + " " + AnzeigeResource.getResourceString("general.aka") + "-" + AnzeigeResource.getResourceString("general.ao") + " ", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 10)));
        psettings11.setLayout(new GridLayout(3, 1));
        psettings111.setLayout(new GridLayout(1, 2));
        psettings111.add(new JScrollPane(taaka));
        psettings111.add(new JScrollPane(taao));
        psettings11.add(psettings111);
        bnames.addActionListener(this);
        bnamesclear.addActionListener(this);
        
        try {
            // The saved name font size is used if it parses. Otherwise the fallback is 50 without
            // fixed text and 20 with it.
            fontsizeakt = Integer.parseInt(AnzeigePropertiesHelper.getFontsizenames());
        } catch (NumberFormatException e) {
            if (AnzeigePropertiesHelper.getPpfixedtext().equals("false")) {
                fontsizeakt = 50;
            } else {
                fontsizeakt = 20;
            }
        }
        // Thirty-six even sizes from 10 to 140. The first added, 10, is selected until
        // setSelectedItem finds a match.
        for (int i = 10; i <= 140; i = i + 2) {
            fontsize.addItem(i);
        }
        // The items are Integers, so a matching saved size is selected by equals. An odd size such
        // as 31 matches nothing and leaves 10 selected, and event 90 then applies 10.
        fontsize.setSelectedItem(fontsizeakt);
        
        JPanel psettings112_2 = new JPanel();
        psettings112_2.add(new JLabel(AnzeigeResource.getResourceString("general.subject")));
        psettings112_2.add(tfcategory);
        psettings112.add(psettings112_2);
        
        JPanel psettings112_1 = new JPanel();
        for (int i = 0; i < MainConstants.TEXT_OPTIONS.length; i++) {
            // Text option index 0 stands for ppfixedtext "false" and any other index for "true",
            // in both the selection below and itemStateChanged.
            cbtextoption.addItem(MainConstants.TEXT_OPTIONS[i]);
        }
        psettings112_1.add(cbtextoption);
        // The selection is set before the item listener is added, so restoring the saved option
        // does not write the properties again.
        if (AnzeigePropertiesHelper.getPpfixedtext().equals("false")) {
            cbtextoption.setSelectedIndex(0);
        } else {
            cbtextoption.setSelectedIndex(1);
        }
        cbtextoption.addItemListener(this);
        psettings112_1.add(new JLabel(AnzeigeResource.getResourceString("general.fontsize") + ":"));
        psettings112_1.add(fontsize);
        psettings112_1.add(bnames);
        psettings112_1.add(bnamesclear);
        psettings112.add(psettings112_1);
        psettings11.add(psettings112);
        JPanel psettings11nations = new JPanel();
        // Fills the three nation combos in matching order and attaches the item listener only to
        // the two visible ones.
        initCBNations();
        psettings11nations.setLayout(new GridLayout(3, 1));
        JPanel psettings11nations_1 = new JPanel();
        JPanel psettings11nations_2 = new JPanel();
        psettings11nations_1.add(new JLabel(AnzeigeResource.getResourceString("general.country") + " AKA:"));
        psettings11nations_1.add(cbnation);
        psettings11nations.add(psettings11nations_1);
        psettings11nations_2.add(new JLabel(AnzeigeResource.getResourceString("general.country") + " " + MainConstants.getAOLabelText() + ":"));
        psettings11nations_2.add(cbnation2);
        psettings11nations.add(psettings11nations_2);
        psettings11nations.add(cbcountrycode);
        // The box mirrors the saved property, and its listener saves every change at once.
        if (AnzeigePropertiesHelper.getPpcountrycodenoflag().equals("true")) {
            cbcountrycode.setSelected(true);
        } else {
            cbcountrycode.setSelected(false);
        }
        cbcountrycode.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                if (cbcountrycode.isSelected()) {
                    AnzeigePropertiesHelper.setPpcountrycodenoflag("true");
                } else {
                    AnzeigePropertiesHelper.setPpcountrycodenoflag("false");
                }
                AnzeigePropertiesHelper.saveAnzeigeProps();
            }
        });
        psettings11.add(psettings11nations);
        panelpointview.setOpaque(true);
        panelpointview.setBackground(MainConstants.BACK_COLOR);
        // Top row: control grid and small display. The settings row is only added when options are
        // not hidden; otherwise psettings11 is hidden, which also enables the space key.
        panelmain.add(panel);
        scpanzeigesmall = new JScrollPane(panelpointview);
        panelmain.add(scpanzeigesmall);
        scpsettings1 = new JScrollPane(psettings11);
        if (!AnzeigePropertiesHelper.getHideoptions().equals("true")) {
            panelmain.add(scpsettings1);
            panelmain.add(panelsettings);
        } else {
            psettings11.setVisible(false);
        }
    }
    
    private void initButtonsRw() {
        // Icon-only round buttons with tooltips; their clicks are handled in actionPerformed.
        jbrnew = new JButton();
        jbrnew.setToolTipText(AnzeigeResource.getResourceString("general.round.new"));
        jbrnew.setIcon(new ImageIcon("images/add.png"));
        
        jbrwinner1 = new JButton();
        jbrwinner1.setToolTipText(AnzeigeResource.getResourceString("winner_text") + " RED");
        jbrwinner1.setIcon(new ImageIcon("images/flag_red.gif"));
        
        jbrwinner2 = new JButton();
        jbrwinner2.setToolTipText(AnzeigeResource.getResourceString("winner_text") + " BLUE");
        jbrwinner2.setIcon(new ImageIcon(MainConstants.getAOFlagIcon()));
        
        jbrwinnertie = new JButton();
        jbrwinnertie.setToolTipText(AnzeigeResource.getResourceString("general.round.tie"));
        jbrwinnertie.setIcon(new ImageIcon("images/art7.gif"));
        
        jbremove = new JButton();
        jbremove.setToolTipText(AnzeigeResource.getResourceString("general.round.remove"));
        jbremove.setIcon(new ImageIcon("images/delete.png"));
        // Round counts 1 to 20 as Integers, matching the Integer built from the saved value just
        // below.
        for (int i = 1; i <= 20; i++) {
            cbnorounds.addItem(i);
        }
        cbnorounds.setSelectedItem(new Integer(AnzeigePropertiesHelper.getPpnumberofrounds()));
        // Added after the saved count is selected, so startup does not fire it. Later selections,
        // including those made by checkHideRounds and setRounds, save the count and send 122.
        cbnorounds.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                AnzeigePropertiesHelper.setPpnumberofrounds(cbnorounds.getSelectedItem().toString());
                AnzeigePropertiesHelper.saveAnzeigeProps();
                acontrol.notifyListeners(122, "");
            }
        });
        jbrnew.addActionListener(this);
        jbrwinner1.addActionListener(this);
        jbrwinner2.addActionListener(this);
        jbrwinnertie.addActionListener(this);
        jbrwinner1.setForeground(MainConstants.AKA_COLOR_TEXT);
        jbrwinner2.setForeground(MainConstants.AO_COLOR);
        jbremove.addActionListener(this);
    }
    
    private void initButtons() {
        // The AO winner text uses the configurable AO label, while AKA is fixed as RED.
        jbwinner1 = new ResizeButtonFont(AnzeigeResource.getResourceString("winner_text") + " RED");
        jbwinner2 = new ResizeButtonFont(AnzeigeResource.getResourceString("winner_text") + " " + MainConstants.getAOLabelText());
        jbwinner1.setIcon(new ImageIcon("images/flag_red.gif"));
        jbwinner2.setIcon(new ImageIcon(MainConstants.getAOFlagIcon()));
        jbwinner1.addActionListener(this);
        jbwinner2.addActionListener(this);
        jbwinner1.setForeground(MainConstants.AKA_COLOR_TEXT);
        jbwinner2.setForeground(MainConstants.getAOColorControlPanel());
        // At construction mitschrift is null, so both buttons start disabled.
        // updateWriteModePosition applies the same rule once a record and positions are known.
        if (mitschrift == null || akax == 0 || akay == 0 || aox == 0 || aoy == 0 || xrel == 0 || yrel == 0) {
            jbwinner1.setEnabled(false);
            jbwinner2.setEnabled(false);
        } else {
            jbwinner1.setEnabled(true);
            jbwinner2.setEnabled(true);
        }
    }
    
    private void initCBNations() {
        // Each list starts with "", so index 0 means no country and index k means NATIONS[k - 1]
        // or NATIONSKURZ[k - 1].
        cbnation.addItem("");
        cbnation2.addItem("");
        cbnationhelper.addItem("");
        for (int i = 0; i < MainConstants.NATIONS.length; i++) {
            cbnation.addItem(MainConstants.NATIONS[i]);
            cbnation2.addItem(MainConstants.NATIONS[i]);
            cbnationhelper.addItem(MainConstants.NATIONSKURZ[i]);
        }
        cbnation.addItemListener(this);
        cbnation2.addItemListener(this);
    }
    
    
    public void registerPanel() {
        // Adds this frame to controller list 0, the list whose members receive update calls. The
        // colour-mode rebuild trims that list back to this frame and undocomp.
        acontrol.getListeners(0).add(this);
    }
    
    public int getSeconds() {
        return seconds;
    }

    //Getter and Setter
    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }
    
    public int getMode() {
        return mode;
    }
    
    public void setMode(int mode) {
        // Only the field changes here; the main display keeps its mode until it is rebuilt.
        this.mode = mode;
    }
    
    public int getFontsizeakt() {
        return fontsizeakt;
    }
    
    public void setFontsizeakt(int fontsizeakt) {
        // Applies the size to the main display, mirrors it in the combo and persists it. A size
        // not offered in the combo leaves the combo's selection as it was.
        this.fontsizeakt = fontsizeakt;
        anzeige.setNameFontSize(fontsizeakt);
        fontsize.setSelectedItem(fontsizeakt);
        AnzeigePropertiesHelper.setFontsizenames("" + fontsizeakt);
        AnzeigePropertiesHelper.saveAnzeigeProps();
        
    }
    
    public void setNationAka(String natkurz) {
        // The helper is reset to "" first because setSelectedItem on a non-editable combo ignores
        // items it does not contain. An unknown code then leaves index 0, which clears the
        // country. For a code equal to NATIONSKURZ[4], the helper index is 5 and cbnation selects
        // NATIONS[4].
        cbnationhelper.setSelectedIndex(0);
        cbnationhelper.setSelectedItem(natkurz);
        if (cbnationhelper.getSelectedIndex() > 0) {
            cbnation.setSelectedIndex(cbnationhelper.getSelectedIndex());
        } else {
            cbnation.setSelectedIndex(0);
        }
    }
    
    public void setNationAo(String natkurz) {
        // Same lookup as for AKA, applied to cbnation2. Either change fires itemStateChanged,
        // which sets the flag on both displays.
        cbnationhelper.setSelectedIndex(0);
        cbnationhelper.setSelectedItem(natkurz);
        if (cbnationhelper.getSelectedIndex() > 0) {
            cbnation2.setSelectedIndex(cbnationhelper.getSelectedIndex());
        } else {
            cbnation2.setSelectedIndex(0);
        }
    }
    
    //ActionListener
    public void actionPerformed(ActionEvent evt) {
        // Menu commands are matched by their resource text and widgets by event source. The checks
        // are not chained with else, so every branch is tested, and a menu item must carry exactly
        // the expected text as its action command.
        Object source = evt.getSource();
        String cmd = evt.getActionCommand();
        // Opens the version window.
        if (cmd.equals(AnzeigeResource.getResourceString("main.menu.help.about") + " Point Panel JJFS")) {
            new Version();
        }
        if (cmd.equals(AnzeigeResource.getResourceString("nextfight.fullscreen.menu"))) {
            anzeige.setExtendedState(JFrame.MAXIMIZED_BOTH);
        }
        if (cmd.equals(AnzeigeResource.getResourceString("nextfight.menu.hideframeborder"))) {
            // setUndecorated is only allowed on a frame that is not displayable, so the display is
            // disposed first and shown again afterwards.
            anzeige.setVisible(false);
            anzeige.dispose();
            anzeige.setUndecorated(true);
            anzeige.setVisible(true);
        }
        if (cmd.equals(AnzeigeResource.getResourceString("nextfight.menu.showframeborder"))) {
            anzeige.setVisible(false);
            anzeige.dispose();
            anzeige.setUndecorated(false);
            anzeige.setVisible(true);
        }
        if (cmd.equals(AnzeigeResource.getResourceString("license.manager.title"))) {
            // After the licence wizard, licence content is reloaded, bnames is clicked to resend
            // the names (events 90 and 91), and both window titles are rebuilt.
            LicenseHelper.openWizard();
            AnzeigeMaster.getInstance().initLicenseContent();
            bnames.doClick();
            setWindowTitle();
            anzeige.setWindowTitle();
        }
        if (cmd.equals(AnzeigeResource.getResourceString("main.menu.blackmode"))) {
            // Switches the stored background to black and rebuilds both displays, but only after
            // the operator confirms.
            if (OptionWindow.optionShow(AnzeigeResource.getResourceString("blackmode.change.question"), this) == JOptionPane.YES_OPTION) {
                // If the panel is currently swapped (paka's second button has the AO colour),
                // changeside is clicked first so the rebuild starts in standard order.
                if (paka.getComponent(1).getForeground() == MainConstants.getAOColorControlPanel()) {
                    changeside.doClick();
                }
                AnzeigePropertiesHelper.setBackground("black");
                AnzeigePropertiesHelper.saveAnzeigeProps();
                // The lists held for the old mode and for mode 0 are dropped, and list 0 keeps
                // only this frame and undocomp, so the new displays can register without the old
                // ones still receiving events.
                acontrol.getAllLists().remove(mode);
                acontrol.getAllListsImp().remove(mode);
                acontrol.getAllListsImp().remove(0);
                acontrol.getListeners(0).retainAll(Arrays.asList(this, undocomp));
                // The mode comes from the resolution combo, not from the old field, so a pending
                // resolution choice takes effect here too.
                mode = cresol.getSelectedIndex() + 1;
                anzeige.setVisible(false);
                anzeige.dispose();
                anzeige = new AnzeigeIS(acontrol, mode, "SET Point Panel JJFS - Main Panel", false);
                // The small display is rebuilt into the emptied panelpointview; the repaint clears
                // what the old one drew.
                panelpointview.removeAll();
                anzeigesmall.setVisible(false);
                anzeigesmall.dispose();
                anzeigesmall = new AnzeigeIS(acontrol, 0, "SET Point Panel - Control Panel", true, panelpointview);
                panelpointview.repaint();
                // Blank text keeps the previous seconds, and unparsable text falls back to 180.
                if (tfsec.getText().trim().equals("") == false) {
                    try {
                        seconds = Integer.parseInt(tfsec.getText().trim());
                    } catch (Exception e) {
                        seconds = 180;
                    }
                }
                // Fresh displays are brought up to date: time (2), names (90), then 44 and 41, the
                // same codes the reset paths use.
                acontrol.notifyListeners(2, "" + seconds);
                acontrol.notifyListeners(90, "");
                acontrol.notifyListeners(44, "");
                acontrol.notifyListeners(41, "");
                // Reselecting a neighbouring index and then the original one fires item events, so
                // the new displays get the flag again. At the last index, +1 throws
                // IllegalArgumentException and -1 is used instead; with a one-entry list neither
                // works and the error is ignored.
                int lastflagindex = cbnation.getSelectedIndex();
                try {
                    cbnation.setSelectedIndex(lastflagindex + 1);
                    cbnation.setSelectedIndex(lastflagindex);
                } catch (Exception e) {
                    try {
                        cbnation.setSelectedIndex(lastflagindex - 1);
                        cbnation.setSelectedIndex(lastflagindex);
                    } catch (Exception e1) {
                    }
                }
            }
        }
        if (cmd.equals(AnzeigeResource.getResourceString("main.menu.whitemode"))) {
            // White mode is only offered when the simple design is enabled. Otherwise the rebuild
            // is the same as for black mode.
            if (AnzeigePropertiesHelper.getPpusesimpledesign().equals("true")) {
                if (OptionWindow.optionShow(AnzeigeResource.getResourceString("blackmode.change.question"), this) == JOptionPane.YES_OPTION) {
                    if (paka.getComponent(1).getForeground() == MainConstants.getAOColorControlPanel()) {
                        changeside.doClick();
                    }
                    AnzeigePropertiesHelper.setBackground("white");
                    AnzeigePropertiesHelper.saveAnzeigeProps();
                    acontrol.getAllLists().remove(mode);
                    acontrol.getAllListsImp().remove(mode);
                    acontrol.getAllListsImp().remove(0);
                    acontrol.getListeners(0).retainAll(Arrays.asList(this, undocomp));
                    mode = cresol.getSelectedIndex() + 1;
                    anzeige.setVisible(false);
                    anzeige.dispose();
                    anzeige = new AnzeigeIS(acontrol, mode, "SET Point Panel JJFS - Main Panel", false);
                    panelpointview.removeAll();
                    anzeigesmall.setVisible(false);
                    anzeigesmall.dispose();
                    anzeigesmall = new AnzeigeIS(acontrol, 0, "SET Point Panel - Control Panel", true, panelpointview);
                    panelpointview.repaint();
                    if (tfsec.getText().trim().equals("") == false) {
                        try {
                            seconds = Integer.parseInt(tfsec.getText().trim());
                        } catch (Exception e) {
                            seconds = 180;
                        }
                    }
                    acontrol.notifyListeners(2, "" + seconds);
                    acontrol.notifyListeners(90, "");
                    acontrol.notifyListeners(44, "");
                    acontrol.notifyListeners(41, "");
                    int lastflagindex = cbnation.getSelectedIndex();
                    try {
                        cbnation.setSelectedIndex(lastflagindex + 1);
                        cbnation.setSelectedIndex(lastflagindex);
                    } catch (Exception e) {
                        try {
                            cbnation.setSelectedIndex(lastflagindex - 1);
                            cbnation.setSelectedIndex(lastflagindex);
                        } catch (Exception e1) {
                        }
                    }
                }
            }
        }
        if (source.equals(bresol)) {
            // A resolution change rebuilds only the main display. The small one and list 0 are
            // kept, and only the old mode's lists are removed.
            if (OptionWindow.optionShow(AnzeigeResource.getResourceString("resolution.change.question"), this) == JOptionPane.YES_OPTION) {
                acontrol.getAllLists().remove(mode);
                acontrol.getAllListsImp().remove(mode);
                mode = cresol.getSelectedIndex() + 1;
                anzeige.setVisible(false);
                anzeige.dispose();
                anzeige = new AnzeigeIS(acontrol, mode, "SET Point Panel JJFS - Main Panel", false);
                if (tfsec.getText().trim().equals("") == false) {
                    try {
                        seconds = Integer.parseInt(tfsec.getText().trim());
                    } catch (Exception e) {
                        seconds = 180;
                    }
                }
                acontrol.notifyListeners(2, "" + seconds);
                acontrol.notifyListeners(90, "");
                acontrol.notifyListeners(44, "");
                acontrol.notifyListeners(41, "");
                int lastflagindex = cbnation.getSelectedIndex();
                try {
                    cbnation.setSelectedIndex(lastflagindex + 1);
                    cbnation.setSelectedIndex(lastflagindex);
                } catch (Exception e) {
                    try {
                        cbnation.setSelectedIndex(lastflagindex - 1);
                        cbnation.setSelectedIndex(lastflagindex);
                    } catch (Exception e1) {
                    }
                }
            }
        }
        if (source.equals(bnames)) {
            // Sends 90 (update applies font size and names) and then 91.
            acontrol.notifyListeners(90, "");
            acontrol.notifyListeners(91, "");
        }
        if (source.equals(bnamesclear)) {
            // Sends 92 (update empties the name and category fields) and then 93.
            acontrol.notifyListeners(92, "");
            acontrol.notifyListeners(93, "");
        }
        if (source.equals(bresetall)) {
            // Confirmed full reset: time from tfsec as in the other resets, then 44, 2 and 41, in
            // that order.
            if (OptionWindow.optionShow(AnzeigeResource.getResourceString("reset.change.question"), this) == JOptionPane.YES_OPTION) {
                if (tfsec.getText().trim().equals("") == false) {
                    try {
                        seconds = Integer.parseInt(tfsec.getText().trim());
                    } catch (Exception e) {
                        seconds = 180;
                    }
                }
                acontrol.notifyListeners(44, "");
                acontrol.notifyListeners(2, "" + seconds);
                acontrol.notifyListeners(41, "");
            }
        }
        if (source.equals(bundo)) {
            if (OptionWindow.optionShow(AnzeigeResource.getResourceString("undo.change.question"), this) == JOptionPane.YES_OPTION) {
                acontrol.notifyListeners(94, "");
            }
        }
        if (source.equals(changeside)) {
            // 97 swaps the side layout only when the simple-design property is not "false",
            // whereas changesidecp's 116 always does.
            acontrol.notifyListeners(97, "");
        }
        if (source.equals(changesidemp)) {
            acontrol.notifyListeners(98, "");
        }
        if (source.equals(changesidecp)) {
            acontrol.notifyListeners(116, "");
        }
        if (source.equals(bstart)) {
            // update reacts to 0 by showing bstop and locking the time and reset controls, and to
            // 1 by undoing that.
            acontrol.notifyListeners(0, "");
        }
        if (source.equals(bstop)) {
            acontrol.notifyListeners(1, "");
        }
        if (source.equals(benchosen)) {
            // Sends 131 while golden score is off and 133 while it is on. update also sends 133 on
            // event 44 while golden score is on.
            if (!AnzeigeMaster.getInstance().isGoldenScore()) {
                acontrol.notifyListeners(131, "");
            } else {
                acontrol.notifyListeners(133, "");
            }
        }
        if (source.equals(btimer)) {
            // A blank duration does nothing. Non-numeric duration or warning text throws, the
            // already created clock is disposed, and an error window opens.
            if (tfsectimer.getText().trim().equals("") == false) {
                SimpleClockComponent tensecclock = null;
                try {
                    tensecclock = new SimpleClockComponent(7, acontrol, true, false, 0, null);
                    // Centres the clock on the main display. For a display at x 0 with width 1920
                    // and a clock 400 wide, x = 0 + (960 - 200) = 760; y is worked out the same
                    // way.
                    tensecclock.setLocation(anzeige.getLocation().x + (anzeige.getWidth() / 2 - tensecclock.getWidth() / 2), anzeige.getLocation().y + (anzeige.getHeight() / 2 - tensecclock.getHeight() / 2));
                    tensecclock.setTime(Integer.parseInt(tfsectimer.getText()));
                    tensecclock.setWarn(Integer.parseInt(tfsectimerwarn.getText()));
                    tensecclock.reset();
                    tensecclpanel = new SimpleClockPanel(tensecclock, this, "", MainConstants.AKA_COLOR, 0);
                    // The clock counts on its own named thread, so the event thread stays free;
                    // tensecclpanel now points to this clock's panel.
                    Thread counterThread = new Thread(tensecclock, "TimerClock");
                    counterThread.start();
                } catch (Exception e) {
                    // the timer window shown already must not stay open without its timer
                    if (tensecclock != null) {
                        tensecclock.dispose();
                    }
                    new FehlerFenster(AnzeigeResource.getResourceString("timer.seconds.error"));
                }
            }
        }
        if (source.equals(osaekomi1)) {
            try {
                // Without an osaekomi component in use, a new osaekomi clock is opened for side 1,
                // with getOsaekomiTime seconds and a warning of 300. Any exception is swallowed.
                if (!anzeige.getMatchroundcomp().isOsaekomiComponentUsed()) {
                    SimpleClockComponent tensecclock = new SimpleClockComponent(7, acontrol, true, true, 1, null);
                    tensecclock.setLocation(anzeige.getLocation().x + (anzeige.getWidth() / 2 - tensecclock.getWidth() / 2), anzeige.getLocation().y + (anzeige.getHeight() / 2 - tensecclock.getHeight() / 2));
                    tensecclock.setTime(MainConstants.getOsaekomiTime());
                    tensecclock.setWarn(300);
                    tensecclock.reset();
                    tensecclpanel = new SimpleClockPanel(tensecclock, this, "RED", null, 0);
                    Thread counterThread = new Thread(tensecclock, "10SecClock");
                    counterThread.start();
                } else {
                    // While one is in use, the same clock is handed to side 1, and event 141 tells
                    // the listeners which side now has it.
                    tensecclpanel.changeAkaAo(1);
                    acontrol.notifyListeners(141, "1");
                }
            } catch (Exception e) {
            }
        }
        if (source.equals(osaekomi2)) {
            try {
                // Same as the AKA osaekomi button, but with side 2 for the clock, changeAkaAo and
                // event 141.
                if (!anzeige.getMatchroundcomp().isOsaekomiComponentUsed()) {
                    SimpleClockComponent tensecclock = new SimpleClockComponent(7, acontrol, true, true, 2, null);
                    tensecclock.setLocation(anzeige.getLocation().x + (anzeige.getWidth() / 2 - tensecclock.getWidth() / 2), anzeige.getLocation().y + (anzeige.getHeight() / 2 - tensecclock.getHeight() / 2));
                    tensecclock.setTime(MainConstants.getOsaekomiTime());
                    tensecclock.setWarn(300);
                    tensecclock.reset();
                    tensecclpanel = new SimpleClockPanel(tensecclock, this, "RED", null, 0);
                    Thread counterThread = new Thread(tensecclock, "10SecClock");
                    counterThread.start();
                } else {
                    tensecclpanel.changeAkaAo(2);
                    acontrol.notifyListeners(141, "2");
                }
            } catch (Exception e) {
            }
        }
        if (source.equals(breset)) {
            // BigDecimal accepts decimals. "90.5" sets seconds to 90, writes "90" back to the
            // field, stores "90.5" as match time and sends 2 with "90.5". Unparsable text stores
            // and sends 180. A blank field sends "0.0" and leaves seconds unchanged.
            if (OptionWindow.optionShow(AnzeigeResource.getResourceString("clock.change.question"), this) == JOptionPane.YES_OPTION) {
                BigDecimal deci = new BigDecimal("0.0");
                if (tfsec.getText().trim().equals("") == false) {
                    try {
                        deci = new BigDecimal(tfsec.getText().trim());
                        seconds = deci.intValue();
                        AnzeigePropertiesHelper.setMatchtime(tfsec.getText().trim());
                        AnzeigePropertiesHelper.saveAnzeigeProps();
                        tfsec.setText("" + seconds);
                    } catch (Exception e) {
                        seconds = 180;
                        deci = new BigDecimal("" + seconds);
                        AnzeigePropertiesHelper.setMatchtime("" + deci);
                        AnzeigePropertiesHelper.saveAnzeigeProps();
                        tfsec.setText("" + seconds);
                    }
                }
                acontrol.notifyListeners(2, "" + deci);
            }
        }
        if (source.equals(bakaremovesanbon)) {
            // Every score change is followed by event 41 in the same handler.
            acontrol.notifyListeners(107, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakaadd)) {
            acontrol.notifyListeners(106, "P1");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakaadd2)) {
            acontrol.notifyListeners(106, "P1(3)");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakaadd_2)) {
            acontrol.notifyListeners(106, "P2");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakaadd_2_2)) {
            acontrol.notifyListeners(106, "P2(3)");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakaadd_3)) {
            acontrol.notifyListeners(106, "P3");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakaadd_3_2)) {
            acontrol.notifyListeners(106, "P3(3)");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakareset)) {
            // AKA reset (5) and AO reset (8) are also followed by 41.
            acontrol.notifyListeners(5, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baoremovesanbon)) {
            acontrol.notifyListeners(110, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baoadd)) {
            acontrol.notifyListeners(109, "P1");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baoadd2)) {
            acontrol.notifyListeners(109, "P1(3)");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baoadd_2)) {
            acontrol.notifyListeners(109, "P2");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baoadd_2_2)) {
            acontrol.notifyListeners(109, "P2(3)");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baoadd_3)) {
            acontrol.notifyListeners(109, "P3");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baoadd_3_2)) {
            acontrol.notifyListeners(109, "P3(3)");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baoreset)) {
            acontrol.notifyListeners(8, "");
            acontrol.notifyListeners(41, "");
        }
        //Strafen
        if (source.equals(cb_c1_k)) {
            // Sanction boxes send the code for their new state, ticked or unticked, and then 41.
            if (cb_c1_k.isSelected()) {
                acontrol.notifyListeners(10, "");
            } else {
                acontrol.notifyListeners(18, "");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(cb_c1_hc)) {
            if (cb_c1_hc.isSelected()) {
                acontrol.notifyListeners(11, "");
            } else {
                acontrol.notifyListeners(19, "");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(cb_c1_hc_2)) {
            if (cb_c1_hc_2.isSelected()) {
                acontrol.notifyListeners(135, "");
            } else {
                acontrol.notifyListeners(136, "");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(cb_c1_h)) {
            // Unlike the other sanction boxes, cb_c1_h and its AO counterpart send only 12/20 and
            // 28/36, with no 41 after them.
            if (cb_c1_h.isSelected()) {
                acontrol.notifyListeners(12, "");
            } else {
                acontrol.notifyListeners(20, "");
            }
        }
        if (source.equals(cb_c2_c)) {
            // cb_c2 boxes follow the same pattern with codes 13 to 16 and 21 to 24.
            if (cb_c2_c.isSelected()) {
                acontrol.notifyListeners(13, "");
            } else {
                acontrol.notifyListeners(21, "");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(cb_c2_k)) {
            if (cb_c2_k.isSelected()) {
                acontrol.notifyListeners(14, "");
            } else {
                acontrol.notifyListeners(22, "");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(cb_c2_hc)) {
            if (cb_c2_hc.isSelected()) {
                acontrol.notifyListeners(15, "");
            } else {
                acontrol.notifyListeners(23, "");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(cb_c2_h)) {
            if (cb_c2_h.isSelected()) {
                acontrol.notifyListeners(16, "");
            } else {
                acontrol.notifyListeners(24, "");
            }
        }
        if (source.equals(cb_c1_k_ao)) {
            // AO boxes use codes 26 to 32, with +8 for unticking; cb_c1_c_ao has no branch here
            // and is driven by the foul buttons' 25 and 33.
            if (cb_c1_k_ao.isSelected()) {
                acontrol.notifyListeners(26, "");
            } else {
                acontrol.notifyListeners(34, "");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(cb_c1_hc_ao)) {
            if (cb_c1_hc_ao.isSelected()) {
                acontrol.notifyListeners(27, "");
            } else {
                acontrol.notifyListeners(35, "");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(cb_c1_hc_ao_2)) {
            if (cb_c1_hc_ao_2.isSelected()) {
                acontrol.notifyListeners(137, "");
            } else {
                acontrol.notifyListeners(138, "");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(cb_c1_h_ao)) {
            if (cb_c1_h_ao.isSelected()) {
                acontrol.notifyListeners(28, "");
            } else {
                acontrol.notifyListeners(36, "");
            }
        }
        if (source.equals(cb_c2_c_ao)) {
            if (cb_c2_c_ao.isSelected()) {
                acontrol.notifyListeners(29, "");
            } else {
                acontrol.notifyListeners(37, "");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(cb_c2_k_ao)) {
            if (cb_c2_k_ao.isSelected()) {
                acontrol.notifyListeners(30, "");
            } else {
                acontrol.notifyListeners(38, "");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(cb_c2_hc_ao)) {
            if (cb_c2_hc_ao.isSelected()) {
                acontrol.notifyListeners(31, "");
            } else {
                acontrol.notifyListeners(39, "");
            }
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(cb_c2_h_ao)) {
            if (cb_c2_h_ao.isSelected()) {
                acontrol.notifyListeners(32, "");
            } else {
                acontrol.notifyListeners(40, "");
            }
        }
        //Points
        if (source.equals(bakanihon)) {
            // Add buttons carry their label as the message and are each followed by 41, like the
            // subtract buttons.
            acontrol.notifyListeners(100, "P1");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakanihon_2)) {
            acontrol.notifyListeners(100, "P2");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakanihon_3)) {
            acontrol.notifyListeners(100, "P3");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakanihon_3_2)) {
            acontrol.notifyListeners(100, "P3(3)");
            acontrol.notifyListeners(41, "");
        }
        
        if (source.equals(bakasanbon)) {
            acontrol.notifyListeners(101, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakanihon2)) {
            acontrol.notifyListeners(100, "P1(3)");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(bakanihon_2_2)) {
            acontrol.notifyListeners(100, "P2(3)");
            acontrol.notifyListeners(41, "");
        }
        
        if (source.equals(baonihon)) {
            acontrol.notifyListeners(103, "P1");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baonihon_2)) {
            acontrol.notifyListeners(103, "P2");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baonihon_3)) {
            acontrol.notifyListeners(103, "P3");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baonihon_3_2)) {
            acontrol.notifyListeners(103, "P3(3)");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baosanbon)) {
            acontrol.notifyListeners(104, "");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baonihon2)) {
            acontrol.notifyListeners(103, "P1(3)");
            acontrol.notifyListeners(41, "");
        }
        if (source.equals(baonihon_2_2)) {
            acontrol.notifyListeners(103, "P2(3)");
            acontrol.notifyListeners(41, "");
        }
        // Each language command shows the restart notice, sets the language in AnzeigeMaster and
        // in the properties, and saves them. The new language applies after a restart.
        if (cmd.equals("deutsch")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("deutsch");
            AnzeigePropertiesHelper.setLanguage("deutsch");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("czech")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("czech");
            AnzeigePropertiesHelper.setLanguage("czech");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("english")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("english");
            AnzeigePropertiesHelper.setLanguage("english");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("francais")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("francais");
            AnzeigePropertiesHelper.setLanguage("francais");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("turkce")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("turkce");
            AnzeigePropertiesHelper.setLanguage("turkce");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("magyar")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("magyar");
            AnzeigePropertiesHelper.setLanguage("magyar");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("italiano")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("italiano");
            AnzeigePropertiesHelper.setLanguage("italiano");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("russian")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("russian");
            AnzeigePropertiesHelper.setLanguage("russian");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("nederlandse")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("nederlandse");
            AnzeigePropertiesHelper.setLanguage("nederlandse");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        // The remaining branches, including those whose command strings are written as Unicode
        // escapes, follow the same pattern; the command text itself is stored as the language
        // value.
        if (cmd.equals("\u4e2d\u6587")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("\u4e2d\u6587");
            AnzeigePropertiesHelper.setLanguage("\u4e2d\u6587");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("\u03b5\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("\u03b5\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac");
            AnzeigePropertiesHelper.setLanguage("\u03b5\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("espanol")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("espanol");
            AnzeigePropertiesHelper.setLanguage("espanol");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("dansk")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("dansk");
            AnzeigePropertiesHelper.setLanguage("dansk");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (cmd.equals("portugu\u00eas")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("portugu\u00eas");
            AnzeigePropertiesHelper.setLanguage("portugu\u00eas");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        
        if (cmd.equals("c\u0440\u043f\u0441\u043a\u0438")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("c\u0440\u043f\u0441\u043a\u0438");
            AnzeigePropertiesHelper.setLanguage("c\u0440\u043f\u0441\u043a\u0438");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        
        if (cmd.equals("\u0641\u0627\u0631\u0633\u06cc")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("\u0641\u0627\u0631\u0633\u06cc");
            AnzeigePropertiesHelper.setLanguage("\u0641\u0627\u0631\u0633\u06cc");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        
        if (cmd.equals("\u0639\u0631\u0628\u0649")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("\u0639\u0631\u0628\u0649");
            AnzeigePropertiesHelper.setLanguage("\u0639\u0631\u0628\u0649");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        
        if (cmd.equals("rom\u00e2n\u0103")) {
            new FehlerFenster(AnzeigeResource.getResourceString("message.restart.system"));
            AnzeigeMaster.getInstance().setLangueage("rom\u00e2n\u0103");
            AnzeigePropertiesHelper.setLanguage("rom\u00e2n\u0103");
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        
        // AKA win, handled only when a record exists. The result text starts with "1" and gains
        // "/points/wintype/"; for example, showing 3:1 with no win type gives "1/3:1//".
        if (source.equals(jbwinner1) && mitschrift != null) {
            String matchinfotext = "1";
            // With win types configured but none chosen, the operator is prompted using cbwintypes
            // itself, so the answer is read from its selection below. Leaving it blank is still
            // accepted.
            if (AnzeigeMaster.getInstance().hasWinTypes() && cbwintypes.getSelectedIndex() == 0) {
                OptionWindow.optionShowWinnerWintype(AnzeigeResource.getResourceString("winner_text") + " RED. Please select the type of Win", null, cbwintypes);
            }
            boolean fusenkikenkachi = false;
            // Win types found by name or short code force a 50:0 record and override both
            // displays' points. These are Fusen or Kiken Kachi, Full Ippon and Disqualification.
            if (cbwintypes.getSelectedIndex() > 0) {
                String wintypestr = cbwintypes.getSelectedItem().toString();
                if (wintypestr.indexOf("Fusen Kachi") > -1 || wintypestr.indexOf("Kiken Kachi") > -1 || wintypestr.equals("KK") || wintypestr.equals("FK")) {
                    mitschrift.setPoints(akax, akay, aox, aoy, 50, 0);
                    fusenkikenkachi = true;
                    anzeige.getAkacomp().overridePoints(50);
                    anzeige.getAocomp().overridePoints(0);
                    anzeigesmall.getAkacomp().overridePoints(50);
                    anzeigesmall.getAocomp().overridePoints(0);
                    matchinfotext += "/50:0";
                }
                if (wintypestr.indexOf("Full Ippon") > -1 || wintypestr.equals("FI")) {
                    mitschrift.setPoints(akax, akay, aox, aoy, 50, 0);
                    fusenkikenkachi = true;
                    anzeige.getAkacomp().overridePoints(50);
                    anzeige.getAocomp().overridePoints(0);
                    anzeigesmall.getAkacomp().overridePoints(50);
                    anzeigesmall.getAocomp().overridePoints(0);
                    matchinfotext += "/50:0";
                }
                if (wintypestr.indexOf("Disqualification") > -1 || wintypestr.equals("DQ") || wintypestr.equals("DSQ")) {
                    anzeige.getAkacomp().overridePoints(50);
                    anzeige.getAocomp().overridePoints(0);
                    anzeigesmall.getAkacomp().overridePoints(50);
                    anzeigesmall.getAocomp().overridePoints(0);
                    mitschrift.setPoints(akax, akay, aox, aoy, 50, 0);
                    fusenkikenkachi = true;
                    matchinfotext += "/50:0";
                }
            }
            if (!fusenkikenkachi) {
                // Without such a win type, 50:0 is also forced when AKA's raw points reach 1000000
                // or the AO box cb_c1_h_ao is ticked. Otherwise the shown points are recorded
                // unchanged.
                if (anzeige.getAkaPoints() >= 1000000) {
                    mitschrift.setPoints(akax, akay, aox, aoy, 50, 0);
                    anzeige.getAkacomp().overridePoints(50);
                    anzeige.getAocomp().overridePoints(0);
                    anzeigesmall.getAkacomp().overridePoints(50);
                    anzeigesmall.getAocomp().overridePoints(0);
                    matchinfotext += "/50:0";
                } else if (cb_c1_h_ao.isSelected()) {
                    mitschrift.setPoints(akax, akay, aox, aoy, 50, 0);
                    anzeige.getAkacomp().overridePoints(50);
                    anzeige.getAocomp().overridePoints(0);
                    anzeigesmall.getAkacomp().overridePoints(50);
                    anzeigesmall.getAocomp().overridePoints(0);
                    matchinfotext += "/50:0";
                } else {
                    mitschrift.setPoints(akax, akay, aox, aoy, anzeige.getAkaPointsShow(), anzeige.getAoPointsShow());
                    matchinfotext += "/" + anzeige.getAkaPointsShow() + ":" + anzeige.getAoPointsShow();
                }
            }
            // The selected item text is appended even when blank. A chosen win type is stored by
            // id (index - 1 because of the blank) for side 0 and remembered as the last one, and
            // the combo resets to blank; with no choice, -1 is remembered.
            matchinfotext += "/" + cbwintypes.getSelectedItem() + "/";
            if (cbwintypes.getSelectedIndex() > 0) {
                int id = AnzeigeMaster.getInstance().getWintypeID(cbwintypes.getSelectedIndex() - 1);
                mitschrift.setWintype(akax, akay, aox, aoy, 0, id);
                cbwintypes.setSelectedIndex(0);
                AnzeigeMaster.getInstance().setLastwintypeselected(id);
            } else {
                AnzeigeMaster.getInstance().setLastwintypeselected(-1);
            }
            // The winner is marked at AKA's position, then 123 and 189 (with the result text) are
            // sent.
            mitschrift.setWinner(akax, akay, xrel, yrel);
            acontrol.notifyListeners(123, "");
            acontrol.notifyListeners(189, matchinfotext);
        }
        if (source.equals(jbwinner2) && mitschrift != null) {
            // AO win mirrors the AKA branch: text starts with "2", forced results are 0:50, the
            // opponent box checked is cb_c1_h, the win type side is 1, the winner is marked at
            // AO's position, and 124 replaces 123.
            String matchinfotext = "2";
            if (AnzeigeMaster.getInstance().hasWinTypes() && cbwintypes.getSelectedIndex() == 0) {
                OptionWindow.optionShowWinnerWintype(AnzeigeResource.getResourceString("winner_text") + " BLUE. Please select the type of Win", null, cbwintypes);
            }
            boolean fusenkikenkachi = false;
            if (cbwintypes.getSelectedIndex() > 0) {
                String wintypestr = cbwintypes.getSelectedItem().toString();
                if (wintypestr.indexOf("Fusen Kachi") > -1 || wintypestr.indexOf("Kiken Kachi") > -1 || wintypestr.equals("KK") || wintypestr.equals("FK")) {
                    mitschrift.setPoints(akax, akay, aox, aoy, 0, 50);
                    fusenkikenkachi = true;
                    anzeige.getAkacomp().overridePoints(0);
                    anzeige.getAocomp().overridePoints(50);
                    anzeigesmall.getAkacomp().overridePoints(0);
                    anzeigesmall.getAocomp().overridePoints(50);
                    matchinfotext += "/0:50";
                }
                if (wintypestr.indexOf("Full Ippon") > -1 || wintypestr.equals("FI")) {
                    mitschrift.setPoints(akax, akay, aox, aoy, 0, 50);
                    fusenkikenkachi = true;
                    anzeige.getAkacomp().overridePoints(0);
                    anzeige.getAocomp().overridePoints(50);
                    anzeigesmall.getAkacomp().overridePoints(0);
                    anzeigesmall.getAocomp().overridePoints(50);
                    matchinfotext += "/0:50";
                }
                if (wintypestr.indexOf("Disqualification") > -1 || wintypestr.equals("DQ") || wintypestr.equals("DSQ")) {
                    anzeige.getAkacomp().overridePoints(0);
                    anzeige.getAocomp().overridePoints(50);
                    anzeigesmall.getAkacomp().overridePoints(0);
                    anzeigesmall.getAocomp().overridePoints(50);
                    mitschrift.setPoints(akax, akay, aox, aoy, 0, 50);
                    fusenkikenkachi = true;
                    matchinfotext += "/0:50";
                }

            }
            if (!fusenkikenkachi) {
                if (anzeige.getAoPoints() >= 1000000) {
                    mitschrift.setPoints(akax, akay, aox, aoy, 0, 50);
                    anzeige.getAkacomp().overridePoints(0);
                    anzeige.getAocomp().overridePoints(50);
                    anzeigesmall.getAkacomp().overridePoints(0);
                    anzeigesmall.getAocomp().overridePoints(50);
                    matchinfotext += "/0:50";
                } else if (cb_c1_h.isSelected()) {
                    mitschrift.setPoints(akax, akay, aox, aoy, 0, 50);
                    anzeige.getAkacomp().overridePoints(0);
                    anzeige.getAocomp().overridePoints(50);
                    anzeigesmall.getAkacomp().overridePoints(0);
                    anzeigesmall.getAocomp().overridePoints(50);
                    matchinfotext += "/0:50";
                } else {
                    mitschrift.setPoints(akax, akay, aox, aoy, anzeige.getAkaPointsShow(), anzeige.getAoPointsShow());
                    matchinfotext += "/" + anzeige.getAkaPointsShow() + ":" + anzeige.getAoPointsShow();
                }
            }
            matchinfotext += "/" + cbwintypes.getSelectedItem() + "/";
            if (cbwintypes.getSelectedIndex() > 0) {
                int id = AnzeigeMaster.getInstance().getWintypeID(cbwintypes.getSelectedIndex() - 1);
                mitschrift.setWintype(akax, akay, aox, aoy, 1, id);
                cbwintypes.setSelectedIndex(0);
                AnzeigeMaster.getInstance().setLastwintypeselected(id);
            } else {
                AnzeigeMaster.getInstance().setLastwintypeselected(-1);
            }
            mitschrift.setWinner(aox, aoy, xrel, yrel);
            acontrol.notifyListeners(124, "");
            acontrol.notifyListeners(189, matchinfotext);
        }
        
        // A round is only added while fewer rounds are recorded than configured. With 3 configured
        // and 2 recorded a third is added, and a fourth click does nothing. Both displays get the
        // same round, using the main display's shown points.
        if (source.equals(jbrwinner1) && Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()) > anzeigesmall.getMatchroundcomp().getRoundwinner().size()) {
            anzeige.getMatchroundcomp().addRound(1, anzeige.getAkaPointsShow(), anzeige.getAoPointsShow());
            anzeige.getMatchroundcomp().updateRounds();
            anzeigesmall.getMatchroundcomp().addRound(1, anzeige.getAkaPointsShow(), anzeige.getAoPointsShow());
            anzeigesmall.getMatchroundcomp().updateRounds();
            acontrol.notifyListeners(119, "Round winner RED");
        }
        if (source.equals(jbrwinner2) && Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()) > anzeigesmall.getMatchroundcomp().getRoundwinner().size()) {
            anzeige.getMatchroundcomp().addRound(2, anzeige.getAkaPointsShow(), anzeige.getAoPointsShow());
            anzeige.getMatchroundcomp().updateRounds();
            anzeigesmall.getMatchroundcomp().addRound(2, anzeige.getAkaPointsShow(), anzeige.getAoPointsShow());
            anzeigesmall.getMatchroundcomp().updateRounds();
            acontrol.notifyListeners(119, "Round winner " + MainConstants.getAOLabelText());
        }
        if (source.equals(jbrwinnertie) && Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()) > anzeigesmall.getMatchroundcomp().getRoundwinner().size()) {
            // Tie rounds use winner code 0, where AKA is 1 and AO is 2.
            anzeige.getMatchroundcomp().addRound(0, anzeige.getAkaPointsShow(), anzeige.getAoPointsShow());
            anzeige.getMatchroundcomp().updateRounds();
            anzeigesmall.getMatchroundcomp().addRound(0, anzeige.getAkaPointsShow(), anzeige.getAoPointsShow());
            anzeigesmall.getMatchroundcomp().updateRounds();
            acontrol.notifyListeners(119, "Add round tie");
        }
        if (source.equals(jbremove)) {
            // Removing has no count check and acts on both displays alike.
            anzeige.getMatchroundcomp().removeLastRound();
            anzeige.getMatchroundcomp().updateRounds();
            anzeigesmall.getMatchroundcomp().removeLastRound();
            anzeigesmall.getMatchroundcomp().updateRounds();
            acontrol.notifyListeners(120, "Remove last round");
        }
        if (source.equals(jbrnew) && Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()) > anzeigesmall.getMatchroundcomp().getRoundwinner().size()) {
            // A new round is allowed under the same round limit and only after confirmation. It
            // sends the time, then 117 (update clears the sanction boxes and sends 118), then 41.
            if (OptionWindow.optionShow(AnzeigeResource.getResourceString("reset.change.question"), this) == JOptionPane.YES_OPTION) {
                if (tfsec.getText().trim().equals("") == false) {
                    try {
                        seconds = Integer.parseInt(tfsec.getText().trim());
                    } catch (Exception e) {
                        seconds = 180;
                    }
                }
                acontrol.notifyListeners(2, "" + seconds);
                acontrol.notifyListeners(117, "");
                acontrol.notifyListeners(41, "");
            }
        }
        if (source.equals(expendHide)) {
            // Hiding rebuilds panelmain as one row, shrinks the frame and saves hideoptions
            // "true". Showing restores the 2x2 grid, re-applies the theme through
            // expandControlPanel and saves "false". psettings11's visibility records which state
            // is active.
            if (psettings11.isVisible()) {
                expendHide.setIcon(new ImageIcon("images/application_side_expand.png"));
                panelmain.removeAll();
                panelmain.setLayout(new GridLayout(1, 2));
                panelmain.add(panel);
                panelmain.add(scpanzeigesmall);
                psettings11.setVisible(false);
                hideControlPanel();
                panelmain.validate();
                AnzeigePropertiesHelper.setHideoptions("true");
                AnzeigePropertiesHelper.saveAnzeigeProps();
            } else {
                expendHide.setIcon(new ImageIcon("images/application_side_contract.png"));
                panelmain.removeAll();
                panelmain.setLayout(new GridLayout(2, 2));
                panelmain.add(panel);
                panelmain.add(scpanzeigesmall);
                panelmain.add(scpsettings1);
                panelmain.add(panelsettings);
                psettings11.setVisible(true);
                expandControlPanel();
                panelmain.validate();
                AnzeigePropertiesHelper.setHideoptions("false");
                AnzeigePropertiesHelper.saveAnzeigeProps();
            }
        }
        if (source.equals(bsoundtest)) {
            // Event 42 is sent for the sound test, with no state change here.
            acontrol.notifyListeners(42, "");
        }
        
        if (source.equals(bautoadjustgd) || cmd.equals(AnzeigeResource.getResourceString("general.autoadjust"))) {
            GrafikDeviceUtils.setExternalDeviceBounds(this.getAnzeigeMain());
        }
        
        if (cmd.equals("logo")) {
            // Opens the logo settings with the shared controller.
            new SettingsLogo(acontrol);
        }
        
        if (source.equals(bakafouladd)) {
            acontrol.notifyListeners(9, "");
        }
        if (source.equals(bakafoulremove)) {
            acontrol.notifyListeners(17, "");
        }
        if (source.equals(baofouladd)) {
            acontrol.notifyListeners(25, "");
        }
        if (source.equals(baofoulremove)) {
            acontrol.notifyListeners(33, "");
        }
        if (source.equals(bakainjurytimeadd)) {
            // Plus raises the side's medical time by one second, refreshes its label and sends the
            // new value (149 for AKA, 151 for AO).
            setAkainjurytimeact(getAkainjurytimeact() + 1);
            setTextInjuryTimeAka();
            acontrol.notifyListeners(149, "" + getAkainjurytimeact());
        }
        // Minus only acts above 0, so the value never goes negative, and it sends 150 or 152 with
        // the new value.
        if (source.equals(bakainjurytimeremove) && getAkainjurytimeact() > 0) {
            setAkainjurytimeact(getAkainjurytimeact() - 1);
            setTextInjuryTimeAka();
            acontrol.notifyListeners(150, "" + getAkainjurytimeact());
        }
        if (source.equals(baoinjurytimeadd)) {
            setAoinjurytimeact(getAoinjurytimeact() + 1);
            setTextInjuryTimeAo();
            acontrol.notifyListeners(151, "" + getAoinjurytimeact());
        }
        if (source.equals(baoinjurytimeremove) && getAoinjurytimeact() > 0) {
            setAoinjurytimeact(getAoinjurytimeact() - 1);
            setTextInjuryTimeAo();
            acontrol.notifyListeners(152, "" + getAoinjurytimeact());
        }
        if (source.equals(bstartinjurytimeaka)) {
            // A second click on the medical clock button stops and closes the open clock, shows
            // play again and clears scpAka, so the next click opens a new one.
            if (scpAka != null) {
                scpAka.stopClock();
                scpAka.closeClock();
                bstartinjurytimeaka.setIcon(new ImageIcon("images/play.png"));
                scpAka = null;
            } else if (getAkainjurytimeact() > 0) {
                try {
                    acontrol.notifyListeners(1, "");
                    SimpleClockComponent tensecclock = new SimpleClockComponent(8, acontrol, true, false, 1, MainConstants.AKA_COLOR);
                    // Placed 200 pixels above the centre of the main display; the AO clock sits
                    // 200 below, so both can be open without overlapping.
                    tensecclock.setLocation(anzeige.getLocation().x + (anzeige.getWidth() / 2 - tensecclock.getWidth() / 2), anzeige.getLocation().y - 200 + (anzeige.getHeight() / 2 - tensecclock.getHeight() / 2));
                    tensecclock.setTime(getAkainjurytimeact());
                    tensecclock.setWarn(0);
                    tensecclock.reset();
                    tensecclock.setHeader("Medical Time".toUpperCase());
                    // The panel is created hidden with offset -150 (AO +150). The clock counts on
                    // its own thread, and 153 (AO 154) reports the starting seconds.
                    scpAka = new SimpleClockPanel(tensecclock, this, "RED", MainConstants.AKA_COLOR, -150);
                    scpAka.setVisible(false);
                    bstartinjurytimeaka.setIcon(new ImageIcon("images/pause.png"));
                    acontrol.notifyListeners(153, "" + getAkainjurytimeact());
                    Thread counterThread = new Thread(tensecclock, "Injury Timer");
                    counterThread.start();
                } catch (Exception e) {
                }
            }
        }
        if (source.equals(bstartinjurytimeao)) {
            if (scpAo != null) {
                scpAo.stopClock();
                scpAo.closeClock();
                bstartinjurytimeao.setIcon(new ImageIcon("images/play.png"));
                scpAo = null;
            } else if (getAoinjurytimeact() > 0) {
                try {
                    acontrol.notifyListeners(1, "");
                    SimpleClockComponent tensecclock = new SimpleClockComponent(8, acontrol, true, false, 2, MainConstants.AO_COLOR);
                    tensecclock.setLocation(anzeige.getLocation().x + (anzeige.getWidth() / 2 - tensecclock.getWidth() / 2), anzeige.getLocation().y + 200 + (anzeige.getHeight() / 2 - tensecclock.getHeight() / 2));
                    tensecclock.setTime(getAoinjurytimeact());
                    tensecclock.setWarn(0);
                    tensecclock.reset();
                    tensecclock.setHeader("Medical Time".toUpperCase());
                    bstartinjurytimeao.setIcon(new ImageIcon("images/pause.png"));
                    scpAo = new SimpleClockPanel(tensecclock, this, "BLUE", MainConstants.AO_COLOR, 150);
                    scpAo.setVisible(false);
                    acontrol.notifyListeners(154, "" + getAoinjurytimeact());
                    Thread counterThread = new Thread(tensecclock, "Injury Timer");
                    counterThread.start();
                } catch (Exception e) {
                }
            }
        }
        if (cmd.equals("Hide Rounds")) {
            // Flips pphiderounds between "false" and "true", saves it, and shows or hides the
            // round row at once.
            if (AnzeigePropertiesHelper.getPphiderounds().equals("false")) {
                AnzeigePropertiesHelper.setPphiderounds("true");
            } else {
                AnzeigePropertiesHelper.setPphiderounds("false");
            }
            AnzeigePropertiesHelper.saveAnzeigeProps();
            checkHideRounds();
        }
        if (source.equals(bprotestaka)) {
            // Each side has at most one visible protest clock. AKA's covers the top half of the
            // main display and AO's the bottom half, both full width.
            try {
                if (pcpaka == null || pcpaka.isVisible() == false) {
                    ProtestComponent protestclock = new ProtestComponent(acontrol, true, 1, anzeige.getWidth(), anzeige.getHeight() / 2);
                    protestclock.setLocation(anzeige.getLocation().x, anzeige.getLocation().y);
                    pcpaka = new ProtestClockPanel(protestclock, 1);
                    Thread counterThread = new Thread(protestclock, "protestClockaka");
                    counterThread.start();
                    // With both clocks open, both are set to normal size; a lone clock goes full
                    // screen. Any exception is swallowed.
                    if (pcpao != null && pcpao.isVisible()) {
                        pcpaka.setNormalSize();
                        pcpao.setNormalSize();
                    } else {
                        pcpaka.setFullScreen();
                    }
                }
            } catch (Exception e) {
            }
        }
        if (source.equals(bprotestao)) {
            try {
                if (pcpao == null || pcpao.isVisible() == false) {
                    ProtestComponent protestclock = new ProtestComponent(acontrol, true, 2, anzeige.getWidth(), anzeige.getHeight() / 2);
                    protestclock.setLocation(anzeige.getLocation().x, anzeige.getLocation().y + anzeige.getHeight() / 2);
                    pcpao = new ProtestClockPanel(protestclock, 2);
                    Thread counterThread = new Thread(protestclock, "protestClockao");
                    counterThread.start();
                    if (pcpaka != null && pcpaka.isVisible()) {
                        pcpaka.setNormalSize();
                        pcpao.setNormalSize();
                    } else {
                        pcpao.setFullScreen();
                    }
                }
            } catch (Exception e) {
            }
        }
    }
    
    private void hideControlPanel() {
        // The location is kept while the height changes; a 740 high frame becomes 420. The frame
        // is maximised again afterwards, so the new size mainly applies when it is restored.
        Point locpoint = this.getLocation();
        this.setSize(this.getWidth(), (this.getHeight() / 2 + HIDE_ADD_DIFF));
        this.setLocation(locpoint);
        this.setExtendedState(JFrame.MAXIMIZED_BOTH);
    }
    
    private void expandControlPanel() {
        // Inverse of hideControlPanel: 420 becomes (420 - 50) * 2 = 740. The theme is re-applied
        // to the rebuilt panels before maximising.
        Point locpoint = this.getLocation();
        this.setSize(this.getWidth(), (this.getHeight() - HIDE_ADD_DIFF) * 2);
        this.setLocation(locpoint);
        this.initLookAndFeel();
        this.setExtendedState(JFrame.MAXIMIZED_BOTH);
    }
    
    private void showStartClockButton() {
        // Both swap methods first empty the slot and then add one button, keeping pclockstartstop
        // at exactly one child for the dispatcher.
        pclockstartstop.removeAll();
        pclockstartstop.add(bstart);
        bstart.repaint();
        pclockstartstop.repaint();
    }
    
    private void showStopClockButton() {
        pclockstartstop.removeAll();
        pclockstartstop.add(bstop);
        bstop.repaint();
        pclockstartstop.repaint();
    }
    
    //Update - Observer
    public void update(int event, String message) {
        // Every received code goes through each if in turn, and several codes are also sent by
        // this class. A click and its echo therefore end in the same widget state.
        if (event == 0) {
            // Event 0 shows stop, shows the running icon and locks the match-time, reset,
            // resolution and new-round controls. Event 1 unlocks them and clears the icon.
            showStopClockButton();
            breset.setEnabled(false);
            tfsec.setEnabled(false);
            bresetall.setEnabled(false);
            bresol.setEnabled(false);
            lclockrunning.setIcon(new ImageIcon("images/clock_running.gif"));
            jbrnew.setEnabled(false);
        }
        if (event == 1) {
            showStartClockButton();
            breset.setEnabled(true);
            tfsec.setEnabled(true);
            bresetall.setEnabled(true);
            bresol.setEnabled(true);
            lclockrunning.setIcon(null);
            jbrnew.setEnabled(true);
        }
        if (event == 2) {
            // Event 2 unlocks the same buttons as 1 but leaves tfsec and the running icon as they
            // are.
            showStartClockButton();
            breset.setEnabled(true);
            bresetall.setEnabled(true);
            bresol.setEnabled(true);
            jbrnew.setEnabled(true);
        }
        if (event == 44) {
            // Event 44 ends golden score with 133 if it is on, shows start, unlocks the controls,
            // unticks every sanction box, re-runs checkHC, resets medical times to 120 with their
            // labels, and finally sends 87.
            if (AnzeigeMaster.getInstance().isGoldenScore()) {
                acontrol.notifyListeners(133, "");
            }
            showStartClockButton();
            breset.setEnabled(true);
            tfsec.setEnabled(true);
            bresetall.setEnabled(true);
            bresol.setEnabled(true);
            jbrnew.setEnabled(true);
            cb_c1_c.setSelected(false);
            cb_c1_k.setSelected(false);
            cb_c1_hc.setSelected(false);
            cb_c1_hc_2.setSelected(false);
            cb_c1_h.setSelected(false);
            cb_c2_c.setSelected(false);
            cb_c2_k.setSelected(false);
            cb_c2_hc.setSelected(false);
            cb_c2_h.setSelected(false);
            
            cb_c1_c_ao.setSelected(false);
            cb_c1_k_ao.setSelected(false);
            cb_c1_hc_ao.setSelected(false);
            cb_c1_hc_ao_2.setSelected(false);
            cb_c1_h_ao.setSelected(false);
            cb_c2_c_ao.setSelected(false);
            cb_c2_k_ao.setSelected(false);
            cb_c2_hc_ao.setSelected(false);
            cb_c2_h_ao.setSelected(false);
            checkHC();
            initInjuryTimeStart();
            setTextInjuryTimeAka();
            setTextInjuryTimeAo();
            acontrol.notifyListeners(87, "");
        }
        if (event == 117) {
            // Event 117 unticks all sanction boxes and unlocks the controls like 44, but keeps
            // golden score, the medical times and jbrnew's state, and sends 118.
            showStartClockButton();
            breset.setEnabled(true);
            tfsec.setEnabled(true);
            bresetall.setEnabled(true);
            bresol.setEnabled(true);
            cb_c1_c.setSelected(false);
            cb_c1_k.setSelected(false);
            cb_c1_hc.setSelected(false);
            cb_c1_hc_2.setSelected(false);
            cb_c1_h.setSelected(false);
            cb_c2_c.setSelected(false);
            cb_c2_k.setSelected(false);
            cb_c2_hc.setSelected(false);
            cb_c2_h.setSelected(false);
            
            cb_c1_c_ao.setSelected(false);
            cb_c1_k_ao.setSelected(false);
            cb_c1_hc_ao.setSelected(false);
            cb_c1_hc_ao_2.setSelected(false);
            cb_c1_h_ao.setSelected(false);
            cb_c2_c_ao.setSelected(false);
            cb_c2_k_ao.setSelected(false);
            cb_c2_hc_ao.setSelected(false);
            cb_c2_h_ao.setSelected(false);
            acontrol.notifyListeners(118, "");
        }
        if (event == 90) {
            // The font size is read from the combo, not from fontsizeakt, then applied and saved.
            // The names come from the edit fields, so typed but unsent text goes out here.
            fontsizeakt = Integer.parseInt(fontsize.getSelectedItem().toString());
            anzeige.setNameFontSize(fontsizeakt);
            anzeige.setNames(taaka.getText().trim(), taao.getText().trim(), tfcategory.getText().trim());
            anzeigesmall.setNames(taaka.getText().trim(), taao.getText().trim(), tfcategory.getText().trim());
            AnzeigePropertiesHelper.setFontsizenames("" + fontsizeakt);
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (event == 114) {
            // Event 114 replaces both names with the licence notice and clears the category on
            // both displays.
            anzeige.setNameFontSize(fontsizeakt);
            anzeige.setNames("NO VALID LICENSE", "NO VALID LICENSE", "");
            anzeigesmall.setNames("NO VALID LICENSE", "NO VALID LICENSE", "");
        }
        if (event == 92) {
            taaka.setText("");
            taao.setText("");
            tfcategory.setText("");
        }
        if (event == 9) {
            // Codes 9/17 and 25/33 come from the foul buttons and only tick or untick cb_c1_c and
            // cb_c1_c_ao. Setting a box this way does not fire its action listener, so no event is
            // sent back.
            cb_c1_c.setSelected(true);
        }
        if (event == 17) {
            cb_c1_c.setSelected(false);
        }
        if (event == 10) {
            cb_c1_k.setSelected(true);
        }
        if (event == 18) {
            cb_c1_k.setSelected(false);
        }
        if (event == 11) {
            // Any change to an hc box re-runs checkHC so that the two-step enabling stays correct.
            cb_c1_hc.setSelected(true);
            checkHC();
        }
        if (event == 19) {
            cb_c1_hc.setSelected(false);
            checkHC();
        }
        if (event == 135) {
            cb_c1_hc_2.setSelected(true);
            checkHC();
        }
        if (event == 136) {
            cb_c1_hc_2.setSelected(false);
            checkHC();
        }
        if (event == 12) {
            cb_c1_h.setSelected(true);
        }
        // 187 ticks cb_c1_h by a real click, so actionPerformed sends 12 as if the operator had
        // clicked. invokeLater delays it until the current notification has finished, and an
        // already ticked box is left alone.
        if (event == 187 && !cb_c1_h.isSelected()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    cb_c1_h.doClick();
                }
            });
        }
        if (event == 20) {
            cb_c1_h.setSelected(false);
        }
        if (event == 13) {
            cb_c2_c.setSelected(true);
        }
        if (event == 21) {
            cb_c2_c.setSelected(false);
        }
        if (event == 14) {
            cb_c2_k.setSelected(true);
        }
        if (event == 22) {
            cb_c2_k.setSelected(false);
        }
        if (event == 15) {
            cb_c2_hc.setSelected(true);
        }
        if (event == 23) {
            cb_c2_hc.setSelected(false);
        }
        if (event == 16) {
            cb_c2_h.setSelected(true);
        }
        if (event == 24) {
            cb_c2_h.setSelected(false);
        }
        if (event == 25) {
            cb_c1_c_ao.setSelected(true);
        }
        if (event == 33) {
            cb_c1_c_ao.setSelected(false);
        }
        if (event == 26) {
            cb_c1_k_ao.setSelected(true);
        }
        if (event == 34) {
            cb_c1_k_ao.setSelected(false);
        }
        if (event == 27) {
            cb_c1_hc_ao.setSelected(true);
            checkHC();
        }
        if (event == 35) {
            cb_c1_hc_ao.setSelected(false);
            checkHC();
        }
        if (event == 137) {
            cb_c1_hc_ao_2.setSelected(true);
            checkHC();
        }
        if (event == 138) {
            cb_c1_hc_ao_2.setSelected(false);
            checkHC();
        }
        if (event == 28) {
            cb_c1_h_ao.setSelected(true);
        }
        // 188 does the same for cb_c1_h_ao, which then sends 28.
        if (event == 188 && !cb_c1_h_ao.isSelected()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    cb_c1_h_ao.doClick();
                }
            });
        }
        if (event == 36) {
            cb_c1_h_ao.setSelected(false);
        }
        if (event == 29) {
            cb_c2_c_ao.setSelected(true);
        }
        if (event == 37) {
            cb_c2_c_ao.setSelected(false);
        }
        if (event == 30) {
            cb_c2_k_ao.setSelected(true);
        }
        if (event == 38) {
            cb_c2_k_ao.setSelected(false);
        }
        if (event == 31) {
            cb_c2_hc_ao.setSelected(true);
        }
        if (event == 39) {
            cb_c2_hc_ao.setSelected(false);
        }
        if (event == 32) {
            cb_c2_h_ao.setSelected(true);
        }
        if (event == 40) {
            cb_c2_h_ao.setSelected(false);
        }

        // Swap the red and blue sides of the control panel
        if (event == 97 || event == 116) {
        	
        	// 116 always swaps. 97 swaps unless the simple-design property is exactly "false".
        	if(event != 97 || !AnzeigePropertiesHelper.getPpusesimpledesign().equals("false")) {
        		// If paka's second button has the AKA colour, the panel is in standard order and
        		// is rebuilt mirrored. Otherwise it is rebuilt in standard order. Each row is
        		// emptied and refilled in reverse, so component 1 of paka changes side and the
        		// next check flips back.
        		if (paka.getComponent(1).getForeground() == MainConstants.AKA_COLOR_TEXT) {
                    paka.removeAll();
                    pakas.removeAll();
                    paos.removeAll();
                    pmubobi.removeAll();
                    pakap.removeAll();
                    paop.removeAll();
                    pbuttons.removeAll();
                    pbuttonsrw.removeAll();
                    pinjurytime.removeAll();
                    paka.add(baoadd_3_2);
                    paka.add(baoadd_3);
                    paka.add(baoadd_2_2);
                    paka.add(baoadd_2);
                    paka.add(baoadd2);
                    paka.add(baoadd);
                    paka.add(baoremovesanbon);
                    paka.add(bakaremovesanbon);
                    paka.add(bakaadd);
                    paka.add(bakaadd2);
                    paka.add(bakaadd_2);
                    paka.add(bakaadd_2_2);
                    paka.add(bakaadd_3);
                    paka.add(bakaadd_3_2);

                    paos.add(bprotestao);
                    paos.add(baofoulremove);
                    paos.add(baofouladd);
                    paos.add(lfouls);
                    paos.add(bakafouladd);
                    paos.add(bakafoulremove);
                    paos.add(bprotestaka);

                    pakas.add(cb_c1_h_ao);
                    pakas.add(cb_c1_k_ao);
                    pakas.add(osaekomi2);
                    pakas.add(osaekomi1);
                    pakas.add(cb_c1_k);
                    pakas.add(cb_c1_h);


                    pakap.add(baonihon_3_2);
                    pakap.add(baonihon_3);
                    pakap.add(baonihon_2_2);
                    pakap.add(baonihon_2);
                    pakap.add(baonihon2);
                    pakap.add(baonihon);
                    pakap.add(baosanbon);

                    paop.add(bakasanbon);
                    paop.add(bakanihon);
                    paop.add(bakanihon2);
                    paop.add(bakanihon_2);
                    paop.add(bakanihon_2_2);
                    paop.add(bakanihon_3);
                    paop.add(bakanihon_3_2);
                    pinjurytime.add(baoinjurytimeremove);
                    pinjurytime.add(baoinjurytimeadd);
                    pinjurytime.add(bstartinjurytimeao);
                    pinjurytime.add(laoinjurytime);
                    pinjurytime.add(linjurytime);
                    pinjurytime.add(lakainjurytime);
                    pinjurytime.add(bstartinjurytimeaka);
                    pinjurytime.add(bakainjurytimeadd);
                    pinjurytime.add(bakainjurytimeremove);
                    pbuttonsrw.add(lround);
                    pbuttonsrw.add(jbrwinner2);
                    pbuttonsrw.add(jbrwinner1);
                    pbuttonsrw.add(jbrwinnertie);
                    pbuttonsrw.add(jbrnew);
                    pbuttonsrw.add(jbremove);
                    pbuttonsrw.add(lnorounds);
                    pbuttonsrw.add(cbnorounds);
                    pbuttons.add(jbwinner2);
                    pbuttons.add(jbwinner1);
                    pbuttons.add(cbwintypes);
                    panel.revalidate();
                    panel.repaint();
                } else {
                    paka.removeAll();
                    pakas.removeAll();
                    paos.removeAll();
                    pmubobi.removeAll();
                    pakap.removeAll();
                    paop.removeAll();
                    pbuttons.removeAll();
                    pbuttonsrw.removeAll();
                    pinjurytime.removeAll();
                    paka.add(bakaadd_3_2);
                    paka.add(bakaadd_3);
                    paka.add(bakaadd_2_2);
                    paka.add(bakaadd_2);
                    paka.add(bakaadd2);
                    paka.add(bakaadd);
                    paka.add(bakaremovesanbon);
                    paka.add(baoremovesanbon);
                    paka.add(baoadd);
                    paka.add(baoadd2);
                    paka.add(baoadd_2);
                    paka.add(baoadd_2_2);
                    paka.add(baoadd_3);
                    paka.add(baoadd_3_2);

                    pakas.add(cb_c1_h);
                    pakas.add(cb_c1_k);
                    pakas.add(osaekomi1);
                    pakas.add(osaekomi2);
                    pakas.add(cb_c1_k_ao);
                    pakas.add(cb_c1_h_ao);

                    paos.add(bprotestaka);
                    paos.add(bakafoulremove);
                    paos.add(bakafouladd);
                    paos.add(lfouls);
                    paos.add(baofouladd);
                    paos.add(baofoulremove);
                    paos.add(bprotestao);

                    pinjurytime.add(bakainjurytimeremove);
                    pinjurytime.add(bakainjurytimeadd);
                    pinjurytime.add(bstartinjurytimeaka);
                    pinjurytime.add(lakainjurytime);
                    pinjurytime.add(linjurytime);
                    pinjurytime.add(laoinjurytime);
                    pinjurytime.add(bstartinjurytimeao);
                    pinjurytime.add(baoinjurytimeadd);
                    pinjurytime.add(baoinjurytimeremove);

                    pakap.add(bakanihon_3_2);
                    pakap.add(bakanihon_3);
                    pakap.add(bakanihon_2_2);
                    pakap.add(bakanihon_2);
                    pakap.add(bakanihon2);
                    pakap.add(bakanihon);
                    pakap.add(bakasanbon);

                    paop.add(baosanbon);
                    paop.add(baonihon);
                    paop.add(baonihon2);
                    paop.add(baonihon_2);
                    paop.add(baonihon_2_2);
                    paop.add(baonihon_3);
                    paop.add(baonihon_3_2);
                    pbuttonsrw.add(lround);
                    pbuttonsrw.add(jbrwinner1);
                    pbuttonsrw.add(jbrwinner2);
                    pbuttonsrw.add(jbrwinnertie);
                    pbuttonsrw.add(jbrnew);
                    pbuttonsrw.add(jbremove);
                    pbuttonsrw.add(lnorounds);
                    pbuttonsrw.add(cbnorounds);
                    pbuttons.add(jbwinner1);
                    pbuttons.add(jbwinner2);
                    pbuttons.add(cbwintypes);
                    panel.revalidate();
                    panel.repaint();
                }
                // After either rebuild, flags are re-applied to displays that show no flag icon.
                updateSelectedCountries();
            }
        }
        if (event == 43) {
            // Event 43 stops the clock by clicking bstop, which sends 1.
            bstop.doClick();
        }
        if (event == 144) {
            // 144 and 146 restore the winner buttons' side colours, and 145 and 147 grey them;
            // enabling is not changed.
            jbwinner1.setForeground(MainConstants.AKA_COLOR_TEXT);
        }
        if (event == 146) {
            jbwinner2.setForeground(MainConstants.getAOColorControlPanel());
        }
        if (event == 145) {
            jbwinner1.setForeground(Color.GRAY);
        }
        if (event == 147) {
            jbwinner2.setForeground(Color.GRAY);
        }
        if (event == 179) {
            // 179 and 180 click the protest buttons, so the same visibility check applies as for
            // the operator.
            bprotestaka.doClick();
        }
        if (event == 180) {
            bprotestao.doClick();
        }
    }
    
    public ProtestClockPanel getPcpaka() {
        return pcpaka;
    }
    
    public ProtestClockPanel getPcpao() {
        return pcpao;
    }
    
    //Itemservice
    public void itemStateChanged(ItemEvent evt) {
        // Combo item events come for both the deselected and the selected item, so the handlers
        // run twice per change; they only set state, so running twice gives the same result.
        Object source = evt.getSource();
        // Index 0 stores ppfixedtext "false" and any other index "true", and the change is saved
        // at once.
        if (source.equals(cbtextoption)) {
            if (cbtextoption.getSelectedIndex() == 0) {
                AnzeigePropertiesHelper.setPpfixedtext("false");
            } else {
                AnzeigePropertiesHelper.setPpfixedtext("true");
            }
            AnzeigePropertiesHelper.saveAnzeigeProps();
        }
        if (source.equals(cbnation) || source.equals(cbnation2)) {
            // Both sides are refreshed whichever combo changed. Index k shows the flag for
            // NATIONSKURZ[k - 1], and index 0 clears that side's text on both displays.
            if (cbnation.getSelectedIndex() > 0) {
                anzeige.setFlagAka(MainConstants.NATIONSKURZ[cbnation.getSelectedIndex() - 1]);
                anzeigesmall.setFlagAka(MainConstants.NATIONSKURZ[cbnation.getSelectedIndex() - 1]);
            } else {
                anzeige.setAkaText("");
                anzeigesmall.setAkaText("");
            }
            if (cbnation2.getSelectedIndex() > 0) {
                anzeige.setFlagAo(MainConstants.NATIONSKURZ[cbnation2.getSelectedIndex() - 1]);
                anzeigesmall.setFlagAo(MainConstants.NATIONSKURZ[cbnation2.getSelectedIndex() - 1]);
            } else {
                anzeige.setAoText("");
                anzeigesmall.setAoText("");
            }
        }
    }
    
    public void updateSelectedCountries() {
        // Only displays without a flag icon are updated, so a flag already shown is not loaded
        // again.
        if (cbnation.getSelectedIndex() > 0 && anzeige.getAka().getIcon() == null) {
            anzeige.setFlagAka(MainConstants.NATIONSKURZ[cbnation.getSelectedIndex() - 1]);
            anzeigesmall.setFlagAka(MainConstants.NATIONSKURZ[cbnation.getSelectedIndex() - 1]);
        }
        if (cbnation2.getSelectedIndex() > 0 && anzeige.getAo().getIcon() == null) {
            anzeige.setFlagAo(MainConstants.NATIONSKURZ[cbnation2.getSelectedIndex() - 1]);
            anzeigesmall.setFlagAo(MainConstants.NATIONSKURZ[cbnation2.getSelectedIndex() - 1]);
        }
    }
    
    public void updateWriteModePosition(IDrawRecord mitschrift, int akax, int akay, int aox, int aoy, int xrel, int yrel) {
        // Stores the record and the six positions, and enables the winner buttons only if the
        // record is set and every position is non-zero.
        this.mitschrift = mitschrift;
        this.akax = akax;
        this.akay = akay;
        this.aox = aox;
        this.aoy = aoy;
        this.xrel = xrel;
        this.yrel = yrel;
        if (mitschrift != null && akax != 0 && akay != 0 && aox != 0 && aoy != 0 && xrel != 0 && yrel != 0) {
            jbwinner1.setEnabled(true);
            jbwinner2.setEnabled(true);
        } else {
            jbwinner1.setEnabled(false);
            jbwinner2.setEnabled(false);
        }
    }
    
    public static void main(String args[]) {
        // AnzeigeMaster is created before the panel, which reads win types and settings through
        // its instance. Mode -1 lets the panel detect the external screen, and the update check
        // runs on its own thread.
        new AnzeigeMaster(false);
        new AnzeigeControlPanelIS(false, -1);
        System.out.println("Check for SOFTWARE updates...");
        Thread versioncheckthread = new Thread(new VersionCheckerTask());
        versioncheckthread.start();
        new SETLicenseInformationScreen(null);
    }
    
    public boolean isAkaRightSide() {
        // Compares paka's second button colour with == against AKA_COLOR_TEXT. Standard order
        // returns false and the swapped order returns true.
        if (paka.getComponent(1).getForeground() == MainConstants.AKA_COLOR_TEXT) {
            return false;
        }
        return true;
    }
    
    public void disableWinnerButtons() {
        jbwinner1.setEnabled(false);
        jbwinner2.setEnabled(false);
    }
    
    public void checkHC() {
        // Two-step ladder per side. With neither box ticked, only the first is enabled. With the
        // first ticked, both are enabled. With both ticked, the first is locked. With only the
        // second ticked (possible through event 135 or 137), the else case enables the first and
        // disables the second.
        if (cb_c1_hc.isSelected()) {
            if (cb_c1_hc.isSelected() && cb_c1_hc_2.isSelected()) {
                cb_c1_hc.setEnabled(false);
                cb_c1_hc_2.setEnabled(true);
            } else {
                cb_c1_hc.setEnabled(true);
                cb_c1_hc_2.setEnabled(true);
            }
        } else {
            cb_c1_hc.setEnabled(true);
            cb_c1_hc_2.setEnabled(false);
        }
        if (cb_c1_hc_ao.isSelected()) {
            if (cb_c1_hc_ao.isSelected() && cb_c1_hc_ao_2.isSelected()) {
                cb_c1_hc_ao.setEnabled(false);
                cb_c1_hc_ao_2.setEnabled(true);
            } else {
                cb_c1_hc_ao.setEnabled(true);
                cb_c1_hc_ao_2.setEnabled(true);
            }
        } else {
            cb_c1_hc_ao.setEnabled(true);
            cb_c1_hc_ao_2.setEnabled(false);
        }
    }
    
    private void getWinTypes() {
        // A blank item goes first, then each win type value in the map's key order. The winner
        // branches look up ids with selected index - 1 for this reason.
        Iterator<Integer> it = AnzeigeMaster.getInstance().getWintypes().keySet().iterator();
        cbwintypes.addItem("");
        while (it.hasNext()) {
            int key = it.next();
            cbwintypes.addItem(AnzeigeMaster.getInstance().getWintypes().get(key));
        }
    }
    
    public int getAkainjurytimeact() {
        return akainjurytimeact;
    }
    
    public void setAkainjurytimeact(int akainjurytimeact) {
        this.akainjurytimeact = akainjurytimeact;
    }
    
    public int getAoinjurytimeact() {
        return aoinjurytimeact;
    }
    
    public void setAoinjurytimeact(int aoinjurytimeact) {
        this.aoinjurytimeact = aoinjurytimeact;
    }
    
    public void setTextInjuryTimeAka() {
        lakainjurytime.setText("" + getAkainjurytimeact());
    }
    
    public void setTextInjuryTimeAo() {
        laoinjurytime.setText("" + getAoinjurytimeact());
    }
    
    private void initInjuryTimeStart() {
        // Called on event 44, so each new match starts with 120 seconds of medical time per side.
        akainjurytimeact = 120;
        aoinjurytimeact = 120;
    }
    
    private void checkHideRounds() {
        // Hiding the rounds also selects one round, which fires the cbnorounds listener and saves
        // "1". The properties are saved in both cases.
        if (AnzeigePropertiesHelper.getPphiderounds().equals("false")) {
            pbuttonsrw.setVisible(true);
        } else {
            cbnorounds.setSelectedIndex(0);
            pbuttonsrw.setVisible(false);
        }
        AnzeigePropertiesHelper.saveAnzeigeProps();
    }
    
    public void setMatchtime(String matchtime) {
        // Stores and saves the match time, then shows the stored value in tfsec. seconds itself
        // changes only on the next reset.
        AnzeigePropertiesHelper.setMatchtime(matchtime);
        AnzeigePropertiesHelper.saveAnzeigeProps();
        tfsec.setText(AnzeigePropertiesHelper.getMatchtime());
    }
    
    public void setRounds(String rounds) {
        // Saves the value before parsing it. Text that is not a number is still stored, but the
        // combo stays unchanged. A valid number also fires the cbnorounds listener, which saves
        // again and sends 122.
        try {
            AnzeigePropertiesHelper.setPpnumberofrounds(rounds);
            AnzeigePropertiesHelper.saveAnzeigeProps();
            cbnorounds.setSelectedItem(Integer.parseInt(AnzeigePropertiesHelper.getPpnumberofrounds()));
        } catch (NumberFormatException e) {
        }
    }
    
    public void setOsaekomiTime(String time) {
        // Only stores and saves the osaekomi time; clocks read it through MainConstants when they
        // are created.
        try {
            AnzeigePropertiesHelper.setPposaekomitime(time);
            AnzeigePropertiesHelper.saveAnzeigeProps();
        } catch (NumberFormatException e) {
        }
    }
    
    public IDrawRecord getMitschrift() {
        return mitschrift;
    }
    
    public MainMenuAnzeige getMainmenu() {
        return mainmenu;
    }

}
