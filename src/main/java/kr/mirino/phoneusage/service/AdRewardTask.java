/*
 * Runnable that requests a reward for rewardId from one of two ad managers, then broadcasts a
 * custom package-added action whose data is a package: URI built from packageName. The manager is
 * chosen by a case-insensitive match: "tnk" or "TNK" goes to TNKManager, and any other network
 * value, including null, goes to AdpopcornManager.
 */
package kr.mirino.phoneusage.service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kr.mirino.phoneusage.datastore.AdpopcornManager;
import kr.mirino.phoneusage.datastore.util.TNKManager;

class AdRewardTask implements Runnable {

    final AdNetworkReceiver receiver;
    final String network;
    final Context context;
    final String rewardId;
    final String packageName;

    AdRewardTask(AdNetworkReceiver receiver, String network, Context context, String rewardId, String packageName) {
        this.receiver = receiver;
        this.network = network;
        this.context = context;
        this.rewardId = rewardId;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        if ("TNK".equalsIgnoreCase(network)) {
            TNKManager.requestReward(context, rewardId);
        } else {
            AdpopcornManager.requestReward(context, rewardId);
        }

        // The broadcast is sent after the reward request returns, whichever manager handled it.
        Intent i = new Intent("android.intent.action.PACKAGE_ADDED3");
        Uri uri = Uri.parse("package:" + packageName);
        i.setData(uri);
        context.sendBroadcast(i);
    }
}
