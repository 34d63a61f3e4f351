/*
 * Records, for each controller event it recognizes, the event that reverses it, and replays the
 * newest one on request. The constructor adds the panel to the controller's listener list for
 * listenerMode. update() handles event 94 by popping and resending the top entry, bracketed by
 * events 95 and 41. Event 44 empties the history. Any event whose message lacks "[UNDO]" and
 * appears in the mapping table pushes its inverse. Pushed messages carry that marker, so replayed
 * events are never recorded again.
 */
package org.belrerio.setppjjfs.anzeigeIS.components;

import java.util.Stack;

import javax.swing.JPanel;

import org.belrerio.setppjjfs.anzeigeIS.AnzeigeControllerIS;
import org.belrerio.setppjjfs.anzeigeIS.beans.AnzeigeEvent;
import org.belrerio.setppjjfs.anzeigeIS.interfaces.IAnzeigeEventListener;
import org.belrerio.setppjjfs.anzeigeIS.ressource.AnzeigeResource;
import org.belrerio.setppjjfs.anzeigeIS.utils.FehlerFenster;

public class UndoComponent extends JPanel implements IAnzeigeEventListener {

	
	private static final long serialVersionUID = -8693883004773048764L;
	private AnzeigeControllerIS controller;
	/**
	 * Newest inverse event on top; each entry's message already ends with " [UNDO]".
	 */
	private Stack<AnzeigeEvent>undoStack;
	private int listenerMode;
	

