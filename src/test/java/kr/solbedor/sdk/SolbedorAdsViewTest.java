package kr.solbedor.sdk;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import demo.galmoori.datausage.R;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import kr.solbedor.ads.loader.SolbedorAdListener;
import kr.solbedor.ads.loader.SolbedorImageLoader;
import kr.solbedor.ads.model.AdsResponse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import replacement.ReplacementServer;

/** The solbedor SDK against the replacement ad server: init, the full-size ad view, the image loader. */
@RunWith(RobolectricTestRunner.class)
public class SolbedorAdsViewTest {
	private static final String CLOSE_IMAGE = "http://sdk.adnetwork.example/content/images/btn-close.png";

	private Application app;

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	@Before
	public void freshSingletons() throws Exception {
		Field instance = AdsManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		SolbedorImageLoader.instance = null;
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void initIsAnsweredOnceThenFromTheCache() throws Exception {
		List<Integer> codes = new ArrayList<>();
		AdsManager.getInstance(app).init((code, message) -> codes.add(code));
		await(() -> codes.size() == 1);
		assertEquals(1, (int) codes.get(0));
		AdsResponse data = AdsManager.getInstance(app).getData();
		assertTrue(data.getSeq() > 0);
		assertEquals("http://sdk.solbedor.kr/sdk/showadbox", data.getAdsData("FULLSIZE").getUrl());

		AdsManager.getInstance(app).init((code, message) -> codes.add(code));
		assertEquals(2, codes.size());
		assertEquals(1, (int) codes.get(1));
	}

	@Test
	public void initWithoutAnAppKeyReportsTheError() throws Exception {
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.remove("solbedor_app_key");
		List<String> messages = new ArrayList<>();
		AdsManager.getInstance(app).init((code, message) -> messages.add(code + ":" + message));
		await(() -> messages.size() == 1);
		assertEquals("2:인증코드가 유효하지 않습니다.", messages.get(0));
		assertEquals("인증코드가 유효하지 않습니다.", ShadowToast.getTextOfLatestToast());
		assertNull(AdsManager.getInstance(app).getData());
	}

	@Test
	public void adViewShowsTheAdPageAndClosesOnOutsideLinksAndTheCloseButton() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		int[] closed = new int[1];
		SolbedorAdsView view = new SolbedorAdsView(activity, 4, () -> closed[0]++);
		await(() -> view.getmWebview() != null);
		WebView webView = view.getmWebview();
		ShadowWebView shadow = shadowOf(webView);
		String seq = String.valueOf(AdsManager.getInstance(app).getData().getSeq());
		assertTrue(shadow.getLastLoadedUrl(), shadow.getLastLoadedUrl().startsWith("http://sdk.solbedor.kr/sdk/showadbox?"
				+ "Package_Name=demo.galmoori.datausage&Orientation=portrait&Certification_Code=placeholder-solbedor-key"
				+ "&CampaignType=4&SDK_SEQ=" + seq + "&height="));
		assertEquals(seq, shadow.getLastAdditionalHttpHeaders().get("SDK_SEQ"));

		WebViewClient client = shadow.getWebViewClient();
		assertFalse(client.shouldOverrideUrlLoading(webView, "http://sdk.solbedor.kr/sdk/showadbox?page=2"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(0, closed[0]);
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://ad.solbedor.example/landing"));
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://ad.solbedor.example/landing", opened.getDataString());
		assertEquals(1, closed[0]);
		// a link that no app opens leaves the ad up
		shadowOf(activity.getApplication()).checkActivities(true);
		assertTrue(client.shouldOverrideUrlLoading(webView, "noapp://ad"));
		assertEquals(1, closed[0]);

		ImageView closeButton = (ImageView) view.getChildAt(1);
		await(() -> closeButton.getDrawable() != null);
		closeButton.performClick();
		assertEquals(2, closed[0]);
	}

	@Test
	public void adViewFromALayoutAsksForItsAdType() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SolbedorAdsView view = (SolbedorAdsView) LayoutInflater.from(activity).inflate(R.layout.solbedor_ads_view, null);
		await(() -> view.getmWebview() != null);
		assertTrue(shadowOf(view.getmWebview()).getLastLoadedUrl().contains("&CampaignType=2&"));
	}

	@Test
	public void imageLoaderFillsTheViewAndServesItsCacheForAnHour() throws Exception {
		SolbedorImageLoader loader = SolbedorImageLoader.getInstance(app);
		List<String> results = new ArrayList<>();
		SolbedorAdListener listener = new SolbedorAdListener() {
			public void onDownloadRequestCompleted(String key, String url) {
				results.add("done:" + key);
			}

			public void onRequestError(String url, String error) {
				results.add("error:" + url);
			}

			public void onStringRequestCompleted(String url, AdsResponse response) {
			}
		};
		ImageView first = new ImageView(app);
		loader.download("btn_close", CLOSE_IMAGE, first, listener);
		await(() -> results.size() == 1);
		assertEquals("done:btn_close", results.get(0));
		assertNotNull(first.getDrawable());
		File cached = new File(app.getCacheDir(), "btn_close");
		assertTrue(cached.exists());

		// within the hour: straight from the file, before any request could answer
		ImageView second = new ImageView(app);
		loader.download("btn_close", CLOSE_IMAGE, second, listener);
		assertEquals(2, results.size());
		assertNotNull(second.getDrawable());

		// an hour old: fetched again
		assertTrue(cached.setLastModified(System.currentTimeMillis() - 3600000L));
		ImageView third = new ImageView(app);
		loader.download("btn_close", CLOSE_IMAGE, third, listener);
		assertNull(third.getDrawable());
		await(() -> results.size() == 3);
		assertNotNull(third.getDrawable());

		loader.download("none", "http://sdk.adnetwork.example/content/images/none.png", new ImageView(app), listener);
		await(() -> results.size() == 4);
		assertEquals("error:http://sdk.adnetwork.example/content/images/none.png", results.get(3));
	}
}
