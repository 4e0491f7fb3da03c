/*
 * Runnable that calls arrangeVideo on the given player when it runs, for posting to a message
 * queue.
 */
package com.dorretec.android.view_new;

class PlayerArrangeTask implements Runnable {
    final ManVideoPlayer_new player;

    PlayerArrangeTask(ManVideoPlayer_new player) {
        this.player = player;
    }

    public void run() {
        this.player.arrangeVideo();
    }
}
