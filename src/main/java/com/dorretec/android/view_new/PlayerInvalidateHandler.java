/*
 * Handler that invalidates the player on any message and ignores its content. It binds to the
 * Looper of the thread that creates it.
 */
package com.dorretec.android.view_new;

import android.os.Handler;
import android.os.Message;

class PlayerInvalidateHandler extends Handler {
    final ManVideoPlayer_new player;

    PlayerInvalidateHandler(ManVideoPlayer_new player) {
        this.player = player;
    }

    public void handleMessage(Message msg) {
        this.player.invalidate();
    }
}
