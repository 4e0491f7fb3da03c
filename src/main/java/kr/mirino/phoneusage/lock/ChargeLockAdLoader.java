/*
 * Picks the next house item to show in the PTS slot. The item list is fetched from the ad server
 * once and cached in adView.chargeLockItems. Each run scans that list from adView.adLoadRetries
 * for an item whose app is not installed and that has at least one image. Whatever the outcome, a
 * runnable is posted to the view's thread: ChargeLockAdShowRunnable to display the item, or one of
 * the empty, no-more or error runnables, each of which moves to the next ad source.
 */
package kr.mirino.phoneusage.lock;

import android.graphics.Bitmap;

import com.telredex.app.pts.network.PTSSession;
import com.telredex.packet.pts.ChargeLockItem;
import com.telredex.packet.pts.Packet;
import com.telredex.packet.pts.Request;

import kr.mirino.phoneusage.DeviceHelper;
import kr.mirino.phoneusage.datastore.util.ImageManager3;

class ChargeLockAdLoader implements Runnable {
	final LockAdView adView;

	ChargeLockAdLoader(LockAdView lockAdView) {
		adView = lockAdView;
	}

	public void run() {
		// After 30 counted failures the cached list is dropped, so this run fetches a fresh one.
		if (adView.adFailCount >= 30) {
			adView.adFailCount = 0;
			adView.chargeLockItems = null;
		}
		try {
			// The list is requested only when nothing is cached; a null result falls to the error
			// branch below.
			if (adView.chargeLockItems == null) {
				Request req = new Request("main");
				req.params.put("req", "cahrge_lock_ad_info");
				Packet p_result = PTSSession.sendPacket("http://app.adserver.example:201/api/server", new Packet(req));
				adView.chargeLockItems = (ChargeLockItem[]) p_result.getData();
				if (adView.chargeLockItems != null) {
				}
			}
			if (adView.chargeLockItems != null) {
				// adLoadRetries is the index where the scan starts. Example: with 3 items and
				// adLoadRetries 1, the scan starts at item 1; if item 2 is shown, adLoadRetries
				// becomes 2, so the next run starts at item 2 again.
				if (adView.adLoadRetries < adView.chargeLockItems.length) {
					boolean found = false;
					int i = adView.adLoadRetries;
					while (i < adView.chargeLockItems.length) {
						ChargeLockItem item = adView.chargeLockItems[i];
						// Items whose package is already installed are skipped, and a candidate
						// needs at least one of its two bitmaps.
						if (!DeviceHelper.isAppExist(adView.getContext(), item.pack)) {
							Bitmap appImg = ImageManager3.getInstance(adView.getContext()).getBitmap(item.icon_path);
							Bitmap backImg = ImageManager3.getInstance(adView.getContext()).getBitmap(item.img_path);
							if (appImg != null || backImg != null) {
								found = true;
								adView.post(new ChargeLockAdShowRunnable(this, item, backImg, appImg));
								break;
							}
						}
						i++;
					}
					adView.adLoadRetries++;
					// When no item qualifies, the start index and ptsRequestRate are reset and the
					// next source is asked for.
					if (!found) {
						adView.ptsRequestRate = 0;
						adView.adLoadRetries = 0;
						adView.post(new ChargeLockEmptyRunnable(this));
					}
				} else {
					// The start index has passed the end of the list, so it wraps to 0 and control
					// goes to the next source.
					adView.adLoadRetries = 0;
					adView.ptsRequestRate = 0;
					adView.post(new ChargeLockNoMoreAdsRunnable(this));
				}
			} else {
				// No list came back from the server.
				adView.ptsRequestRate = 0;
				adView.post(new ChargeLockErrorRunnable(this));
			}
		} catch (Exception e) {
			// Printed, then handled like a missing list so the next source is tried.
			e.printStackTrace();
			adView.ptsRequestRate = 0;
			adView.post(new ChargeLockErrorRunnable(this));
		}
	}
}
