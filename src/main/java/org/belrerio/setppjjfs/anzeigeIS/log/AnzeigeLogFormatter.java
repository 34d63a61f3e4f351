/*
 * Renders each log record as a single line: the DateUtils date, the level in brackets, the raw
 * message and a newline; record parameters and thrown exceptions are not printed.
 */
package org.belrerio.setppjjfs.anzeigeIS.log;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

import org.belrerio.setppjjfs.anzeigeIS.utils.DateUtils;

public class AnzeigeLogFormatter extends Formatter {

	@Override
	public String format(final LogRecord record) {
		return DateUtils.getLogDateFormated() + " [" + record.getLevel() + "] "
				+ record.getMessage() + "\n";
	}

}
