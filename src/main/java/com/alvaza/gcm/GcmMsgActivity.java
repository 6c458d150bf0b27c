/*
 * Shows a received push message in an alert dialog with no title that keeps the screen on. Cancel
 * just closes it, while ok closes it and relaunches the app from its launch intent.
 */
package com.alvaza.gcm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class GcmMsgActivity extends Activity {

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// 메시지 가져오기 
		String msg = getIntent().getExtras().getString("message");

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		// app_icon 리소스를 아이콘으로 사용한다
		String packageName = getPackageName();
		// getIdentifier returns 0 when this package has no drawable named app_icon.
		int icon = getResources().getIdentifier("app_icon", "drawable", packageName);
		alertDialog.setIcon(icon);

		alertDialog.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				finish();
			}
		});

		alertDialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				// Looks up the app's launcher entry, so ok takes the user to the app's normal
				// start screen.
				Intent newIntent = getPackageManager().getLaunchIntentForPackage(packageName);
				
				// 현재 실행중인 액티비티를 종료한다 
				finish();

				// 앱을 다시 시작한다 
				startActivity(newIntent);
			}
		});

		alertDialog.setTitle("Terra Heroes");
		alertDialog.setMessage(msg);
		alertDialog.show();
	}
}
