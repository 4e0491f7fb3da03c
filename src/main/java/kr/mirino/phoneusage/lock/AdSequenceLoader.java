/*
 * Builds the lock ad view's ad order, an int array of ad kinds, either from a comma-separated list
 * cached in preferences or, when that list is absent or older than ten minutes, from a server
 * list. The server list is then cached with a fresh timestamp. Each name is mapped to a kind by
 * the view's getAdKindByAdName.
 */
package kr.mirino.phoneusage.lock;

import com.telredex.app.pts.network.ServerList;

import java.util.Calendar;

import kr.mirino.phoneusage.PrefStore;

class AdSequenceLoader implements Runnable {
	final LockAdView adView;

	AdSequenceLoader(LockAdView adView) {
		this.adView = adView;

	}

	@Override
	public void run() {
		try {
			long lastUpdate = (Long) PrefStore.load(adView.getContext(), "pref_key_long_last_charge_lock_update_time");
			String adOrdDesc = (String) PrefStore.load(adView.getContext(), "pref_key_str_charge_lock_ad_sequence");
			// 10 * 60 * 1000 is ten minutes in milliseconds, so a cache saved 601000 ms ago is
			// refetched.
			if (adOrdDesc == null || Calendar.getInstance().getTimeInMillis() - lastUpdate > 10 * 60 * 1000) {
				//.. 업데이트 시간이 오래되었으면 다시 받아와야 한다.
				adView.saveServerRates();
				final String value = ServerList.getServerPost("http://files.example/img/app/charge_lock_ad_rate");
				if (value != null) {
					final String[] adNames = value.split(",");
					final int numberOfAdSources = adNames.length;
					if (numberOfAdSources != 0) {
						adView.adSequence = new int[numberOfAdSources];
						// The same comma list is rebuilt from the parsed names, so the cached
						// string is exactly what the else branch splits next time.
						String adDesc = adNames[0];
						for (int i1 = 0; i1 < numberOfAdSources; i1++) {
							adView.adSequence[i1] = adView.getAdKindByAdName(adNames[i1]);
							if (i1 != 0) {
								adDesc += "," + adNames[i1];
							}
						}
						// The timestamp and list are saved only when the server returned a
						// non-null value.
						PrefStore.save(adView.getContext(), "pref_key_long_last_charge_lock_update_time", Calendar.getInstance().getTimeInMillis());
						PrefStore.save(adView.getContext(), "pref_key_str_charge_lock_ad_sequence", adDesc);
					}
				}
			} else {
				//.. 우선순위 새로 만들기
				String[] ads = adOrdDesc.split(",");
				int numAds = ads.length;
				if (numAds != 0) {
					adView.adSequence = new int[numAds];
					for (int i = 0; i < numAds; i++) {
						adView.adSequence[i] = adView.getAdKindByAdName(ads[i]);
					}
				}
				adView.started = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// This runs on every exit, including after an exception, so the view is always marked
			// started once this run ends.
			adView.started = true;

		}
	}
}
