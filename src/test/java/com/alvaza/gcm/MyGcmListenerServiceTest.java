/*
 * Drives MyGcmListenerService and GcmMsgActivity under Robolectric to check three things: a
 * received push message becomes a notification, its id is stored in the default shared
 * preferences, and each dialog button has its own effect after the notification is tapped. The
 * deliver method builds the receive Intent, clears earlier notifications and returns whatever was
 * posted under id 20151116. The tapAndPress method continues from such a notification: it opens
 * the activity from the tapped Intent, checks the dialog text, presses a button and confirms the
 * activity finishes. Within one test, later deliver calls see the ids recorded by earlier ones.
 */
package com.alvaza.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyGcmListenerServiceTest {

	Application app = RuntimeEnvironment.getApplication();

	Notification deliver(String message, String lang, String messageId, String isLast) {
		Intent received = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "/topics/all")
				.putExtra("message", message).putExtra("lang", lang).putExtra("message_id", messageId).putExtra("is_last", isLast);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Clearing first means a null result shows that this delivery posted nothing, rather than
		// finding a notification left by an earlier call.
		manager.cancelAll();
		Robolectric.buildService(MyGcmListenerService.class, received).create().startCommand(0, 1);
		return shadowOf(manager).getNotification(20151116);
	}

	String displayedId() {
		return PreferenceManager.getDefaultSharedPreferences(app).getString("gcm_displayed_id", "");
	}

	GcmMsgActivity tapAndPress(int button) {
		Notification posted = deliver("Update ready", "", "7", "true");
		Intent tapped = shadowOf(posted.contentIntent).getSavedIntent();
		GcmMsgActivity activity = Robolectric.buildActivity(GcmMsgActivity.class, tapped).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Update ready", shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		// Idling the main looper runs the work queued by the click, so finishing and any started
		// activity can be checked afterwards.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		return activity;
	}

	@Test
	public void receivedMessageIsPostedAndItsIdRecorded() {
		Notification posted = deliver("Update ready", "", "7", "true");

		assertNotNull(posted);
		assertEquals("Update ready", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(app.getResources().getIdentifier("push_icon", "drawable", app.getPackageName()), posted.icon);
		assertEquals("7", displayedId());
	}

	@Test
	public void okOnTheTappedMessageRelaunchesTheApp() {
		Intent started = shadowOf(tapAndPress(AlertDialog.BUTTON_POSITIVE)).getNextStartedActivity();

		assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void cancelOnTheTappedMessageOnlyFinishes() {
		assertNull(shadowOf(tapAndPress(AlertDialog.BUTTON_NEGATIVE)).getNextStartedActivity());
	}

	@Test
	public void otherLanguageMessagesAreFilteredButTheDevicesOwnIsNot() {
		deliver("first", "kor", "7", "true");

		// After id 7 is recorded, a repeat of id 7 and a message with is_last false are both
		// expected to be skipped, and the stored id stays 7.
		assertNull("already shown", deliver("again", "kor", "7", "true"));
		assertNull("not the last", deliver("partial", "kor", "8", "false"));
		assertEquals("7", displayedId());
		// The test treats eng as the device's own language, so neither the repeated id nor is_last
		// false is expected to stop this message.
		assertNotNull("own language", deliver("own", "eng", "7", "false"));
	}
}