	public UndoComponent(AnzeigeControllerIS acontrol,int mode) {
		this.controller=acontrol;
		this.listenerMode=mode;
		// Registers before the stack exists, so an update delivered during registration would find
		// undoStack still null.
		registerPanel();
		this.undoStack=new Stack<AnzeigeEvent>();
		
	}
	
	
	@Override
	public void registerPanel() {
		controller.getListeners(listenerMode).add(this);
		
	}
	
	
	@Override
	public void update(int event, String message) {
		// Sends 95 with the marker first, then the stored inverse event and message, then 41;
		// because all three lack a table entry or carry the marker, none of them is pushed again.
		if (event==94) {
			if (undoStack.size()>0) {
				controller.notifyListeners(95,"[UNDO]");
				AnzeigeEvent aevent=undoStack.pop();
				controller.notifyListeners(aevent.getEvent(),aevent.getMessage());
				controller.notifyListeners(41,"");
			} else {
				// With an empty history an error window is shown and no event is sent.
				new FehlerFenster(AnzeigeResource.getResourceString("undo.noaction"));
			}
		}
		
		if (event==44) {
		  // Event 44 has no table entry, so the stack is left empty after clearing.
		  undoStack.clear();	
		}
		
		// Events that are themselves undo actions are not recorded again
		if (message.indexOf("[UNDO]")==-1) {
			// The message must not be null. The event is built every time but pushed only when one
			// of the cases below matches.
			AnzeigeEvent aevent=new AnzeigeEvent();
			aevent.setMessage(message+" [UNDO]");
			
			// Events 3, 4, 6 and 7 map one way to 100, 99, 103 and 102. When 100 arrives on its
			// own without the marker, it records 106 instead.
			if (event==3) {
				aevent.setEvent(100);
				undoStack.push(aevent);
			}
			
			if (event==4) {
				aevent.setEvent(99);
				undoStack.push(aevent);
			}
			
			if (event==6) {
				aevent.setEvent(103);
				undoStack.push(aevent);
			}
			
			if (event==7) {
				aevent.setEvent(102);
				undoStack.push(aevent);
			}
			
			// Events 9 to 16 pair with 17 to 24 by an offset of 8, in both directions: 9 pushes
			// 17, and 17 pushes 9.
			if (event==9) {
				aevent.setEvent(17);
				undoStack.push(aevent);
			}
			
			if (event==17) {
				aevent.setEvent(9);
				undoStack.push(aevent);
			}
			
			if (event==10) {
				aevent.setEvent(18);
				undoStack.push(aevent);
			}
			
			if (event==18) {
				aevent.setEvent(10);
				undoStack.push(aevent);
			}
			
			if (event==11) {
				aevent.setEvent(19);
				undoStack.push(aevent);
			}
			
			if (event==19) {
				aevent.setEvent(11);
				undoStack.push(aevent);
			}
			
			if (event==12) {
				aevent.setEvent(20);
				undoStack.push(aevent);
			}
			
			if (event==20) {
				aevent.setEvent(12);
				undoStack.push(aevent);
			}
			
			if (event==13) {
				aevent.setEvent(21);
				undoStack.push(aevent);
			}
			
			if (event==21) {
				aevent.setEvent(13);
				undoStack.push(aevent);
			}
			
			if (event==14) {
				aevent.setEvent(22);
				undoStack.push(aevent);
			}
			
			if (event==22) {
				aevent.setEvent(14);
				undoStack.push(aevent);
			}
			
			if (event==15) {
				aevent.setEvent(23);
				undoStack.push(aevent);
			}
			
			if (event==23) {
				aevent.setEvent(15);
				undoStack.push(aevent);
			}
			
			if (event==16) {
				aevent.setEvent(24);
				undoStack.push(aevent);
			}
			
			if (event==24) {
				aevent.setEvent(16);
				undoStack.push(aevent);
			}
			
			// Events 25 to 32 pair with 33 to 40, also with an offset of 8 in both directions.
			if (event==25) {
				aevent.setEvent(33);
				undoStack.push(aevent);
			}
			
			if (event==33) {
				aevent.setEvent(25);
				undoStack.push(aevent);
			}
			
			if (event==26) {
				aevent.setEvent(34);
				undoStack.push(aevent);
			}
			
			if (event==34) {
				aevent.setEvent(26);
				undoStack.push(aevent);
			}
			
			if (event==27) {
				aevent.setEvent(35);
				undoStack.push(aevent);
			}
			
			if (event==35) {
				aevent.setEvent(27);
				undoStack.push(aevent);
			}
			
			if (event==28) {
				aevent.setEvent(36);
				undoStack.push(aevent);
			}
			
			if (event==36) {
				aevent.setEvent(28);
				undoStack.push(aevent);
			}
			
			if (event==29) {
				aevent.setEvent(37);
				undoStack.push(aevent);
			}
			
			if (event==37) {
				aevent.setEvent(29);
				undoStack.push(aevent);
			}
			
			if (event==30) {
				aevent.setEvent(38);
				undoStack.push(aevent);
			}
			
			if (event==38) {
				aevent.setEvent(30);
				undoStack.push(aevent);
			}
			
			if (event==31) {
				aevent.setEvent(39);
				undoStack.push(aevent);
			}
			
			if (event==39) {
				aevent.setEvent(31);
				undoStack.push(aevent);
			}
			
			if (event==32) {
				aevent.setEvent(40);
				undoStack.push(aevent);
			}
			
			if (event==40) {
				aevent.setEvent(32);
				undoStack.push(aevent);
			}
			
			// Events 99 to 104 pair with 105 to 110 by an offset of 6 in both directions; 99 is
			// also the inverse pushed for event 4.
			if (event==99) {
				aevent.setEvent(105);
				undoStack.push(aevent);
			}
			
			if (event==105) {
				aevent.setEvent(99);
				undoStack.push(aevent);
			}
			
			if (event==100) {
				aevent.setEvent(106);
				undoStack.push(aevent);
			}
			
			if (event==106) {
				aevent.setEvent(100);
				undoStack.push(aevent);
			}
			
			if (event==101) {
				aevent.setEvent(107);
				undoStack.push(aevent);
			}
			
			if (event==107) {
				aevent.setEvent(101);
				undoStack.push(aevent);
			}
			
			if (event==102) {
				aevent.setEvent(108);
				undoStack.push(aevent);
			}
			
			if (event==108) {
				aevent.setEvent(102);
				undoStack.push(aevent);
			}
			
			if (event==103) {
				aevent.setEvent(109);
				undoStack.push(aevent);
			}
			
			if (event==109) {
				aevent.setEvent(103);
				undoStack.push(aevent);
			}
			
			if (event==104) {
				aevent.setEvent(110);
				undoStack.push(aevent);
			}
			
			if (event==110) {
				aevent.setEvent(104);
				undoStack.push(aevent);
			}
		
		}
	
		
	}

		
}
