/*
 * Shows a running event log for the board: a Swing panel whose read-only, wrapping text area and a
 * rotating log file both receive one line per recognised event. The constructor joins the
 * controller's listener list chosen by mode, builds the text area, then sets up a
 * java.util.logging Logger with a file handler and AnzeigeLogFormatter. The controller later calls
 * update with an event number and message. Update picks the wording for that number, writes it to
 * the logger and the text area, and for many numbers sends the same wording back through the
 * controller as event 113. After each call the caret moves to the end so the newest line stays
 * visible.
 */
package org.belrerio.setppjjfs.anzeigeIS.components;

import java.awt.GridLayout;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.belrerio.setppjjfs.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppjjfs.anzeigeIS.constants.MainConstants;
import org.belrerio.setppjjfs.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppjjfs.anzeigeIS.log.AnzeigeLogFormatter;
import org.belrerio.setppjjfs.anzeigeIS.utils.DateUtils;

/**
 * Panel that both listens to the controller and displays its own log; logArea and logger are
 * filled in by the constructor and used by every update call.
 */
public class LogComponent extends JPanel implements IAnzeigeEventListener{

	private static final long serialVersionUID = -3543036327030311388L;
	
    /**
     * Read-only text area held inside a scroll pane; each update call appends at most one line and
     * then moves the caret to the end.
     */
    private  JTextArea logArea;   			// Log component
    /**
     * Obtained by this class's name, so every LogComponent shares one Logger object and the
     * handlers attached to it.
     */
    private Logger logger; 					// Logger 
    /**
     * Supplies the listener list joined in registerPanel and receives the event 113 notifications
     * sent from update.
     */
    private AnzeigeControllerIS controller;	// Controller from the board
    /**
     * Chooses which of the controller's listener lists this panel joins; it is read only by
     * registerPanel.
     */
    private int mode;
    
