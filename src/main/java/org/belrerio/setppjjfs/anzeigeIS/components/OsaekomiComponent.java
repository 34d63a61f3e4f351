/*
 * Shows a row of fifteen numbered cells that are revealed one by one as an osaekomi hold timer
 * ticks, coloured for the side holding. It listens on the controller for its mode. Tick events
 * turn the count in the message into a cell index and reveal that cell; stop events hide all
 * cells; event 141 recolours the cells for a side given in the message. akaAo holds the current
 * side and is set before each cell is shown, so colours follow the latest event, and lastCount
 * records how far the row has filled.
 */
package org.belrerio.setppjjfs.anzeigeIS.components;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import org.belrerio.setppjjfs.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppjjfs.anzeigeIS.constants.MainConstants;
import org.belrerio.setppjjfs.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppjjfs.anzeigeIS.properties.helper.AnzeigePropertiesHelper;

public class OsaekomiComponent extends JPanel implements IAnzeigeEventListener {

	private static final long		serialVersionUID	= -1295753154920288726L;

	private int						mode				= 3;

	private AnzeigeControllerIS		controller;

	private boolean					logging;

	private JPanel					panel;

	private Color					color;


	private boolean					started				= false;

	/**
	 * One label per cell. List order matches grid order, and reset relies on that when re-adding
	 * them.
	 */
	private ArrayList<JLabel>		labels				= new ArrayList<JLabel>(15);

	//0 gelb ,1 aka ,2 ao 
	private int akaAo=0;

	private TitledBorder titledBorder;

	/**
	 * One-based position of the last shown cell, or 0 when all cells are hidden.
	 */
	private int lastCount=0;

	public OsaekomiComponent(Color color, int mode, AnzeigeControllerIS controller, boolean logging) {
		super();
		this.mode = mode;
		this.color = color;
		this.controller = controller;
		this.logging = logging;

		this.setOpaque(false);
		initComponent();

		registerPanel();

	}

	public void registerPanel() {
		controller.getListeners(this.mode).add(this);
	}

	public void initComponent() {

		panel = new JPanel();
		// One row of fifteen equal cells with 5-pixel gaps.
		panel.setLayout(new GridLayout(1, 15, 5, 5));

		panel.setBackground(color);
		Border lineborder = new LineBorder(Color.LIGHT_GRAY);
		titledBorder = new TitledBorder(lineborder, "Osaekomi", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);

		if (AnzeigePropertiesHelper.getBackground().equals("black")) {
			titledBorder.setTitleColor(Color.WHITE);
		} else {
			titledBorder.setTitleColor(Color.BLACK);
		}
		panel.setBorder(titledBorder);
		for (int i = 0; i < 15; i++) {
			JLabel label = new JLabel("");
			// Mode 0 drops the padding spaces around each number.
			if(mode!=0){
				label.setText(" " + (i + 1) + " ");
			}else{
				label.setText("" + (i + 1));
			}
			
			label.setForeground(Color.BLACK);
			label.setFont(MainConstants.DISPLAY_FONT_AKAAO_SANKTIONS_SMALL[mode]);
			label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setOpaque(true);
			// akaAo is still 0 during construction, so every cell starts yellow; showLabel and
			// updateLabelColors recolour the cells later.
			if(akaAo==0){
				label.setBackground(Color.yellow);
			}else if(akaAo==1){
				label.setBackground(MainConstants.getAKAColor());
			}else if(akaAo==2){
				label.setBackground(MainConstants.AO_COLOR);
			}
			// Cells start hidden and a tick reveals them.
			label.setVisible(false);
			labels.add(label);
			panel.add(label);
		}
		add(panel);
	}

	public void reset() {
		panel.removeAll();
		for (JLabel label : labels) {
			panel.add(label);
		}
		hideLabels();
		panel.revalidate();
		panel.repaint();
	}

	public void hideLabels(){
		for(int i=0; i<labels.size();i++){
			labels.get(i).setVisible(false);
		}
		lastCount=0;
	}
	
