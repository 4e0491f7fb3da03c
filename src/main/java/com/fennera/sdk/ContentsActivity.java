/*
 * Short-lived activity that stores the browser-send flag through SpManager and always finishes
 * itself. On API levels above 22 it also moves its task to the back, reads the curl query
 * parameter from the launching intent's data URI, shows it in a toast and passes it to
 * ObserverUtils.onChange.
 */
package com.fennera.sdk;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.fennera.manager.SpManager;

public class ContentsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SpManager.setBrowserSendReciever(this, true);
		// On API level 22 and lower only the flag is stored before the activity finishes.
		if (Build.VERSION.SDK_INT > 22) {
			moveTaskToBack(true);
			if (getIntent() != null) {
				Uri uri = getIntent().getData();
				if (uri != null) {
					String curlStr = uri.getQueryParameter("curl");
					if (!TextUtils.isEmpty(curlStr)) {
						try {
							Toast.makeText(this, "received sdk::" + curlStr,
									Toast.LENGTH_SHORT).show();
							ObserverUtils.onChange(this, null,
									curlStr, null,
									null);
						} catch (Exception e) { 
							e.printStackTrace();
						}
					}
				}
			}
		}
		finish();
	}
}
