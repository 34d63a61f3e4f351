/*
 * Declares one callback that receives the text for a timer label.
 */
package org.belrerio.setppjjfs.anzeigeIS.interfaces;

public interface ITimer {

	void updateTimerLabel(String text);
}
