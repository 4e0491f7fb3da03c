/*
 * Builds widget views by reusing the content view of a notification from NotificationHelper, so
 * the widget mirrors the notification's theme and content. updateWidget reads the theme and
 * content settings, using keys that start with the widget id. It attaches the click intent to
 * main_layout before sending the views to the manager.
 */
package kr.mirino.phoneusage.appwidget;

import android.app.Notification;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.service.NotificationHelper;

public class UsageAppWidgetProvider31 extends MirinoAppWidgetProvider {

    public UsageAppWidgetProvider31() {
        super();
    }

    public static void updateWidget(Context context, final AppWidgetManager manager, final int widgetId) {
        SharedPreferences prefs = AppUtils.getWidgetSharedPreferences(context);
        int theme = prefs.getInt(widgetId + "_theme", 0);
        String contentValue = prefs.getString(widgetId + "_content", "dcm");
        String contentType = prefs.getString(widgetId + "_content_type", "000");
        RemoteViews views = getRemoteView(context, theme, contentValue, contentType);
        views.setOnClickPendingIntent(R.id.main_layout, createPendingIntent(context));
        manager.updateAppWidget(widgetId, views);
    }

    public static RemoteViews getRemoteView(Context context, int theme, String contentValue, String contentType) {
        // The two boolean flags are passed as false and true. Only the contentView of the returned
        // Notification is used.
        Notification n = NotificationHelper.getNotification(context, theme, contentValue, contentType, false, true);

        return n.contentView;
    }

}
