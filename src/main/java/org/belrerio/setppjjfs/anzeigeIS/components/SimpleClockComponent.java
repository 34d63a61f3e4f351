/*
 * Shows a countdown as minutes and seconds in an undecorated window, using three Segment7 digit
 * displays, a colon label and a header label above them. The constructor reads colors from the
 * background property, builds the layout, and shows the frame only when not in osaekomi mode.
 * run() is written to execute on its own thread: it lowers secondsLeft once per delayMillis, hands
 * the redraw to the Swing event thread, and sends numbered notifications through the controller.
 * stopClock() ends that loop through the volatile running flag. update() handles controller events
 * 0, 1 and 2 once registerPanel() has added the frame to the listener list for displayMode.
 */
package org.belrerio.setppjjfs.anzeigeIS.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.belrerio.setppjjfs.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppjjfs.anzeigeIS.constants.MainConstants;
import org.belrerio.setppjjfs.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppjjfs.anzeigeIS.interfaces.ITimer;
import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;
import org.belrerio.setppjjfs.anzeigeIS.utils.GrafikDeviceUtils;
import org.belrerio.setppjjfs.anzeigeIS.utils.License;
import org.belrerio.setppjjfs.anzeigeIS.version.Version;

public class SimpleClockComponent extends JFrame implements Runnable, IAnzeigeEventListener {
    private int displayMode = 3;
    private static final long serialVersionUID = -1295753154920288726L;

    DecimalFormat decimalFormat = new DecimalFormat("0");

    /**
     * Volatile so that a stopClock() call from another thread is seen by the run loop; run() sets
     * it true when it starts.
     */
    private volatile boolean running;
    /**
     * Pause between ticks; after reaching zero, run() also sleeps twice this long before
     * returning.
     */
    long delayMillis = 1000;

    private Color timerColor = MainConstants.TIMER_DEFAULT_COLOR;
    private Color backColor = MainConstants.BACK_COLOR;
    private int presetSeconds = 15; // preset time (in seconds)
    private int secondsLeft = presetSeconds; // remaining time (in seconds)

    Segment7 minuteSegment, secondTensSegment, secondOnesSegment;
    JLabel colonLabel; // To display ":"
    private AnzeigeControllerIS controller;
    private boolean logging;

    private JPanel segmentPanel;
    /**
     * After each tick, if secondsLeft equals this value and logging is on, event 42 is sent; with
     * the default 0 it fires on the last tick.
     */
    private int warnSeconds = 0;

    private ITimer timer;

    /**
     * In this mode the constructor does not show the frame, run() sends akaao-dependent events,
     * and the timer label shows a distance from the osaekomi time instead of secondsLeft.
     */
    private boolean isosaekomi = false;
    /**
     * Selects the event numbers sent in osaekomi mode: 1 uses 125/126/127, 2 uses 128/129/130, and
     * any other value sends none of them.
     */
    private int akaao;
    private boolean pauseOsaekomi = false;
    /**
     * When non-null, checkBackground() uses this in place of the timer color it picked.
     */
    private Color overrideColor;

   
	private JLabel headerLabel;

