/*
 * Detects whether the installed version code has risen since the last stored value, and runs
 * one-time preference and data migrations keyed on that stored value. isUpdatedNewVersion reads
 * the current code through getVersion and compares it with the "version" preference. It applies
 * the upgrade steps for specific old versions, then records the new code. The other helpers return
 * the platform release string and the app's version name.
 */
package kr.mirino.phoneusage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import kr.mirino.phoneusage.msgusage.MessageExceptionRule;
import kr.mirino.phoneusage.planadapter.CustomPlanAdapter;
import kr.mirino.phoneusage.planadapter.PlanAdapter;
import kr.mirino.phoneusage.planadapter.SKT_ALLINONE_COUPLE;

public class AppVersionUtils {
	/**
	 * Returns true only when a stored version exists and is lower than the current one. On a first
	 * install the stored value is -1, so the code is stored but false is returned. The stored
	 * value is rewritten only at the end, so a migration below runs again on each call while the
	 * stored value still matches it.
	 */
	public static boolean isUpdatedNewVersion(Context context) {
		int currentVersion = getVersion(context, context.getPackageName() );

		SharedPreferences pref = kr.mirino.phoneusage.AppUtils.getSharedPreferences(context);
		int lastVersion = pref.getInt("version",-1) ;

		kr.mirino.phoneusage.AppUtils.log("lastvs " + lastVersion + " currentVersion " + currentVersion);

		// Stored versions 1 to 16 get an "end" timestamp of now, but only if none is set yet. The
		// >0 test excludes -1, the value that means no version was stored.
		if(lastVersion>0&&lastVersion<17) {
			long end = pref.getLong("end",-1);

			if(end<0) {
				SharedPreferences.Editor editor = pref.edit();

				long endTime = System.currentTimeMillis();

				editor.putLong("end", endTime);

				editor.commit();
			}
		}
		// When upgrading from exactly 61, a custom plan with both outgoing-only flags off has both
		// turned on. The flags are written to the plan's own preferences and also set on the live
		// adapter, so running code sees them without a reload.
		if(lastVersion==61) {
			if(PlanAdapter.getAdapter(context).getClass()==CustomPlanAdapter.class&&!PlanAdapter.getAdapter(context).callOutgoingOnly&&!PlanAdapter.getAdapter(context).messageOutgoingOnly) {
				SharedPreferences.Editor e = context.getSharedPreferences(CustomPlanAdapter.class.getSimpleName(), 0).edit();
				e.putBoolean("call_outgoing_only", true);
				e.putBoolean("message_outgoing_only", true);
				e.commit();

				PlanAdapter.getAdapter(context).callOutgoingOnly = true;
				PlanAdapter.getAdapter(context).messageOutgoingOnly = true;
			}

		}

		// For stored versions 1 to 67 on the couple plan, a saved couple number is turned into a
		// message exception rule with a discountRate of 100. An empty or missing number skips this
		// step.
		if(lastVersion >0 && lastVersion <= 67) {
			if(PlanAdapter.getAdapter(context).getClass()== SKT_ALLINONE_COUPLE.class) {
				String number = PlanAdapter.getAdapter(context).getPlanSharedPreferences(context).getString("couple_number","");
				if(!TextUtils.isEmpty(number)) {
					MessageExceptionRule messageExceptionRule = new MessageExceptionRule();
					messageExceptionRule.date = System.currentTimeMillis();
					messageExceptionRule.number = number;
					messageExceptionRule.discountRate = 100;
					messageExceptionRule.discountMax = -1;
					messageExceptionRule.type = 0;

					messageExceptionRule.insert(context);

				}
			}
		}

		AppUtils.log("verererion " + lastVersion + " " + currentVersion);
		boolean updated = false;
		// Only an increase is written back. The same version or a lower one leaves the preference
		// unchanged and returns false.
		if(lastVersion<currentVersion) {
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt("version", currentVersion);
			editor.commit();

			if(lastVersion==-1) {
				updated = false;
			} else {
				updated = true;
			}
		}

		return updated;

	}

    /**
     * Returns -1 when the package lookup fails. That is the same value isUpdatedNewVersion treats
     * as "never stored".
     */
    public static int getVersion(Context context, String packageName) {
        int verCode = -1;
        try {
            verCode = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return verCode;
    }


	public static String getOsVersion(Context context) {
		return Build.VERSION.RELEASE;
	}

	/**
	 * Returns an empty string instead of throwing when the package lookup fails.
	 */
	public static String getAppVersion(Context context) {
		PackageInfo packageInfo;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}
