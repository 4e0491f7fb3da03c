/*
 * A tutorial screen whose pages are moved through by horizontal swipes on a ViewFlipper. Opening
 * it stores false under the preference key "pref_bool_data_store_first". Either button closes the
 * screen: the close button also sets a result code of 0, while the welcome button only finishes.
 * Each swipe sets animations for its direction before flipping, so the slide always matches the
 * swipe.
 */
package kr.mirino.phoneusage.datastore;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.kakao.widget.LoginButton;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.PrefStore;

public class DataStoreTutorialActivity extends Activity{
	private LoginButton mLoginBtn;
	ViewFlipper mViewFliper;
	int mPointX = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data_store_init);
		
		// The flag is written as soon as the screen opens, whichever way it is later closed.
		PrefStore.save(getApplicationContext(), "pref_bool_data_store_first", false);
		initFindByViewById();
		setViewFliper();
	}
	private void initFindByViewById(){
		findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 0 equals Activity.RESULT_CANCELED, which is also the default when no result is
				// set, as with the welcome button.
				setResult(0);
				finish();
			}
		});
		
		findViewById(R.id.btn_welcome).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * The flipper keeps whichever animations were set last, so each direction sets its own before
	 * flipping.
	 */
	final void moveNextView(){

		if(mViewFliper != null){
			mViewFliper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_slide_in_right));
			mViewFliper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_slide_out_left));
			mViewFliper.showNext();
		}
	}
	final void movePrevView(){
		if(mViewFliper != null){
			mViewFliper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_slide_in_left));
			mViewFliper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_slide_out_right));
			mViewFliper.showPrevious();
		}
	}

	private void setViewFliper(){
		mViewFliper = (ViewFlipper) findViewById(R.id.view_flipper);
		// swipe left shows the next page, swipe right the previous one
		mViewFliper.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Example: down at x = 300 and up at x = 100 moves to the next page; up at x = 500
				// moves back. Equal x, a plain tap, does nothing.
				if(event.getAction()== MotionEvent.ACTION_DOWN){
					mPointX = (int) event.getX();
				}
				if(event.getAction() == MotionEvent.ACTION_UP){
					int moveX = (int) event.getX();
					if(moveX < mPointX){
						moveNextView();
					}else if( moveX > mPointX){
						movePrevView();
					}
					if(mViewFliper.isAutoStart()){
						mViewFliper.stopFlipping();
					}
					mPointX = moveX;
				}
				// Consuming ACTION_DOWN is what makes the flipper deliver the matching ACTION_UP
				// to this listener.
				return true;
			}
		});
		// Default forward animations are set here, before any swipe has happened.
		mViewFliper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_slide_in_right));
		mViewFliper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_slide_out_left));

	}
}
