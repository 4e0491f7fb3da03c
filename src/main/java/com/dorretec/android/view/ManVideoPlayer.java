package com.dorretec.android.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.dorretec.android.data.AdResponse;
import com.dorretec.android.device.NetworkChecker;
import com.dorretec.android.device2.DeviceInfo;
import com.dorretec.android.listener.MediaErrorListener;
import com.dorretec.android.listener.PlayerListener;
import com.dorretec.android.listener.RunningStartListener;
import com.dorretec.android.view_new.ManVideoPlayer_new;
import com.dorretec.android.view_old.ManVideoPlayer_old;

/**
 * Video ad host: startPlayer requests one video ad and plays it in a v2 player (a "vast" reply) or
 * a v1 player (a flat reply) placed inside this view. The listener gets the players' codes: 0 or 7
 * when playback starts, 1 complete, 2 skip, 3 ad click, 4 incoming call, -100 without network,
 * -200 when the request fails, -800/-900 when the player or the creative fails.
 */
public class ManVideoPlayer extends RelativeLayout {
	String tag = "ManVideoPlayer";
	Context context;
	final ManVideoPlayer container = this;
	final Handler handler = new Handler(Looper.getMainLooper());
	final String adRequestUrl = DeviceInfo.Domain + "/movie";
	/** A server also told of a v1 player's start (OldPlayerInitTask); none is set, as the player reports it itself. */
	String adServerUrl = "";

	PlayerListener listener = null;
	private MediaErrorListener errorListener = null;
	private RunningStartListener startListener = null;

	ManVideoPlayer_new newPlayer = null;
	ManVideoPlayer_old oldPlayer = null;
	AdResponse adData = null;
	int videoMode = ManVideoPlayer_new.MODE_WIDE;

	String userAgentHead = Build.MODEL;
	String userAgentBody = Build.VERSION.RELEASE;
	String userAgentTail = "Android OS";

	/** Why the ad ended, as the players' close buttons record it (3: ad click). */
	public int m_nResonCode = 0;

	String appId = "";
	String publisher = "";
	String media = "";
	String section = "";
	private String userAge = "";
	private String userGender = "";

	public ManVideoPlayer(Context context) {
		super(context);
		this.context = context;
	}

	public ManVideoPlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void initalize(String appId) {
		this.appId = appId == null ? "" : appId;
	}

	public void setAD_Infomation(String publisherKey, String mediaKey, String sectionKey) {
		publisher = publisherKey;
		media = mediaKey;
		section = sectionKey;
		DeviceInfo.setAD_Infomation(context, publisher, media);
	}

	public void setUserAge(String age) {
		userAge = age;
	}

	public void setUserGender(String gender) {
		userGender = gender;
	}

	public String getUserAge() {
		return userAge;
	}

	public String getUserGender() {
		return userGender;
	}

	/** {@link ManVideoPlayer_new#MODE_NORMAL} ... {@link ManVideoPlayer_new#MODE_ORIGNAL}. */
	public void setVideoMode(int videoMode) {
		this.videoMode = videoMode;
	}

	public void setManVideoPlayerListner(PlayerListener listener) {
		this.listener = listener;
	}

	public void setManVideoPlayerErrorListner(MediaErrorListener listener) {
		errorListener = listener;
	}

	public void setManVideoPlayerStartListner(RunningStartListener listener) {
		startListener = listener;
	}

	public PlayerListener gettManVideoPlayerListner() {
		return listener;
	}

	public MediaErrorListener getManVideoPlayerErrorListner() {
		return errorListener;
	}

	public RunningStartListener getManVideoPlayerStartListner() {
		return startListener;
	}

	public void startPlayer() {
		if (!new NetworkChecker(context).IsNetWorkConnected()) {
			if (listener != null) {
				listener.onManPlayerReceive(this, -100);
			}
			return;
		}
		new Thread(new PlayerHolder(this)).start();
	}

	/** Tells the ad server a v1 player's progress. */
	public void SendInfotoAdServer(String url, boolean client) {
		new UserAgentPingTask(this, url).start();
	}

	public String getQsec(int second) {
		return oldPlayer == null ? "" : oldPlayer.getQsec(second);
	}

	public void onResume() {
		if (newPlayer != null) {
			newPlayer.onResume();
		}
		if (oldPlayer != null) {
			oldPlayer.onResume();
		}
	}

	public void onPause() {
		if (newPlayer != null) {
			newPlayer.onPause();
		}
		if (oldPlayer != null) {
			oldPlayer.onPause();
		}
	}

	public void onDestory() {
		if (newPlayer != null) {
			newPlayer.onDestory();
		}
		if (oldPlayer != null) {
			oldPlayer.onDestory();
		}
	}

	public void onBackPressed() {
		if (newPlayer != null) {
			newPlayer.onBackPressed();
		}
		if (oldPlayer != null) {
			oldPlayer.onBackPressed();
		}
	}
}
