package com.dorretec.android.view;

/**
 * Hides the spinner when the v2 response body is empty; 8 is View.GONE.
 */
class HideProgressOnNoAdTask implements Runnable {
    final EndingAdRequestThread task;

    HideProgressOnNoAdTask(EndingAdRequestThread rt) {
        this.task = rt;
    }

    @Override
    public void run() {
        if (this.task.view.progressBar != null) {
            this.task.view.progressBar.setVisibility(8);
        }
    }
}
