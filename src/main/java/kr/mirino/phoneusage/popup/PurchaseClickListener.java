/*
 * Handles the confirm button of the exchange-confirmation popup. "exch" items send an exchange
 * request that includes the typed phone number, and other items request a coupon code. The request
 * runs in an inner task of the same PointItemPopup, which reports the result on the UI thread.
 * Both requests carry the stored user keys and the item's category, type and goods ids.
 */
package kr.mirino.phoneusage.popup;

import android.app.Activity;
import android.view.View;

import com.telredex.packet.pts.PointItem;

import kr.mirino.phoneusage.PrefStore;

class PurchaseClickListener implements View.OnClickListener {
    private final PointItemPopup popup;
    final PointItem item;
    final Activity activity;
    PurchaseClickListener(PointItemPopup popup, PointItem pointItem, Activity activity) {
        this.popup = popup;
        item = pointItem;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(item.pay_method.equalsIgnoreCase("exch")) {
            PopupHelper.hidePopup();
            String rekey = (String) PrefStore.load(activity, "pref_str_user_recoomand");
            String kakaoKey = (String) PrefStore.load(activity, "pref_str_user_id");
            // The number is read from the description popup's input on this same PointItemPopup,
            // with dashes removed, so "010-1234-5678" is sent as "01012345678".
            String phoneNumRemoveDash = popup.phoneNumberInput.getText().toString().replace("-", "");
            
            
            String resuestHost = "http://203.0.113.10:705/shop/listener?req=req_exchange_goods&category_id="+item.category_id+"&type_id="+item.type_id+"&goods_id="+item.goods_id+
                    "&user_cdnum="+rekey+"&kakao_cd="+kakaoKey+"&user_phone="+phoneNumRemoveDash+"&goods_price="+item.goods_price;
            // The task is created as an inner instance of popup and is given the price, so that it
            // can deduct the points once the server reports success.
            popup.new ExchangeTask(activity, item.goods_price).execute(resuestHost);
        }
        else {
            String rekey = (String) PrefStore.load(activity, "pref_str_user_recoomand");
            String kakaoKey = (String) PrefStore.load(activity, "pref_str_user_id");              
            
            String resuestHost = "http://203.0.113.10:705/shop/listener?req=req_code_goods&category_id="+item.category_id+"&type_id="+item.type_id+"&goods_id="+item.goods_id+
                    "&user_cdnum="+rekey+"&kakao_cd="+kakaoKey;
            
            // Here the popup is closed only after the task starts; in both branches the result
            // arrives asynchronously in any case.
            popup.new CouponTask(activity, item).execute(resuestHost);
            PopupHelper.hidePopup();
        }
    }

}
