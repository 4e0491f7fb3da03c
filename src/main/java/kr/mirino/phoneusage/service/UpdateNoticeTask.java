/*
 * Runnable that fetches comma-separated app info text from a server and reads a version number
 * from it. If NotificationHelper reports that version as newer and the local hour is from 18
 * through 21, it posts an auto-cancelling notification that opens this app's store page. After
 * posting, it saves updateDate under pref_update_date and records an update_popup retention event.
 * A null response ends the run at once, and any exception from parsing or posting is printed and
 * swallowed.
 */
package kr.mirino.phoneusage.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telredex.app.pts.network.ServerList;
import com.igaworks.adbrix.IgawAdbrix;

import demo.galmoori.datausage.R;

import java.util.Calendar;

import kr.mirino.phoneusage.PrefStore;

final class UpdateNoticeTask implements Runnable {

    final Context context;
    final String updateDate;

    UpdateNoticeTask(Context context, String updateDate) {
        this.context = context;
        this.updateDate = updateDate;
    }

    @Override
    public void run() {
        String url = "http://update.example:910/app/app_info";
        String result = ServerList.getServerText(url);

        if (result == null) {
            return;
        }

            try {
                String[] tmp = result.split(",");

                if (tmp.length > 2) {
                    int version = Integer.valueOf(tmp[19]);
                    if (NotificationHelper.isNewerVersion(context, version)) {
                        Calendar now = Calendar.getInstance();
                        long currentTime = now.get(Calendar.HOUR_OF_DAY);
                        // currentTime holds the hour of day from 0 to 23, so 18:30 and 21:59
                        // qualify while 22:00 does not.
                        if (currentTime >= 18 && currentTime < 22) {

                            Intent intent = new Intent(Intent.ACTION_VIEW);

                            intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                            PendingIntent pi = PendingIntent.getActivity(context, 0, intent, Intent.FLAG_ACTIVITY_NEW_TASK);

                            Notification notification = new Notification.Builder(context)
                                    .setContentTitle("도돌 폰3 최신버전 안내")
                                    .setContentText("최신버전으로 업데이트 후 사용하세요.")
                                    .setSmallIcon(R.drawable.icon)
                                    .setContentIntent(pi)
                                    .build();
                            // Assigning flags replaces whatever flags the builder set and leaves
                            // only auto-cancel, so tapping the notice removes it.
                            notification.flags = Notification.FLAG_AUTO_CANCEL;

                            NotificationManager notificationManager = (NotificationManager)
                                    context.getSystemService(Context.NOTIFICATION_SERVICE);
                            // A fixed id of 200 means a repeat run replaces the earlier notice
                            // instead of adding another one.
                            notificationManager.notify(200, notification);

                            // The date is saved only after a notice has actually been posted.
                            PrefStore.save(context, "pref_update_date", updateDate);

                            IgawAdbrix.retention("update_popup");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

    }
}
