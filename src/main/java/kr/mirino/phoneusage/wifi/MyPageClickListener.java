/*
 * Opens the data store screen with the move_mypage extra set to true for that screen to read. The
 * application context is used to build the intent.
 */
package kr.mirino.phoneusage.wifi;

import android.content.Intent;
import android.view.View;

import kr.mirino.phoneusage.datastore.DataStoreActivity;

class MyPageClickListener implements View.OnClickListener {

	final WifiNotiActivity activity;

	MyPageClickListener(WifiNotiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), DataStoreActivity.class);
		intent.putExtra("move_mypage", true);
		activity.startActivity(intent);
	}

}
