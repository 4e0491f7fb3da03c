package com.dorretec.android.view;

import android.view.View;

/**
 * Hides the spinner when the response status is not 200.
 */
class HideProgressOnBadResponseTask implements Runnable {
    final EndingAdRequestThread task;

    HideProgressOnBadResponseTask(EndingAdRequestThread rt) {
        this.task = rt;
    }

    @Override
    public void run() {
        if (this.task.view.progressBar != null) {
            this.task.view.progressBar.setVisibility(View.GONE);
        }
    }
}
