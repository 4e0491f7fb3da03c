package com.dorretec.android.view;

import android.view.View;

/**
 * Hides the spinner when the v2 response body is empty.
 */
class HideProgressOnNoAdTask implements Runnable {
    final EndingAdRequestThread task;

    HideProgressOnNoAdTask(EndingAdRequestThread rt) {
        this.task = rt;
    }

    @Override
    public void run() {
        if (this.task.view.progressBar != null) {
            this.task.view.progressBar.setVisibility(View.GONE);
        }
    }
}
