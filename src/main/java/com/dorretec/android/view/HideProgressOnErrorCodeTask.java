package com.dorretec.android.view;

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
        // 8 is View.GONE; the check covers views whose spinner was never created.
        if (this.task.view.progressBar != null) {
            this.task.view.progressBar.setVisibility(8);
        }
    }
}
