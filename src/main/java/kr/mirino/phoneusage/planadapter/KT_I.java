/*
 * Maps each plan constant to data, call and message allowances and a display name, then builds on
 * the inherited overview and plan-info views, adding a wibro row when AppUtils.hasWibro reports
 * one. Allowances change only in setType, so an instance built without a type keeps the superclass
 * defaults and a null name. getOverview and getPlanInfo both take the superclass view first, then
 * insert into it or append to it.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.UsageDataManager;

public class KT_I extends GeneticPlanAdapter {

	public static final int SLIM = 0;
	public static final int LITE = 1;
	public static final int VALUE = 2;
	public static final int MEDIUM = 3;
	public static final int SPECIAL = 4;
	public static final int PREMIUM = 5;
	public static final int TALK = 6;
	public static final int VALUEW = 7;
	public static final int ILOVE = 8;
	
	private String planName;
	public KT_I() {
	}
	public KT_I(int typ) {
		setType(typ);
	}
	/**
	 * extra is reset to 10240 MB before the switch, so leaving VALUEW drops its NO_LIMIT. Other
	 * fields are not reset: ILOVE keeps whatever data was already set, and an unknown type leaves
	 * everything but extra and type as it was.
	 */
	public void setType(int kt) {
		extra = 10240;
		type = kt;
		switch (kt) {
		case TALK:
			data = 100;
			call = 250;;
			message = 300;

			planName = "i-talk";
			break;
		case SLIM:
			data = 100;
			call = 150;
			message = 250;
			planName = "i-슬림";

			break;

		case LITE:
			data = 500;
			call = 200;
			message = 350;

			planName = "i-라이트";
			break;

		case VALUEW:
			data = NO_LIMIT;
			extra = NO_LIMIT;
			call = 300;
			message = 350;
			planName = "i-밸류(3W)";

			break;

		case VALUE:
			data = NO_LIMIT;
			call = 300;
			message = 350;
			planName = "i-밸류";
			break;

		case MEDIUM:

			data = NO_LIMIT;
			call = 400;
			message = 450;
			planName = "i-미디엄";
			break;

		case PREMIUM:
			data = NO_LIMIT;
			call = 800;
			message = 1000;
			planName = "i-프리미엄";

			break;

		case SPECIAL:
			data = NO_LIMIT;
			call = 600;
			message = 600;
			planName = "i-스페셜";
			break;
		case ILOVE:
			call = 86;
			message = 50;
			planName = "아이러브";
			break;

		default:
			break;
		}
	}

    @Override
    public int getSentMMSWeight() {
        // ILOVE counts a sent MMS as 4; every other type uses the superclass weight.
        if (type == ILOVE)  {
            return 4;
        } else {
            return super.getSentMMSWeight();
        }
    }

    public String toString() {
		return planName;
	}
	@Override
	public View getOverview(final Activity activity) {
		// This cast and the later getTag cast expect the superclass to return a LinearLayout
		// tagged with its UsageDataManager.
		final LinearLayout result = (LinearLayout)super.getOverview(activity);
		if(AppUtils.hasWibro(activity)) {
			mTickerContentDefault = "wdcm";
			mExtraTitle = activity.getString(R.string.wibro);
			View wibroMonth = null;

			UsageDataManager um = (UsageDataManager)result.getTag();
			UsageDataManager.UsageRecord wibroMonthUsage = um.getExtraMonthData(extra);
			wibroMonth = getOverviewItem(activity, R.drawable.overview_button_wibro, R.string.wibro, wibroMonthUsage.percent, wibroMonthUsage.usedString, wibroMonthUsage.leftString);
			wibroMonth.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showUsage(activity, 3);

				}
			});
			// Both views are inserted at index 0 with the divider first, so the wibro item ends up
			// on top with the divider just below it.
			result.addView(getDivider(), 0);
			result.addView(wibroMonth, 0, getLayoutParam());
		}
		return result;
	}
	@Override
	public int getResetDate() {
		return resetDate;
	}
	@Override
	public String getExtraTitle() {
		return "Wibro";
	}
	@Override
	public View getPlanInfo(Activity activty) {
		View v = super.getPlanInfo(activty);
		TextView tv = (TextView) v.getTag();
		if(AppUtils.hasWibro(activty)) {
			// extra is in MB, so 10240 prints as 10; NO_LIMIT prints the unlimited word instead of
			// a division.
			tv.append("\n- 와이브로: "+ ((extra==NO_LIMIT)?"무제한":extra/1024) + " GB");
		}
		return v;
	}

}
