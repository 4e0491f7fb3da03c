/*
 * Builds the new-engine player from the holder's player context, container and ad data, sets its
 * video mode and initialises its view. Any exception in these steps reports -800 to the player's
 * listener. Unlike the old-engine task, this one sends no success code.
 */
package com.dorretec.android.view;

import com.dorretec.android.view_new.ManVideoPlayer_new;

class PlayerInitTask implements Runnable {
    final PlayerHolder holder;

    PlayerInitTask(PlayerHolder playerHolder) {
        this.holder = playerHolder;
    }

    @Override
    public void run() {
        try {
            this.holder.player.newPlayer = new ManVideoPlayer_new(this.holder.player.context, this.holder.player.container, this.holder.player.adData);
            this.holder.player.newPlayer.setVideoMode(this.holder.player.videoMode);
            this.holder.player.newPlayer.initView();
        } catch (Exception e) {
            if (this.holder.player.listener != null && this.holder.player != null) {
                this.holder.player.listener.onManPlayerReceive(this.holder.player, -800);
            }
        }
    }
}
