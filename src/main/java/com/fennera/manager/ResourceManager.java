/*
 * Releases the drawables, listeners and child links held by view trees so that torn-down screens
 * can be collected. recursiveRecycle walks a hierarchy depth-first, dropping backgrounds and image
 * drawables and detaching children. The unbindReferences family does the same walk but also clears
 * listeners, tags and drawable callbacks, and it schedules WebViews for destruction. Nearly every
 * step swallows its own exceptions, so one failing view does not stop the rest. recycleBitmap and
 * onRemoveViews are entry points for a single image and for an array of views.
 */
package com.fennera.manager;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;

/**
 * <pre>
 * 파일명	 : ResourceManager.java
 *
 * 설명
 * 메모리 해제 처리 관련 클래스
 *
 * </pre>
 */

public class ResourceManager {
	/**
	 * Same walk as the two-argument form, with backgrounds always cleared.
	 */
	public static void recursiveRecycle(View viewTree) {
		recursiveRecycle(viewTree, true);
	}

	@SuppressWarnings("unchecked")
	public static void recursiveRecycle(View viewTree, boolean recycleBackground) {

		if (null == viewTree) {
			return;
		}

		if (recycleBackground) {
			viewTree.setBackgroundDrawable(null);
		}

		if (viewTree instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) viewTree;

			int childCnt = vg.getChildCount();

			for (int i = 0; i < childCnt; i++) {
				recursiveRecycle(vg.getChildAt(i), recycleBackground);
			}

			// AdapterView throws UnsupportedOperationException from removeAllViews, so its
			// children are recycled but left attached.
			if (!(vg instanceof AdapterView)) {
				vg.removeAllViews();
			}
		}

		if (viewTree instanceof ImageView) {
			ImageView iv = (ImageView) viewTree;

			iv.setImageDrawable(null);
		}
	}

	/**
	 * ResourceManager.java 
	 * unbindReferences(View view) void 매개변수의 View 를 해제한다.
	 */
	public static void unbindReferences(View view) {

		try {

			if (view != null) {

				unbindViewReferences(view);

				if (view instanceof ViewGroup)
					unbindViewGroupReferences((ViewGroup) view);
			}

		} catch (Exception e) {

		}
	}

	public static void unbindReferences(Activity activity, int resId) {

		try {
			View view = activity.findViewById(resId);
			if (view != null) {
				unbindViewReferences(view);
				if (view instanceof ViewGroup)
					unbindViewGroupReferences((ViewGroup) view);
			}
		} catch (Exception e) {

		}

	}

	private static void unbindViewGroupReferences(	ViewGroup viewGroup) {
		try {
			int nChild = viewGroup.getChildCount();
			for (int i = 0; i < nChild; ++i) {
				View view = viewGroup.getChildAt(i);

				unbindViewReferences(view);
				if (view instanceof ViewGroup) {
					unbindViewGroupReferences((ViewGroup) view);
				}
			}
		} catch (Exception e) {

		}
		// The removal has its own try, so children are still detached even if unbinding one of
		// them threw. For an AdapterView, removeAllViews throws and that is silently ignored.
		try {
			((ViewGroup) viewGroup).removeAllViews();
		} catch (Exception e) {
		}
	}

	@SuppressWarnings("deprecation")
	private static void unbindViewReferences(final View view) {

		LogPrint.d("Remove Res ID", view.hashCode());

		// Each reset has its own try, so a failure in one still lets the rest run.
		try {
			view.setOnClickListener(null);
		} catch (Exception e) {

		}
		try {
			view.setOnCreateContextMenuListener(null);
		} catch (Exception e) {

		}
		try {
			view.setOnFocusChangeListener(null);
		} catch (Exception e) {

		}
		try {
			view.setOnKeyListener(null);
		} catch (Exception e) {

		}
		try {
			view.setOnLongClickListener(null);
		} catch (Exception e) {

		}

		try {
			view.setOnClickListener(null);
		} catch (Exception e) {

		}
		try {
			view.setTouchDelegate(null);
		} catch (Exception e) {

		}
		try {

			Drawable d = view.getBackground();
			if (d != null)
				try {
					// Clearing the callback drops the drawable's reference back to this view. The
					// background itself is detached later, at setBackgroundDrawable(null).
					d.setCallback(null);
				} catch (Exception e) {

				}

			if (view instanceof ImageView) {
				final ImageView iv = (ImageView) view;
				if (iv != null) {
					Drawable imv = iv.getDrawable();
					if (imv != null) {
						if (imv instanceof BitmapDrawable
								&& ((BitmapDrawable) imv).getBitmap() != null)
							;
						imv.setCallback(null);
					}
					iv.setImageDrawable(null);
				}
			} else if (view instanceof WebView) {
				final WebView wv = (WebView) view;
				long time = ViewConfiguration
						.getZoomControlsTimeout();
				// new Handler() binds to the calling thread's Looper, so this must run on a thread
				// that has one. Otherwise the constructor throws, the outer catch swallows it, and
				// the WebView is not destroyed.
				final Handler handler = new Handler();
				// 줌 컨트롤이 사라진 뒤에 WebView 를 떼어내고 파괴한다.
				final Runnable runnable = new Runnable() {
					public void run() {
						if (wv != null) {
							ViewGroup parent = (ViewGroup) wv
									.getParent();
							// The runnable runs after getZoomControlsTimeout() milliseconds, by
							// which time the view may already have left its parent, so the parent
							// is checked before removal.
							if (parent != null)
								parent.removeView(wv);
							wv.removeAllViews();
							wv.destroy();
						}
					}
				};
				handler.postDelayed(runnable, time);
			}

		} catch (Exception e) {

		}
		try {
			view.setBackgroundDrawable(null);
		} catch (Exception e) {

		}
		try {
			view.setAnimation(null);
		} catch (Exception e) {

		}
		try {
			view.setContentDescription(null);
		} catch (Exception e) {

		}
		try {
			view.setTag(null);
		} catch (Exception e) {

		}
	}

	/**
	 * After recycle() the bitmap can no longer be drawn, so the ImageView must not be shown again.
	 * A null argument throws NullPointerException, which is not caught here.
	 */
	public static void recycleBitmap(ImageView a_iv_nkFlashImage) {
		Drawable drawable = a_iv_nkFlashImage.getDrawable();
		if (drawable != null) {
			if (drawable instanceof BitmapDrawable) {
				BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
				bitmapDrawable.getBitmap().recycle();
			}
			drawable.setCallback(null);
		}
	}

	/**
	 * <pre>
	 * ResourceManager.java
	 * onRemoveViews(View[] viewGroup) 
	 * @param viewGroup
	 * void 
	 * 초기화를 할 대상 뷰를 매개변수로 넘기면, 해당 뷰들의 참조를 해제하는 함수
	 * </pre>
	 */
	public static void onRemoveViews(View[] viewGroup){

		try
		{
			// A null element throws at getId(). The outer catch then ends the loop, so any later
			// views in the array stay bound.
			if (viewGroup != null && viewGroup.length > 0) {
				for (int i = 0; i < viewGroup.length; i++)
				{
					LogPrint.d(viewGroup[i].getId()+" 삭제");
					unbindReferences(viewGroup[i]);

					if(viewGroup[i] instanceof ImageView)
						((ImageView) viewGroup[i]).setImageBitmap(null);
				}
				LogPrint.line();
			}
		}catch(Exception e){
			LogPrint.e("onRemoveViews() Exception!", e);
		}
	}//end - onRemoveViews()

}
