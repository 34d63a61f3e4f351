package org.belrerio.setppjjfs.anzeigeIS.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/**
	 * the current date and time, the prefix of every log line
	 */
	public static String getLogDateFormated() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

}
