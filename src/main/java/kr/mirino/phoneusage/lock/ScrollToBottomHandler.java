package kr.mirino.phoneusage.lock;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Scrolls the lock screen's scroll view to the bottom.
 */
class ScrollToBottomHandler extends Handler {

    /**
     * Any message sent to this handler scrolls to the bottom, whatever its content.
     */
    final ChargeScreenLockView owner;

    ScrollToBottomHandler(ChargeScreenLockView owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.lockScrollView.fullScroll(View.FOCUS_DOWN);
    }
}
