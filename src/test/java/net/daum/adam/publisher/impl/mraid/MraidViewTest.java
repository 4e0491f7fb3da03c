package net.daum.adam.publisher.impl.mraid;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.CalendarContract;
import android.webkit.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import replacement.ReplacementServer;

/** An MRAID ad in MraidView: page loading through the replacement server, and the page's mraid:// commands. */
@RunWith(RobolectricTestRunner.class)
public class MraidViewTest {
	private Activity activity;
	private MraidView view;
	private ShadowWebView shadow;
	private final List<String> events = new ArrayList<>();

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new MraidView(activity);
		shadow = shadowOf(view);
		view.setOnReadyListener(() -> events.add("ready"));
		view.setOnErrorListener((message, action) -> events.add("error:" + action + ":" + message));
		view.setOnCloseListener(() -> events.add("close"));
		view.setOnOpenListener(() -> events.add("open"));
		view.setOnCloseButtonStateChange(enable -> events.add("closeButton:" + enable));
	}

	/** The page sends a command, as mraid.js does. */
	private boolean command(String url) {
		WebViewClient client = shadow.getWebViewClient();
		return client.shouldOverrideUrlLoading(view, url);
	}

	private void loadPage() {
		shadow.performSuccessfulPageLoadClientCallbacks();
		view.loadHtml("http://ad.adam.example/mraid/ad?id=1",
				"<html><head><script src=\"mraid.js\"></script></head><body>ad</body></html>");
		ShadowLooper.idleMainLooper();
		shadow.performNoPageLoadClientCallbacks();
	}

	@Test
	public void loadHtmlSwapsInTheMraidScriptAndTheReadyCommandIsAnswered() {
		loadPage();
		String data = shadow.getLastLoadDataWithBaseURL().data;
		assertTrue(data, data.contains("<script type=\"text/javascript\" src=\"http://m1.cdn.example/adtc/js/mraid_v2.0.js\"></script>"));
		assertFalse(data.contains("\"mraid.js\""));
		assertEquals(List.of("ready"), events);
		assertEquals(MraidConstants.State.LOADING, view.getState());

		assertTrue(command("mraid://ready"));
		assertEquals(MraidConstants.State.DEFAULT, view.getState());
		String js = shadow.getLastLoadedUrl();
		assertTrue(js, js.startsWith("javascript:window.mraidbridge.fireChangeEvent({"));
		assertTrue(js, js.contains("\"placementType\":\"inline\"") && js.contains("\"state\":\"default\""));
		assertTrue(js, js.endsWith("window.mraidbridge.fireReadyEvent();"));
	}

	@Test
	public void loadUrlFetchesThePageThroughContentLoader() throws Exception {
		view.loadUrl("http://ad.adam.example/mraid/ad?id=7");
		await(() -> shadow.getLastLoadDataWithBaseURL() != null);
		assertEquals("http://ad.adam.example/mraid/ad?id=7", shadow.getLastLoadDataWithBaseURL().baseUrl);
		String data = shadow.getLastLoadDataWithBaseURL().data;
		assertTrue(data, data.contains("광고 7") && data.contains(MraidView.MRAID_JS_URL));

		view.loadUrl("http://ad.adam.example/mraid/ad");
		await(() -> events.contains("error:HttpConnection:Network Error"));
	}

	@Test
	public void closeHidesTheAdAndTellsThePage() {
		loadPage();
		command("mraid://ready");
		events.clear();
		command("mraid://close");
		assertEquals(MraidConstants.State.HIDDEN, view.getState());
		assertEquals(List.of("close"), events);
		assertEquals("javascript:window.mraidbridge.fireChangeEvent({\"state\":\"hidden\"});", shadow.getLastLoadedUrl());
	}

	@Test
	public void openStartsTheBrowserOnTheGivenUrl() {
		Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://landing.example/p?a=1"));
		browse.addCategory(Intent.CATEGORY_DEFAULT);
		browse.addCategory(Intent.CATEGORY_BROWSABLE);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "com.android.browser";
		browser.activityInfo.name = "com.android.browser.BrowserActivity";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(browse, browser);
		loadPage();
		events.clear();

		command("mraid://open?url=" + Uri.encode("http://landing.example/p?a=1"));
		assertEquals(List.of("open"), events);
		Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals("http://landing.example/p?a=1", started.getDataString());
		assertEquals("com.android.browser.BrowserActivity", started.getComponent().getClassName());
	}

	@Test
	public void openOfAnAppLinkWithNoAppGoesToTheStore() {
		loadPage();
		command("mraid://open?url=" + Uri.encode("intent://item/7#Intent;scheme=shop;package=com.example.shop;end"));
		assertEquals("market://details?id=com.example.shop", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
	}

	@Test
	public void propertiesOrientationAndCustomCloseReachTheHost() {
		loadPage();
		events.clear();
		command("mraid://setExpandProperties?width=320&height=480&useCustomClose=true");
		command("mraid://useCustomClose?useCustomClose=false");
		assertEquals(List.of("closeButton:false", "closeButton:true"), events);

		command("mraid://setOrientationProperties?allowOrientationChange=false&forceOrientation=landscape");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		view.destroy();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
	}

	@Test
	public void calendarEventVideoAndPictureOrTheirErrors() throws Exception {
		loadPage();
		events.clear();
		command("mraid://createCalendarEvent?description=" + Uri.encode("광고 이벤트") + "&location=Seoul&start="
				+ Uri.encode("2017-06-01T10:00:00+0900") + "&end=1496282400000");
		Intent insert = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, insert.getAction());
		assertEquals(CalendarContract.Events.CONTENT_URI, insert.getData());
		assertEquals("광고 이벤트", insert.getStringExtra(CalendarContract.Events.TITLE));
		assertEquals(1496278800000L, insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
		assertEquals(1496282400000L, insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));

		command("mraid://createCalendarEvent?description=x&start=tomorrow");
		assertEquals("error:createCalendarEvent:Unparseable date: \"tomorrow\"", events.get(0));

		Intent video = new Intent(Intent.ACTION_VIEW);
		video.setDataAndType(Uri.parse("http://video.example/ad.mp4"), "video/*");
		ResolveInfo player = new ResolveInfo();
		player.activityInfo = new ActivityInfo();
		player.activityInfo.packageName = "com.example.player";
		player.activityInfo.name = "com.example.player.PlayerActivity";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(video, player);
		command("mraid://playVideo?uri=" + Uri.encode("http://video.example/ad.mp4"));
		Intent played = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://video.example/ad.mp4", played.getDataString());
		assertEquals("video/*", played.getType());
		command("mraid://playVideo?uri=" + Uri.encode("http://video.example/other.mp4"));
		assertEquals("error:playVideo:No video player", events.get(1));

		command("mraid://storePicture?uri=" + Uri.encode("http://sdk.adnetwork.example/content/images/btn-close.png"));
		File stored = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "btn-close.png");
		await(() -> stored.length() > 0);
		command("mraid://storePicture?uri=not-a-url");
		assertEquals("error:storePicture:Invalid picture url", events.get(2));
		command("mraid://expand");
		assertEquals("error:expand:Unsupported command", events.get(3));
		assertEquals(4, events.size());
	}
}
