/*
 * Two view helpers: animateHeight runs a 200 ms HeightAnimation from the view's current height to
 * a target, and isAtTop reports whether a list is empty or its first child sits at top 0.
 */
package kr.mirino.phoneusage.ui;

import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsListView;

final class ViewUtils {
	
	
	 
	 static void animateHeight(View anim,int toHeight,Animation.AnimationListener listener) {
		 HeightAnimation a = new HeightAnimation(anim,anim.getHeight(),toHeight);
		 a.setAnimationListener(listener);
		 a.setDuration(200);
		 anim.startAnimation(a);
	 }

	 

	 
	 
	 static boolean isAtTop(AbsListView list) {
	        return (list.getChildCount() == 0) || (list.getChildAt(0).getTop() == 0);
	 }




}
