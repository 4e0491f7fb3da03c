package com.dorretec.android.view;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.dorretec.android.listener.PlayerListener;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import replacement.ReplacementServer;

/** The video ad from startPlayer, through the v2 and v1 players; Robolectric's MediaPlayer plays a 12 s clip. */
@RunWith(RobolectricTestRunner.class)
public class ManVideoPlayerTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	@After
	public void resetMedia() {
		ShadowMediaPlayer.resetStaticState();
	}

	private static List<Integer> listen(ManVideoPlayer player) {
		List<Integer> codes = new ArrayList<>();
		player.setManVideoPlayerListner(new PlayerListener() {
			@Override
			public void onManPlayerReceive(View v, int code) {
				codes.add(code);
			}

			@Override
			public void onManPlayerDurationReceive(View v, int duration) {
			}
		});
		return codes;
	}

	private static SurfaceView findSurface(View view) {
		if (view instanceof SurfaceView) {
			return (SurfaceView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				SurfaceView found = findSurface(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Waits for the player to appear in the host, then lets the platform create its surface. */
	private static void createSurface(ManVideoPlayer player) throws Exception {
		await(() -> findSurface(player) != null);
		SurfaceView surface = findSurface(player);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void v2VideoPlaysToTheEndWithItsPings() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ManVideoPlayer player = new ManVideoPlayer(activity);
		activity.setContentView(player);
		List<Integer> codes = listen(player);
		player.initalize("");
		player.setAD_Infomation("pub", "media", "video-section");
		player.startPlayer();
		createSurface(player);
		assertNotNull(player.newPlayer);
		player.newPlayer.onVideoSizeChanged(player.newPlayer.mMediaPlayer, 640, 360);
		for (int i = 0; i < 140 && !codes.contains(1); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertEquals("[7, 1]", codes.toString());
		for (String event : new String[] { "impression", "start", "firstQuartile", "midpoint", "thirdQuartile", "progress10", "complete" }) {
			assertTrue(event, EndingAdViewTest.reported("event=" + event + "\\b"));
		}
	}

	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void v1VideoCountsDownThenSkipsAndItsAdButtonOpensTheLandingPage() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ManVideoPlayer player = new ManVideoPlayer(activity);
		activity.setContentView(player);
		List<Integer> codes = listen(player);
		player.initalize("video-app");
		player.startPlayer();
		createSurface(player);
		assertNotNull(player.oldPlayer);
		player.oldPlayer.onVideoSizeChanged(null, 640, 360);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals("[0, 7]", codes.toString());

		android.widget.ImageView adButton = find(player, android.widget.ImageView.class);
		adButton.performClick();
		Intent browser = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertTrue(browser.getDataString().startsWith("http://ad.dorretec.example/landing/"));

		android.widget.LinearLayout badge = find(player, android.widget.LinearLayout.class);
		badge.performClick();
		assertEquals("[0, 7]", codes.toString());
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		badge.performClick();
		assertEquals("[0, 7, 2]", codes.toString());
		assertEquals(null, find(player, SurfaceView.class));
		for (String report : new String[] { "event=impression", "event=tnt", "event=click&sec=", "event=csec&sec=", "event=qsec&s_key=[-0-9a-f]+&sec=5" }) {
			assertTrue(report, EndingAdViewTest.reported(report));
		}
	}
}
