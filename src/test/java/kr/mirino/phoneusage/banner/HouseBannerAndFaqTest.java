package kr.mirino.phoneusage.banner;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static kr.mirino.phoneusage.activity.UiTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.CoreTestSupport;
import kr.mirino.phoneusage.activity.FaqActivity;
import kr.mirino.phoneusage.activity.FragmentSupportActivity;
import kr.mirino.phoneusage.activity.ThemeActivity;

/** The lists the main screen fetches: house-ad banner (app-catalog route), FAQ, theme store (PTS theme route). */
@RunWith(RobolectricTestRunner.class)
public class HouseBannerAndFaqTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		replacement.ReplacementServer.start();
		CoreTestSupport.reset();
	}

	@Test
	public void bannerOfAnotherAppIsFetchedShownAndOpened() throws Exception {
		AppUtils.getSharedPreferences(app).edit().putLong("end", System.currentTimeMillis()).putString("locale", "ko_KR").commit();
		FragmentSupportActivity screen = Robolectric.buildActivity(FragmentSupportActivity.class).setup().get();
		View root = screen.getWindow().getDecorView();
		await(() -> shows(root, "가계부 도우미"));
		assertTrue(shows(root, "매달 정리해 드립니다"));
		assertTrue(!shows(root, "이 앱"));
		assertEquals("가계부 도우미", BannerManager.getTitle(app, "demo.galmoori.budget"));

		root.findViewWithTag("mirinoApps").performClick();
		SharedPreferences prefs = app.getSharedPreferences("BannerManager", 0);
		assertEquals(1, prefs.getInt("ad_click_count", 0));
		assertEquals("demo.galmoori.budget", prefs.getString("ad_click_package_name", null));
		Intent open = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("market://details?id=demo.galmoori.budget", open.getDataString());
	}

	@Test
	public void faqListsTheServersQuestionsAndAnswers() throws Exception {
		FaqActivity faq = Robolectric.buildActivity(FaqActivity.class).setup().get();
		View root = faq.getWindow().getDecorView();
		await(() -> shows(root, "Q. 요금제를 바꾸려면?"));
		assertTrue(shows(root, "A. 설정 > 요금제 변경에서 다시 고르시면 됩니다."));
	}

	@Test
	public void themeStoreListsTheThemeServersThemes() throws Exception {
		ThemeActivity themes = Robolectric.buildActivity(ThemeActivity.class).setup().get();
		View root = themes.getWindow().getDecorView();
		android.widget.GridView grid = kr.mirino.phoneusage.activity.UiTestSupport.find(root, android.widget.GridView.class);
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		assertTrue(shows(grid.getAdapter().getView(0, null, grid), "파란 하늘"));
		assertTrue(shows(root, app.getString(demo.galmoori.datausage.R.string.theme_storage)));
	}
}
