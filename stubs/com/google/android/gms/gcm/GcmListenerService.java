// Stand-in for Play services' GCM listener, which no registry here serves: it delivers a
// received-message Intent to onMessageReceived and stops, and does nothing more.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

	public abstract void onMessageReceived(String from, Bundle data);

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
			Bundle data = intent.getExtras();
			String from = data.getString("from");
			data.remove("from");
			// Calls onMessageReceived directly on the calling thread, whereas the Play services
			// class runs it on a worker thread.
			onMessageReceived(from, data);
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
