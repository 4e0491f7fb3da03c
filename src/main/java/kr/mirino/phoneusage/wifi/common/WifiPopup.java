/*
 * Shows a wifi name in a system overlay window pinned to the top of the screen, with buttons to
 * open the app's wifi screen or close it. showPopup inflates the view, adds it through
 * WindowManager and schedules a dismiss after seven seconds. The close button, the move button and
 * that timer all end in hidePopup, and the hidden flag keeps removeView from running twice on one
 * view.
 */
package kr.mirino.phoneusage.wifi.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import demo.galmoori.datausage.R;

@SuppressWarnings("deprecation")
public class WifiPopup{
	/**
	 * Stays true until showPopup runs and is set again on every hide; the listener classes in this
	 * package write it directly.
	 */
	boolean hidden = true;
	Context context;
	private String wifiName;
	private WindowManager windowManager;
    private View popupView;
	
	public WifiPopup(Context context, String wifiName) {
		super();
		this.context = context;
		this.wifiName	=	wifiName;
	} 

	@SuppressLint("NewApi")
	public void showPopup() {
		hidden = false;
		
		Animation animIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
		animIn.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {

				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {

				
			}
		});
		
		
	    LayoutInflater inflater	= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    popupView = inflater.inflate(R.layout.wifi_window_popup_layout, null);

	    TextView nameText	=	(TextView)popupView.findViewById(R.id.txt_popup_wifi_name);
	    nameText.setText(wifiName + "");

	    WindowManager.LayoutParams params = null;
	    
	    // TYPE_PHONE draws above other apps, which needs the overlay permission, and
	    // FLAG_NOT_FOCUSABLE leaves key input with the window beneath.
	    params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.RGBA_8888);

	    

	    params.gravity=Gravity.TOP;
        params.windowAnimations = R.anim.slide_in_top; 
	    
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(popupView, params);

		popupView.findViewById(R.id.btn_move_to_wifi).setOnClickListener(new WifiPopupMoveClickListener(this));
		popupView.findViewById(R.id.btn_popup_close).setOnClickListener(new WifiPopupCloseClickListener(this));

        
		// The no-argument Handler binds to the calling thread's Looper, so showPopup must run on a
		// thread that has one, such as the main thread.
		new Handler().postDelayed(new WifiPopupDismissTask(this), 7000);

	}

	/**
	 * Does nothing before showPopup has set windowManager; after the first removal, later calls
	 * only reset hidden.
	 */
	public void hidePopup() {
		if(windowManager != null) {
			if(!hidden) {
				windowManager.removeView(popupView); 
				
			}
			hidden = true;
		}
	}
	

}
