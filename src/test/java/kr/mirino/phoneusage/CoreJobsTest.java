package kr.mirino.phoneusage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** J22 popup banner, J23 the report mail, J25 version migrations. */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		CoreTestSupport.reset();
		replacement.ReplacementServer.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void popupBannerShowsTheCachedImageAndOpensItsLink() throws Exception {
		Bitmap image = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "popup.jpeg"))) {
			image.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		PrefStore.save(activity, PrefStore.KEY_STR_POPUP_AD_URL, "http://ads.example/landing");
		final String[] clicked = new String[1];
		AdBannerView banner = new AdBannerView(activity, AdBannerView.MODE_POPUP, new AdBannerView.OnExitBannerClickListener() {
			@Override
			public void onExitBannerClick(String url) {
				clicked[0] = url;
			}
		});
		assertEquals(View.VISIBLE, banner.imageView.getVisibility());
		banner.imageView.performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://ads.example/landing", view.getDataString());
		assertEquals("http://ads.example/landing", clicked[0]);
	}

	@Test
	public void reportOpensAMailToSupport() {
		UsageReporter.send(activity);
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void firstRunStoresTheVersionAndOldInstallsSkipTheFirstRunScan() {
		assertEquals(false, AppVersionUtils.isUpdatedNewVersion(activity));
		assertEquals(AppVersionUtils.getVersion(activity, activity.getPackageName()),
				AppUtils.getSharedPreferences(activity).getInt("version", -1));
		// the stored version of this build is no old install: a pending first run stays pending
		AppUtils.getSharedPreferences(activity).edit().remove("end").commit();
		AppVersionUtils.isUpdatedNewVersion(activity);
		assertEquals(-1, AppUtils.getSharedPreferences(activity).getLong("end", -1));

		AppUtils.getSharedPreferences(activity).edit().putInt("version", 10).remove("end").commit();
		AppVersionUtils.isUpdatedNewVersion(activity);
		assertTrue(AppUtils.getSharedPreferences(activity).getLong("end", -1) > 0);
	}
}
