package kr.mirino.phoneusage.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import demo.galmoori.datausage.R;

/**
 * A bottom popup laid over the activity's window: header, content and footer on a dimmed
 * background. Tapping outside or the back key cancels it when it is cancelable.
 */
public class Popup {
	private final Builder builder;
	private final FrameLayout root;

	Popup(Builder b) {
		builder = b;
		Context context = b.context;
		root = new FrameLayout(context);
		root.setBackgroundColor(0x99000000);
		root.setClickable(true);
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});

		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setBackgroundColor(0xffffffff);
		box.setClickable(true);
		LayoutInflater inflater = LayoutInflater.from(context);
		if (b.headerId != 0) {
			View header = inflater.inflate(b.headerId, box, false);
			View vip = header.findViewById(R.id.vip_benefit);
			if (vip != null) vip.setVisibility(b.vipBenefit ? View.VISIBLE : View.GONE);
			box.addView(header);
		}
		if (b.holder != null) {
			if (b.holder.view.getParent() != null) ((ViewGroup) b.holder.view.getParent()).removeView(b.holder.view);
			box.addView(b.holder.view);
			b.holder.keyListener = new View.OnKeyListener() {
				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
						cancel();
						return true;
					}
					return false;
				}
			};
			b.holder.view.setFocusableInTouchMode(true);
			b.holder.view.setOnKeyListener(new ForwardingKeyListener(b.holder));
		}
		if (b.footerId != 0) {
			box.addView(inflater.inflate(b.footerId, box, false));
		}
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		lp.setMargins(b.left, b.top, b.right, b.bottom);
		root.addView(box, lp);
	}

	public void show() {
		if (isShowing()) return;
		ViewGroup decor = (ViewGroup) ((Activity) builder.context).getWindow().getDecorView();
		decor.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		if (builder.holder != null) builder.holder.view.requestFocus();
	}

	public boolean isShowing() {
		return root.getParent() != null;
	}

	/**
	 * Takes the popup off the screen and tells the dismiss listener.
	 */
	public void dismiss() {
		remove();
		if (builder.onDismiss != null) builder.onDismiss.onDismiss(this);
	}

	/**
	 * Takes the popup off the screen without telling anyone.
	 */
	public void remove() {
		if (root.getParent() != null) ((ViewGroup) root.getParent()).removeView(root);
	}

	void cancel() {
		if (!builder.cancelable) return;
		if (builder.onCancel != null) builder.onCancel.onCancel(this);
		dismiss();
	}

	public static class Builder {
		final Context context;
		KeyHandlerHost holder;
		int headerId, footerId;
		int left, top, right, bottom;
		boolean cancelable = true;
		boolean vipBenefit;
		PopupCancelListener onCancel;
		OnDismissListener onDismiss;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setContentHolder(KeyHandlerHost holder) {
			this.holder = holder;
			return this;
		}

		public Builder setHeader(int layoutId) {
			headerId = layoutId;
			return this;
		}

		public Builder setFooter(int layoutId) {
			footerId = layoutId;
			return this;
		}

		public Builder setOutMostMargin(int left, int top, int right, int bottom) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		public Builder setOnCancelListener(PopupCancelListener l) {
			onCancel = l;
			return this;
		}

		public Builder setOnDismissListener(OnDismissListener l) {
			onDismiss = l;
			return this;
		}

		public Builder setVipBenifitBtn(boolean visible) {
			vipBenefit = visible;
			return this;
		}

		public Popup create() {
			return new Popup(this);
		}
	}
}
