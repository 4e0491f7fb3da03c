/*
 * A themed dialog that places a view supplied by the caller into its frame and passes that view's
 * cancel and exit button taps to the listener as cancel and okay.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import demo.galmoori.datausage.R;

public class CaulyNaviveDialog extends Dialog {
	private View contentView;

	public interface onDialogClickListener {
		public void okay();
		public void cancel();
	}

	onDialogClickListener mListener;

	public CaulyNaviveDialog(Context context, int theme, View contentView, onDialogClickListener listener) {
		super(context, theme);
		this.mListener = listener;
		this.contentView = contentView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_cauly_native_normal);
		// With no content view, the dialog shows only its base layout and attaches no button
		// listeners.
		if(!(contentView == null)){
			FrameLayout layoutFrame = (FrameLayout) findViewById(R.id.layout_frame);
			layoutFrame.addView(contentView);
		}
		if(contentView == null){
			return;
		}
		// contentView must contain both cancel and exit views, and a listener must be given,
		// because both are used without null checks.
		View btnCancel = contentView.findViewById(R.id.cancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.cancel();
			}
		});
		View btnOkay = contentView.findViewById(R.id.exit);
		btnOkay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mListener.okay();
			}
		});
		
	}
}
