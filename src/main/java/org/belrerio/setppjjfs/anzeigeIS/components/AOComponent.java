/*
 * Shows one side's score as a Swing panel of seven-segment displays: three per-slot award
 * counters, an extra-point counter and a large total. During construction the panel adds itself to
 * the controller's listener list for its mode. Controller events arrive at update, which
 * dispatches by numeric code to addPoints, removePoints, removePoint or reset and, when logging is
 * on, sends a log event back to the controller. Each of these ends in updatePoints, which copies
 * the fields into the segments and repaints them. The total segment blinks either through run on
 * its own thread, ended by stopBlink, or through a short SwingWorker after each added point.
 */
package org.belrerio.setppjjfs.anzeigeIS.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import org.belrerio.setppjjfs.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppjjfs.anzeigeIS.constants.MainConstants;
import org.belrerio.setppjjfs.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;

public class AOComponent extends JPanel implements Runnable, IAnzeigeEventListener{

	private static final long serialVersionUID = -1295753154920288726L;
	/**
	 * Replaced by the constructor argument; mode indexes every MainConstants font and factor array
	 * here and selects which controller listener list receives this panel.
	 */
	private int mode = 3;
	/**
	 * Used for both segment colours and as the colour restored after each blink phase.
	 */
	private Color foregroundColor = MainConstants.getAOColor();
	private Color backgroundColor;
	Segment7 segmentIppon1;
	Segment7 segmentIppon2;
	Segment7 segmentIppon3;
	Segment7 segmentYuko;
	Segment7 segmentPoints;
	/**
	 * The Points fields add up 2 or 3 per award and feed the total, while the Count fields count
	 * awards and are what the three small segments show.
	 */
	private int ippon1Points = 0;
	private int ippon2Points = 0;
	private int ippon3Points = 0;
	private int yukoPoints = 0;
	private int ippon1Count = 0;
	private int ippon2Count = 0;
	private int ippon3Count = 0; 
	/**
	 * Volatile because run loops on its own thread while stopBlink may write the flag from
	 * another.
	 */
	private volatile boolean blinking;
	private long blinkDelay = 500;
	private AnzeigeControllerIS controller;
	private boolean logging;
	private JLabel iconLabel = new JLabel("");

