/*
 * Counterpart of the delete-button listener for the move-to-list button. The margin is zeroed when
 * the slide starts. At the end the button is hidden with a -hiddenMargin bottom margin while in
 * edit mode and shown otherwise, the opposite of the delete button, so only one of the two stays
 * visible.
 */
package kr.mirino.phoneusage.lock;

import android.view.ViewGroup;
import android.view.animation.Animation;

import demo.galmoori.datausage.R;

class MoveButtonAnimationListener implements Animation.AnimationListener {
	final int hiddenMargin;
	final ChargeLockThemeStorageActivity activity;
	
	MoveButtonAnimationListener(ChargeLockThemeStorageActivity storageActivity, int margin) {
		activity = storageActivity;
		hiddenMargin = margin;
	}
	
	
	public void onAnimationStart(Animation animation) {
		ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams) activity.findViewById(R.id.btn_move_theme_list).getLayoutParams();
		layoutParam.bottomMargin = 0;
		activity.findViewById(R.id.btn_move_theme_list).setLayoutParams(layoutParam);
	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationEnd(Animation animation) {
		ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams) activity.findViewById(R.id.btn_move_theme_list).getLayoutParams();

		// Reads editMode when the animation ends, so the mode must already hold its new value by
		// then.
		if (activity.editMode) {
			layoutParam.bottomMargin = -hiddenMargin;
			activity.findViewById(R.id.btn_move_theme_list).setLayoutParams(layoutParam);
		}
		else {
			layoutParam.bottomMargin = 0;
			activity.findViewById(R.id.btn_move_theme_list).setLayoutParams(layoutParam);
		}
	}

}
