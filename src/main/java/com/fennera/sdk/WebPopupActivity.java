/*
 * Hosts a web view in a transparent, title-less popup whose decor view is hidden. The intent's
 * mode picks the view type passed to setType: the intro type with the root layout made invisible,
 * or one of two ending types chosen by a shared-preference flag. It keeps the app life-state
 * preference true from onCreate and onResume and false from onPause. Key events are swallowed
 * while touch events pass through normally.
 */
package com.fennera.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.fennera.manager.SpManager;
import com.fennera.manager.Utils;

/**
 * 웹뷰 엑티비티 */
public class WebPopupActivity extends Activity implements View.OnClickListener {

	// 인텐트 모드 구분
	public static final String KEY_MODE = "WebViewActivity.KEY_MODE";
	/**
	 * Mode values carried in the KEY_MODE extra; a missing extra is read as KEY_MODE_INTRO.
	 */
	public static final int KEY_MODE_INTRO = 0;
	public static final int KEY_MODE_CLOSE = 1;

	private FenneraSDKWebView mWebView;
	
	public static final int MAX_BANNER_COUNT = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this and the window
		// setup come before super.onCreate.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		int nMode = getIntent().getIntExtra(KEY_MODE, KEY_MODE_INTRO);
		
		this.setFinishOnTouchOutside(false);

		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		
		super.onCreate(savedInstanceState);
		
		this.getWindow().getDecorView().setVisibility(View.GONE);
		
		// 웹뷰 생성.
		mWebView = new FenneraSDKWebView(this);
		RelativeLayout rootLayout = new RelativeLayout(this);
		
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager)this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		
		if(nMode == KEY_MODE_INTRO)
		{
			mWebView.setPadding(Utils.convertDpToPx(this, 40), Utils.convertDpToPx(this, 80), Utils.convertDpToPx(this, 40), Utils.convertDpToPx(this, 80));
			// The intro view starts invisible; setType receives the root layout, so it is the call
			// that can make it visible later.
			rootLayout.setVisibility(View.INVISIBLE);
			mWebView.setType(this, "Key.VIEW_TYPE_INTRO", rootLayout);
		}
		else
		{
			// When the full-ending flag is true the web view gets no padding and the full-ending
			// type; otherwise it is padded 40dp at the sides and 80dp at top and bottom and gets
			// the standard ending type.
			boolean bChangeFullEnding = SpManager.getBoolean(getApplicationContext(), "Key.ENDING_POPUP_TYPE");
			if(bChangeFullEnding == true){
				mWebView.setType(this, "Key.VIEW_TYPE_FULL_ENDING", rootLayout);

			}
			else
			{
				mWebView.setPadding(Utils.convertDpToPx(this, 40), Utils.convertDpToPx(this, 80), Utils.convertDpToPx(this, 40), Utils.convertDpToPx(this, 80));
				mWebView.setType(this, "Key.VIEW_TYPE_ENDING", rootLayout);

			}
		}
		
		rootLayout.addView(mWebView);
		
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

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Returning false without calling super stops every key event, including Back, from
		// reaching the activity or its views, so Back does not close this popup.
		return false;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
}
