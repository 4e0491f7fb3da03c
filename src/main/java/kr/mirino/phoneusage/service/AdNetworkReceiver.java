package kr.mirino.phoneusage.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kr.mirino.phoneusage.PrefStore;

/**
 * When the package of the joined install ad (PrefStore ad pkg/key/type) gets installed, requests
 * its reward from the ad network in the background.
 */
public class AdNetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) || intent.getData() == null) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        if (packageName != null && packageName.equals(PrefStore.load(context, PrefStore.KEY_STR_AD_PKG))) {
            new Thread(new AdRewardTask(this, (String) PrefStore.load(context, PrefStore.KEY_STR_AD_TYPE), context.getApplicationContext(),
                    (String) PrefStore.load(context, PrefStore.KEY_STR_AD_KEY), packageName)).start();
        }
    }
}
