/*
 * Renders phone usage onto widget and notification images by painting theme drawables, value text
 * and progress bars onto a Canvas. getNotificationRemoteView paints into its own 698x128 bitmap
 * and wraps it in a RemoteViews, while makeWidgetImage1_1 and makeWidgetImage3_1 paint onto a
 * canvas the caller supplies. Each entry point creates a WidgetThemeLoader, and that loader's load
 * call must succeed before widgetThemeItem is read. Month usage records come from
 * UsageDataManager, keyed by DataUpdateReceiver's last-updated arrays, and each record goes with a
 * value-type code through formatValueText and getProgressValue into drawTextItem and
 * drawProgressBar. Later draws cover earlier ones, so backgrounds are painted first, then icons,
 * then text and bars.
 */
package kr.mirino.phoneusage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.telredex.packet.pts.WidgetThemeItem;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.UsageDataManager.UsageRecord;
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
import kr.mirino.phoneusage.service.DataUpdateReceiver;

public class WidgetImageBuilder {

	/**
	 * Pixel size of the notification bitmap created in getNotificationRemoteView; the theme
	 * coordinates are applied to this bitmap without any scaling.
	 */
	public final static int NOTY_WIDTH = 698;
	public final static int NOTY_HEIGHT = 128;

	/**
	 * Returns null when the notification theme fails to load. Each character of instruction is one
	 * digit code for slots 0 to 3 (data, call, message, ring), read by formatValueText and
	 * getProgressValue.
	 */
	public static RemoteViews getNotificationRemoteView(Context context, String type, String instruction) {

		// Any type of four or more characters adds the ring section and asks the loader for the
		// ring variant of the theme.
		boolean ring = type.length() > 3;

		WidgetThemeLoader loader = new WidgetThemeLoader(context);

		if (!loader.loadNotyInfo(ring)) {
			return null;
		} else {
			// Slots that the instruction does not fill keep 0, which shows the used amount. Index
			// 3 is read only on the ring path.
			int[] valueType = new int[4];
			// A non-digit character raises inside the try and leaves its slot at 0. Characters
			// past the fourth throw ArrayIndexOutOfBoundsException, which the same catch swallows,
			// so they are ignored.
			for (int i = 0; i < instruction.length(); i++) {
				try {
					valueType[i] = Integer.parseInt(String.valueOf(instruction.charAt(i)));
				} catch (Exception e) {
				}
			}
			
			// The finished bitmap goes into img_theme of this layout at the end of the method.
			RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.appwidget_theme_11);
			Bitmap bitmap = Bitmap.createBitmap(NOTY_WIDTH, NOTY_HEIGHT, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			UsageDataManager usageMgr = UsageDataManager.getInstance(context);
			Class<?> planAdapterClass;

			// Each query passes the first element of the matching last-updated array, or null
			// while that array is still unset.
			UsageRecord dataInfo = usageMgr.getDataMonthUsage((DataUpdateReceiver.lastDataUpdated == null ? null : DataUpdateReceiver.lastDataUpdated[0]));
			UsageRecord callInfo = usageMgr.getCallMonthUsage((DataUpdateReceiver.lastCallUpdated == null ? null : DataUpdateReceiver.lastCallUpdated[0]));
			UsageRecord msgInfo = usageMgr.getMessageMonthUsage((DataUpdateReceiver.lastMsgUpdated == null ? null : DataUpdateReceiver.lastMsgUpdated[0]));

			//background
			Drawable temp = loader.getDrawableFromFile(loader.widgetThemeItem.type3BGInfo.path);
			// The full background is drawn at the origin first so every later item paints over it.
			drawDrawable(canvas, 0, 0, temp);

			Drawable ringResource;
			if (ring) {
				ringResource = loader.getDrawableFromFile(loader.widgetThemeItem.type3RingBGInfo.path);
				drawDrawable(canvas, loader.widgetThemeItem.type3RingBGInfo.startPoint.x, loader.widgetThemeItem.type3RingBGInfo.startPoint.y, ringResource);

				ringResource = loader.getDrawableFromFile(loader.widgetThemeItem.type3RingIconInfo.path);
				drawDrawable(canvas, loader.widgetThemeItem.type3RingIconInfo.startPoint.x, loader.widgetThemeItem.type3RingIconInfo.startPoint.y, ringResource);


				//set ring text
				UsageRecord ringData = null;

				// The adapter class is compared with == against exact classes, so a subclass of
				// any plan listed below matches none of these branches.
				planAdapterClass = PlanAdapter.getAdapter(context).getClass();

				// The KT group feeds getAlMonthUsage with the adapter's dataAlPerMB and
				// totalMessageAl. Each inner test repeats the class check to pick the right cast.
				if (PlanAdapter.getAdapter(context).getClass() == KT_ITEEN.class || PlanAdapter.getAdapter(context).getClass() == KT_AL_SMART.class || PlanAdapter.getAdapter(context).getClass() == KT_LTE_AL.class) {
					if (planAdapterClass == KT_LTE_AL.class) ringData = usageMgr.getAlMonthUsage(((KT_LTE_AL) PlanAdapter.getAdapter(context)).dataAlPerMB, ((KT_LTE_AL) PlanAdapter.getAdapter(context)).totalMessageAl);
					if (planAdapterClass == KT_ITEEN.class) ringData = usageMgr.getAlMonthUsage(((KT_ITEEN) PlanAdapter.getAdapter(context)).dataAlPerMB, ((KT_ITEEN) PlanAdapter.getAdapter(context)).totalMessageAl);
					if (planAdapterClass == KT_AL_SMART.class) ringData = usageMgr.getAlMonthUsage(((KT_AL_SMART) PlanAdapter.getAdapter(context)).dataAlPerMB, ((KT_AL_SMART) PlanAdapter.getAdapter(context)).totalMessageAl);
					if (planAdapterClass == KT_LTE_AL.class) ringData = usageMgr.getAlMonthUsage(((KT_LTE_AL) PlanAdapter.getAdapter(context)).dataAlPerMB, ((KT_LTE_AL) PlanAdapter.getAdapter(context)).totalMessageAl);
				}
				// The rest of the chain picks the ring source per plan. Where no branch matches,
				// or a CJ_HELLO plan has totalWing 0, or M_LTE has totalMoney 0, ringData stays
				// null and the ring shows empty text and an empty bar.
				if (PlanAdapter.getAdapter(context).getClass() == KT_MatChum.class) ringData = usageMgr.getMatChumMonthUsage();
				if (PlanAdapter.getAdapter(context).getClass() == LGU_RING.class) ringData = usageMgr.getRingMonthUsage();
				if (PlanAdapter.getAdapter(context).getClass() == CJ_HELLO_LTE.class) if (((CJ_HELLO_LTE) PlanAdapter.getAdapter(context)).totalWing > 0) ringData = usageMgr.getWingMonthUsage();
				if (PlanAdapter.getAdapter(context).getClass() == CJ_HELLO_3G.class) if (((CJ_HELLO_3G) PlanAdapter.getAdapter(context)).totalWing > 0) ringData = usageMgr.getWingMonthUsage();
				if (PlanAdapter.getAdapter(context).getClass() == CJ_HELLO_USIM.class) if (((CJ_HELLO_USIM) PlanAdapter.getAdapter(context)).totalWing > 0) ringData = usageMgr.getWingMonthUsage();
				if (PlanAdapter.getAdapter(context).getClass() == UCM_YOUTH.class) ringData = usageMgr.getWonMonthUsage();
				if (PlanAdapter.getAdapter(context).getClass() == UMOBI_YOUTH.class) ringData = usageMgr.getRingMonthUsage();
				if (PlanAdapter.getAdapter(context).getClass() == M_LTE.class) {
					if (((M_LTE) PlanAdapter.getAdapter(context)).totalMoney > 0) ringData = usageMgr.getWonMonthUsage();
				}
				if (PlanAdapter.getAdapter(context).getClass() == SKT_TING_PLUS.class || PlanAdapter.getAdapter(context).getClass() == SKT_LTE_TING.class || PlanAdapter.getAdapter(context).getClass() == SKT_TING_SMART.class || PlanAdapter.getAdapter(context).getClass() == SKT_ALLINONE_TING.class) {
					ringData = usageMgr.getTingMonthUsage();
				}

				// The ring text and bar use code slot 3, the fourth instruction character.
				drawTextItem(formatValueText(context, valueType[3], ringData), canvas, loader.widgetThemeItem.type3RingTextInfo);
				drawProgressBar(getProgressValue(context, valueType[3], ringData), canvas, loader.widgetThemeItem.type3RingProgressbarInfo, loader);
			}
			//data bg
			temp = loader.getDrawableFromFile(loader.widgetThemeItem.type3DataBGInfo.path);
			drawDrawable(canvas, loader.widgetThemeItem.type3DataBGInfo.startPoint.x, loader.widgetThemeItem.type3DataBGInfo.startPoint.y, temp);

			//call bg
			temp = loader.getDrawableFromFile(loader.widgetThemeItem.type3CallBGInfo.path);
			drawDrawable(canvas, loader.widgetThemeItem.type3CallBGInfo.startPoint.x, loader.widgetThemeItem.type3CallBGInfo.startPoint.y, temp);

			//msg bg
			temp = loader.getDrawableFromFile(loader.widgetThemeItem.type3MsgBGInfo.path);
			drawDrawable(canvas, loader.widgetThemeItem.type3MsgBGInfo.startPoint.x, loader.widgetThemeItem.type3MsgBGInfo.startPoint.y, temp);

			//data bg icon
			temp = loader.getDrawableFromFile(loader.widgetThemeItem.type3DataIconInfo.path);
			drawDrawable(canvas, loader.widgetThemeItem.type3DataIconInfo.startPoint.x, loader.widgetThemeItem.type3DataIconInfo.startPoint.y, temp);

			//call bg icon
			temp = loader.getDrawableFromFile(loader.widgetThemeItem.type3CallIconInfo.path);
			drawDrawable(canvas, loader.widgetThemeItem.type3CallIconInfo.startPoint.x, loader.widgetThemeItem.type3CallIconInfo.startPoint.y, temp);

			//msg bg icon
			temp = loader.getDrawableFromFile(loader.widgetThemeItem.type3MsgIconInfo.path);
			drawDrawable(canvas, loader.widgetThemeItem.type3MsgIconInfo.startPoint.x, loader.widgetThemeItem.type3MsgIconInfo.startPoint.y, temp);

			//set data text
			drawTextItem(formatValueText(context, valueType[0], dataInfo), canvas, loader.widgetThemeItem.type3DataTextInfo);

			//set call text
			drawTextItem(formatValueText(context, valueType[1], callInfo), canvas, loader.widgetThemeItem.type3CallTextInfo);

			//set msg text
			drawTextItem(formatValueText(context, valueType[2], msgInfo), canvas, loader.widgetThemeItem.type3MsgTextInfo);

			//set progress bar
			drawProgressBar(getProgressValue(context, valueType[0], dataInfo), canvas, loader.widgetThemeItem.type3DataProgressbarInfo, loader);
			drawProgressBar(getProgressValue(context, valueType[1], callInfo), canvas, loader.widgetThemeItem.type3CallProgressbarInfo, loader);
			drawProgressBar(getProgressValue(context, valueType[2], msgInfo), canvas, loader.widgetThemeItem.type3MsgProgressbarInfo, loader);

			// The finished bitmap is handed to the RemoteViews in one piece; the layout does no
			// per-item drawing of its own.
			rv.setImageViewBitmap(R.id.img_theme, bitmap);
			return rv;
		}

	}

