/*
 * Handles the Reset button: unchecks every threshold checkbox of the warning dialog, then asks
 * NotificationHelper to reset all notifications for the activity.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.view.View;

import kr.mirino.phoneusage.service.NotificationHelper;

class ResetClickListener implements View.OnClickListener {


    final MirinoWarningDialogFragment fragment;

    ResetClickListener(MirinoWarningDialogFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        fragment.resetCheckBox();

        NotificationHelper.notiAllReset(fragment.getActivity());
    }
}
