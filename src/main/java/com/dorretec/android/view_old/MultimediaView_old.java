package com.dorretec.android.view_old;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video of a banner whose click action is media (extra "mediaURL") full screen, and
 * closes when it ends.
 */
public class MultimediaView_old extends Activity {
	VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		videoView = new VideoView(this);
		setContentView(videoView);
		videoView.setMediaController(new MediaController(this));
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {
				finish();
			}
		});
		String url = getIntent().getStringExtra("mediaURL");
		if (url != null && url.length() > 0) {
			videoView.setVideoURI(Uri.parse(url));
			videoView.start();
		}
	}
}