	/**
	 * Paints one usage category. A null type is replaced by the per-widget stored preference, and
	 * a negative valueType is replaced the same way. loadWidgetInfo still receives the type as
	 * passed, which may be null. A type other than data, call or msg leaves usageInfo null, so the
	 * text is empty and the bar is empty.
	 */
	public static void makeWidgetImage1_1(Context context, Canvas canvas, int appWidgetId, String type, int valueType) {

		WidgetThemeLoader loader = new WidgetThemeLoader(context);

		if (!loader.loadWidgetInfo(0, appWidgetId, type)) {
			return;
		}

		UsageDataManager usageMgr = UsageDataManager.getInstance(context);
		UsageRecord usageInfo = null;
		if (type == null) type = (String) PrefStore.load(context, "pref_str_widget_theme_type_1_" + appWidgetId);

		if ("data".equals(type)) {
			usageInfo = usageMgr.getDataMonthUsage((DataUpdateReceiver.lastDataUpdated == null ? null : DataUpdateReceiver.lastDataUpdated[0]));
		} else if ("call".equals(type)) {
			usageInfo = usageMgr.getCallMonthUsage((DataUpdateReceiver.lastCallUpdated == null ? null : DataUpdateReceiver.lastCallUpdated[0]));
		} else if ("msg".equals(type)) {
			usageInfo = usageMgr.getMessageMonthUsage((DataUpdateReceiver.lastMsgUpdated == null ? null : DataUpdateReceiver.lastMsgUpdated[0]));
		}

		// A negative valueType means no code was passed. The stored code for this appWidgetId is
		// then used, read from the key that holds the value type.
		if (valueType < 0) valueType = (Integer) PrefStore.load(context, "pref_int_widget_theme_data_value_1_" + appWidgetId);

		// The 1x1 layout draws background, icon, text and bar in that order onto the caller's
		// canvas.
		Drawable widgetBG = loader.getDrawableFromFile(loader.widgetThemeItem.type1BGInfo.path);
		drawDrawable(canvas, 0, 0, widgetBG);

		Drawable typeIcon = loader.getDrawableFromFile(loader.widgetThemeItem.type1IconInfo.path);
		drawDrawable(canvas, loader.widgetThemeItem.type1IconInfo.startPoint.x, loader.widgetThemeItem.type1IconInfo.startPoint.y, typeIcon);

		drawTextItem(formatValueText(context, valueType, usageInfo), canvas, loader.widgetThemeItem.type1TextInfo);

		drawProgressBar(getProgressValue(context, valueType, usageInfo), canvas, loader.widgetThemeItem.type1ProgressBarInfo, loader);

	}

