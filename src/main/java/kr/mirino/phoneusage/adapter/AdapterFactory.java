package kr.mirino.phoneusage.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.NetStats;

/**
 * Chooses one message/call log reader per device and caches it in mPhoneAdapter; every branch that
 * picks a reader goes through newAdapter so the static field always holds the last choice.
 */
public abstract class AdapterFactory {
	public static UsageLogCopier mPhoneAdapter;

	protected Context context;


	/**
	 * Checks run in a fixed order and the first match wins: Samsung providers, LG providers, HTC
	 * WiMAX, old SDK devices, Pantech columns, then other makers, falling back to UsageLogCopier
	 * only when nothing is cached yet.
	 */
	public static UsageLogCopier getAdapter(Context context) {

		if (Build.FINGERPRINT.contains("amsung") || Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
			// The sec.message provider is tried before the older com.sec.mms one, so a phone
			// exposing both gets SecMessageAdapter.
			if (checkContentProvider(context, SecMessageAdapter.CUSTOM_URI, SecMessageAdapter.CUSTOM_PROJECTION)) {
				return newAdapter(new SecMessageAdapter(context));
			}else if (Build.DEVICE.equalsIgnoreCase("SHW-M130L") && checkContentProvider(context, BtbSamsungAdapter.CUSTOM_URI, null)) {
				return newAdapter(new BtbSamsungAdapter(context));
			}else if (checkContentProvider(context, SamsungAdapter.CUSTOM_URI, SamsungAdapter.CUSTOM_PROJECTION)) {
				return newAdapter(new SamsungAdapter(context));
			}
		}

		if (Build.FINGERPRINT.contains("lge") || Build.FINGERPRINT.contains("LGE")) {
			if (checkContentProvider(context, SamsungMessageUsage.CUSTOM_URI, null)) {
				return newAdapter(new SamsungMessageUsage(context));
			}
			if (Build.DEVICE.equalsIgnoreCase("lu2300") || Build.DEVICE.equalsIgnoreCase("hub")
					|| Build.DEVICE.equalsIgnoreCase("lu3100") || Build.DEVICE.equalsIgnoreCase("lu3700") )
			{
				if (checkContentProvider(context, LgMessageUsage.CUSTOM_URI, null)) {
					return newAdapter(new LgMessageUsage(context));
				}
			}
			if (Build.DEVICE.equalsIgnoreCase("vu2u") || DefaultCallUsage.checkVOLTE(context)) {
				return newAdapter(new DefaultCallUsage(context));
			}
		}
		if (Build.FINGERPRINT.contains("htc")) {
			SharedPreferences sp = AppUtils.getSharedPreferences(context);
			boolean wimax = sp.getBoolean("wibro", false);
			// A non-negative byte count for wimax0 means the interface exists; the flag is saved
			// so later calls pick WibroUsage even when the count is not available.
			if ((NetStats.getRxBytes("wimax0") >= 0) || (wimax)) {
				if (wimax==false) {
					SharedPreferences.Editor ed = sp.edit();
					ed.putBoolean("wibro", true);
					ed.commit();
				}
				return newAdapter(new WibroUsage(context));
			}
		}
		boolean SDK2 = (Build.VERSION.SDK_INT < 14);
		boolean s1 = Build.DEVICE.equals("s100");
		boolean s2 = Build.DEVICE.equals("s120");
		boolean s3 = Build.DEVICE.equals("s200");
		boolean s4 = Build.DEVICE.equals("s220");
		boolean old = (s1 || s2 || s3 || s4 || Build.DEVICE.equals("msm7627_surf"));
		// Non-short-circuit & is harmless here because both operands are plain booleans.
		if (SDK2 & old)
		{
			// The result is not returned here; it reaches the caller through mPhoneAdapter at the
			// end.
			newAdapter(new CallAndSmsUsage(context));
		}
		else
		{
			if (Build.MANUFACTURER.equalsIgnoreCase("PANTECH")) {
				Cursor cursor = context.getContentResolver().query(UsageLogCopier.URI_DEFAULT_CALL, null, null, null, null);
				// Pantech call logs are told apart by extra columns: all three columns give
				// NormalCallUsage, type_ext1 alone gives RxCallUsage except on ef13l.
				if (cursor != null && cursor.getColumnIndex("type_ext1") >= 0 && cursor.getColumnIndex("msgid") >= 0 && cursor.getColumnIndex("msgtype") >= 0) {
					cursor.close();
					return newAdapter(new NormalCallUsage(context));
				}else if (cursor != null && cursor.getColumnIndex("type_ext1") >= 0 && ! Build.DEVICE.equals("ef13l")) {
					cursor.close();
					return newAdapter(new RxCallUsage(context));
				} else {
					if (cursor != null)
						cursor.close();
				}
			}
			if (Build.MANUFACTURER.contains("SK telesys") && checkContentProvider(context, SkTelesysAdapter.CUSTOM_URI, null)) {
				newAdapter(new SkTelesysAdapter(context));
			}else if (Build.DEVICE.equals("ef12s")) {
				newAdapter(new GeneticPhoneAdapter(context));
			}else if (Build.MANUFACTURER.equalsIgnoreCase("KTTech") && Build.VERSION.SDK_INT > 14 &&
					checkContentProvider(context, KtTechMessageUsage.CUSTOM_URI, null))
			{
				newAdapter(new KtTechMessageUsage(context));
			} else {
				// Keeps any adapter chosen by an earlier call instead of replacing it with the
				// default.
				if (mPhoneAdapter == null) newAdapter(new UsageLogCopier(context));
			}
		}
		return mPhoneAdapter;
	}


	/**
	 * Logs the device identity with the chosen adapter and stores it as the shared instance.
	 */
	public static UsageLogCopier newAdapter(UsageLogCopier adapter) {

		AppUtils.log("mPhoneAdapter manufacture " + Build.MANUFACTURER);
        AppUtils.log("mPhoneAdapter device " + Build.DEVICE);
		AppUtils.log("mPhoneAdapter version " + Build.VERSION.SDK_INT+" "+Build.VERSION.SDK);
		AppUtils.log("mPhoneAdapter " + adapter.toString());

		mPhoneAdapter = adapter;

		return mPhoneAdapter;
	}

	/**
	 * Returns true only when the query yields a cursor; a null cursor or any exception, such as a
	 * missing provider or permission, counts as absent.
	 */
	public static boolean checkContentProvider(Context context, Uri uri2, String[] projection) {
		Cursor cursor = null;
		AppUtils.log("custom " + uri2);
		try {
			cursor = context.getContentResolver().query(uri2, projection, null, null, null);
			if (cursor != null) {
				cursor.close();
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
