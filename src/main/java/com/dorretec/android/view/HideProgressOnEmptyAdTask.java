package com.dorretec.android.view;

import android.view.View;

/**
 * Hides the spinner when the response has no error code.
 */
class HideProgressOnEmptyAdTask implements Runnable {
    final EndingAdRequestThread task;

    HideProgressOnEmptyAdTask(EndingAdRequestThread rt) {
        this.task = rt;
    }

    @Override
    public void run() {
        if (this.task.view.progressBar != null) {
            this.task.view.progressBar.setVisibility(View.GONE);
        }
    }
}