	/**
	 * Paints the three-category widget. Theme 2 adds the ring section and then reads valueType[3],
	 * so callers must pass four codes for theme 2 and at least three otherwise. It returns without
	 * drawing if the theme fails to load.
	 */
	public static void makeWidgetImage3_1(Context context, Canvas canvas, int appWidgetId, int theme, int[] valueType) {

		WidgetThemeLoader loader = new WidgetThemeLoader(context);

		if (!loader.loadWidgetInfo(theme, appWidgetId, null)) {
			return;
		}

		UsageDataManager usageMgr = UsageDataManager.getInstance(context);

		// These are the same last-updated lookups as the notification path, so the widget and the
		// notification show the same figures.
		UsageRecord dataInfo = usageMgr.getDataMonthUsage((DataUpdateReceiver.lastDataUpdated == null ? null : DataUpdateReceiver.lastDataUpdated[0]));
		UsageRecord callInfo = usageMgr.getCallMonthUsage((DataUpdateReceiver.lastCallUpdated == null ? null : DataUpdateReceiver.lastCallUpdated[0]));
		UsageRecord msgInfo = usageMgr.getMessageMonthUsage((DataUpdateReceiver.lastMsgUpdated == null ? null : DataUpdateReceiver.lastMsgUpdated[0]));
		Drawable temp;
		Class<?> planAdapterClass;

		//background
		temp = loader.getDrawableFromFile(loader.widgetThemeItem.type3BGInfo.path);
		drawDrawable(canvas, 0, 0, temp);

		Drawable ringResource;
		// Only theme 2 has a ring; every other theme value skips straight to the three category
		// blocks.
		if (theme == 2) {
			ringResource = loader.getDrawableFromFile(loader.widgetThemeItem.type3RingBGInfo.path);
			drawDrawable(canvas, loader.widgetThemeItem.type3RingBGInfo.startPoint.x, loader.widgetThemeItem.type3RingBGInfo.startPoint.y, ringResource);

			ringResource = loader.getDrawableFromFile(loader.widgetThemeItem.type3RingIconInfo.path);
			drawDrawable(canvas, loader.widgetThemeItem.type3RingIconInfo.startPoint.x, loader.widgetThemeItem.type3RingIconInfo.startPoint.y, ringResource);


			//set ring text
			UsageRecord ringData = null;

			// This matches the ring source selection in getNotificationRemoteView exactly; change
			// both together or the widget and the notification will disagree.
			planAdapterClass = PlanAdapter.getAdapter(context).getClass();

			if (PlanAdapter.getAdapter(context).getClass() == KT_ITEEN.class || PlanAdapter.getAdapter(context).getClass() == KT_AL_SMART.class || PlanAdapter.getAdapter(context).getClass() == KT_LTE_AL.class) {
				if (planAdapterClass == KT_LTE_AL.class) ringData = usageMgr.getAlMonthUsage(((KT_LTE_AL) PlanAdapter.getAdapter(context)).dataAlPerMB, ((KT_LTE_AL) PlanAdapter.getAdapter(context)).totalMessageAl);
				if (planAdapterClass == KT_ITEEN.class) ringData = usageMgr.getAlMonthUsage(((KT_ITEEN) PlanAdapter.getAdapter(context)).dataAlPerMB, ((KT_ITEEN) PlanAdapter.getAdapter(context)).totalMessageAl);
				if (planAdapterClass == KT_AL_SMART.class) ringData = usageMgr.getAlMonthUsage(((KT_AL_SMART) PlanAdapter.getAdapter(context)).dataAlPerMB, ((KT_AL_SMART) PlanAdapter.getAdapter(context)).totalMessageAl);
				if (planAdapterClass == KT_LTE_AL.class) ringData = usageMgr.getAlMonthUsage(((KT_LTE_AL) PlanAdapter.getAdapter(context)).dataAlPerMB, ((KT_LTE_AL) PlanAdapter.getAdapter(context)).totalMessageAl);
			}
			if (PlanAdapter.getAdapter(context).getClass() == KT_MatChum.class) ringData = usageMgr.getMatChumMonthUsage();
			if (PlanAdapter.getAdapter(context).getClass() == LGU_RING.class) ringData = usageMgr.getRingMonthUsage();
			if (PlanAdapter.getAdapter(context).getClass() == CJ_HELLO_LTE.class) if (((CJ_HELLO_LTE) PlanAdapter.getAdapter(context)).totalWing > 0) ringData = usageMgr.getWingMonthUsage();
			if (PlanAdapter.getAdapter(context).getClass() == CJ_HELLO_3G.class) if (((CJ_HELLO_3G) PlanAdapter.getAdapter(context)).totalWing > 0) ringData = usageMgr.getWingMonthUsage();
			if (PlanAdapter.getAdapter(context).getClass() == CJ_HELLO_USIM.class) if (((CJ_HELLO_USIM) PlanAdapter.getAdapter(context)).totalWing > 0) ringData = usageMgr.getWingMonthUsage();
			if (PlanAdapter.getAdapter(context).getClass() == UCM_YOUTH.class) ringData = usageMgr.getWonMonthUsage();
			if (PlanAdapter.getAdapter(context).getClass() == UMOBI_YOUTH.class) ringData = usageMgr.getRingMonthUsage();
			if (PlanAdapter.getAdapter(context).getClass() == M_LTE.class) {
				if (((M_LTE) PlanAdapter.getAdapter(context)).totalMoney > 0) ringData = usageMgr.getWonMonthUsage();
			}
			if (PlanAdapter.getAdapter(context).getClass() == SKT_TING_PLUS.class || PlanAdapter.getAdapter(context).getClass() == SKT_LTE_TING.class || PlanAdapter.getAdapter(context).getClass() == SKT_TING_SMART.class || PlanAdapter.getAdapter(context).getClass() == SKT_ALLINONE_TING.class) {
				ringData = usageMgr.getTingMonthUsage();
			}

			// A null ringData here gives empty text and an empty bar, not an error.
			drawTextItem(formatValueText(context, valueType[3], ringData), canvas, loader.widgetThemeItem.type3RingTextInfo);
			drawProgressBar(getProgressValue(context, valueType[3], ringData), canvas, loader.widgetThemeItem.type3RingProgressbarInfo, loader);
		}
		//data bg
		temp = loader.getDrawableFromFile(loader.widgetThemeItem.type3DataBGInfo.path);
		drawDrawable(canvas, loader.widgetThemeItem.type3DataBGInfo.startPoint.x, loader.widgetThemeItem.type3DataBGInfo.startPoint.y, temp);

		//call bg
		temp = loader.getDrawableFromFile(loader.widgetThemeItem.type3CallBGInfo.path);
		drawDrawable(canvas, loader.widgetThemeItem.type3CallBGInfo.startPoint.x, loader.widgetThemeItem.type3CallBGInfo.startPoint.y, temp);

		//msg bg
		temp = loader.getDrawableFromFile(loader.widgetThemeItem.type3MsgBGInfo.path);
		drawDrawable(canvas, loader.widgetThemeItem.type3MsgBGInfo.startPoint.x, loader.widgetThemeItem.type3MsgBGInfo.startPoint.y, temp);

		//data bg icon
		temp = loader.getDrawableFromFile(loader.widgetThemeItem.type3DataIconInfo.path);
		drawDrawable(canvas, loader.widgetThemeItem.type3DataIconInfo.startPoint.x, loader.widgetThemeItem.type3DataIconInfo.startPoint.y, temp);

		//call bg icon
		temp = loader.getDrawableFromFile(loader.widgetThemeItem.type3CallIconInfo.path);
		drawDrawable(canvas, loader.widgetThemeItem.type3CallIconInfo.startPoint.x, loader.widgetThemeItem.type3CallIconInfo.startPoint.y, temp);

		//msg bg icon
		temp = loader.getDrawableFromFile(loader.widgetThemeItem.type3MsgIconInfo.path);
		drawDrawable(canvas, loader.widgetThemeItem.type3MsgIconInfo.startPoint.x, loader.widgetThemeItem.type3MsgIconInfo.startPoint.y, temp);

		//set data text
		drawTextItem(formatValueText(context, valueType[0], dataInfo), canvas, loader.widgetThemeItem.type3DataTextInfo);

		//set call text
		drawTextItem(formatValueText(context, valueType[1], callInfo), canvas, loader.widgetThemeItem.type3CallTextInfo);

		//set msg text
		drawTextItem(formatValueText(context, valueType[2], msgInfo), canvas, loader.widgetThemeItem.type3MsgTextInfo);

		//set progress bar
		drawProgressBar(getProgressValue(context, valueType[0], dataInfo), canvas, loader.widgetThemeItem.type3DataProgressbarInfo, loader);
		drawProgressBar(getProgressValue(context, valueType[1], callInfo), canvas, loader.widgetThemeItem.type3CallProgressbarInfo, loader);
		drawProgressBar(getProgressValue(context, valueType[2], msgInfo), canvas, loader.widgetThemeItem.type3MsgProgressbarInfo, loader);

	}

