package com.dorretec.android.view;

/**
 * Hides the spinner when the response status is not 200; 8 is View.GONE.
 */
class HideProgressOnBadResponseTask implements Runnable {
    final EndingAdRequestThread task;

    HideProgressOnBadResponseTask(EndingAdRequestThread rt) {
        this.task = rt;
    }

    @Override
    public void run() {
        if (this.task.view.progressBar != null) {
            this.task.view.progressBar.setVisibility(8);
        }
    }
}
