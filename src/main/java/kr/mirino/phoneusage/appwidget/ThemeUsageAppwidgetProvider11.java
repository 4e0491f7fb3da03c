/*
 * Theme widget provider that renders its face as one shared bitmap drawn by
 * WidgetImageBuilder.makeWidgetImage1_1 and shown in an ImageView. Updates of placed widgets go
 * through updateWidget with a null type and value -1 and attach the app-launch tap intent.
 * getRemoteView instead draws the configure screen's current choice and adds no tap handler.
 */
package kr.mirino.phoneusage.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.RemoteViews;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.WidgetImageBuilder;

public class ThemeUsageAppwidgetProvider11 extends MirinoAppWidgetProvider {
	
	/**
	 * Created once on first use and then reused; both paths erase it to transparent before
	 * drawing, so each call overwrites the previous picture.
	 */
	private static Bitmap previewBitmap = null;

	/**
	 * Read only when the bitmap is first created, so later changes leave its size as it was.
	 */
	public static int DISPLAYWIDTH = 100;
	public static int DISPLAYHEIGHT = 100;
	
	public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		
		RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.appwidget_theme_11);

		if (previewBitmap == null) {
			previewBitmap = Bitmap.createBitmap(DISPLAYWIDTH, DISPLAYHEIGHT, Bitmap.Config.ARGB_8888);
		}
		previewBitmap.eraseColor(Color.TRANSPARENT);

		// With a null manager the bitmap is still erased, but nothing is drawn or pushed.
		if (appWidgetManager != null) {
			
			drawPreview(context,  appWidgetId, null, -1);

			rv.setImageViewBitmap(R.id.img_theme, previewBitmap);
			rv.setOnClickPendingIntent(R.id.img_theme, ThemeUsageAppwidgetProvider11.createPendingIntent(context));

			appWidgetManager.updateAppWidget(appWidgetId, rv);
		}
	}


	
	public static RemoteViews getRemoteView(Context context, int appWidgetId, String fromActivityWidgetType, int fromActivityValue) {
		RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.appwidget_theme_11);

		if (previewBitmap == null) {
			previewBitmap = Bitmap.createBitmap(DISPLAYWIDTH, DISPLAYHEIGHT, Bitmap.Config.ARGB_8888);
		}
		previewBitmap.eraseColor(Color.TRANSPARENT);

		drawPreview(context, appWidgetId, fromActivityWidgetType, fromActivityValue);

		rv.setImageViewBitmap(R.id.img_theme, previewBitmap);
		
		return rv;
	}
	
	private static void drawPreview(Context context, int appWidgetId, String fromActivityWidgetType, int fromActivityValue) {
		
		Canvas canvas = new Canvas(previewBitmap);
		WidgetImageBuilder.makeWidgetImage1_1(context, canvas, appWidgetId, fromActivityWidgetType, fromActivityValue);
	}

}
