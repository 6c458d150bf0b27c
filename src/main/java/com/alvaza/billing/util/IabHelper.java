/*
 * Turns a billing response code into readable text by indexing a fixed table of descriptions.
 */
package com.alvaza.billing.util;

public class IabHelper {

	// Plain descriptions of the billing response codes 0 to 8, by code.
	static final String[] RESPONSE_DESCS = { "OK", "User canceled", "Service unavailable", "Billing unavailable",
			"Item unavailable", "Developer error", "Error", "Item already owned", "Item not owned" };

	public static String getResponseDesc(int response) {
		// Codes outside the table, such as 9 or -1, get a message that names the code instead.
		if (response < 0 || response >= RESPONSE_DESCS.length) {
			return "Unknown response code " + response;
		}
		return RESPONSE_DESCS[response];
	}
}
