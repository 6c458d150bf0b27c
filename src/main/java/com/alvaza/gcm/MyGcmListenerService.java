package com.alvaza.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;

import java.util.Locale;

/**
 * Filters incoming push messages by lang, message_id and is_last before posting a notification.
 */
public class MyGcmListenerService extends GcmListenerService {

	private static final String TAG = "MyGcmListenerService";

	final Object mServiceLock = new Object();

	@Override
	public void onMessageReceived(String from, Bundle data) {

		// 설치된 안드로이드가 한국어이면 아래처럼 메시지를 보내서 
		// lang :kor message:커즈워 메달리스트가 되신 것을 축하합니다. 

		// 설치된 안드로이드가 상관없이 방송하려면 
		// lang : message:커즈워에 업데이트 사항이 있습니다.
		//
		String message = data.getString("message");
		// lang is compared with the device's three-letter ISO language code, such as "kor".
		String messageLang = data.getString("lang");
		String messageId = data.getString("message_id");
		String messageIsLast = data.getString("is_last");

		// Stays empty when the locale has no three-letter code and getISO3Language throws.
		String deviceLang = "";
		try {
			deviceLang = Locale.getDefault().getISO3Language();
		}
		catch (Exception e) {
		}

		// Keeps the read, compare and write of gcm_displayed_id together within this service
		// instance.
		synchronized (mServiceLock) {

			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

			if (sharedPreferences != null) {
				// lang태그가 없으면 모든 언어로 메시지를 보낸다
				if (!deviceLang.equals(messageLang)) {

					// 이미 표시한 message_id와 보내온 message_id가 같으면 메시지를 띄우지 않는다 
					String gcm_displayed_id = sharedPreferences.getString("gcm_displayed_id", "");
					if (gcm_displayed_id.equals(messageId)) {
						// lang이 없으나 display되었으므로 return 
						return;
					}

					// is_last가 false이면 마지막 메시지가 아니므로 띄우지 않는다
					if ("false".equals(messageIsLast)) {
						return;
					}
				}

				// 표시한 message_id를 저장한다 
				sharedPreferences.edit().putString("gcm_displayed_id", messageId).commit();
			}
			else {
				// Without preferences no duplicate check is possible, so only the is_last filter
				// applies.
				Log.d(TAG, "sharedPreferences is null");
				// is_last가 false이면 마지막 메시지가 아니므로 띄우지 않는다
				if ("false".equals(messageIsLast)) {
					return;
				}
			}
		}

		if (from.startsWith("/topics/")) {
		}

		sendNotification(message);
	}

	/**
	 * Send the GCM Message to Notification Bar.
	 *
	 * @param message GCM message received.
	 */
	private void sendNotification(String message) {

		// Activity를 시작하기 위한 Intent생성
		Intent notifyIntent = new Intent(this, GcmMsgActivity.class);

		// 기존 태스크를 비우고 새 태스크로 실행하라
		notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		// 메시지를 message 키값으로 전송한다
		notifyIntent.putExtra("message", message);

		// PendingIntent로 Activiy실행할 정보 생성
		// FLAG_UPDATE_CURRENT가 있으므로 위 메시지값을 반영할 수 있어야 한다 
		int notificationId = 20151116;
		// The same request code with FLAG_UPDATE_CURRENT replaces the earlier intent's extras, so
		// a tap shows the newest message.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// 이미지 아이콘 리소스를 자원관리자로 직접 접근한다 
		String packageName = getPackageName();
		int icon = getResources().getIdentifier("push_icon", "drawable", packageName);

		// A small icon is required for a notification, so without push_icon nothing is posted.
		if (icon == 0) {
			Log.d("RegIntentService", "icon not exist");
			return;
		}

		// 기본 알람음을 발생하기 위해서     
		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this).setContentIntent(pendingIntent).setSmallIcon(icon)
				.setContentTitle("Terra Heroes").setContentText(message).setAutoCancel(true).setSound(defaultSoundUri);

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// The fixed id makes each new message replace the previous notification instead of
		// stacking.
		notificationManager.notify(notificationId, notificationBuilder.build());
	}
}
