package kr.mirino.phoneusage;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import kr.mirino.phoneusage.adapter.AdapterFactory;
import kr.mirino.phoneusage.callusage.CallExceptionUtil;
import kr.mirino.phoneusage.msgusage.MessageExceptionRule;
import kr.mirino.phoneusage.planadapter.PlanAdapter;
import kr.mirino.phoneusage.service.DataUpdateReceiver;

/** Resets the process-wide caches of the usage engine between tests (each test has a new Application), and the tests' shared wait. */
public class CoreTestSupport {

	/** Runs the main looper, its clock on 10 ms a step, until done holds; fails after 20 s. */
	public static void await(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
			Thread.sleep(10);
		}
	}

	public static void reset() {
		AdapterFactory.mPhoneAdapter = null;
		PlanAdapter.mPlanAdapter = null;
		UsageDataManager.clear();
		CallExceptionUtil.clearCache();
		MessageExceptionRule.clearCache();
		DataUpdateReceiver.lastDataUpdated = null;
		DataUpdateReceiver.lastCallUpdated = null;
		DataUpdateReceiver.lastMsgUpdated = null;
	}

	/** Mobile data connected (or not) and Wi-Fi off, as the connectivity service reports them. */
	public static void mobileConnected(Context context, boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, state);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.DISCONNECTED);
		// a null active network clears the shadow's network infos, so it goes first
		Shadows.shadowOf(cm).setActiveNetworkInfo(connected ? mobile : null);
		Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
	}

	public static int count(Context context, Uri uri) {
		Cursor c = context.getContentResolver().query(uri, null, null, null, null);
		try {
			return c.getCount();
		} finally {
			c.close();
		}
	}
}
