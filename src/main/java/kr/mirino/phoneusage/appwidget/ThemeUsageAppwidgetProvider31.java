/*
 * Renders a themed usage widget as a bitmap drawn by WidgetImageBuilder.makeWidgetImage3_1 and
 * puts it into a RemoteViews image. updateWidget reads per-widget preferences keyed by the widget
 * id. When the stored type is 0, it resolves a type from the active plan adapter, then draws into
 * a shared static bitmap. getRemoteView runs the same draw for caller-supplied values.
 * getThemePreviewBitmap draws into a freshly allocated bitmap and leaves the shared one untouched.
 */
package kr.mirino.phoneusage.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.RemoteViews;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.WidgetImageBuilder;
import kr.mirino.phoneusage.planadapter.CJ_HELLO_3G;
import kr.mirino.phoneusage.planadapter.CJ_HELLO_LTE;
import kr.mirino.phoneusage.planadapter.CJ_HELLO_USIM;
import kr.mirino.phoneusage.planadapter.KT_AL_SMART;
import kr.mirino.phoneusage.planadapter.KT_ITEEN;
import kr.mirino.phoneusage.planadapter.KT_LTE_AL;
import kr.mirino.phoneusage.planadapter.KT_MatChum;
import kr.mirino.phoneusage.planadapter.LGU_RING;
import kr.mirino.phoneusage.planadapter.M_LTE;
import kr.mirino.phoneusage.planadapter.PlanAdapter;
import kr.mirino.phoneusage.planadapter.SKT_ALLINONE_TING;
import kr.mirino.phoneusage.planadapter.SKT_LTE_TING;
import kr.mirino.phoneusage.planadapter.SKT_TING_PLUS;
import kr.mirino.phoneusage.planadapter.SKT_TING_SMART;
import kr.mirino.phoneusage.planadapter.UCM_YOUTH;
import kr.mirino.phoneusage.planadapter.UMOBI_YOUTH;

public class ThemeUsageAppwidgetProvider31 extends MirinoAppWidgetProvider {
    /**
     * One bitmap shared by every widget id and by getRemoteView; it is allocated lazily once and
     * erased to transparent before each draw.
     */
    private static Bitmap mBitmap = null;
    /**
     * Bitmap size in pixels; mBitmap is created only once, so changing these after the first draw
     * only affects bitmaps made later by getThemePreviewBitmap.
     */
    public static int DISPLAYWIDTH = 493;
    public static int DISPLAYHEIGHT = 120;

