/*
 * Main-thread step that puts one ad into the banner container. With networks configured, it stops
 * the old adapter, clears the container, builds an adapter for the current network and schedules
 * the next refresh. With no networks but parsed ads, it shows the IGAW ad without a refresh timer;
 * with neither, it hides the container and reports error 5002.
 */
package com.igaworks.displayad.spot;

import android.view.View;

import com.igaworks.displayad.adapter.NetworkAdapterFactory;
import com.igaworks.displayad.common.DAErrorCode;

class ShowBannerTask implements Runnable {
	private final String spotKey;
	final BannerSpotManager owner;

	ShowBannerTask(BannerSpotManager owner, String spotKey_p) {
		this.owner = owner;
		spotKey = spotKey_p;
	}

	@Override
	public void run() {
		owner.logger.log(owner.logTag, "runBanner()/isBannerRunning : " +  owner.running, 2, false);
		
		// Nothing happens unless a container is attached and the manager is running, so a stop
		// issued before this task runs cancels it.
		if (owner.bannerContainer != null && owner.running) {
			if (owner.networkList != null && owner.networkList.size() > 0)
			{
				// Clamps an index left over from a longer earlier list back to the first network.
				if (owner.currentIndex >= owner.networkList.size()) {
					owner.currentIndex = 0;
				}
				
				String networkName = owner.getCurrentNetwork();
				
				if (owner.bannerAdapter != null) {
					owner.bannerAdapter.stopBannerAd();
				}
				
				// Old views are removed before the new adapter adds its own.
				owner.bannerContainer.removeAllViews();
				owner.bannerContainer.removeAllViewsInLayout();
				
				owner.logger.log(owner.logTag, "runBanner()/networkName : " +  networkName, 2, false);
				
				// Ready networks go through the "IGAW" adapter with the network name as its second
				// argument; other networks use their own adapter and first send a request tracking
				// event.
				if (owner.isNetworkReady(networkName)) {
					owner.bannerAdapter = NetworkAdapterFactory.getBannerAdapter("IGAW", networkName, spotKey, owner.bannerContainer);
					if (owner.bannerAdapter != null) {
						owner.bannerContainer.addView(owner.bannerAdapter.makeBannerView(owner.context));
						owner.bannerAdapter.startBannerAd(owner.context);
					}
				}
				else {
					owner.bannerAdapter = NetworkAdapterFactory.getBannerAdapter(networkName, "", spotKey, owner.bannerContainer);
					if (owner.bannerAdapter != null) {
						owner.sendTrackingEvent(networkName, true, TrackingType.REQEUST.ordinal());
						owner.bannerContainer.addView(owner.bannerAdapter.makeBannerView(owner.context));
						owner.bannerAdapter.startBannerAd(owner.context);
					}
				}
				
				// Scheduled even when no adapter was created, so rotation continues.
				owner.scheduleRefresh();
			}
			else if (owner.adList != null && owner.adList.size() > 0)
			{
				if (owner.bannerAdapter != null) {
					owner.bannerAdapter.stopBannerAd();
				}
				
				owner.bannerContainer.removeAllViews();
				owner.bannerContainer.removeAllViewsInLayout();
				
				owner.bannerAdapter = NetworkAdapterFactory.getBannerAdapter("IGAW", "IGAW", spotKey, owner.bannerContainer);
				if (owner.bannerAdapter != null) {
					owner.bannerContainer.addView(owner.bannerAdapter.makeBannerView(owner.context));
					owner.bannerAdapter.startBannerAd(owner.context);
				}
			}
			else
			{
				if (owner.bannerContainer != null) {
					owner.bannerContainer.setVisibility(View.GONE);
				}
				
				if (owner.eventListener != null) {
					owner.eventListener.OnBannerAdReceiveFailed(new DAErrorCode(5002));
				}
			}
		}
	}
}
