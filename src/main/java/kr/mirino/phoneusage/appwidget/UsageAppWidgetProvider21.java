/*
 * Builds a usage widget's RemoteViews from that widget's saved settings and pushes them to the
 * AppWidgetManager. updateWidget reads the theme and content keys and calls getRemoteView.
 * getRemoteView fills a four-slot UsageItem array through NotificationHelper and picks a layout by
 * theme. The first three item values become the data, call and message texts.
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

public class UsageAppWidgetProvider21 extends MirinoAppWidgetProvider {

    public UsageAppWidgetProvider21() {
        super();
    }

    public static void updateWidget(Context context, final AppWidgetManager manager, final int widgetId) {
        SharedPreferences prefs = AppUtils.getWidgetSharedPreferences(context);
        // Preference keys start with the widget id; for example, widget 7 reads 7_theme, 7_content
        // and 7_content_type. A widget with nothing saved gets theme 0 and the defaults shown.
        int theme = prefs.getInt(widgetId + "_theme", 0);
        String contentValue = prefs.getString(widgetId + "_content", "dcm");
        String contentType = prefs.getString(widgetId + "_content_type", "000");
        RemoteViews views = getRemoteView(context, theme, contentValue, contentType);
        // The click intent must be attached before updateAppWidget, because the views are sent to
        // the host as a whole.
        views.setOnClickPendingIntent(R.id.widet, createPendingIntent(context));

        manager.updateAppWidget(widgetId, views);
    }

    public static RemoteViews getRemoteView(Context context, int theme, String contentValue, String contentType) {

        int layout = R.layout.appwidget_201;

        UsageItem[] items = new UsageItem[4];
        NotificationHelper.getNotificationContent(context, contentValue, contentType, items);

        // Themes 202 to 204 select matching layouts. Any other value, including 201 and the
        // default 0, keeps appwidget_201.
        switch (theme) {
            case 202:
                layout = R.layout.appwidget_202;
                break;
            case 203:
                layout = R.layout.appwidget_203;
                break;
            case 204:
                layout = R.layout.appwidget_204;
                break;
        }


        RemoteViews views = new RemoteViews(context.getPackageName(), layout);

        // Any slot that NotificationHelper left null shows as empty text. The fourth slot is not
        // read here.
        String data = items.length > 0 && items[0] != null ? items[0].value : "";
        String call = items.length > 1 && items[1] != null ? items[1].value : "";
        String msg = items.length > 2 && items[2] != null ? items[2].value : "";

        views.setTextViewText(R.id.data, data);
        views.setTextViewText(R.id.call, call);
        views.setTextViewText(R.id.msg, msg);
        return views;
    }

}
