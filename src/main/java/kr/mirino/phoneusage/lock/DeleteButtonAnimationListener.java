/*
 * Keeps the delete-theme button on screen while its slide animation runs and decides afterwards
 * whether it stays. On start the bottom margin is zeroed and the top-right button icon is set to
 * match the activity's edit mode. On end the margin stays 0 in edit mode, or becomes -hiddenMargin
 * otherwise, which pushes the button below its container's bottom edge.
 */
package kr.mirino.phoneusage.lock;

import android.view.ViewGroup;
import android.view.animation.Animation;

import demo.galmoori.datausage.R;

class DeleteButtonAnimationListener implements Animation.AnimationListener {
	/**
	 * Distance used to hide the button once the animation ends; for example, 120 becomes a
	 * bottomMargin of -120.
	 */
	final int hiddenMargin;
	final ChargeLockThemeStorageActivity activity;
	
	DeleteButtonAnimationListener(ChargeLockThemeStorageActivity storageActivity, int margin) {
		activity = storageActivity;
		hiddenMargin = margin;
	}
	
	
	public void onAnimationStart(Animation animation) {
		ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams) activity.findViewById(R.id.btn_delete_theme).getLayoutParams();
		// Zeroing the margin before the animation plays lays the button out fully on screen, so
		// the moving button is visible.
		layoutParam.bottomMargin = 0;
		activity.findViewById(R.id.btn_delete_theme).setLayoutParams(layoutParam);
		
		// 위에 삭제 버튼 설정 이전 변경
		if (activity.editMode) {
			activity.rightButton.setImageResource(R.drawable.edit_select_popup_delete_selected);
		} else {
			activity.rightButton.setImageResource(R.drawable.edit_select_popup_delete);
		}
	}

	public void onAnimationRepeat(Animation animation) {
		
	}

	public void onAnimationEnd(Animation animation) {
		ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams) activity.findViewById(R.id.btn_delete_theme).getLayoutParams();
		if (activity.editMode) {
			layoutParam.bottomMargin = 0;
			activity.findViewById(R.id.btn_delete_theme).setLayoutParams(layoutParam);
		} else {
			layoutParam.bottomMargin = -hiddenMargin;
			activity.findViewById(R.id.btn_delete_theme).setLayoutParams(layoutParam);
		}
	}
}
