/*
 * Configures Al-based plans. For each type constant, setType picks a total Al allowance, data in
 * MB, a message count and a message Al amount. getOverview puts an optional wibro row above the
 * superclass overview and adds an Al usage row built from dataAlPerMB and totalMessageAl.
 * getPlanInfo appends the Al total and the wibro size, then adds the plan calculator. The
 * constants are ids only; toString maps each to a name and otherwise falls back to "LTE-알" plus
 * the number.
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
import kr.mirino.phoneusage.PrefStore;

public class KT_LTE_AL extends GeneticPlanAdapter {

	public static final int KT_AL_23000  =   23000;
	public static final int KT_AL_25000  =   25000;
	public static final int KT_Y_TEEN_20  =   5020;
	public static final int KT_Y_TEEN_27  =   5027;
	public static final int KT_Y_TEEN_32  =   5032;
	public static final int KT_Y_TEEN_38  =   5038;
	public static final int KT_LTE_YOUTH_AL_45  =   45;
	public static final int KT_LTE_KIDS_AL_115  =   115;
	public static final int KT_3G_KIDS_AL_115  =   113;
	public static final int KT_SOON_LTE_AL_27  =   27;
	public static final int KT_SOON_3G_AL_23  =   23;
	public static final int KT_SMS_MANIA  =   21000;
	public static final int KT_SOON_LTE_YOUTH_34  =   34;
	public static final int KT_OLLEH_SCHOOL  =   3214;
	public static final int KT_AL_CAP_140  =   140;
	public static final int KT_WELFARE_15000  =   15000;
	public static final int KT_LTE_AL_190  =   190;
	public static final int KT_LTE_AL_240  =   240;
	public static final int KT_LTE_AL_340  =   340;
	public static final int KT_LTE_AL_420  =   420;
	public static final int KT_LTE_AL_520  =   520;
	public static final int KT_GINI_BASIC = 13023;
	public static final int KT_GINI_SAFE = 13024;
	public KT_LTE_AL() { }
	public KT_LTE_AL(int typ) {
		// Only this constructor sets extra to 10240 MB; the no-argument one leaves extra at the
		// superclass value.
		extra = 10240; setType(typ);
	}
	/**
	 * totalMessageAl and message are first reset to 0 and 1333, so a case that does not set them
	 * gets these defaults. totalAl and data are not reset, so an unknown type keeps their previous
	 * values.
	 */
	public void setType(int typ)
	{
		mTickerContentDefault = "adcm";
		type = typ;
		totalMessageAl = 0;
		message = 1333;
		switch (typ)
		{
		// This case and the later ones that set message and data to 0 carry their message
		// allowance in totalMessageAl instead.
		case KT_SMS_MANIA:
			totalAl = 21000;
			totalMessageAl = 60000;
			message = 0;
			data = 0;
			break;
		case KT_LTE_AL_190:
			totalAl = 20000;
			data = 300;
			break;

		case KT_AL_23000:
			totalAl = 23000;
			totalMessageAl = 750;
			message = 0;
			data = 0;
			break;
		case KT_AL_25000:
			totalAl = 25000;
			totalMessageAl = 750;
			message = 0;
			data = 0;
			break;
		case KT_LTE_AL_240:
			totalAl = 28000;
			data = 500;
			break;
		case KT_LTE_YOUTH_AL_45:
			totalAl = 52000;
			data = 2*1024;
			totalMessageAl = 750;
			break;
		case KT_LTE_AL_340:
			totalAl = 34000;
			data = 750;
			break;
		case KT_LTE_KIDS_AL_115:
			totalAl = 12000;
			data = 0;
			totalMessageAl = 750;
			break;
		case KT_3G_KIDS_AL_115:
			totalAl = 12000;
			data = 0;
			message = 50;
			break;
		case KT_LTE_AL_420:
			totalAl = 52000;
			// 1.5*1024 is 1536.0, which the cast truncates to 1536 MB; the 520 case gives 2560 the
			// same way.
			data = (int)(1.5*1024);
			break;
		case KT_LTE_AL_520:
			totalAl = 62000;
			data = (int)(2.5*1024);
			break;
		case KT_SOON_LTE_AL_27:
			totalAl = 34000;
			data = 750;
			totalMessageAl = 20000;
			break;
		case KT_OLLEH_SCHOOL:
			totalAl = 10800;
			data = 0;
			// 250*35 gives 8750 message Al.
			totalMessageAl = 250*35;
			message = 0;
			break;
		case KT_AL_CAP_140:
			totalAl = 10800;
			data = 0;
			totalMessageAl = 250*35;
			message = 0;
			break;
		case KT_WELFARE_15000:
			totalAl = 10000;
			data = 0;
			message = 50;

			break;
		case KT_GINI_BASIC:
			totalAl = 51200;
			data = 0;
			// The two GINI types both give unlimited messages and no data; they differ only in
			// totalAl.
			message = NO_LIMIT;

			break;
		case KT_GINI_SAFE:
			totalAl = 92160;
			data = 0;
			message = NO_LIMIT;

			break;
		case KT_SOON_3G_AL_23:
			totalAl = 33000;
			data = 500;
			totalMessageAl = 20000;
			break;
		case KT_SOON_LTE_YOUTH_34:
			totalAl = 52000;
			data = 2*1024;
			totalMessageAl = 20000;
			message = 1333;
			break;
		case KT_Y_TEEN_20:
			totalAl = 28672;
			data = 0;
			// 10*20 gives 200 messages for each Y틴 type.
			message = 10*20;
			break;
		case KT_Y_TEEN_27:
			totalAl = 40960;
			data = 0;
			message = 10*20;
			break;
		case KT_Y_TEEN_32:
			totalAl = 61440;
			data = 0;
			message = 10*20;
			break;
		case KT_Y_TEEN_38:
			totalAl = 96256;
			data = 0;
			message = 10*20;
			break;

		default:
			break;
		}
	}

	@Override
	public View getOverview(final Activity activity) {
		LinearLayout result = (LinearLayout)super.getOverview(activity);
		UsageDataManager um = (UsageDataManager)result.getTag();
		View wibroMonth = null;

		if(AppUtils.hasWibro(activity)) {
			mExtraTitle = activity.getString(R.string.wibro);

			UsageDataManager.UsageRecord wibroMonthUsage = um.getExtraMonthData(extra);
			wibroMonth = getOverviewItem(activity, R.drawable.overview_button_wibro, R.string.wibro, wibroMonthUsage.percent, wibroMonthUsage.usedString, wibroMonthUsage.leftString);
			wibroMonth.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showUsage(activity, 3);

				}
			});
			// Both inserts use index 0, so the wibro item sits above its divider at the top.
			result.addView(getDivider(), 0);
			result.addView(wibroMonth, 0, getLayoutParam());
		}

		// Uses this class's dataAlPerMB of 21 and the totalMessageAl chosen in setType.
		UsageDataManager.UsageRecord mu = um.getAlMonthUsage(dataAlPerMB, totalMessageAl);
		return addCustomOverview(activity, result, R.drawable.overview_button_al, mu.percent, mu.usedString, mu.leftString);
	}

	int callAlPerMin  = 150; public int dataAlPerMB  = 21; int msgAlPerMsg  = 15;

	/**
	 * Field initializers run before the constructor body, so these zeros do not overwrite what the
	 * constructor's setType call assigns.
	 */
	public int totalAl = 0;
	public int totalMessageAl = 0;

	@Override
	public View getPlanInfo(Activity activty) {

		View v = super.getPlanInfo(activty);
		TextView tv = (TextView) v.getTag();

		// Expects a non-null Integer preference; with 0 stored, a KT_LTE_AL_340 plan shows 34000
		// Al.
		int extraValue =((Integer)PrefStore.load(activty, "pref_point_total_value")).intValue();
		tv.append("\n- 기본제공: " + (extraValue+totalAl) +" 알 ");

		// Skipped for NO_LIMIT; otherwise extra in MB is divided by 1024, so 10240 shows as 10 GB.
		if(AppUtils.hasWibro(activty) && (extra != NO_LIMIT)) {
			tv.append("\n- 와이브로: "+ extra/1024 + " GB");
		}

		addPlanCalculator(activty, v, toString());

		return v;
	}

	public String toString() {
		if(type == KT_SOON_LTE_AL_27) {
			return "순 알27(LTE)";
		}
		if(type == KT_SOON_LTE_YOUTH_34) {
			return "순 청소년 안심데이터34(LTE)";
		} else if(type == KT_LTE_YOUTH_AL_45) {
			return "순 청소년 안심데이터 45";
		}else if(type == KT_LTE_KIDS_AL_115) {
			return "키즈 알 115(LTE) 요금제";
		}else if(type == KT_3G_KIDS_AL_115) {
			return "키즈 알 115(3G) 요금제";
		}else if(type == KT_SOON_3G_AL_23) {
			return "순 알23(3G)";
		}else if(type == KT_AL_23000) {
			return "알23000 (3G)";
		}else if(type == KT_AL_25000) {
			return "알25000 (3G)";
		}else if(type == KT_SMS_MANIA) {
			return "알 문자매니아 요금제 (3G)";
		}else if(type == KT_OLLEH_SCHOOL) {
			return "올레스쿨 알캡 (3G)";
		} else if(type == KT_AL_CAP_140) {
			return "알캡 140 (3G)";
		} else if(type == KT_WELFARE_15000) {
			return "복지15000 요금제 (3G)";
		} else if(type == KT_GINI_BASIC) {
			return "청소년 지니 베이직";
		} else if(type == KT_GINI_SAFE) {
			return "청소년 지니 안심";
		} else if(type == KT_Y_TEEN_20) {
			return "Y틴 20";
		} else if(type == KT_Y_TEEN_27) {
			return "Y틴 27";
		} else if(type == KT_Y_TEEN_32) {
			return "Y틴 32";
		} else if(type == KT_Y_TEEN_38) {
			return "Y틴 38";
		}



		// Any type without a named branch, such as KT_LTE_AL_340, falls through to "LTE-알 340".
		return "LTE-알 "+ type;
	}
	@Override
	public int getSentMMSWeight() {
		return 2;
	}
}
