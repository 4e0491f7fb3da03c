/*
 * Runnable that calls arrangeVideo on the given player when it runs, for posting to a message
 * queue.
 */
package com.dorretec.android.view_new;

class ViewArrangeTask implements Runnable {
    final ManVideoPlayer_new_chg view;

    ViewArrangeTask(ManVideoPlayer_new_chg view) {
        this.view = view;
    }

    public void run() {
        this.view.arrangeVideo();
    }
}