	public AOComponent(Color backgroundColor, int mode, AnzeigeControllerIS controller, boolean logging) {
		super();
		this.backgroundColor = backgroundColor;
		this.mode = mode;
		this.controller = controller;
		this.logging = logging;
		segmentIppon1 = new Segment7(0, this.foregroundColor, this.foregroundColor, false, false, false,false, mode);
		segmentIppon2 = new Segment7(0, this.foregroundColor, this.foregroundColor, false, false, false,false, mode);
		segmentIppon3 = new Segment7(0, this.foregroundColor, this.foregroundColor, false, false, false,false, mode);
		segmentYuko = new Segment7(0, this.foregroundColor, this.foregroundColor, false, false, false,false, mode);
		segmentPoints = new Segment7(0, this.foregroundColor, this.foregroundColor, false, false, false,false, mode);
		this.setOpaque(false);
		this.setBackground(this.backgroundColor);
		// initComponent needs the segments above to exist because it places them in sub-panels,
		// and registerPanel makes the panel reachable by controller events from here on.
		initComponent();
		registerPanel();
		// The four small segments get 60% of the mode's factors, truncated by the int cast, so a
		// minimum of 15 becomes 9.
		segmentIppon1.setFactor((int)(MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode]*0.6),(int)(MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode]*0.6));
		segmentIppon2.setFactor((int)(MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode]*0.6),(int)(MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode]*0.6));
		segmentIppon3.setFactor((int)(MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode]*0.6),(int)(MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode]*0.6));
		segmentYuko.setFactor((int)(MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode]*0.6),(int)(MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode]*0.6));
		// The total is enlarged to 130% only when the simple-design property is not "true" and
		// logging is off; otherwise it keeps the factor Segment7 was built with.
		if (!AnzeigePropertiesHelper.getPpusesimpledesign().equals("true") && !logging)
		{
			segmentPoints.setFactor((int)(MainConstants.DISPLAY_SEGMENT_MIN_FACTOR[mode]*1.3),(int)(MainConstants.DISPLAY_SEGMENT_MAX_FACTOR[mode]*1.3));
			this.setOpaque(false);
		}
	}	

	@Override
	public void registerPanel() {
		// register this panel at the controller as listener
		controller.getListeners(mode).add(this);
	}		
	
	/**
	 * West holds a two-row grid with the "WA" label and extra-point segment on top and "IP" with
	 * the three counters split by "|" labels below, the centre holds the total and the east holds
	 * the icon label.
	 */
	public void initComponent()
	{
		//Large Font
		JLabel lheadw = new JLabel("WA");
		lheadw.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		lheadw.setForeground(foregroundColor);
		lheadw.setHorizontalAlignment(SwingConstants.CENTER);
		JLabel lheadi = new JLabel("IP");
		lheadi.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		lheadi.setForeground(foregroundColor);
		lheadi.setHorizontalAlignment(SwingConstants.CENTER);
		
		
		JPanel py = new JPanel();
		py.setLayout(new BorderLayout());
		
		py.setOpaque(true);
		py.setBackground(this.backgroundColor);
		
		py.add(segmentYuko,BorderLayout.EAST);

		JPanel py_center = new JPanel();
		
		py_center.setOpaque(true);
		py_center.setBackground(this.backgroundColor);
		
		py_center.add(lheadw);
		py_center.add(py);
		
		
		setLayout(new BorderLayout());
		
		JPanel pnorth = new JPanel();
		
		pnorth.setOpaque(true);
		pnorth.setBackground(this.backgroundColor);
		
		JLabel lb1 = new JLabel("|");
		lb1.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		lb1.setForeground(foregroundColor);
		JLabel lb2 = new JLabel("|");
		lb2.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_BIG[mode]);
		lb2.setForeground(foregroundColor);
		pnorth.add(lheadi);
		pnorth.add(segmentIppon1);
		pnorth.add(lb1);
		pnorth.add(segmentIppon2);
		pnorth.add(lb2);
		pnorth.add(segmentIppon3);

		JPanel py_2 = new JPanel();
		py_2.setLayout(new BorderLayout());
		
		py_2.setOpaque(true);
		py_2.setBackground(this.backgroundColor);
		
		py_2.add(segmentPoints);

		setLayout(new BorderLayout());
		
		JPanel pmain1 = new JPanel();
		
		pmain1.setOpaque(true);
		pmain1.setLayout(new GridLayout(2, 1));
		pmain1.setBackground(this.backgroundColor);

		pmain1.add(py_center);
		pmain1.add( pnorth);
	
		add(iconLabel,BorderLayout.EAST);
		add(pmain1,BorderLayout.WEST);
		add( py_2,BorderLayout.CENTER);
		
	}
	
	/**
	 * Zeroes all scores and counts, then pushes the zeros to the segments.
	 */
	public void reset()
	{
		ippon1Points = 0;
		ippon2Points = 0;
		ippon3Points = 0;
		yukoPoints = 0;
		ippon1Count = 0;
		ippon2Count = 0;
		ippon3Count = 0;
		updatePoints();
	}
	
	public void updatePoints()
	{
		segmentIppon1.setValue(ippon1Count);
		segmentIppon2.setValue(ippon2Count);
		segmentIppon3.setValue(ippon3Count);
		segmentYuko.setValue(yukoPoints);
		segmentPoints.setValue(getShowPoints());
		repaintao();
	}
	
	/**
	 * Puts the whole value into the extra-point field, so the total shows exactly points while the
	 * three counters show 0.
	 */
	public void overridePoints(int points)
	{
		ippon1Points = 0;
		ippon2Points = 0;
		ippon3Points = 0;
		yukoPoints = points;
		ippon1Count = 0;
		ippon2Count = 0;
		ippon3Count = 0;
		updatePoints();
	}

	public void setBlinkColor(Color color)
	{
		// Only the total segment takes the blink colour; the small counters never blink.
		segmentPoints.setColornofocus(color);
	}
	
	public void repaintao()
	{
		segmentIppon1.repaint();
		segmentIppon2.repaint();
		segmentIppon3.repaint();
		segmentYuko.repaint();
		segmentPoints.repaint();
	}
	/**
	 * Changes no field; it only refreshes the segments and may start the short blink.
	 */
	public void addPoint()
	{
		updatePoints();
		blinkOnPoint();
	}
	public void removePoint()
	{
		updatePoints();
	}
	
	
	/**
	 * points works as a selector: 2 reads the slot from message, 3 adds one extra point whatever
	 * message says. "[UNDO]" is removed and the rest trimmed, so "P1(3) [UNDO]" adds 3 to slot 1
	 * and 1 to its count. A message that matches no slot leaves the fields unchanged but still
	 * refreshes and blinks.
	 */
	public void addPoints(int points, String message)
	{
		message = message.replace("[UNDO]", "");
		if (points == 2)
		{
			if (message.trim().equals("P1"))
			{
				ippon1Points =ippon1Points + 2;
				ippon1Count++;
			}
			if (message.trim().equals("P1(3)"))
			{
				ippon1Points =ippon1Points + 3;
				ippon1Count++;
			}
			if (message.trim().equals("P2"))
			{
				ippon2Points =ippon2Points + 2;
				ippon2Count++;
			}
			if (message.trim().equals("P2(3)"))
			{
				ippon2Points =ippon2Points + 3;
				ippon2Count++;
			}
			if (message.trim().equals("P3"))
			{
				ippon3Points =ippon3Points + 2;
				ippon3Count++;
			}
			if (message.trim().equals("P3(3)"))
			{
				ippon3Points =ippon3Points + 3;
				ippon3Count++;
			}
		}
		if (points == 3)
		{
			yukoPoints++;
		}
		updatePoints();
		blinkOnPoint();
	}
	/**
	 * Mirrors addPoints but clamps: a subtraction that would go below zero sets both points and
	 * count of that slot to zero. With slot 1 at 2 points, removing "P1(3)" gives 2-3<0, so both
	 * become 0. No blink follows a removal.
	 */
	public void removePoints(int points, String message)
	{
		message = message.replace("[UNDO]", "");
		if (points == 2)
		{
			if (message.trim().equals("P1"))
			{
				if (ippon1Points - 2 < 0)
				{
					ippon1Points = 0;
					ippon1Count = 0;
				}
				else
				{
					ippon1Points =ippon1Points - 2;
					ippon1Count--;
				}
			}
			if (message.trim().equals("P1(3)"))
			{
				if (ippon1Points - 3 < 0)
				{
					ippon1Points = 0;
					ippon1Count = 0;
				}
				else
				{
					ippon1Points =ippon1Points - 3;
					ippon1Count--;
				}
			}
			if (message.trim().equals("P2"))
			{
				if (ippon2Points - 2 < 0)
				{
					ippon2Points = 0;
					ippon2Count = 0;
				}
				else
				{
					ippon2Points = ippon2Points - 2;
					ippon2Count--;
				}
			}
			if (message.trim().equals("P2(3)"))
			{
				if (ippon2Points - 3 < 0)
				{
					ippon2Points = 0;
					ippon2Count = 0;
				}
				else
				{
					ippon2Points = ippon2Points - 3;
					ippon2Count--;
				}
			}
			if (message.trim().equals("P3"))
			{
				if (ippon3Points - 2 < 0)
				{
					ippon3Points = 0;
					ippon3Count = 0;
				}
				else
				{
					ippon3Points =ippon3Points - 2;
					ippon3Count--;
				}
			}
			if (message.trim().equals("P3(3)"))
			{
				if (ippon3Points - 3 < 0)
				{
					ippon3Points = 0;
					ippon3Count = 0;
				}
				else
				{
					ippon3Points =ippon3Points - 3;
					ippon3Count--;
				}
			}
		}
		if (points == 3)
		{
			if (yukoPoints - 1 < 0)
			{
				yukoPoints = 0;
			}
			else
			{
				yukoPoints--;
			}
		}
		updatePoints();
	}
	
	/**
	 * Plain sum shown on the large segment.
	 */
	public int getShowPoints()
	{
		return ippon1Points + ippon2Points + ippon3Points + yukoPoints;
	}
	/**
	 * Builds a ranking value: total points times 1000, plus 100 for each slot above zero, plus the
	 * slot points again. Slots 2, 3, 0 with 1 extra point give 6000 + 200 + 5 = 6205. If all three
	 * slots exceed 1 the fixed 1000000 is returned instead.
	 */
	public int getPoints()
	{
		if (ippon1Points > 1 && ippon2Points> 1 && ippon3Points> 1)
		{
			return 1000000;
		}
		int retpoints = 0;
		//Zuerst die Gesamtpunktzahl
		retpoints = retpoints + (ippon1Points + ippon2Points + ippon3Points + yukoPoints) * 1000;
		//dann die Anzahl der Kämpfer
		if (ippon1Points > 0)
		{
			retpoints = retpoints + 100;
		}
		if (ippon2Points > 0)
		{
			retpoints = retpoints + 100;
		}
		if (ippon3Points > 0)
		{
			retpoints = retpoints + 100;
		}

		//und dann die Ippon-Punkte
		retpoints = retpoints + (ippon1Points + ippon2Points + ippon3Points);

		return retpoints;		
	}
	
	/**
	 * Both branches give slot 1 points times 100 plus the extra points, so 3 and 4 yield 304;
	 * slots 2 and 3 are not counted.
	 */
	public int getPointsDraw()
	{
		if (yukoPoints > 9)
		{
			return ippon1Points * 100 + yukoPoints;
		}
		else
		{
			return ippon1Points * 100 + yukoPoints;
		}
	}

	

	/**
	 * Blocks its calling thread until stopBlink. The first phase after 500 ms paints the total in
	 * the background colour, the next restores it, and so on. Interrupts are swallowed, so only
	 * the flag ends the loop. Because the flag is set true here, a stopBlink that comes before run
	 * starts has no effect.
	 */
	@Override
	public void run() {
		blinking = true;
		int step = 0;
		while (blinking) {
			try {
				Thread.sleep(blinkDelay);
			} catch (InterruptedException e) {}
			if (blinking) {
				if ((step % 2) == 0) {
					setBlinkColor(backgroundColor);
				} else {
					setBlinkColor(foregroundColor);
				}
				repaintao();
			}
			step++;
		}
		setBlinkColor(foregroundColor);
		repaintao();
	}
	
	/**
	 * Takes effect after the current sleep, so the loop may run up to one more delay before the
	 * colour is restored.
	 */
	public void stopBlink() {
		blinking = false;
	}
	
	
	/**
	 * Each code is tested by its own if, so only the matching block runs. Log codes sent back are
	 * 51 after additions, 52 after removals and 54 after reset.
	 */
	@Override
	public void update(int event, String message) {
		// event codes as sent by the controller
		if(event == 6)
		{
				removePoints(2, message);
				if (logging)controller.notifyListeners(52, "2 Points:");
		}
		if(event == 7)
		{
				removePoint();
				if (logging)controller.notifyListeners(52, "1 Points:");
		}
		if(event == 8)
		{
				reset();
				if (logging)controller.notifyListeners(54, "");
		}
		if(event == 9)
		{
			addPoints(3,message);
			if (logging)controller.notifyListeners(51, " Waza-ari -> " + getShowPoints());
		}
		if(event == 17)
		{
				removePoints(3,message);
				if (logging)controller.notifyListeners(52, " Waza-ari -> " + getShowPoints());
		}
		// Adds three extra points one by one, logging the running total after each; 18 below
		// removes three the same way.
		if(event == 10)
		{
			addPoints(3,message);
			if (logging)controller.notifyListeners(51, " Waza-ari -> " + getShowPoints());
			addPoints(3,message);
			if (logging)controller.notifyListeners(51, " Waza-ari -> " + getShowPoints());
			addPoints(3,message);
			if (logging)controller.notifyListeners(51, " Waza-ari -> " + getShowPoints());
		}
		if(event == 18)
		{
			removePoints(3,message);
			if (logging)controller.notifyListeners(52, " Waza-ari -> " + getShowPoints());
			removePoints(3,message);
			if (logging)controller.notifyListeners(52, " Waza-ari -> " + getShowPoints());
			removePoints(3,message);
			if (logging)controller.notifyListeners(52, " Waza-ari -> " + getShowPoints());
		}
		// These codes change no score here; they only forward a fixed log code when logging is on.
		if(event == 11 || event == 135)
		{
			if (logging)controller.notifyListeners(57, "");
		}
		if(event == 19 || event == 136)
		{
			if (logging)controller.notifyListeners(65, "");
		}
		if(event == 12)
		{
			if (logging)controller.notifyListeners(58, "");
		}
		if(event == 20)
		{
			if (logging)controller.notifyListeners(66, "");
		}
		if(event == 13)
		{
			if (logging)controller.notifyListeners(59, "");
		}
		if(event == 21)
		{
			if (logging)controller.notifyListeners(67, "");
		}
		if(event == 14)
		{
			if (logging)controller.notifyListeners(60, "");
		}
		if(event == 22)
		{
			if (logging)controller.notifyListeners(68, "");
		}
		if(event == 15)
		{
			if (logging)controller.notifyListeners(61, "");
		}
		if(event == 23)
		{
			if (logging)controller.notifyListeners(69, "");
		}
		if(event == 16)
		{
			if (logging)controller.notifyListeners(62, "");
		}
		if(event == 24)
		{
			if (logging)controller.notifyListeners(70, "");
		}
		// Stops any run loop and clears the score; code 117 below does the same.
		if(event == 44)
		{
			stopBlink ();
			reset();
		}
		
		if(event == 103)
		{
				addPoints(2, message);
				if (logging)controller.notifyListeners(51, " Ippon " + message + " -> " + getShowPoints());
		}
		if(event == 109)
		{
				removePoints(2,message);
				if (logging)controller.notifyListeners(52, " Ippon " + message + " -> " + getShowPoints());
		}
		if(event == 104)
		{
				addPoints(3, message);
				if (logging)controller.notifyListeners(51, " Waza-ari -> " + getShowPoints());
		}
		if(event == 110)
		{
			removePoints(3,message);
			if (logging)controller.notifyListeners(52, " Waza-ari -> " + getShowPoints());
		}
		if(event == 117)
		{
			stopBlink ();
			reset();
		}
		
	}
	
	/**
	 * Enabled only when the blink-on-point property is "true". The worker does two hide/show
	 * cycles with 300 ms pauses, about 1.2 s in all, off the event thread. wait(300) on the worker
	 * object serves only as a timed pause, and done does nothing.
	 */
	private void blinkOnPoint()
	{
		if (AnzeigePropertiesHelper.getPpblinkonpoint().equals("true"))
		{
			new SwingWorker<String, Void>()
	    	  {
	    		  
	    		  protected String blink()
	    		    {
	    			  
	    			  int blinkcount = 2;
	    			  for (int i =0;i < blinkcount;i++)
	    			  {
	    				  setBlinkColor(backgroundColor);
	    				  repaintao();
	    				  synchronized(this) 
	    				  {
	    					  try {
	    						  wait(300);
	    					  } catch (Exception e) {
	    					  }
	    				  }
	    				  setBlinkColor(foregroundColor);
	    				  repaintao();
	    				  synchronized(this) 
	    				  {
	    					  try {
	    						  wait(300);
	    					  } catch (Exception e) {
	    					  }
	    				  }
	    			  }
	    			  return "";
	    		  }
	    		  protected void done(){
	    		    }
	    		
	    		protected String doInBackground() throws Exception {
					return blink();
				}
	    	  }.execute();
		}
	}

/**
 * The icon appears in the east region set up by initComponent.
 */
public void setIcon(ImageIcon icon)
{
	iconLabel.setIcon(icon);
}

/**
 * These getters return the raw fields without recomputing, slot 1 here, then slots 2 and 3, the
 * extra points and the three award counts.
 */
public int getIpponpoints() {
	return ippon1Points;
}
public int getIpponpoints_2() {
	return ippon2Points;
}
public int getIpponpoints_3() {
	return ippon3Points;
}
public int getYukopoints() {
	return yukoPoints;
}

public int getIpponpointscount() {
	return ippon1Count;
}
public int getIpponpoints_2count() {
	return ippon2Count;
}
public int getIpponpoints_3count() {
	return ippon3Count;
}
}
