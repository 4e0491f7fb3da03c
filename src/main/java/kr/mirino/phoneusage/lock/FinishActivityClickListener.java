/*
 * Ends the theme storage activity as soon as the attached view is clicked, with no other work
 * first.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
    final ChargeLockThemeStorageActivity activity;

    FinishActivityClickListener(ChargeLockThemeStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
