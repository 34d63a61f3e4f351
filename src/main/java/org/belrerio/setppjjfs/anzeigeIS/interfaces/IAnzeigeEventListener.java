/*
 * Declares listener callbacks for registering a panel and for updates carrying an integer mode and
 * a text.
 */
package org.belrerio.setppjjfs.anzeigeIS.interfaces;

public interface IAnzeigeEventListener {

	void registerPanel();

	void update(int mode, String text);

}
