package com.dorretec.android.view;

import com.dorretec.android.view_old.ManVideoPlayer_old;

import org.json.JSONObject;

/**
 * Builds the old-engine player from an already parsed ad JSON and reports receipt before the view
 * is built, and a failure to build it after.
 */
class OldPlayerInitTask implements Runnable {
    private final JSONObject adJson;
    final ManVideoPlayer player;

    OldPlayerInitTask(ManVideoPlayer mvp, JSONObject jObject) {
        this.player = mvp;
        this.adJson = jObject;
    }

    @Override
    public void run() {
        try {
            // A null player throws here, inside the try, and the error is swallowed.
            if (!(this.player.listener == null || this.player == null)) {
                // Code 0 is sent before construction; if the steps below then fail, -800 follows.
                this.player.listener.onManPlayerReceive(this.player, ManVideoPlayer_old.MAN_PLAYER_SUCCESS);
            }
            this.player.oldPlayer = new ManVideoPlayer_old(this.player.context, this.player.container, this.adJson);
            // The ad server is informed only when a non-empty server URL is set.
            if (!(this.player.adServerUrl == null || this.player.adServerUrl.length() <= 0)) {
                this.player.SendInfotoAdServer(this.player.getQsec(0), true);
            }
            this.player.oldPlayer.initView();
        } catch (Exception e) {
            if (this.player != null && this.player.listener != null) {
                // -800 reports that building or initialising the old-engine player failed.
                this.player.listener.onManPlayerReceive(this.player, ManVideoPlayer_old.MAN_ETC_ERROR);
            }
        }
    }
}
