/*
 * Base app widget provider that redraws every placed instance of the concrete subclass after each
 * update or received broadcast, clears per-widget preferences when instances are deleted, and
 * broadcasts a refresh request when the first instance appears. The redraw path looks up the
 * subclass's own widget ids through AppWidgetManager. It hands each id to the matching subclass's
 * static updateWidget, so a subclass is drawn only if it appears in that dispatch list. Subclasses
 * also share createPendingIntent so that a tap on their widget opens the app.
 */
package kr.mirino.phoneusage.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.activity.FragmentSupportActivity;

/**
 * This widget provider provides base methods of provider.
 *
 */
public class MirinoAppWidgetProvider extends AppWidgetProvider {

	/**
	 * Action name to update widget contents.
	 */
	public final static String ACTION_UPDATE_WIDGET = "demo.galmoori.datausage.action.UPDATE_WIDGET";
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		
		// Redraws all instances of this provider, not only the ids passed in, because
		// updateWidgets looks the ids up again itself.
		updateWidgets(context);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		
		// Runs after the superclass has dispatched the broadcast, so any intent this receiver
		// gets, whatever its action, ends in a full redraw.
		updateWidgets(context);
	}
	
	private void updateWidgets(Context context) {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		ComponentName componentName = new ComponentName(context, getClass());
		// The component is built from the runtime class, so each subclass gets only the ids of its
		// own placed widgets; an empty array skips the loop.
		int widgetIds[] = appWidgetManager.getAppWidgetIds(componentName);
		
		for (int i = 0; i < widgetIds.length; i++) {
			// Comparison is on the exact runtime class, so a further subclass of one of these
			// providers matches no branch and its widgets are left unchanged.
			if (this.getClass() == UsageAppWidgetProvider.class)
				UsageAppWidgetProvider.updateWidget(context, appWidgetManager, widgetIds[i]);
			if (this.getClass() == UsageAppWidgetProvider11.class)
				UsageAppWidgetProvider11.updateWidget(context, appWidgetManager, widgetIds[i]);
			if (this.getClass() == UsageAppWidgetProvider21.class)
				UsageAppWidgetProvider21.updateWidget(context, appWidgetManager, widgetIds[i]);
			if (this.getClass() == UsageAppWidgetProvider31.class)
				UsageAppWidgetProvider31.updateWidget(context, appWidgetManager, widgetIds[i]);
			if (this.getClass() == ThemeUsageAppwidgetProvider11.class)
				ThemeUsageAppwidgetProvider11.updateWidget(context, appWidgetManager, widgetIds[i]);
			if (this.getClass() == ThemeUsageAppwidgetProvider31.class)
				ThemeUsageAppwidgetProvider31.updateWidget(context, appWidgetManager, widgetIds[i]);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		
		// Sent when the first instance of this provider is enabled; clear_cache set to true
		// travels with the request to whatever handles that action.
		Intent intent = new Intent("demo.galmoori.datausage.action.REQUEST_UPDATE");
		intent.putExtra("clear_cache", true);
		context.sendBroadcast(intent);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
		
        SharedPreferences pref = AppUtils.getWidgetSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        
        // Removes three per-widget keys for each deleted id, each made of the id plus a suffix;
        // for example, widget 42 drops "42_content", "42_theme" and "42_content_type".
        for (int i = 0; i < appWidgetIds.length; i++) {
        	editor.remove(appWidgetIds[i] + "_content");
        	editor.remove(appWidgetIds[i] + "_theme");
        	editor.remove(appWidgetIds[i] + "_content_type");
        	editor.commit();
        }
	}
	
	/**
	 * Create pending intent to launch application.
	 * @param context the context to create pending intent
	 * @return pending intent that will be used in touch event
	 */
	protected static PendingIntent createPendingIntent(Context context) {
		Intent intent = new Intent(context, FragmentSupportActivity.class);
		intent.setAction("widget");

		// Request code 0 and the same explicit intent and action are used for every subclass, so
		// all of them share one PendingIntent.
		return PendingIntent.getActivity(context, 0, intent, 0);
	}
}
