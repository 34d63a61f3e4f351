/*
 * Shows a match clock as a Swing panel of digit segments for minutes, tens of seconds, seconds and
 * tenths, with a colon label between minutes and seconds. run() is meant to execute on its own
 * thread. It loads the last time from the controller, then counts down to zero, or counts up
 * without limit in golden score. Each tick it updates the digits and sends events through the
 * controller, and it can store the final value back. update() receives controller events for this
 * display mode and sets, resets or nudges the time. remainingMillis is shared between the run
 * thread and event callers and is only partly guarded by synchronized blocks.
 */
package org.belrerio.setppjjfs.anzeigeIS.components;

import java.awt.Color;
import java.awt.Font;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.belrerio.setppjjfs.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppjjfs.anzeigeIS.beans.AnzeigeMaster;
import org.belrerio.setppjjfs.anzeigeIS.constants.MainConstants;
import org.belrerio.setppjjfs.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppjjfs.anzeigeIS.matchtime.MatchtimeHelper;
import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;

public class ClockComponent extends JPanel implements Runnable, IAnzeigeEventListener {

	/**
	 * Indexes the per-mode arrays in MainConstants and selects which controller listener list this
	 * panel joins.
	 */
	private int displayMode = 3;
	/**
	 * Single daemon worker used only by the countdown loop, so per-second notifications don't hold
	 * up the tick loop or keep the JVM alive.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable);
		thread.setDaemon(true);
		return thread;
	});
	/**
	 * Daemon timer that runs the delayed sync task from syncTimeDelayed.
	 */
	private Timer timer = new Timer("Timer", true);
	
	private static final long serialVersionUID = -1295753154920288726L;

	DecimalFormat decimalFormat = new DecimalFormat("0");
	/**
	 * Volatile because stopClock writes it from another thread while the run loop reads it.
	 */
	private volatile boolean running;
	/**
	 * Tick interval; the tenths digit is redrawn at this rate.
	 */
	long sleepMillis = 100;

	private Color timeColor = MainConstants.TIME_COLOR;
	
	/**
	 * MatchtimeHelper supplies seconds, so this is converted to milliseconds; reset() restores
	 * remainingMillis from this value.
	 */
	private long initialMillis = MatchtimeHelper.getMatchtime()*1000;
	private long remainingMillis = initialMillis;
	Segment7 minutesSegment;
	Segment7 secondsTensSegment;
	Segment7 secondsOnesSegment;
	Segment7 tenthsSegment; 
	JLabel colon;

	private AnzeigeControllerIS controller;
	
	//Ob Logging erlaubt
	private boolean logging;
	
