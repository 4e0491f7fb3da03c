/*
 * Renders a widget by reusing the notification content view that NotificationHelper builds, fed
 * with the theme and content strings saved for the widget id.
 */
package kr.mirino.phoneusage.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.service.NotificationHelper;

public class UsageAppWidgetProvider extends MirinoAppWidgetProvider {

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        SharedPreferences prefs = AppUtils.getWidgetSharedPreferences(context);
        // Defaults when nothing is saved: theme 0, items "dcm", all spinner positions 0.
        int widgetTheme = prefs.getInt(appWidgetId + "_theme", 0);
        String types = prefs.getString(appWidgetId + "_content", "dcm");
        String values = prefs.getString(appWidgetId + "_content_type", "000");

        RemoteViews remoteViews = getRemoteView(context, widgetTheme, types, values);
        // The click target is main_layout inside the notification layout.
        remoteViews.setOnClickPendingIntent(R.id.main_layout, createPendingIntent(context));
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    public static RemoteViews getRemoteView(Context context, int theme, String types, String values) {
        return NotificationHelper.getNotification(context, theme, types, values, false, true).contentView;
    }

}
