/*
 * Reacts to package broadcasts in two independent ways. When a package is replaced and the "end"
 * preference is missing or negative, it opens FragmentSupportActivity. When a package is added or
 * removed, it compares that package with the one stored under "ad_click_package_name" in the
 * BannerManager-named preferences. On a match with a positive stored click time, an install calls
 * BannerManager.getTitle and a removal writes a log line.
 */
package kr.mirino.phoneusage.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.activity.FragmentSupportActivity;
import kr.mirino.phoneusage.banner.BannerManager;

public class PackageReplacedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "end" value reads as -1, so first stays true until a non-negative value is
        // stored under that key.
        boolean first = AppUtils.getSharedPreferences(context).getLong("end", -1) < 0;

        String action = intent.getAction();
        if(action.equals(Intent.ACTION_PACKAGE_REPLACED) && first) {
            Intent mainIntent = new Intent(context, FragmentSupportActivity.class);
            // A receiver's context is not an activity, so starting one needs
            // FLAG_ACTIVITY_NEW_TASK.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
        }

        if(action.equals(Intent.ACTION_PACKAGE_ADDED) || action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
            try {
                // Package broadcasts carry a "package:<name>" data URI, so the scheme-specific
                // part is the bare package name; a missing URI throws into the catch below.
                String data = intent.getData().getSchemeSpecificPart();
                SharedPreferences pref = context.getSharedPreferences(BannerManager.class.getSimpleName(), 0);
                // With nothing stored the default is "", which never equals a real package name,
                // so no branch runs.
                String packageName = pref.getString("ad_click_package_name", "");

                AppUtils.log("PackageReplacedReceiver 1 " + action.replace("android.intent.action.", "") + " " + packageName + " int " + data);

                if(packageName != null && data.equals(packageName)) {
                    long pkgClickTime = pref.getLong("ad_click_time", -1);
                    // Milliseconds since the stored click; a click two hours ago gives 7,200,000.
                    long gap = System.currentTimeMillis() - pkgClickTime;

                    // A click time of -1 (never stored) or 0 skips all handling.
                    if(pkgClickTime > 0) {
                        if(action.equals(Intent.ACTION_PACKAGE_ADDED)) {
                            BannerManager.getTitle(context, packageName);
                        } else if(gap < 7 * 24 * 60 * 60 * 1000) { // 7일
                            AppUtils.log("PackageReplacedReceiver 1");
                        } else if(gap < 24 * 60 * 60 * 1000) {
                            AppUtils.log("PackageReplacedReceiver 2");
                        } else if(gap < 60 * 60 * 1000) {
                            AppUtils.log("PackageReplacedReceiver 3");
                        } else if(gap < 5 * 60 * 1000) {
                            AppUtils.log("PackageReplacedReceiver 4");
                        }
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

}
