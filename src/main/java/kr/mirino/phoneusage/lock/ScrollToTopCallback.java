/*
 * Scrolls the owner's lockScrollView to its top on any message; returning false lets the Handler's
 * own handleMessage also run.
 */
package kr.mirino.phoneusage.lock;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Scrolls the lock screen's scroll view to the top.
 */
class ScrollToTopCallback implements Handler.Callback {

    final ChargeScreenLockView owner;

    ScrollToTopCallback(ChargeScreenLockView owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        owner.lockScrollView.fullScroll(View.FOCUS_UP);
        return false;
    }
}
