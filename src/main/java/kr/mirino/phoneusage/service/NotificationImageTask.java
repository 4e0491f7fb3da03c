/*
 * Runnable that fetches a bitmap for imageUrl through ImageManager3 and places it in the
 * notification's custom content view. It then attaches a PendingIntent that opens linkUrl in a
 * browser and posts the notification. The notification passed in must already have a contentView
 * containing R.id.img, because run writes into it directly.
 */
package kr.mirino.phoneusage.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Browser;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.datastore.util.ImageManager3;

final class NotificationImageTask implements Runnable {

    final Context context;
    final String imageUrl;
    final String linkUrl;
    final Notification notification;

    NotificationImageTask(Context context, String imageUrl, String linkUrl, Notification notification) {
        this.context = context;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
        this.notification = notification;
    }

    @Override
    public void run() {
        Bitmap bitmap = ImageManager3.getInstance(context).getBitmap(imageUrl);
        // The extra sets the browser's application id to this package. FLAG_ACTIVITY_NEW_TASK is
        // needed because the activity is started from a context that is not an activity.
        Intent intentAD = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
        intentAD.addCategory(Intent.CATEGORY_BROWSABLE);
        intentAD.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
        intentAD.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final PendingIntent pi = PendingIntent.getActivity(context, 0, intentAD, 0);
        notification.contentView.setImageViewBitmap(R.id.img, bitmap);
        notification.contentIntent = pi;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id of 2802 means a later run replaces the earlier notification instead of adding
        // a second one.
        nm.notify(2802, notification);
    }
}
