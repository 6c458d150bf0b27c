/*
 * Checks the message and success flags that IabResult is expected to build from a caller's text
 * and IabHelper's description of the response code.
 */
package com.alvaza.billing.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IabResultTest {

	@Test
	public void messageCarriesTheResponseDescription() {
		IabResult result = new IabResult(7, "Purchase failed");

		assertEquals("Purchase failed (response: Item already owned)", result.getMessage());
		assertEquals("IabResult: Purchase failed (response: Item already owned)", result.toString());
		// A null or blank text is expected to leave only the description, with no parentheses
		// around it.
		assertEquals("User canceled", new IabResult(1, null).getMessage());
		assertEquals("OK", new IabResult(0, "  ").getMessage());
	}

	@Test
	public void onlyResponseZeroIsSuccess() {
		assertTrue(new IabResult(0, "done").isSuccess());
		assertTrue(new IabResult(6, "failed").isFailure());
	}

	@Test
	public void unknownCodesStillNameTheCode() {
		// An empty text with the out-of-range code 9 is expected to give only the fallback
		// description.
		assertEquals("Unknown response code 9", new IabResult(9, "").getMessage());
	}
}