	/**
	 * checkBackground must run before initComponent, because the segments take timeColor when they
	 * are built; registerPanel comes after, so events never reach null segments.
	 */
	public ClockComponent(Color color, int mode, AnzeigeControllerIS acontrol, boolean logging) {
		super();
		displayMode = mode;
		controller = acontrol;
		this.logging = logging;
		
		checkBackground(true);
		setOpaque(true);
		setBackground(color);

		initComponent();
		registerPanel();
		
		// Unless the simple design is on or this instance logs, digits grow by 1.2 and tenths
		// shrink to 0.6, truncated to int; for example, a factor of 5 becomes 6 and 3.
		if(!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") && !logging) {
			minutesSegment.setFactor((int)(MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode]*1.2), (int)(MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode]*1.2));
			secondsTensSegment.setFactor((int)(MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode]*1.2), (int)(MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode]*1.2));
			secondsOnesSegment.setFactor((int)(MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode]*1.2), (int)(MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode]*1.2));
			tenthsSegment.setFactor((int)(MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode]*0.6), (int)(MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode]*0.6));
		}
		
		setTimeValue();
		repaintClock();

	}
	
	/**
	 * Only sets timeColor; setColor must follow to apply it. The idle colour is used only when
	 * isidle is true and its property is "true".
	 */
	public void checkBackground(boolean isidle) {
		if(isidle && AnzeigePropertiesHelper.getPpcoloridleothercolor().equals("true")){
			setIdleTimeColor();
		}else if(!AnzeigePropertiesHelper.getBackground().equals("black")) {
			timeColor = MainConstants.TIME_COLOR_WHITE;
		}else {
			timeColor = MainConstants.TIME_COLOR;
		}
	}

	private void setIdleTimeColor() {
		if(!AnzeigePropertiesHelper.getBackground().equals("black")) {
			timeColor = Color.GRAY;
		}else {
			timeColor = Color.LIGHT_GRAY;
		}
	}
	
	/**
	 * Pushes the current timeColor into every segment and the colon.
	 */
	public void setColor() {
		minutesSegment.setColornofocus(timeColor);
		secondsTensSegment.setColornofocus(timeColor);
		secondsOnesSegment.setColornofocus(timeColor);
		colon.setForeground(timeColor);
		tenthsSegment.setColornofocus(timeColor);
	}

	public void registerPanel() {
		controller.getListenersImp(displayMode).add(this);
	}
	
	public void initComponent() {
		
		// Segments are added in the order minutes, colon, tens, ones, tenths, which gives the
		// visible M:SS.t layout.
		minutesSegment = new Segment7(0, timeColor, timeColor, false, false, false, false, displayMode);
		secondsTensSegment = new Segment7(0, timeColor, timeColor, false, false, false, false, displayMode);
		secondsOnesSegment = new Segment7(0, timeColor, timeColor, false, false, false, false, displayMode);
		tenthsSegment = new Segment7(0, timeColor, timeColor, false, false, false, false, displayMode);
		tenthsSegment.setAddstr(".");
		
		colon = new JLabel(":");
		colon.setHorizontalAlignment(SwingConstants.CENTER);
		colon.setVerticalAlignment(SwingConstants.CENTER);
		colon.setFont(MainConstants.DISPLAY_FONT_AKAAO_TEXT[displayMode]);
		colon.setForeground(timeColor);	
		

		add(minutesSegment);
		add(colon);
		add(secondsTensSegment);
		add(secondsOnesSegment);
		add(tenthsSegment);
		
		// The tenths digit gets a fixed bold font, sized MAX_FACTOR×10 for this mode and aligned
		// to the bottom.
		tenthsSegment.getLtime().setFont(new Font("Dialog", Font.BOLD, MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[displayMode] * 10) );
	    tenthsSegment.getLtime().setVerticalAlignment(SwingConstants.BOTTOM);
		
	}
	
	/**
	 * Also stores the time in the controller, because run() starts from controller.getLasttime()
	 * and not from this field; this method does not redraw, so callers follow it with reset().
	 */
	public void setTime(long millis) {
		initialMillis = millis;
		remainingMillis = initialMillis;
		controller.setLasttime(remainingMillis);
	}

	public void reset() {
		remainingMillis = initialMillis;
		setTimeValue();
		repaintClock();
	}

	/**
	 * Elapsed time is measured with nanoTime around each sleep, not assumed to equal sleepMillis,
	 * so a tick that actually takes 103 ms counts as 103 ms.
	 */
	public void run() {
		running = true;
		
		// golden score running!
		if(AnzeigeMaster.getInstance().isGoldenScore()) {
			//Timing merken
			remainingMillis=controller.getLasttime(); //last remaining time
			
			checkBackground(false);
			setColor();
			repaintClock();

			// Golden score counts up, and only stopClock ends this loop.
			while (running) {
				long systemtime = System.nanoTime();

				try {
					Thread.sleep(sleepMillis);//TODO muss für tenthsek anders! sleepMillis
				} catch (InterruptedException ex) {
				}

				long systemtimenew = System.nanoTime();

				if (running) {
					long previousMillis = remainingMillis + 0;

					synchronized (this) {
						// Nanoseconds are truncated to whole milliseconds per tick; for example,
						// 100.9 ms adds 100.
						remainingMillis += ((systemtimenew - systemtime) / 1000000L);
					}
					
					if(remainingMillis<0){
						remainingMillis = 0;
					}

					if ((previousMillis / 100) != (remainingMillis / 100)) {
					}

					setTimeValue();
					repaintClock();

					// Time for Counter
					if ((previousMillis / 1000) != (remainingMillis / 1000)) {
						if(logging) {
							controller.notifyListeners(155, "" + getSecoundsact());
						}
					}
				}

			}
			
			// Only a logging instance writes its final time back to the controller.
			if(logging) {
				controller.setLasttime(remainingMillis);
			}	
			
		} else {
			//Timing merken
			remainingMillis=controller.getLasttime(); //last remaining time
			
			checkBackground(false);
			setColor();
			repaintClock();
	
			// Ends on stopClock or when the time reaches zero.
			while ((running == true) && (remainingMillis > 0)) {
				long systemtime = System.nanoTime();
	
				try {
					Thread.sleep(sleepMillis);//TODO muss für tenthsek anders! sleepMillis
				} catch (InterruptedException ex) {
				}
	
				long systemtimenew = System.nanoTime();
	
				if (running == true) {
					long previousMillis = remainingMillis + 0;
	
					synchronized (this) {
						remainingMillis -= ((systemtimenew - systemtime) / 1000000L);
						
						if(remainingMillis<0){
							remainingMillis = 0;
						}
					}
					
					setTimeValue();
					repaintClock();
	
					if ((previousMillis / 100) != (remainingMillis / 100)) {
					}

					
					// Time for Counter
					if ((previousMillis / 1000) != (remainingMillis / 1000)) {
						if(logging) {
							// Sent on the executor; getSecoundsact() is evaluated when the task
							// runs, so it can read a later value than this tick's.
							executor.submit(() -> {
								controller.notifyListeners(155, ""
										+ getSecoundsact());
							});
						}
					}
					
					// Fires once, on the tick that first drops below ten seconds, for example
					// 10020→9920.
					if (previousMillis >= 10*1000 && remainingMillis < 10*1000) {
						if(logging) {
							controller.notifyListeners(42, "" + getSecoundsact());//Alert
							controller.notifyListeners(88, "Seconds left:" + getSecoundsact());
						}
					}
	
				}	
			}
			
			if(logging) {
				controller.setLasttime(remainingMillis);
			}	
			
			// The expiry events need remainingMillis to be exactly 0, which the clamp guarantees
			// when time ran out.
			if (remainingMillis == 0 && logging) {
				controller.notifyListeners(43, "" + remainingMillis / 1000);
				controller.notifyListeners(89, "");// REAL TIME TODO
				controller.notifyListeners(45, "" + remainingMillis / 1000);
			}
			
		}
		
		//syncTime
		syncTimeDelayed();
		
		checkBackground(true);
		setColor();
		repaintClock();		
	}


	public void stopClock() {
		running = false;
	}


	/**
	 * Worked example: 125340 ms gives secondcount 125, minval 2, sek1val 0, sek2val 5, sek3val 3,
	 * shown as 2:05.3. Minutes are not capped at 59.
	 */
	public void setTimeValue(){
		
		int secondcount = (int)(remainingMillis/1000);

		int minval = secondcount / 60;
		int sek1val = (secondcount - (minval * 60)) / 10;
		int sek2val = (secondcount - (minval * 60)) - (sek1val * 10);
		int sek3val = (int)((remainingMillis - secondcount*1000)/100);
		
		minutesSegment.setValue(minval);
		secondsTensSegment.setValue(sek1val);
		secondsOnesSegment.setValue(sek2val);
		tenthsSegment.setValue(sek3val);


	}


	public void repaintClock(){
		
        minutesSegment.repaint();
        secondsTensSegment.repaint();
        secondsOnesSegment.repaint();
        tenthsSegment.repaint();

	}

	
	/**
	 * Rounds up to whole seconds, so 4001 ms gives 5 and 4000 ms gives 4.
	 */
	public int getSecoundsact() {
		if(remainingMillis % 1000==0) {
			return (int) (remainingMillis)/1000;
		}else {
			return (int)(remainingMillis/1000)+1;
		}
	}

	/**
	 * The event checks are independent ifs; each number is handled by its own block.
	 */
	public void update(int event, String message) {

		if (event == 0 && logging) {
			controller.notifyListeners(46, "Seconds left:" + getSecoundsact()); // Logger Report
		}
		if (event == 1 && logging) {
			controller.notifyListeners(47, "Seconds left:" + getSecoundsact()); // Logger Report
		}
		if (event == 2) {
			// message = newtime in seconds
			
			try {
				// The message is seconds as a decimal. It is multiplied by 10, truncated to
				// tenths, then multiplied by 100; for example, "90.25" → 902 → 90200 ms.
				// Unparseable input falls back to 180000 ms.
				BigDecimal dec = new BigDecimal(message);
				dec = dec.multiply(new BigDecimal(10));
				remainingMillis = dec.intValue()*100; 
			}catch(Exception ex) {
				ex.printStackTrace();
				remainingMillis = 180000;
			}
			
			setTime(remainingMillis);
			reset();
			if(logging) {
				controller.notifyListeners(48, "Seconds left:" + getSecoundsact()); // Logger Report
			}
		}
		if (event == 44) {
			// reset all 
			stopClock();
			reset();
		}
		if (event == 111) {
			// reset time to predefined time in propfile
			if (!AnzeigePropertiesHelper.getPpisenchosentimecustom().equals("")) {
				setTime(Integer.parseInt(AnzeigePropertiesHelper.getPpisenchosentimecustom()) * 1000);
			} else {
				setTime(120000);
			}
			reset();
		}
		// Events 139 and 140 apply only while stopped, and 140 also needs time above zero; events
		// 182 and 183 apply at any time and hold the lock, since the run loop may be changing the
		// value.
		if (event == 139 && !isRunningTrue()) {
			// Add 1 second
			remainingMillis += 1000;
			controller.setLasttime(remainingMillis);
			setTimeValue();
			repaintClock();
			if(logging)
			 controller.notifyListeners(48, "Seconds left:" + getSecoundsact()); // Logger Report
		}
		if (event == 140 && !isRunningTrue() && remainingMillis > 0) {
			// Sub 1 second, not below zero
			remainingMillis = Math.max(0, remainingMillis - 1000);
			controller.setLasttime(remainingMillis);
			setTimeValue();
			repaintClock();
			if(logging)
			 controller.notifyListeners(48, "Seconds left:" + getSecoundsact()); // Logger Report
		}
		if(event == 132) {
			// Reset clock to zero
			this.remainingMillis = 0;
			setTimeValue();
			repaintClock();
		}
		if(event == 182) {
		    // Add 1 second
			synchronized (this) {
				remainingMillis += 1000;
			}
			controller.setLasttime(remainingMillis);
			setTimeValue();
			repaintClock();
			if(logging)
			 controller.notifyListeners(184, " ADD 1 SECOND -> Seconds left:" + getSecoundsact()); // Logger Report
		}
		if(event == 183) {
			// Sub 1 second, not below zero
			synchronized (this) {
				remainingMillis = Math.max(0, remainingMillis - 1000);
			}
			controller.setLasttime(remainingMillis);
			setTimeValue();
			repaintClock();
			if(logging)
			 controller.notifyListeners(185, " REMOVE 1 SECOND -> Seconds left:" + getSecoundsact()); // Logger Report
		}
	}
	
	public boolean isRunningTrue() {
		return running;
	}
	
	public long getSecoundsactNormal() {
		return remainingMillis;
	}
	

	public String getFormatedDateStringShort() {
		// Minutes wrap every hour; for example, 3660000 ms → "1:00".
		long min = TimeUnit.MILLISECONDS.toMinutes(getSecoundsactNormal()) % 60;
		long sec = TimeUnit.MILLISECONDS.toSeconds(getSecoundsactNormal()) % 60;
	
		return String.format("%01d:%02d",min,sec);
	}
	/**
	 * Adds tenths; for example, 65300 ms gives min 1 and is shown as "1:05.3", while minutes of 10
	 * or more use two digits.
	 */
	public String getFormatedDateStringShortLong() {
		long min = TimeUnit.MILLISECONDS.toMinutes(getSecoundsactNormal()) % 60;
		long sec = TimeUnit.MILLISECONDS.toSeconds(getSecoundsactNormal()) % 60;
		
		int secondcount = (int)(remainingMillis/1000);
		int sek3val = (int)((remainingMillis - secondcount*1000)/100);
	
		String toRet = String.format("%02d:%02d.%01d",min,sec,sek3val);
		
		if(min<10) {
			toRet = String.format("%01d:%02d.%01d",min,sec,sek3val);
		}
		
		return toRet;
	}
	
	/**
	 * Same format for a seconds count; for example, 125 → "2:05".
	 */
	public static String getFormatedDateStringShort(int seconds) {
		long min = TimeUnit.MILLISECONDS.toMinutes(seconds*1000) % 60;
		long sec = TimeUnit.MILLISECONDS.toSeconds(seconds*1000) % 60;
	
		return String.format("%01d:%02d",min,sec);
	}
	/**
	 * Like the method above, but minutes are zero-padded; for example, 300 → "05:00".
	 */
	public static String getFormatedDateStringShortMMSS(int seconds) {
		long min = TimeUnit.MILLISECONDS.toMinutes(seconds*1000) % 60;
		long sec = TimeUnit.MILLISECONDS.toSeconds(seconds*1000) % 60;
	
		return String.format("%02d:%02d",min,sec);
	}
	
	/**
	 * Half a second later, if the clock is still stopped, reloads and redraws the controller's
	 * stored time. This lets an instance whose loop didn't store its result show the stored value.
	 */
	public void syncTimeDelayed() {
		
		TimerTask task = new TimerTask(){
	          public void run() 
	          {
	            if (!ClockComponent.this.isRunningTrue()) {
	            	remainingMillis = controller.getLasttime();
					setTimeValue();
					checkBackground(true);
					setColor();
					repaintClock();
					System.out.println("Clock synced "+remainingMillis+" -> "+getFormatedDateStringShortLong());
				}
	          }
	        };
	        
	         
	        timer.schedule(task, 500L);
	}
}