    /**
     * Runs in a fixed order: register, build the text area, then create the logger. Registration
     * comes first, and update uses logArea and logger, so no event may reach this panel before the
     * constructor returns.
     */
    public LogComponent(AnzeigeControllerIS controller, int mode) {
		
		super();
		
		this.mode = mode;
		
		this.controller = controller;
		registerPanel();
		
		/*
		 * initialize the components
		 */
		initComponent();
		// If the log file cannot be opened, the failure is printed inside initLogger and the
		// constructor still completes normally.
		initLogger();
		
	} // end of constructor
    
    
    /**
     * Register this component to the controller to receive events
     */
    @Override
    public void registerPanel() {
    	
    	// Adds this panel to the list the controller returns for mode; nothing here removes it, so
    	// the panel keeps receiving events for as long as the controller holds that list.
    	controller.getListenersLast(mode).add(this);
    
    } // end of registerPanel
	
    
	/**
	 * Initalize the component / text area
	 */
	public void initComponent() {
		
		// Add a LayoutManager.
		setLayout(new GridLayout(1, 1));
		
		//Create a JTextArea
		logArea = new JTextArea(5, 50);

		// Set Tab size
		logArea.setTabSize(4);
		
		// LineWrap on true
		logArea.setLineWrap(true);
		
		// Set StyleWord
		logArea.setWrapStyleWord(true);

		// Disable to edit the content of the JTextArea
		logArea.setEditable(false);
		
		// This sets the position of the caret to the first character.
		logArea.setCaretPosition(0);
		
		// This next bit creates a scroll pane, JScrollPane, and places your text area
		// within it. Note that the text area is within the scroll pane and not the other way around. 						
		add(new JScrollPane(logArea));
		
	} // end of initComponent - text area 
	
	
	/**
	 * Create the logger used for the JTextArea
	 */
	public void initLogger() {

		// Logger.getLogger is called before the FileHandler is built, so logger is non-null even
		// when the file fails. The handler rotates over 10 files of at most 1,000,000 bytes each
		// and appends to existing ones. Because the pattern has no %g and the count is above one,
		// java.util.logging adds the generation number after a dot, giving
		// log/point_panel_jjfs.log.0 to .9, relative to the working directory.
		try {
			
			// Initialize logger
			logger = Logger.getLogger(LogComponent.class.getName());
			
			// Define filename, size, count, append
			FileHandler fh = new FileHandler("log/point_panel_jjfs.log", 1000000, 10, true);  // 1000000 bytes per file, 10 files
			
			// Add the handler to the logger
			logger.addHandler(fh);
			
			// Get all handlers of the logger
			Handler[] handlerArr = logger.getHandlers();
			
			// Set the AnzeigeLogFormatter to the handler
			for (int i = 0; i < handlerArr.length; i++) {
				// getHandlers returns every handler attached to this named logger, and getLogger
				// hands back the same logger to each LogComponent. Each new panel therefore adds
				// another FileHandler, and this loop gives a fresh AnzeigeLogFormatter to all of
				// them, earlier ones included. Parent handlers, such as the default console one,
				// are not in this array and keep their own format.
				handlerArr[i].setFormatter(new AnzeigeLogFormatter());
			}
			
        } catch (IOException e) {
        	// An IOException, for example when the log directory does not exist, is only printed.
        	// The handler is then never added, but logger was already assigned, so update keeps
        	// writing to the text area and to the logger's parent handlers.
        	e.printStackTrace();
        }
		
	} // end of initLogger - logger for JTextArea
	
	
	/**
	 * Called by the controller with an event number and message. Each if tests a distinct number,
	 * so at most one branch runs; a number with no branch writes nothing but still moves the
	 * caret. A branch builds one wording and sends it to up to three places: logger.info, whose
	 * file layout is set by AnzeigeLogFormatter; the text area, prefixed by
	 * DateUtils.getLogDateFormated() and " [INFO] "; and, in many branches,
	 * controller.notifyListeners(113, ...). Number 113 has no branch here, so if this panel
	 * receives the forwarded event itself, only the caret moves and no notification loop arises.
	 */
	@Override
	public void update(int event, String message) {
		
		// Each event is written to the log file and the text area; some entries are forwarded to the listeners as event 113
		
		if(event == 95) {
			// Event 95 is only logged and shown, not forwarded. Worked case: message "x" gives the
			// logger text "Next is undo action x" and the text area line "<date> [INFO] Next is
			// undo action x".
			logger.info("Next is undo action " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Next is undo action " + message + "\n");
		}
		
		if(event == 46) {
			logger.info("Start clock: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Start clock: " + message + "\n");
			// Forwarding is a nested notifyListeners call made while this update is still running,
			// so other listeners get event 113 before update returns to its caller.
			controller.notifyListeners(113, "Start clock: " + message);
		}
		
		// Event 47 is only logged and shown, unlike 46 and 48 around it, which are also forwarded.
		if(event == 47) {
			logger.info("Stop clock: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Stop clock: " + message + "\n");
		}
		
		if(event == 48) {
			logger.info("Reset clock: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Reset clock: " + message + "\n");
			controller.notifyListeners(113, "Reset clock: " + message);
		}
		
		// Worked case: event 49 with message "3" writes "RED add point: 3" to the logger and
		// "<date> [INFO] RED add point: 3" to the text area, and sends 113 with "RED add point:
		// 3".
		if(event == 49) {
			logger.info("RED add point: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED add point: " + message + "\n");
			controller.notifyListeners(113, "RED add point: " + message);
		}
		
		if(event == 50) {
			logger.info("RED remove point: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED remove point: " + message + "\n");
			controller.notifyListeners(113, "RED remove point: " + message);
		}
		
		// The forwarded text here says "reset point:" while the logged text says "reset points:";
		// anything that matches forwarded strings must use the forwarded wording.
		if(event == 53) {
			logger.info("RED reset points: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED reset points: " + message + "\n");
			controller.notifyListeners(113, "RED reset point: " + message);
		}
		
		// Branches 51, 52 and 54 fetch the label from MainConstants.getAOLabelText() at each call
		// rather than storing it, so each entry uses whatever it returns at that moment.
		if(event == 51) {
			logger.info(MainConstants.getAOLabelText() + " add point: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " add point: " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " add point: " + message);
		}
		
		// In the text area line for 52 and 54, no colon follows "remove point" or "reset points",
		// while the logger and forwarded texts keep it.
		if(event == 52) {
			logger.info(MainConstants.getAOLabelText()  + " remove point: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " remove point " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText()  + " remove point: " + message);
		}
		
		if(event == 54) {
			logger.info(MainConstants.getAOLabelText()  + " reset points: " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " reset points " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " reset point: " + message);
		}
		
		// Events 55 to 58 each pair with a removal exactly eight above: 55 and 63 use
		// get1SanctionText, 56 and 64 use get2, 57 and 65 use get3, and 58 and 66 use get4.
		if(event == 55) {
			logger.info("RED sanction " + MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED sanction " + MainConstants.get1SanctionText() + " " +  message + "\n");
			controller.notifyListeners(113, "RED sanction " + MainConstants.get1SanctionText() + " " +  message);
		}
		
		if(event == 63) {
			logger.info("RED remove sanction " + MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED remove sanction " + MainConstants.get1SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "RED remove sanction " + MainConstants.get1SanctionText() + " " + message);
		}
			
		if(event == 56) {
			logger.info("RED sanction " + MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED sanction " + MainConstants.get2SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "RED sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		
		if(event == 64) {
			logger.info("RED remove sanction " + MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED remove sanction " + MainConstants.get2SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "RED remove sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		
		if(event == 57) {
			logger.info("RED sanction " + MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED sanction " + MainConstants.get3SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "RED sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		
		if(event == 65) {
			logger.info("RED remove sanction " + MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED remove sanction " + MainConstants.get3SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "RED remove sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		
		if(event == 58) {
			logger.info("RED sanction " + MainConstants.get4SanctionText() + " " +  message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED sanction " + MainConstants.get4SanctionText() + " " +  message + "\n");
			controller.notifyListeners(113, "RED sanction " + MainConstants.get4SanctionText() + " " +  message);
		}
		
		if(event == 66) {
			logger.info("RED remove sanction " + MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED remove sanction " + MainConstants.get4SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "RED remove sanction " + MainConstants.get4SanctionText() + " " + message);
		}
		
		// Events 59 to 62 and their removals 67 to 70 repeat the same pairing, again eight apart,
		// with sanction texts 1 to 4 in turn.
		if(event == 59) {
			logger.info("RED sanction " + MainConstants.get1SanctionText() + " " +  message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED sanction " + MainConstants.get1SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "RED sanction " + MainConstants.get1SanctionText() + " " +  message);
		}
		
		if(event == 67) {
			logger.info("RED remove sanction " + MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED remove sanction " + MainConstants.get1SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "RED remove sanction " + MainConstants.get1SanctionText() + " " + message);
		}
			
		if(event == 60) {
			logger.info("RED sanction " + MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED sanction " + MainConstants.get2SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "RED sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		
		if(event == 68) {
			logger.info("RED remove sanction " + MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED remove sanction " + MainConstants.get2SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "RED remove sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		
		if(event == 61) {
			logger.info("RED sanction " + MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED sanction " + MainConstants.get3SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "RED sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		
		if(event == 69) {
			logger.info("RED remove sanction " + MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED remove sanction " + MainConstants.get3SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "RED remove sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		
		if(event == 62) {
			logger.info("RED sanction " + MainConstants.get4SanctionText() + " " +  message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED sanction " + MainConstants.get4SanctionText() + " " +  message + "\n");
			controller.notifyListeners(113, "RED sanction " + MainConstants.get4SanctionText() + " " +  message);
		}
		
		if(event == 70) {
			logger.info("RED remove sanction " + MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] RED remove sanction " + MainConstants.get4SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, "RED remove sanction " + MainConstants.get4SanctionText() + " " + message);
		}
		
		// Events 71 to 78 mirror 55 to 62 for the side named by getAOLabelText, with removals at
		// 79 to 86, again eight above. For example, 73 adds and 81 removes the entry built from
		// get3SanctionText.
		if(event == 71) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " sanction " + MainConstants.get1SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " sanction " + MainConstants.get1SanctionText() + " " + message);
		}
		
		if(event == 79) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get1SanctionText() + " " + message +"\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get1SanctionText() + " " + message);
		}
		
		if(event == 72) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " sanction " + MainConstants.get2SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		
		if(event == 80) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get2SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		
		if(event == 73) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " sanction " + MainConstants.get3SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		
		if(event == 81) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get3SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		
		if(event == 74) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " sanction " + MainConstants.get4SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " sanction " + MainConstants.get4SanctionText() + " " + message);
		}
		
		if(event == 82) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get4SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get4SanctionText() + " " + message);
		}
		
		// Events 75 to 78 reuse sanction texts 1 to 4 just as 71 to 74 do, with removals at 83 to
		// 86.
		if(event == 75) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " sanction " + MainConstants.get1SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " sanction " + MainConstants.get1SanctionText() + " " + message);
		}
		
		if(event == 83) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get1SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get1SanctionText() + " " + message +"\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get1SanctionText() + " " + message);
		}
		
		if(event == 76) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " sanction " + MainConstants.get2SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		
		if(event == 84) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get2SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get2SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get2SanctionText() + " " + message);
		}
		
		if(event == 77) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " sanction " + MainConstants.get3SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		
		if(event == 85) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get3SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get3SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get3SanctionText() + " " + message);
		}
		
		if(event == 78) {
			logger.info(MainConstants.getAOLabelText() + " sanction " + MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " sanction " + MainConstants.get4SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " sanction " + MainConstants.get4SanctionText() + " " + message);
		}
		
		if(event == 86) {
			logger.info(MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get4SanctionText() + " " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get4SanctionText() + " " + message + "\n");
			controller.notifyListeners(113, MainConstants.getAOLabelText() + " remove sanction " + MainConstants.get4SanctionText() + " " + message);
		}
		
		// Event 87 logs and shows "Reset all" but forwards "Reset Point Panel", so listeners see
		// wording that differs from the log.
		if(event == 87) {
			logger.info("Reset all " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Reset all " + message + "\n");
			controller.notifyListeners(113, "Reset Point Panel " + message);
		}
		
		// Events 88 and 89 are written locally only; no event 113 follows them.
		if(event == 88) {
			logger.info("Time warn! " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Time warn! " + message + "\n");
		}
		
		if(event == 89) {
			logger.info("Out of time! " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Out of time! " + message + "\n");
		}
		
		// Event 91 is forwarded, while 93 just below it is not.
		if(event == 91) {
			logger.info("Set names " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Set names " + message + "\n");
			controller.notifyListeners(113, "Set names " + message);
		}
		
		if(event == 93) {
			logger.info("Clear names " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Clear names " + message + "\n");
		}
		
		if(event == 97) {
			logger.info("Change side AKA -AO " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Change side AKA -AO " + message + "\n");
		}
		
		// The logger text for event 112 reads "Set encho sen", while the text area and the
		// forwarded message read "Set Enchosen"; searches in the file must use the first spelling.
		if(event == 112) {
			logger.info("Set encho sen " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] Set Enchosen " + message + "\n");
			controller.notifyListeners(113, "Set Enchosen " + message);
		}
		
		if(event == 118) {
			logger.info("New round " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] New round " + message + "\n");
			controller.notifyListeners(113, "New round " + message);
		}
		
		// From 119 on, the caller's message is the whole entry, with no fixed wording. Of these,
		// only 119 is forwarded, and it passes the message unchanged.
		if(event == 119) {
			logger.info(message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
			controller.notifyListeners(113, message);
		}
		
		if(event == 120) {
			logger.info(message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
		}
		
		if(event == 132) {
			logger.info(message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
		}
		
		if(event == 134) {
			logger.info(message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
		}
		
		if(event == 171) {
			logger.info(message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
		}
		
		if(event == 172) {
			logger.info(message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
		}
		
		if(event == 173) {
			logger.info(message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
		}
		
		if(event == 174) {
			logger.info(message);
			logArea.append(DateUtils.getLogDateFormated() + " [INFO] " + message + "\n");
		}
		
		// Events 184 and 185 put " [TIME] " in place of " [INFO] " in the text area. The logger
		// call still uses info level and carries " [TIME] ", leading space included, inside the
		// message text.
		if(event == 184) {
			logger.info(" [TIME] " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [TIME] " + message + "\n");
		}
		if(event == 185) {
			logger.info(" [TIME] " + message);
			logArea.append(DateUtils.getLogDateFormated() + " [TIME] " + message + "\n");
		}
		
		// Moving the caret to the end of the text makes the enclosing JScrollPane scroll to the
		// newest line. This runs for every event, matched or not; with empty text the position is
		// 0, which is still valid.
		logArea.setCaretPosition(logArea.getText().length());
	
	} // end of update
	
}
