package com.dorretec.android.view;

import android.view.View;

/**
 * Hides the spinner after the request thread caught an exception.
 */
class HideProgressOnExceptionTask implements Runnable {
    final EndingAdRequestThread task;

    HideProgressOnExceptionTask(EndingAdRequestThread rt) {
        this.task = rt;
    }

    @Override
    public void run() {
        if (this.task.view.progressBar != null) {
            this.task.view.progressBar.setVisibility(View.GONE);
        }
    }
}
