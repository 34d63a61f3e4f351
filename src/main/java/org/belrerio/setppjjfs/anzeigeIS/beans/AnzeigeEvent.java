/*
 * Plain mutable bean that pairs an integer event code with a message text; a new instance starts
 * with code -1 and an empty message.
 */
package org.belrerio.setppjjfs.anzeigeIS.beans;

/**
 * 
 * bean holding an event id and a message
 *
 */
public class AnzeigeEvent {

	private String message = "";
	private int event = -1;

	public AnzeigeEvent() {

	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getEvent() {
		return event;
	}

	public void setEvent(int event) {
		this.event = event;
	}

}