	/**
	 * Builds display text for one code: 0 is the record's used string, 1 its left string, 2 the
	 * used percent and 3 the remaining percent. The percent is truncated: a record percent of
	 * 0.456 gives 45, so code 2 shows "45 %" and code 3 shows "55 %". A null record or an unknown
	 * code gives "".
	 */
	private static String formatValueText(Context context, int valueType, UsageRecord usageInfo) {

		String text = "";

		if (usageInfo == null) return text;

		// The cast truncates toward zero, so 0.999 gives 99, not 100.
		int percent = (int) (usageInfo.percent * 100);

		switch (valueType) {
			case 0:
				text = usageInfo.getUsedString();
				break;
			case 1:
				text = usageInfo.getLeftString();
				break;
			case 2:
				text = percent + " %";
				break;
			case 3:
				text = (100 - percent) + " %";
				break;
			default:
				break;
		}

		return text;

	}

	/**
	 * Maps a code to a bar fill from 0 to 100. Codes 0 and 2 fill with the used percent, and codes
	 * 1 and 3 fill with the remaining percent, matching the text. For example, 0.456 gives 45 for
	 * codes 0 and 2 and 55 for codes 1 and 3. A null record or an unknown code gives 0.
	 */
	private static int getProgressValue(Context context, int valueType, UsageRecord usageInfo) {

		int value = 0;

		if (usageInfo == null) return value;

		// Nothing here clamps the value; a record percent above 1 or below 0 gives a value outside
		// 0 to 100, and drawProgressBar trims it.
		int percent = (int) (usageInfo.percent * 100);

		switch (valueType) {
			case 0:
				value = percent;
				break;
			case 1:
				value = 100 - percent;
				break;
			case 2:
				value = percent;
				break;
			case 3:
				value = 100 - percent;
				break;
		}

		return value;

	}

