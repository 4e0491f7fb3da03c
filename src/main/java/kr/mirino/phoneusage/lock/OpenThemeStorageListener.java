/*
 * Hides the settings layout, opens the charge lock theme storage activity and then unlocks the
 * screen through its listener.
 */
package kr.mirino.phoneusage.lock;

import android.content.Intent;
import android.view.View;

class OpenThemeStorageListener implements View.OnClickListener {
	final ChargeScreenLockView view;

	OpenThemeStorageListener(ChargeScreenLockView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		view.settingLayout.setVisibility(View.GONE);
		Intent intent = new Intent(view.getContext(), ChargeLockThemeStorageActivity.class);
		// NEW_TASK allows the start from a context that is not an Activity; SINGLE_TOP with
		// CLEAR_TOP reuses an existing instance instead of stacking another.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		view.getContext().startActivity(intent);
		if (view.listener != null) {
			view.listener.onUnlock();
		}
	}
}
