/*
 * Builds a transparent, title-less activity window with its decor view hidden. A 1x1
 * RelativeLayout is set as the content. It reads the mode from the intent extra and pads a web
 * view for the intro mode or for the non-full ending popup. It writes the app life-state flag to
 * shared preferences: true in onCreate and onResume, false in onPause.
 */
package com.fennera.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.fennera.manager.SpManager;
import com.fennera.manager.Utils;

/**
 * 웹뷰 엑티비티 */
public class WebEndingPopupActivity extends Activity implements View.OnClickListener {
	
	// 인텐트 모드 구분
	public static final String KEY_MODE = "WebViewActivity.KEY_MODE";
	/**
	 * Mode values carried in the KEY_MODE extra; a missing extra is read as KEY_MODE_INTRO.
	 */
	public static final int KEY_MODE_INTRO = 0;
	public static final int KEY_MODE_CLOSE = 1;
	public static final int KEY_MODE_CLOSE_MIN = 2;
	
	private FenneraSDKWebView mWebView;
	
	public static final int MAX_BANNER_COUNT = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, and the window is set up
		// here before super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		int nMode = getIntent().getIntExtra(KEY_MODE, KEY_MODE_INTRO);
		
		this.setFinishOnTouchOutside(false);

		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		
		super.onCreate(savedInstanceState);
		
		// With the decor view GONE the window shows nothing even though the activity is running.
		this.getWindow().getDecorView().setVisibility(View.GONE);
		
		// 웹뷰 생성.
		mWebView = new FenneraSDKWebView(this);
		RelativeLayout rootLayout = new RelativeLayout(this);
		
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager)this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Width and height are forced to 1 pixel, overriding the WRAP_CONTENT passed to the
		// constructor.
		lp.width = 1;
		lp.height = 1;
		if(nMode == KEY_MODE_INTRO)
		{
			mWebView.setPadding(Utils.convertDpToPx(this, 40), Utils.convertDpToPx(this, 80), Utils.convertDpToPx(this, 40), Utils.convertDpToPx(this, 80));

		}
		else
		{
			// The boolean preference chooses between the full ending popup, which gets no padding,
			// and the standard one, which is padded 40dp at the sides and 80dp at top and bottom.
			boolean bChangeFullEnding = SpManager.getBoolean(getApplicationContext(), "Key.ENDING_POPUP_TYPE");
			if(bChangeFullEnding == true){
				
			}
			else
			{
				mWebView.setPadding(Utils.convertDpToPx(this, 40), Utils.convertDpToPx(this, 80), Utils.convertDpToPx(this, 40), Utils.convertDpToPx(this, 80));

			}
		}
		rootLayout.setLayoutParams(lp);
		
		setContentView(rootLayout);
		SpManager.setBoolean(getApplicationContext(), "Key.FENNERA_APP_LIFE_STATE", true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onResume() {
		SpManager.setBoolean(getApplicationContext(), "Key.FENNERA_APP_LIFE_STATE", true);

		super.onResume();
	}

	@Override
	protected void onPause() {
		SpManager.setBoolean(getApplicationContext(), "Key.FENNERA_APP_LIFE_STATE", false);
		super.onPause();
	}
}
