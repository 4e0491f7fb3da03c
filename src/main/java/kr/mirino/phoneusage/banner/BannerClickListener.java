/*
 * Handles a tap on a house banner: it records the click time, a running click count and the
 * clicked package in the manager's preferences, then opens the item's link with an ACTION_VIEW
 * intent from the manager's activity.
 */
package kr.mirino.phoneusage.banner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class BannerClickListener implements View.OnClickListener {
    final BannerManager manager ;
    final BannerItem item;

    BannerClickListener( BannerManager manager, BannerItem item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor ed = manager.prefs.edit();
        ed.putLong("ad_click_time", System.currentTimeMillis());
        ed.putInt("ad_click_count", manager.prefs.getInt("ad_click_count", 0) + 1);
        ed.putString("ad_click_package_name", item.packageName);
        // commit writes synchronously, so the click record is stored before the link is opened.
        ed.commit();

        manager.activity.disableuserLeaveHint();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(item.linkUrl));
        manager.activity.startActivity(intent);
    }
}
