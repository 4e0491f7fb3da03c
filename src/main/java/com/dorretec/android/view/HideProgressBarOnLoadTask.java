package com.dorretec.android.view;

/**
 * Hides the view's spinner if one exists; 8 is View.GONE.
 */
class HideProgressBarOnLoadTask implements Runnable {
    final EndingAdView view;

    HideProgressBarOnLoadTask(EndingAdView eav) {
        this.view = eav;
    }

    @Override
    public void run() {
        if (this.view.progressBar != null) {
            this.view.progressBar.setVisibility(8);
        }
    }
}
