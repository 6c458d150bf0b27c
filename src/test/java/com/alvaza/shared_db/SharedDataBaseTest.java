/*
 * Checks that the stored GCM sender id, which is built by merging two strings, is non-empty, and
 * how MergeCrossString interleaves its inputs.
 */
package com.alvaza.shared_db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alvaza.util.StringUtil;

import org.junit.Test;

public class SharedDataBaseTest {

	@Test
	public void senderIdIsMergedFromItsHalves() {
		assertFalse(SharedDataBase.getSharedDb().getGcmSenderId().isEmpty());
	}

	@Test
	public void mergeTakesEvenIndexesFromTheFirstAndOddFromTheSecond() {
		assertEquals("axcz", StringUtil.MergeCrossString("abcd", "wxyz"));
		// Inputs of unequal length are expected to give an empty string.
		assertEquals("", StringUtil.MergeCrossString("abc", "wxyz"));
	}
}
