package com.igaworks.adbrix.unity.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.igaworks.adbrix.IgawAdbrix;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Unity's calls reach Adbrix on the current activity's UI thread. */
@RunWith(RobolectricTestRunner.class)
public class AdbrixUnityPluginTest {
	@Test
	public void callsFromUnitysThreadArePostedToTheUiThread() throws Exception {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		IgawAdbrix.events.clear();
		Thread unity = new Thread(() -> {
			AdbrixUnityPlugin.firstTimeExperience("tutorial");
			AdbrixUnityPlugin.retention("stage", "1");
			AdbrixUnityPlugin.retention("shop");
			AdbrixUnityPlugin.buy("coins");
			AdbrixUnityPlugin.setAge(30);
			AdbrixUnityPlugin.setGender(2);
		});
		unity.start();
		unity.join();
		assertTrue(IgawAdbrix.events.isEmpty());
		ShadowLooper.idleMainLooper();
		assertEquals(List.of("firstTimeExperience:tutorial", "retention:stage/1", "retention:shop", "buy:coins", "setAge:30",
				"setGender:2"), IgawAdbrix.events);
	}
}
