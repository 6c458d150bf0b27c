/*
 * Interleaves two strings character by character.
 */
package com.alvaza.util;

public class StringUtil {

	public static String MergeCrossString(String String0, String String1) {

		String mergedString = "";

		if (String0.length() != String1.length()) {
			return "";
		}

		for (int iCross = 0; iCross < String0.length(); iCross++) {
			// Even positions come from String0 and odd positions from String1, so "abcd" and
			// "wxyz" give "axcz".
			if (iCross % 2 == 0) {
				mergedString += String0.charAt(iCross);
			}
			else {
				mergedString += String1.charAt(iCross);
			}
		}
		return mergedString;
	}
}
