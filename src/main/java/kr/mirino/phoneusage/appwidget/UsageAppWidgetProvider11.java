/*
 * Renders the small widget from one of five layouts. Its data, call and message text views are
 * filled from the first three usage items NotificationHelper produces for the saved item letters
 * and positions. updateWidget loads the saved settings and pushes the result, while the
 * configuration preview calls getRemoteView directly.
 */
package kr.mirino.phoneusage.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.service.NotificationHelper;
import kr.mirino.phoneusage.service.UsageItem;

public class UsageAppWidgetProvider11 extends MirinoAppWidgetProvider {

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        SharedPreferences prefs = AppUtils.getWidgetSharedPreferences(context);
        // Same keys and defaults as UsageAppWidgetProvider: theme 0, "dcm", "000".
        int widgetTheme = prefs.getInt(appWidgetId + "_theme", 0);
        String types = prefs.getString(appWidgetId + "_content", "dcm");
        String values = prefs.getString(appWidgetId + "_content_type", "000");

        RemoteViews remoteViews = getRemoteView(context, widgetTheme, types, values);
        remoteViews.setOnClickPendingIntent(R.id.widet, createPendingIntent(context));
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    public static RemoteViews getRemoteView(Context context, int theme, String types, String values) {

        // Themes 101 to 105 pick the matching layout; any other value, including the default 0,
        // keeps appwidget_102.
        int layout = R.layout.appwidget_102;
        // getNotificationContent fills this four-slot array; any slot left null shows as empty
        // text below.
        UsageItem[] usageItem = new UsageItem[4];
        NotificationHelper.getNotificationContent(context, types, values, usageItem);

        switch (theme){
            case 101:
                layout = R.layout.appwidget_101;
                break;
            case 102:
                layout = R.layout.appwidget_102;
                break;
            case 103:
                layout = R.layout.appwidget_103;
                break;
            case 104:
                layout = R.layout.appwidget_104;
                break;
            case 105:
                layout = R.layout.appwidget_105;
                break;
        }

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layout);

        // Only slots 0 to 2 are shown, in the data, call and message views in that order, whatever
        // item filled each slot.
        String dataValue = usageItem.length > 0 && usageItem[0] != null ? usageItem[0].value : "";
        String callValue = usageItem.length > 1 && usageItem[1] != null ? usageItem[1].value : "";
        String msgValue = usageItem.length > 2 && usageItem[2] != null ? usageItem[2].value : "";

        remoteViews.setTextViewText(R.id.data, dataValue);
        remoteViews.setTextViewText(R.id.call, callValue);
        remoteViews.setTextViewText(R.id.msg, msgValue);

        return remoteViews;

    }

}
