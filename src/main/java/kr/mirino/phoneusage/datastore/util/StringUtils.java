/*
 * Two small string helpers: one formats an integer string with thousands commas, and one strips
 * double quotes, treating null as "null".
 */
package kr.mirino.phoneusage.datastore.util;

import java.text.DecimalFormat;

public class StringUtils {

	/**
	 * Example: "1234567" gives "1,234,567". Non-numeric input or values outside the int range
	 * throw NumberFormatException.
	 */
	public static String pointComma(String result) {

		int point = Integer.parseInt(result);
		DecimalFormat formatter = new DecimalFormat("#,###");
		return formatter.format(point);

	}

	public static String removeQuotationMark(String string) {

		// Null becomes the literal text "null" rather than throwing.
		if (string == null) {
			string = "null";
		}
		return string.replaceAll("\"", "");
	}

}
