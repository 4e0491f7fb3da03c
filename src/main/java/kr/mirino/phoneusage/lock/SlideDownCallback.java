/*
 * Moves adRemoverLayout down one marginPx step per message and queues the next step on
 * slideDownHandler 1 ms later until the margin reaches bubbleRange, where it is clamped. Example:
 * margin 0, step 10, range 30 takes three messages.
 */
package kr.mirino.phoneusage.lock;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

class SlideDownCallback implements Handler.Callback {

    final ChargeScreenLockView owner;

    SlideDownCallback(ChargeScreenLockView owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) owner.adRemoverLayout.getLayoutParams();
        params.topMargin = params.topMargin + owner.marginPx;
        if (params.topMargin >= owner.bubbleRange) {
            params.topMargin = owner.bubbleRange;
            owner.adLoadActive = false;
        } else {
            owner.slideDownHandler.sendEmptyMessageDelayed(0, 1);
        }
        owner.adRemoverLayout.setLayoutParams(params);
        owner.adLoadActive = false;

        return false;
    }
}
