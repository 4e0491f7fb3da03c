/*
 * Handles the OK button of the item-description popup. It checks the entered phone number when the
 * item needs one, then compares the user's stored points with the item price. Depending on the
 * result it shows a toast, the not-enough-points popup or the exchange-confirmation popup. Each
 * follow-up popup goes through the same PointItemPopup, so PopupHelper replaces the description
 * popup with it.
 */
package kr.mirino.phoneusage.popup;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.telredex.packet.pts.PointItem;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.PrefStore;

class PointItemOkClickListener implements View.OnClickListener {
    private final PointItemPopup popup;
    final Activity activity;
    final PointItem item;
    final EditText phoneInput;
    final int bottomMargin;
    final String phoneNumber;

    PointItemOkClickListener(PointItemPopup popup, Activity activity, PointItem item, EditText phoneInput, int bottomMargin,
            String phoneNumber) {
        this.popup = popup;
        this.activity = activity;
        this.item = item;
        this.phoneInput = phoneInput;
        this.bottomMargin = bottomMargin;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View v) {
        // The stored point balance is a decimal string, and the price is parsed the same way
        // below. A non-numeric value makes parseInt throw NumberFormatException.
        int temp = Integer.parseInt((String) PrefStore.load(activity, "pref_str_user_point"));
        if (item.needPhoneNumber) {
            String phoneText = phoneInput.getText().toString();
            // Fewer than 10 characters, dashes included, counts as incomplete. The user stays on
            // the description popup with only a toast shown.
            if (phoneText.length() < 10) {
                Toast.makeText(activity, R.string.check_input_phone_number, Toast.LENGTH_SHORT).show();
            } else {
                // Example: a balance of "3000" against a goods_price of "5000" gives 3000 < 5000,
                // so the not-enough-points popup is shown instead. An equal balance is enough.
                if (temp < Integer.parseInt(item.goods_price)) {
                    popup.showBottomPopup(activity, PointItemPopup.REQ_NOT_ENOUGH_POINT_POPUP, bottomMargin);
                } else {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden using the popup's own phoneNumberInput window token,
                    // which the description popup set on this same PointItemPopup. The typed text
                    // is then passed on so the confirmation popup can display it.
                    imm.hideSoftInputFromWindow(popup.phoneNumberInput.getWindowToken(), 0);
                    popup.showBottomPopup(activity, PointItemPopup.REQ_CHECK_CHANGE_POINT_ITEM_POPUP, item, phoneText, bottomMargin);
                }
            }
        } else {
            if (temp < Integer.parseInt(item.goods_price)) {
                popup.showBottomPopup(activity, PointItemPopup.REQ_NOT_ENOUGH_POINT_POPUP, bottomMargin);
            } else {
                // Items that need no phone number pass on the phoneNumber given when the
                // description popup was opened, which may be null.
                popup.showBottomPopup(activity, PointItemPopup.REQ_CHECK_CHANGE_POINT_ITEM_POPUP, item, phoneNumber, bottomMargin);
            }
        }
    }
}
