/*
 * Handler whose message creates a new TNK native ad item for the lock ad view and prepares it;
 * TnkNativeAdListener receives the result.
 */
package kr.mirino.phoneusage.lock;

import android.os.Handler;
import android.os.Message;

import com.tnkfactory.ad.NativeAdItem;

class TnkAdLoadHandler extends Handler {

	final LockAdView owner;

	TnkAdLoadHandler(LockAdView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.tnkAdItem = new NativeAdItem(owner.getContext(), 6, new TnkNativeAdListener(this));
		// useTnkCpiPlacement chooses which placement name is prepared.
		if (owner.useTnkCpiPlacement) {
			owner.tnkAdItem.prepareAd("tnk_ad_native_cpi");
		} else {
			owner.tnkAdItem.prepareAd("tnk_ad_native");
		}
	}
}
