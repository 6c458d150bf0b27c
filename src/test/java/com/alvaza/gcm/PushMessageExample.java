/*
 * Runs one push message through the service and then, if a notification results, through the
 * dialog that tapping it opens, printing each stage rather than asserting. Each message extra
 * comes from the system property of the same name and is an empty string when that property is
 * unset. The button property defaults to ok, and any other value presses cancel.
 */
package com.alvaza.gcm;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start of jobs 1 and 2, with Robolectric as the phone: delivers the push message given by
 * -Dfrom -Dmessage -Dlang -Dmessage_id -Dis_last, taps its notification and presses -Dbutton.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageExample {

	@Test
	public void run() {
		Intent received = new Intent("com.google.android.c2dm.intent.RECEIVE");
		for (String extra : new String[] { "from", "message", "lang", "message_id", "is_last" }) {
			received.putExtra(extra, System.getProperty(extra, ""));
		}
		Robolectric.buildService(MyGcmListenerService.class, received).create().startCommand(0, 1);

		Context app = RuntimeEnvironment.getApplication();
		// The service posts under this id, as MyGcmListenerServiceTest also expects, so a null
		// here means this message produced no notification and the dialog steps are skipped.
		Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(20151116);
		if (posted == null) {
			System.out.println("No notification was posted.");
			return;
		}
		System.out.println("Notification: " + posted.extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + posted.extras.getCharSequence(Notification.EXTRA_TEXT));

		Intent tapped = shadowOf(posted.contentIntent).getSavedIntent();
		GcmMsgActivity activity = Robolectric.buildActivity(GcmMsgActivity.class, tapped).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog shown = shadowOf(dialog);
		System.out.println("Dialog: " + shown.getTitle() + ": " + shown.getMessage());

		boolean ok = "ok".equals(System.getProperty("button", "ok"));
		dialog.getButton(ok ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper lets the click's queued work finish before the code checks
		// whether the activity finished or started another.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(activity).getNextStartedActivity();
		System.out.println("Pressed " + (ok ? "ok" : "cancel") + "; finished: " + activity.isFinishing() + "; started: "
				+ (started == null ? "nothing" : started.getComponent().getClassName()));
	}
}
