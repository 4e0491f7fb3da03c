/*
 * A horizontal row made of a title label, a centered edit field, a unit label and a hidden
 * spinner, all with equal weight. The setters pass text and input settings straight to the inner
 * views. addSpinner swaps the unit label for the spinner, using the adapter and listener the
 * caller supplies.
 */
package kr.mirino.phoneusage.activity.ui;

import android.content.Context;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.DisplayUtils;

public class TitleUnitEditText extends LinearLayout {

	private EditText editText;
	private TextView title;
	private TextView unit;
	private Spinner spinner;

	public TitleUnitEditText(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		title = new TextView(context);
		title.setGravity(Gravity.CENTER);
		
		editText = new EditText(context);
		// The keyboard shows a Done action for this field.
		editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// A minimum of 110 dp is converted to pixels for the screen density.
		editText.setMinWidth(DisplayUtils.PxFromDp(context, 110));
		editText.setGravity(Gravity.CENTER);

		unit = new TextView(context);
		unit.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		
		spinner = new Spinner(getContext());
		
		// All four children share these params, so each weight of 1 splits the leftover width
		// equally.
		LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		lps.weight = 1.0f;
		addView(title, lps);
		addView(editText, lps);
		addView(unit, lps);
		addView(spinner, lps);
		// A GONE spinner takes no space, so the other three views share the row until addSpinner
		// shows it.
		spinner.setVisibility(View.GONE);
	}

	public void showSoftKeyboard() {
		editText.requestFocus();
	}
	
	public void setTextWatcher(TextWatcher watcher) {
		// Watchers are added rather than replaced, so repeated calls stack them.
		editText.addTextChangedListener(watcher);
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		// Only the edit field changes state, and super is not called, so the row and its labels
		// keep their own enabled state.
		editText.setEnabled(enabled);
	}

	public void setTitle(String t) {
		title.setText(t);
	}
	
	public void setTitle(int r) {
		title.setText(r);
	}

	public void setUnit(String t) {
		unit.setText(t);
	}
	
	public void setUnit(int r) {
		unit.setText(r);
	}

	public void setInputType(int type) {
		editText.setInputType(type);
	}

	public String getText() {
		return editText.getText().toString();
	}

	public void setText(String text) {
		editText.setText(text);
	}
	
	public void addSpinner(ArrayAdapter<String> sadap, AdapterView.OnItemSelectedListener listener) {

		spinner.setPromptId(R.string.setting_noteification_content);
		spinner.setAdapter(sadap);
		spinner.setOnItemSelectedListener(listener);
		// The spinner becomes visible and the unit label is set to GONE, so the spinner takes the
		// unit's place in the row.
		spinner.setVisibility(View.VISIBLE);
		unit.setVisibility(View.GONE);
	}
}
