/*
 * Touch handler for the WebHolder's view. On a press it stores setController's result in
 * bGotolinkType. On a press or a release it gives the view focus if it lacks it. Returning false
 * lets the view handle the event as usual.
 */
package com.dorretec.android.view_new;

import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
    final AdView_new.WebHolder listener;

    TouchListener(AdView_new.WebHolder listener) {
        this.listener = listener;
    }

    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Case 0 is ACTION_DOWN and falls through into case 1, ACTION_UP, so a press also
            // requests focus.
            case 0:
                this.listener.bGotolinkType = this.listener.setController();
            case 1:
                if (!view.hasFocus()) {
                    view.requestFocus();
                    break;
                }
                break;
        }
        return false;
    }
}
