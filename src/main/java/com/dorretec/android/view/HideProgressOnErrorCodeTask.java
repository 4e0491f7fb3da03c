package com.dorretec.android.view;

import android.view.View;

/**
 * Hides the spinner on the UI thread after the server returns an error code.
 */
class HideProgressOnErrorCodeTask implements Runnable {
    final EndingAdRequestThread task;

    HideProgressOnErrorCodeTask(EndingAdRequestThread rt) {
        this.task = rt;
    }

    @Override
    public void run() {
        // The check covers views whose spinner was never created.
        if (this.task.view.progressBar != null) {
            this.task.view.progressBar.setVisibility(View.GONE);
        }
    }
}