    /**
     * Rebuilds the widget for one id; the stored type picks the drawing style, and a stored 0
     * means choose one from the current plan.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.appwidget_theme_11);

        if (null == mBitmap) {
            mBitmap = Bitmap.createBitmap(DISPLAYWIDTH, DISPLAYHEIGHT, Bitmap.Config.ARGB_8888);
        }

        // Clears pixels left by the previous drawing, because the same bitmap serves every widget
        // id.
        mBitmap.eraseColor(0x00000000);

        // With no manager nothing is drawn or pushed; only the bitmap has been cleared.
        if (appWidgetManager != null) {

            // The loaded value is cast to Integer and unboxed, so the preference for this key must
            // hold an int.
            int type = (Integer) PrefStore.load(context, "pref_int_widget_theme_Type_3_1_" + appWidgetId);
            // Type 0 is automatic: it becomes 2 for an M_LTE plan with totalMoney above 0 or for
            // any of the four SKT plans, and 1 otherwise, e.g. M_LTE with totalMoney 0 gives 1.
            if (type == 0) {

                if (PlanAdapter.getAdapter(context).getClass() != KT_ITEEN.class && PlanAdapter.getAdapter(context).getClass() != KT_AL_SMART.class
                        && PlanAdapter.getAdapter(context).getClass() != KT_LTE_AL.class && PlanAdapter.getAdapter(context).getClass() != KT_MatChum.class
                        && PlanAdapter.getAdapter(context).getClass() != LGU_RING.class) {

                    if (PlanAdapter.getAdapter(context).getClass() == CJ_HELLO_LTE.class) {
                        if (((CJ_HELLO_LTE) PlanAdapter.getAdapter(context)).totalWing > 0) {

                        }

                    } else if (PlanAdapter.getAdapter(context).getClass() == CJ_HELLO_3G.class) {
                        if (((CJ_HELLO_3G) PlanAdapter.getAdapter(context)).totalWing > 0) {

                        }

                    } else if (PlanAdapter.getAdapter(context).getClass() == CJ_HELLO_USIM.class) {
                        if (((CJ_HELLO_USIM) PlanAdapter.getAdapter(context)).totalWing > 0) {

                        }

                    } else if (PlanAdapter.getAdapter(context).getClass() == UCM_YOUTH.class) {

                    } else if (PlanAdapter.getAdapter(context).getClass() == UMOBI_YOUTH.class) {

                    }
                }

                if (PlanAdapter.getAdapter(context).getClass() == M_LTE.class) {
                    if (((M_LTE) PlanAdapter.getAdapter(context)).totalMoney > 0) {
                        type = 2;
                    } else {
                        type = 1;
                    }

                } else if (PlanAdapter.getAdapter(context).getClass() == SKT_TING_PLUS.class || PlanAdapter.getAdapter(context).getClass() == SKT_LTE_TING.class
                        || PlanAdapter.getAdapter(context).getClass() == SKT_TING_SMART.class || PlanAdapter.getAdapter(context).getClass() == SKT_ALLINONE_TING.class) {

                    type = 2;
                } else {
                    type = 1;
                }
            }

            // Four per-widget values handed to the image builder in a fixed order: data, call,
            // message, ring.
            int[] property = new int[4];
            property[0] = (Integer) PrefStore.load(context, "pref_int_widget_theme_data_value_3_1_" + appWidgetId);
            property[1] = (Integer) PrefStore.load(context, "pref_int_widget_theme_call_value_3_1_" + appWidgetId);
            property[2] = (Integer) PrefStore.load(context, "pref_int_widget_theme_msg_value_3_1_" + appWidgetId);
            property[3] = (Integer) PrefStore.load(context, "pref_int_widget_theme_ring_value_3_1_" + appWidgetId);

            // Runs after the erase above, so the new image does not overlay the previous one.
            drawWidgetImage(context, appWidgetId, type, property);
            view.setImageViewBitmap(R.id.img_theme, mBitmap);

            // The click intent is attached again on every update because a new RemoteViews is
            // built each call.
            view.setOnClickPendingIntent(R.id.img_theme, createPendingIntent(context));
            appWidgetManager.updateAppWidget(appWidgetId, view);
        }
    }

    /**
     * Wraps the shared bitmap in a new Canvas, so makeWidgetImage3_1 draws straight into mBitmap.
     */
    private static void drawWidgetImage(Context context, int AppWidgetId, int type, int[] property) {
        Canvas canvas = new Canvas(mBitmap);
        WidgetImageBuilder.makeWidgetImage3_1(context, canvas, AppWidgetId, type, property);
    }

    /**
     * Builds a RemoteViews from explicit type and property values without reading preferences or
     * using AppWidgetManager, drawing through the same shared bitmap as updateWidget.
     */
    public static RemoteViews getRemoteView(Context context, int AppWidgetId, int type, int[] property) {
        RemoteViews view = new RemoteViews(context.getPackageName(), R.layout.appwidget_theme_11);
        if (null == mBitmap) {
            mBitmap = Bitmap.createBitmap(DISPLAYWIDTH, DISPLAYHEIGHT, Bitmap.Config.ARGB_8888);
        }

        mBitmap.eraseColor(0x00000000);

        drawWidgetImage(context, AppWidgetId, type, property);

        view.setImageViewBitmap(R.id.img_theme, mBitmap);

        return view;
    }
    
    /**
     * Draws into a new bitmap of the same size, so the result can be kept while mBitmap is redrawn
     * by other calls.
     */
    public static Bitmap getThemePreviewBitmap(Context context, int AppWidgetId, int type, int[] property) {
    	Bitmap Thumbnail = Bitmap.createBitmap(DISPLAYWIDTH, DISPLAYHEIGHT, Bitmap.Config.ARGB_8888);
    	
        Canvas canvas = new Canvas(Thumbnail);
        
        WidgetImageBuilder.makeWidgetImage3_1(context, canvas, AppWidgetId, type, property);
                
        return Thumbnail;
    }


}
