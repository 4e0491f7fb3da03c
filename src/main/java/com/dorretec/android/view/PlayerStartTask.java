/*
 * Defers the player's startPlayer call to whichever thread or handler runs this.
 */
package com.dorretec.android.view;

class PlayerStartTask implements Runnable {
    final ManVideoPlayer player;

    PlayerStartTask(ManVideoPlayer mvp) {
        this.player = mvp;
    }

    @Override
    public void run() {
        this.player.startPlayer();
    }
}
