/*
 * Refresh timer body: while the manager runs, it either re-requests the spot, restarting at the
 * first network, or rotates to the next network.
 */
package com.igaworks.displayad.spot;

class RefreshBannerTask implements Runnable {
	final BannerSpotManager owner;

	RefreshBannerTask(BannerSpotManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.running) {
			if (owner.reloadSpot) {
				owner.requester.request(1, null, owner.spotKey, owner);
				owner.currentIndex = 0;
			}
			else {
				owner.showNextNetwork();
			}
		}
	}
}
