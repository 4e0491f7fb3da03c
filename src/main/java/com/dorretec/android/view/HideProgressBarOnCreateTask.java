/*
 * Must run on the view's UI thread, as Android views require; GONE, unlike INVISIBLE, also
 * releases the bar's layout space.
 */
package com.dorretec.android.view;

import android.view.View;

/**
 * Hides the view's spinner if one exists.
 */
class HideProgressBarOnCreateTask implements Runnable {
    final EndingAdView view;

    HideProgressBarOnCreateTask(EndingAdView eav) {
        this.view = eav;
    }

    @Override
    public void run() {
        if (this.view.progressBar != null) {
            this.view.progressBar.setVisibility(View.GONE);
        }
    }
}
