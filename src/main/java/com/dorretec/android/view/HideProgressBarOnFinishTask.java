package com.dorretec.android.view;

/**
 * Hides the view's spinner if one exists; 8 is View.GONE.
 */
class HideProgressBarOnFinishTask implements Runnable {
    final EndingAdView view;

    HideProgressBarOnFinishTask(EndingAdView eav) {
        this.view = eav;
    }

    @Override
    public void run() {
        if (this.view.progressBar != null) {
            this.view.progressBar.setVisibility(8);
        }
    }
}