	public void updateLabelColors(){
	
	// doInBackground does no work. The worker is used so that done, which SwingWorker runs on the
	// event dispatch thread, applies the colours there.
	SwingWorker swingWorker = new SwingWorker() {
		@Override
		protected String doInBackground() throws Exception {
			return "";
		}

		// Sets only backgrounds, for all cells including hidden ones; a side code other than 0, 1
		// or 2 leaves them unchanged.
		protected String applyColors() {
			for(int i=0; i<labels.size(); i++){
				if(akaAo==0){
					labels.get(i).setBackground(Color.yellow);
				}
				if(akaAo==1){
					labels.get(i).setBackground(MainConstants.getAKAColor());
				}
				if(akaAo==2){
					labels.get(i).setBackground(MainConstants.AO_COLOR);
				}
				
			}
			return "";
		}

		@Override
		protected void done() {
			applyColors();
		}
	};
	swingWorker.execute();
	
	}
	
	public void showLabel(int i){
		System.out.println("Show osaekomi "+i);
		// Earlier cells stay visible, so the row grows with each tick until hideLabels.
		lastCount=i+1;
		int ot = MainConstants.getOsaekomiTime();
		// With an osaekomi time under fifteen, the shown cell's number is shifted so the numbering
		// ends at that time. For example, time 10 and index 7 give counter 8 and diff 5, so the
		// text is "3".
		if(ot<15){
			int counter = i + 1;
			int diff = 15 - ot;
			labels.get(i).setText("" + (counter - diff));
		}
		if(akaAo==0){
			labels.get(i).setBackground(Color.yellow);
		}
		if(akaAo==1){
			labels.get(i).setBackground(MainConstants.getAKAColor());
			// Only aka cells switch text colour: black on the black background, white otherwise.
			if (AnzeigePropertiesHelper.getBackground().equals("black")) {
				labels.get(i).setForeground(Color.BLACK);
			}else{
				labels.get(i).setForeground(Color.WHITE);
			}
		}
		if(akaAo==2){
			labels.get(i).setBackground(MainConstants.AO_COLOR);
		}
		labels.get(i).setVisible(true);
	}
	
	@Override
	public void update(int event, String message) {
	
		// osaekomi timer tick aka
		if(event==127){
			setAkaao(1);
			int count = Integer.parseInt(message);
			// Converts the count into a cell index. A count of 12 gives 3, the fourth cell, and 15
			// gives the first cell. A count of 0 or 30 gives 15, which the size check skips.
			int countact = Math.abs(count - 15);
			if(labels.size()>countact){
				showLabel(countact);
			}
		}	
		// osaekomi stop aka
		if(event==126){
			setAkaao(1);
			hideLabels();
		}
		// osaekomi timer tick ao
		if(event==130){
			setAkaao(2);	
			int count = Integer.parseInt(message);
			int countact = Math.abs(count - 15);
			if(labels.size()>countact){
				showLabel(countact);
			}
		}	
		// osaekomi stop ao
		if(event==129){
			setAkaao(2);
			hideLabels();
		}
		//event setCountColor Osaekomi
		if(event==141){
			// The message must parse as an int, otherwise parseInt throws; the value becomes the
			// side used for the new colours.
			setAkaao(Integer.parseInt(message));
			updateLabelColors();
		}
	}

	public int getAkaao() {
		return akaAo;
	}

	public void setAkaao(int akaao) {
		this.akaAo = akaao;
	}

	/**
	 * True if any cell is visible, meaning a tick has shown one since the last hide.
	 */
	public boolean isActive(){
		for(int i=0; i<labels.size(); i++){
			if(labels.get(i).isVisible()){
				return true;
			}
		}
		return false;
	}

	public int getLastcount() {
		return lastCount;
	}

	public void setLastcount(int lastcount) {
		this.lastCount = lastcount;
	}
	
	
}
