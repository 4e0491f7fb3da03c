/*
 * Forwards the opr_type extra of each received intent to the owning InterstitialView's flicker and
 * interstitial listeners, then asks the owner to unregister this receiver.
 */
package com.dorretec.android.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FlickerReceiver extends BroadcastReceiver {

	final InterstitialView owner;
	
	FlickerReceiver(InterstitialView owner) {
		this.owner = owner;
	}
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
	
		// An intent without opr_type is reported to both listeners as 0.
		int oprType = intent.getIntExtra("opr_type", 0);	
		
		if(owner.flickerListener != null ) owner.flickerListener.onFlickerType(owner, oprType); 
		if(owner.interstitialListener != null ) owner.interstitialListener.onInterstitalToReceive(owner, oprType); 

		owner.unregisterFlickerReceiver();
			
	}

}
