package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.util.Hashtable;

/**
 * Base of the app's dialogs: a title, a content area and up to three buttons (layout "dialog").
 * Subclasses fill them in onStart. A button set with a null listener is a "back" button: it
 * closes this dialog and shows the one it was opened from again.
 */
public class GeneticDialogFragment extends DialogFragment {
	protected FragmentActivity activity;
	protected Hashtable<String, String> data;
	protected View mLayout;
	private GeneticDialogFragment backStack;

	public GeneticDialogFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Dialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mLayout = inflater.inflate(R.layout.dialog, container, false);
		activity = getActivity();
		return mLayout;
	}

	public View getMainView() {
		return mLayout;
	}

	public void setBackStack(GeneticDialogFragment from) {
		backStack = from;
	}

	public void setTitle(int resId) {
		setTitle(getString(resId));
	}

	public void setTitle(String title) {
		((TextView) mLayout.findViewById(com.fennera.sdk.R.id.title)).setText(title);
	}

	public void setView(View v) {
		LinearLayout content = (LinearLayout) mLayout.findViewById(R.id.content);
		content.removeAllViews();
		content.addView(v);
	}

	public void setPositiveButton(String text, View.OnClickListener l) {
		setButton(R.id.button_positive, text, l);
	}

	public void setNegativeButton(String text, View.OnClickListener l) {
		setButton(R.id.button_negative, text, l);
	}

	public void setNeutralButton(String text, View.OnClickListener l) {
		setButton(R.id.button_neutral, text, l);
	}

	public void setEnablePositiveButton(boolean enabled) {
		mLayout.findViewById(R.id.button_positive).setEnabled(enabled);
	}

	public void setEnableNegativeButton(boolean enabled) {
		mLayout.findViewById(R.id.button_negative).setEnabled(enabled);
	}

	public void setEnableNeutralButton(boolean enabled) {
		mLayout.findViewById(R.id.button_neutral).setEnabled(enabled);
	}

	private void setButton(int id, String text, final View.OnClickListener l) {
		Button button = (Button) mLayout.findViewById(id);
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setEnabled(true);
		button.setOnClickListener(l != null ? l : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}

	/**
	 * Closes this dialog and shows the one it came from, if any.
	 */
	void back() {
		FragmentActivity act = getActivity();
		dismiss();
		if (backStack != null && act != null) {
			backStack.show(act.getSupportFragmentManager(), "dialog");
		}
	}
}
