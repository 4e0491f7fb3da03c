/*
 * Rebuilds the theme list on any message sent to its handler, whatever the message holds.
 */
package kr.mirino.phoneusage.lock;

import android.os.Handler;
import android.os.Message;

class RefreshCallback implements Handler.Callback {
    final ChargeLockThemeStorageActivity activity;

    RefreshCallback(ChargeLockThemeStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Themes must be reloaded before the redraw, or the views would show the old list.
        activity.loadInstalledThemes();
        activity.refreshThemeViews();
        return false;
    }
}
