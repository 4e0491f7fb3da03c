package kr.mirino.phoneusage.lock;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

/**
 * Moves the layout up step by step until its top margin reaches 0.
 */
class SlideUpCallback implements Handler.Callback {

    final ChargeScreenLockView owner;

    SlideUpCallback(ChargeScreenLockView owner) {
        this.owner = owner;
    }

    /**
     * Each message moves the layout up by marginPx and queues the next step 1 ms later on
     * slideUpHandler. Clamping at 0 ends the loop. Example: a margin of 30 and a step of 10 take
     * three messages.
     */
    @Override
    public boolean handleMessage(Message message) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) owner.adRemoverLayout.getLayoutParams();
        params.topMargin = params.topMargin - owner.marginPx;
        if (params.topMargin <= 0) {
            params.topMargin = 0;
            owner.adLoadActive = true;
        } else {
            owner.slideUpHandler.sendEmptyMessageDelayed(0, 1);
        }

        owner.adRemoverLayout.setLayoutParams(params);
        return false;
    }
}
