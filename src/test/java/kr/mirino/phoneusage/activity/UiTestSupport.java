package kr.mirino.phoneusage.activity;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.activity.ui.fragment.dialog.GeneticDialogFragment;

/** Clicks through the app's dialogs as a person would. */
public class UiTestSupport {

	/** The dialog in front (tag "dialog"), after pending transactions ran. */
	public static GeneticDialogFragment dialog(FragmentActivity activity) {
		ShadowLooper.idleMainLooper();
		activity.getSupportFragmentManager().executePendingTransactions();
		return (GeneticDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
	}

	public static void positive(GeneticDialogFragment dialog) {
		View button = dialog.getMainView().findViewById(R.id.button_positive);
		if (!button.isEnabled()) throw new AssertionError("positive button disabled");
		button.performClick();
	}

	public static void negative(GeneticDialogFragment dialog) {
		dialog.getMainView().findViewById(R.id.button_negative).performClick();
	}

	/** Taps row position of the first list (SelectListView, grid) in view. */
	public static void pick(View view, int position) {
		AdapterView<?> list = find(view, AdapterView.class);
		list.performItemClick(list.getAdapter().getView(position, null, (ViewGroup) list), position, position);
	}

	public static <T> T find(View view, Class<T> type) {
		if (type.isInstance(view)) return type.cast(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Whether a TextView on screen shows text. */
	public static boolean shows(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) return false;
		if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
			}
		}
		return false;
	}
}
