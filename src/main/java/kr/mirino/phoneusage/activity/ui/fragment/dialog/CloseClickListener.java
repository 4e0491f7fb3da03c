/*
 * Dismisses the warning dialog when its Close button is pressed, but skips the dismissal once the
 * fragment is detached.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.view.View;

class CloseClickListener implements View.OnClickListener {


    final MirinoWarningDialogFragment fragment;

    CloseClickListener(MirinoWarningDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isDetached() == false) {
            fragment.dismiss();
        }
    }
}
