/*
 * Callbacks a host app implements to hear of banner receive failures and whether a banner is
 * chargeable.
 */
package com.dorretec.android.listener;

import android.view.View;

public interface BannerListener {
	
	//배너 수신 콜백
	public void onFailedToReceive(View view, int resultCode);
	public void onChargeableBannerType(View view, boolean chargeable);
}
