/*
 * Holds process-wide push data in one shared instance, and guards each read and write with the
 * same lock.
 */
package com.alvaza.shared_db;

import com.alvaza.util.StringUtil;

// 공유되는 DB로서 동기화를 보장해야 한다. 

public class SharedDataBase {

	final Object mDbLock = new Object();

	static final SharedDataBase SingletoneDb = new SharedDataBase();
	public static SharedDataBase getSharedDb() {
		return SingletoneDb;
	}

	String mGcmToken = "";

	public String getGcmSenderId() {

		synchronized (mDbLock) {
			String gcmSenderId0 = "<SENDER_ID_0>";
			String gcmSenderId1 = "<SENDER_ID_1>";
			// The sender ID interleaves two equal-length strings; if their lengths differ, the
			// result is empty.
			return StringUtil.MergeCrossString(gcmSenderId0, gcmSenderId1);
		}
	}

	public void setGcmToken(String gcmToken) {

		synchronized (mDbLock) {
			mGcmToken = gcmToken;
		}
	}

	public String getGcmToken() {

		synchronized (mDbLock) {
			return mGcmToken;
		}
	}
}
