/*
 * Declares callbacks that record, per column, a bout's winner, its points and its win type, and a
 * check that is tied to the winner.
 */
package org.belrerio.setppjjfs.anzeigeIS.interfaces;

public interface IDrawRecord {

	void setWinner(int col, int red, int white, int winner);

	void setPoints(int col, int side, int type, int add, int round,
			int curcontest);

	void setWintype(int col, int side, int wintype, int winpoints, int round,
			int curcontest);

	void checkCloseOnWinner();
}
