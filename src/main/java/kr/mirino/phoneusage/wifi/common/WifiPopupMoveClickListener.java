/*
 * On a click of the popup's move button, records a retention event, opens FragmentSupportActivity
 * with move_wifi set to true, and closes the popup.
 */
package kr.mirino.phoneusage.wifi.common;

import android.content.Intent;
import android.view.View;

import com.igaworks.adbrix.IgawAdbrix;

import kr.mirino.phoneusage.activity.FragmentSupportActivity;

class WifiPopupMoveClickListener implements View.OnClickListener {
    final   WifiPopup  popup;

    WifiPopupMoveClickListener(WifiPopup pop) {
	popup    = pop;
    }

    @Override
    public void onClick(View v) {
	IgawAdbrix.retention("wifi_sharing_popup");
	Intent moveIntent = new Intent(popup.context, FragmentSupportActivity.class);
	// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
	moveIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	moveIntent.putExtra("move_wifi", true);
	popup.context.startActivity(moveIntent);
	popup.hidePopup();
	popup.hidden = true;
    }
}