    public SimpleClockComponent(int mode, AnzeigeControllerIS acontrol, boolean logging, boolean isosaekomi, int akaao, Color coloroverrule) {
        this.displayMode = mode;
        this.controller = acontrol;
        this.logging = logging;
        this.isosaekomi = isosaekomi;
        this.akaao = akaao;
        this.overrideColor = coloroverrule;
        this.setTitle(Version.getCopyright()+" ("+License.getLicense()+")");
        Dimension screenSize = GrafikDeviceUtils.getDefaultScreenSize();

        // Centers a 600x300 frame on the default screen; for example, a 1920x1080 screen gives the
        // position (660, 390).
        int fPosx = (screenSize.width -  600) / 2;

        int fPosy = (screenSize.height -  300) / 2;

        setBounds(fPosx,fPosy,600,300);
        Image img =getToolkit().getImage("images/setlogo.png");
        // Blocks until the icon image has loaded so setIconImage gets a complete image; an
        // interrupt is ignored and the image is set anyway.
        MediaTracker mt=new MediaTracker(this);
        mt.addImage(img,0);
        try{	 mt.waitForAll();
        }catch(InterruptedException e){}
        setIconImage(img);
      
        // Must run before initComponent(), which reads backColor and timerColor when creating
        // every panel and label.
        checkBackground();
        this.setBackground(backColor);

        initComponent();
        setUndecorated(true);

        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                // When the window closes in osaekomi mode, akaao 1 sends 126 and akaao 2 sends 129
                // before the countdown is stopped and the frame disposed.
                if (isosaekomi) {
                    if (akaao == 1) {
                        acontrol.notifyListeners(126, "");
                    }
                    if (akaao == 2) {
                        acontrol.notifyListeners(129, "");
                    }
                }
                SimpleClockComponent.this.stopClock();
                SimpleClockComponent.this.setVisible(false);
                SimpleClockComponent.this.dispose(); // Close the frame
            }
        });

        // Osaekomi frames stay hidden here and are not made always-on-top.
        if (isosaekomi == false) {
            setUndecorated(true); // Remove title bar & buttons from the frame.
            setVisible(true);
            setAlwaysOnTop(true);
        }
    } // end of constructor

    public void checkBackground() {
        // Any background value other than "black" selects the white color pair.
        if (!AnzeigePropertiesHelper.getBackground().equals("black")) {
            backColor = MainConstants.BACK_COLOR_WHITE;
            timerColor = MainConstants.TIMER_DEFAULT_COLOR_WHITE;
        } else {
            backColor = MainConstants.BACK_COLOR;
            timerColor = MainConstants.TIMER_DEFAULT_COLOR;
        }
        if (overrideColor != null) {
            timerColor = overrideColor;
        }
    }

    @Override
    public void registerPanel() {
        controller.getListeners(displayMode).add(this);

    }

    public void initComponent() {
        segmentPanel = new JPanel();
        segmentPanel.setOpaque(true);
        segmentPanel.setBackground(backColor);

        // Each digit starts at 0 in timerColor; the size factors for displayMode are scaled to 90%
        // and truncated to int.
        minuteSegment = new Segment7(0, timerColor, timerColor, false, false, false, false, displayMode);
        secondTensSegment = new Segment7(0, timerColor, timerColor, false, false, false, false, displayMode);
        secondOnesSegment = new Segment7(0, timerColor, timerColor, false, false, false, false, displayMode);
        minuteSegment.setFactor((int)(MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[displayMode]*0.9), (int)(MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[displayMode]*0.9));
        secondTensSegment.setFactor((int)(MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[displayMode]*0.9), (int)(MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[displayMode]*0.9));
        secondOnesSegment.setFactor((int)(MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[displayMode]*0.9), (int)(MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[displayMode]*0.9));

        colonLabel = new JLabel(":");
        colonLabel.setHorizontalAlignment(SwingConstants.CENTER);
        colonLabel.setVerticalAlignment(SwingConstants.CENTER);
        colonLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_TEXT[displayMode]);
        colonLabel.setForeground(timerColor);

        segmentPanel.add(minuteSegment);
        segmentPanel.add(colonLabel);
        segmentPanel.add(secondTensSegment);
        segmentPanel.add(secondOnesSegment);
        JPanel jpmainhelp = new JPanel();
        // A 1x1 grid makes the segment panel fill the whole center area.
        jpmainhelp.setLayout(new GridLayout(1, 1));
        jpmainhelp.add(segmentPanel);

        getContentPane().setLayout(new BorderLayout());
        this.add(jpmainhelp, BorderLayout.CENTER);
        
        JPanel pnorth=new JPanel();
        pnorth.setLayout(new GridLayout());
        pnorth.setOpaque(true);
        pnorth.setBackground(backColor);
        
        headerLabel=	new JLabel(" ");
        headerLabel.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[displayMode]);
        headerLabel.setBackground(backColor);
        headerLabel.setForeground(timerColor);
        headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
        pnorth.add(headerLabel);
        this.add(pnorth,BorderLayout.NORTH);
   
    }

    /**
     * Set the countdown time (in seconds)
     */
    public void setTime(int seconds) {
        // Changes the value only; the digits are redrawn when reset() or a tick runs.
        presetSeconds = seconds;
        secondsLeft = presetSeconds;
    }

    public void setWarn(int seconds) {
        warnSeconds = seconds;
    }

    /**
     * Reset the timer to the preset time
     */
    public void reset() {

        secondsLeft = presetSeconds;
        setTimeValue();
        repaintClock();
    }

    /**
     * Run the countdown in a separate thread
     */

    @Override
    public void run() {
        // Each pass, unless paused, sends the "before" event, sleeps, logs event 88, then
        // decrements and redraws. For example, with secondsLeft 3 the display shows 2, 1 and 0
        // about one second apart, then the end events follow. A start value of 0 skips the loop
        // and goes straight to the end events.
        running = true;
        while (running && secondsLeft > 0) {

            if (isosaekomi) {
                // While paused, nothing is sent and secondsLeft is not decremented; the loop only
                // sleeps and checks again.
                if (pauseOsaekomi) {
                    try {
                        Thread.sleep(delayMillis);
                    } catch (InterruptedException e) {
                    }
                    continue;
                }
                if (akaao == 1) {
                    controller.notifyListeners(125, "" + secondsLeft);
                }
                if (akaao == 2) {
                    controller.notifyListeners(128, "" + secondsLeft);
                }
            }

            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
            }
            controller.notifyListeners(88, "TIMER: Seconds left:" + secondsLeft);
            // If stopClock() ran during the sleep, this tick does not decrement, so the shown
            // value stays as it was.
            if (running) {
                if (isosaekomi) {
                    if (akaao == 1) {
                        controller.notifyListeners(127, "" + secondsLeft);
                    }
                    if (akaao == 2) {
                        controller.notifyListeners(130, "" + secondsLeft);
                    }
                }
                secondsLeft--;
                // The digit components are updated on the event dispatch thread; the lambda reads
                // secondsLeft when it runs.
                SwingUtilities.invokeLater(() -> {
                    setTimeValue();
                    repaintClock();
                });
                if (secondsLeft == warnSeconds && logging) {
                    controller.notifyListeners(42, "" + secondsLeft);
                }
                if (timer != null) {

                    if (isosaekomi) {
                        // For example, with an osaekomi time of 20 and secondsLeft 15, the label
                        // shows 5.
                        int osaekomiTime = MainConstants.getOsaekomiTime();
                        timer.updateTimerLabel("" + Math.abs(secondsLeft - osaekomiTime));
                    } else {
                        timer.updateTimerLabel("" + secondsLeft);
                    }
                }
            }
        }

        // Reached only when the count hit zero, not when stopped early. Event 127 or 130 is sent
        // again here after the last tick already sent it, then 43 and 89 when logging.
        if (secondsLeft == 0) {
            if (isosaekomi) {
                if (akaao == 1) {
                    controller.notifyListeners(127, "" + secondsLeft);
                }
                if (akaao == 2) {
                    controller.notifyListeners(130, "" + secondsLeft);
                }
            }
            if (logging) {
                controller.notifyListeners(43, "" + secondsLeft);
                controller.notifyListeners(89, "");
            }

            try {
                Thread.sleep(delayMillis * 2);
            } catch (InterruptedException e) {
            }

        }
    }

    /**
     * Stop the countdown
     */
    public void stopClock() {
        // Only clears the flag; the run thread leaves its loop after its current sleep, so up to
        // delayMillis later. Event 88 is sent even when no countdown is running.
        running = false;
        controller.notifyListeners(88, "TIMER: Stop Timer!");
    }

    public void setTimeValue() {

        // Splits secondsLeft into digits: for example, 125 gives minutes 2, tens 0 and ones 5.
        // Values of 600 or more give a minute value of 10 or higher for the single minute digit.
        int minval = secondsLeft / 60;
        int sek1val = (secondsLeft - (minval * 60)) / 10;
        int sek2val = secondsLeft - (minval * 60) - (sek1val * 10);
        minuteSegment.setValue(minval);
        secondTensSegment.setValue(sek1val);
        secondOnesSegment.setValue(sek2val);
    }

    public void repaintClock() {
        minuteSegment.repaint();
        secondTensSegment.repaint();
        secondOnesSegment.repaint();

    }

    /**
     * @return the secoundsact
     */
    public int getSecoundsact() {
        return secondsLeft;
    }

    /**
     * @param secoundsact the secoundsact to set
     */
    public void setSecoundsact(int secoundsact) {
        this.secondsLeft = secoundsact;
    }

    @Override
    public void update(int event, String message) {
        // Event 0 only logs the remaining time (46); event 1 stops the count and logs 47; event 2
        // loads a new time.
        if (event == 0) {
            if (logging) {
                controller.notifyListeners(46, "Seconds left:" + getSecoundsact());
            }
        }

        if (event == 1) {
            stopClock();

            if (logging) {
                controller.notifyListeners(47, "Seconds left:" + getSecoundsact());
            }
        }

        if (event == 2) {

            try {
                // A message that is not an integer falls back to 180 seconds.
                secondsLeft = Integer.parseInt(message);
            } catch (Exception e) {
                e.printStackTrace();
                secondsLeft = 180;
            }

            // Makes the parsed value the new preset, so later reset() calls return to it, then
            // redraws the digits.
            setTime(secondsLeft);
            reset();

            if (logging) {
                controller.notifyListeners(48, "Seconds left:" + getSecoundsact());
            }
        }

    }

    public ITimer getTimerlabel() {
        return timer;
    }

    public void setTimerlabel(ITimer timerlabel) {
        this.timer = timerlabel;
    }

    /**
     * @return the isosaekomi
     */
    public boolean isIsosaekomi() {
        return isosaekomi;
    }

    /**
     * @param isosaekomi the isosaekomi to set
     */
    public void setIsosaekomi(boolean isosaekomi) {
        this.isosaekomi = isosaekomi;
    }

    /**
     * @return the acontrol
     */
    public AnzeigeControllerIS getAcontrol() {
        return controller;
    }

    /**
     * @param acontrol the acontrol to set
     */
    public void setAcontrol(AnzeigeControllerIS acontrol) {
        this.controller = acontrol;
    }

    /**
     * @return the akaao
     */
    public int getAkaao() {
        return akaao;
    }

    /**
     * @param akaao the akaao to set
     */
    public void setAkaao(int akaao) {
        this.akaao = akaao;
    }

    /**
     * @return the pauseosaekomi
     */
    public boolean isPauseosaekomi() {
        return pauseOsaekomi;
    }

    /**
     * @param pauseosaekomi the pauseosaekomi to set
     */
    public void setPauseosaekomi(boolean pauseosaekomi) {
        this.pauseOsaekomi = pauseosaekomi;
    }

	public void setHeader(String text) {
       // Replaces the single space the header label starts with.
       headerLabel.setText(text);
       headerLabel.repaint();
	}

}
