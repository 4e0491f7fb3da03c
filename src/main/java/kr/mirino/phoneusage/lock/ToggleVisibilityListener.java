/*
 * Flips the owner's settingLayout between VISIBLE and GONE on each click. INVISIBLE counts as not
 * visible, so a click from that state shows the layout.
 */
package kr.mirino.phoneusage.lock;

import android.view.View;

class ToggleVisibilityListener implements View.OnClickListener {

    final ChargeScreenLockView owner;

    ToggleVisibilityListener(ChargeScreenLockView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.settingLayout.getVisibility() == View.VISIBLE) {
            owner.settingLayout.setVisibility(View.GONE);
        } else {
            owner.settingLayout.setVisibility(View.VISIBLE);
        }
    }
}