	/**
	 * Fills a colored rectangle for the progress and then draws the theme's bar image over it at
	 * startPoint, so the image frames the fill. A hidden item draws nothing.
	 */
	private static void drawProgressBar(int progressValue, Canvas canvas, WidgetThemeItem.WidgetItemInfo item, WidgetThemeLoader loader) {

		if (!item.isShowItem) {
			return;
		}

		// Clamping keeps the fill inside rect. Without it a value such as 120 would paint past the
		// bar's right edge.
		if (progressValue > 100) {
			progressValue = 100;
		} else if (progressValue < 0) {
			progressValue = 0;
		}

		Drawable progressBar = loader.getDrawableFromFile(item.path);

		// rect is relative to startPoint, so both are added to get canvas coordinates.
		int left = item.startPoint.x + item.rect.left;
		int top = item.startPoint.y + item.rect.top;
		int bottom = top + item.rect.height();

		// Multiplying before dividing keeps integer precision. With startPoint.x 10, rect.left 4,
		// width 200 and progress 45: 200*45/100 = 90, so right = 104 and left = 14.
		int right = item.startPoint.x + item.rect.width() * progressValue / 100 + item.rect.left;

		Paint p = new Paint();
		p.setColor(item.colorCode);

		canvas.drawRect(left, top, right, bottom, p);

		drawDrawable(canvas, item.startPoint.x, item.startPoint.y, progressBar);

	}

