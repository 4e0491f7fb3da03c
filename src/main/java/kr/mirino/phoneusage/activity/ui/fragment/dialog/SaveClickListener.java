/*
 * Handles the Done button. It closes the dialog, writes each row of the fragment's checkbox grid
 * to preferences as a colon-joined triple, then calls NotificationHelper.notiAllReset.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.view.View;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.service.NotificationHelper;

class SaveClickListener implements View.OnClickListener {
    final MirinoWarningDialogFragment fragment;

    SaveClickListener(MirinoWarningDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first loses nothing, because saveArr lives on the fragment object and is
        // still read below.
        if (fragment.isDetached() == false) {
            fragment.dismiss();
        }


        // Four rows means the unit row sits at index 0, matching getTitle. Each row is stored as,
        // for example, "true:false:true" for the 30%, 60% and 90% boxes, which is the format
        // getLoadChecked splits.
        if (fragment.saveArr.length == 4) {
            PrefStore.save(fragment.getActivity(), "pref_warning_unit", fragment.saveArr[0][0] + ":" + fragment.saveArr[0][1] + ":" + fragment.saveArr[0][2]);
            PrefStore.save(fragment.getActivity(), "pref_warning_data", fragment.saveArr[1][0] + ":" + fragment.saveArr[1][1] + ":" + fragment.saveArr[1][2]);
            PrefStore.save(fragment.getActivity(), "pref_warning_call", fragment.saveArr[2][0] + ":" + fragment.saveArr[2][1] + ":" + fragment.saveArr[2][2]);
            PrefStore.save(fragment.getActivity(), "pref_warning_message", fragment.saveArr[3][0] + ":" + fragment.saveArr[3][1] + ":" + fragment.saveArr[3][2]);
        } else if (fragment.saveArr.length == 3) {
            PrefStore.save(fragment.getActivity(), "pref_warning_unit", null);
            PrefStore.save(fragment.getActivity(), "pref_warning_data", fragment.saveArr[0][0] + ":" + fragment.saveArr[0][1] + ":" + fragment.saveArr[0][2]);
            PrefStore.save(fragment.getActivity(), "pref_warning_call", fragment.saveArr[1][0] + ":" + fragment.saveArr[1][1] + ":" + fragment.saveArr[1][2]);
            PrefStore.save(fragment.getActivity(), "pref_warning_message", fragment.saveArr[2][0] + ":" + fragment.saveArr[2][1] + ":" + fragment.saveArr[2][2]);
        }
        NotificationHelper.notiAllReset(fragment.getActivity());
    }
}