	/**
	 * Draws one line of text inside item.rect, using the size and color from the theme. Alignment
	 * comes from fontStyle: "center" centers it in the rect, "left" starts it at startPoint.x, and
	 * "right" ends it at startPoint.x plus the rect width. Any other style leaves x at 0.
	 */
	private static void drawTextItem(String text, Canvas canvas, WidgetThemeItem.WidgetItemInfo item) {

		Paint textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(item.fontSize);
		textPaint.setColor(item.colorCode);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextAlign(Paint.Align.LEFT);

		int tWidth = item.rect.width();
		int tHeight = item.rect.height();
		// Top of a box of font-size height centered vertically in rect. With rect.top 20, height
		// 40 and fontSize 24, y = 20 + 8 = 28.
		int y = item.rect.top + (tHeight - item.fontSize) / 2;
		int x = 0;

		Rect bounds = new Rect();
		textPaint.getTextBounds(text, 0, text.length(), bounds);
		float tTextWidth = bounds.width();
		// ascent is negative, so this midpoint sits above the baseline. Adding fontSize to it
		// below places the glyphs' visual center in the box rather than their baseline at its top.
		float trueCenter = (textPaint.descent() + textPaint.ascent()) / 2.0f;

		if ("center".equals(item.fontStyle)) {
			// Only the centered case uses rect.left; the left and right cases position from
			// startPoint.x.
			x = (int) ((tWidth - tTextWidth) / 2 + item.rect.left);
		} else if ("left".equals(item.fontStyle)) {
			x = (int) (item.startPoint.x);
		} else if ("right".equals(item.fontStyle)) {
			x = (int) (tWidth - tTextWidth + item.startPoint.x);
		}

		canvas.drawText(text, x, y + trueCenter + item.fontSize, textPaint);
		canvas.save();

	}

	/**
	 * Draws a drawable at its intrinsic size with its top-left corner at (x, y), with no scaling.
	 * A null drawable is skipped, so a theme image that cannot be loaded leaves a gap rather than
	 * failing.
	 */
	private static void drawDrawable(Canvas canvas, int x, int y, Drawable drawable) {

		if (drawable != null) {
			drawable.setBounds(x, y, x + drawable.getIntrinsicWidth(), y + drawable.getIntrinsicHeight());
			drawable.draw(canvas);
			canvas.save();
		}

	}

}
