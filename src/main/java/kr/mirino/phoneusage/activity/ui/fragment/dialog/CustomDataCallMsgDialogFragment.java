/*
 * Runs one step of a limit-entry wizard: depending on type, it asks for a monthly data (MB), call
 * or message limit and writes it into the shared data hashtable. Each Next press stores the entry
 * under key, plus key + "_outgoing_only", then opens the following step with the same data and
 * plan. The order is data, then call, then message, then ResetDateDialogFragment. The Next button
 * stays disabled until a number is typed or the no-limit box is ticked.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import demo.galmoori.datausage.R;

import java.util.Hashtable;
import java.util.Locale;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.activity.FragmentSupportActivity;
import kr.mirino.phoneusage.activity.ui.TitleUnitEditText;
import kr.mirino.phoneusage.planadapter.GeneticPlanAdapter;
import kr.mirino.phoneusage.planadapter.PlanAdapter;

public class CustomDataCallMsgDialogFragment extends GeneticDialogFragment {

	public static final int TYPE_CALL = 1;
	public static final int TYPE_DATA = 0;
	public static final int TYPE_MSG = 2;
	/**
	 * Replaced in onStart before any listener uses it.
	 */
	private Activity activity = getActivity();
	/**
	 * One of the TYPE_ constants; the switch in onStart maps it to key, unit, title and next step.
	 */
	private int type;
	private String unit;
	TitleUnitEditText tuet;

	Hashtable<String, String> data;
	GeneticPlanAdapter plan;
	/**
	 * key names this step's hashtable entry; value holds the text last stored, so Next only writes
	 * when the entry changed.
	 */
	String key, value;

	public CustomDataCallMsgDialogFragment(Hashtable<String, String> data, GeneticPlanAdapter plan, int type) {

		this.data = data;
		this.plan = plan;
		this.type = type;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity = getActivity();
		AppUtils.log(this, "loc " + data.get("locale"));

		int titleRes = -1;
		// type of the dialog shown after this one; negative means the reset date dialog follows
		int nextType = -1;

		AppUtils.log(this, "data? " + type);

		// For example, TYPE_DATA gives unit "MB", key "data" and next step TYPE_CALL; TYPE_MSG
		// ends the chain with -1.
		switch (type) {
		case TYPE_DATA:
			unit = "MB";
			key = "data";
			titleRes = R.string.data_limit;
			nextType = TYPE_CALL;

			break;

		case TYPE_CALL:
			unit = getString(R.string.unit_call_min);
			key = "call";
			titleRes = R.string.call_limit;
			nextType = TYPE_MSG;
			break;

		case TYPE_MSG:
			titleRes = R.string.msg_limit;
			unit = getString(R.string.unit_msg_count);
			key = "message";
			nextType = -1;
			break;
		}

		setTitle(titleRes);

		final CheckBox box = new CheckBox(activity);
		String loc = data.get("locale");

		// The outgoing-only box starts ticked only when the stored locale equals Korea's country
		// code.
		boolean outOnly = false;
		if (loc != null) {
			if (loc.equals(Locale.KOREA.getCountry())) {
				outOnly = true;
			}
		}
		box.setChecked(outOnly);

		final int nextPopup = nextType;
		setPositiveButton(activity.getString(R.string.popup_next), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String newValue = tuet.getText();
				if (value == null || !value.equals(newValue)) {
					value = tuet.getText();
					// An empty field, as left by the no-limit box, is stored as PlanAdapter.NO_LIMIT rather
					// than as an empty string.
					if (value.length() == 0) {
						value = String.valueOf(PlanAdapter.NO_LIMIT);
					}
					data.put(key, value);
					// Stored as "true" or "false"; for the data step the box is hidden, so this
					// records its untouched initial state.
					data.put(key + "_outgoing_only", String.valueOf(box.isChecked()));
				}
				
				GeneticDialogFragment fd;
				// Every step passes the same data and plan objects along, so entries from earlier
				// steps accumulate in one table.
				if (nextPopup < 0) {
					fd = new ResetDateDialogFragment(data, plan);
				} else {
					fd = new CustomDataCallMsgDialogFragment(data, plan, nextPopup);
				}
				FragmentSupportActivity.showDialog(CustomDataCallMsgDialogFragment.this, fd);
			}
		});

		setNegativeButton(activity.getString(R.string.popup_back), null);
		setEnablePositiveButton(false);
		CheckBox noLimit = new CheckBox(activity);
		noLimit.setText(R.string.no_limit);
		noLimit.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean checked) {

				tuet.setVisibility(checked ? TitleUnitEditText.GONE : TitleUnitEditText.VISIBLE);
				if (checked) {
					tuet.setText("");
					// The field is cleared here, so Next reads "" and stores NO_LIMIT.
					value = String.valueOf(-1);
				}
				// Unticking disables Next again, until the text watcher sees a valid number.
				setEnablePositiveButton(checked);
			}
		});

		tuet = new TitleUnitEditText(activity);
		// The outgoing-only option applies only to calls and messages.
		if (key.equals("data")) {
			box.setVisibility(TitleUnitEditText.GONE);
		}
		if(key.equals("call")) {
			box.setText(R.string.calculate_outgoing_call_only);
		}
		if(key.equals("message")) {
			box.setText(R.string.calculate_outgoing_msg_only);
		}
		tuet.setInputType(InputType.TYPE_CLASS_NUMBER);
		tuet.setTitle(R.string.monthly_limit);
		tuet.setUnit(unit);
		tuet.setTextWatcher(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				try {
					// Empty or non-numeric text throws and disables Next; "0" or "500" enables it.
					int value = Integer.valueOf(s.toString());
					if (value > -1) {
						CustomDataCallMsgDialogFragment.this.setEnablePositiveButton(true);
					}
				} catch (Exception e) {
					CustomDataCallMsgDialogFragment.this.setEnablePositiveButton(false);
				}
			}
		});

		// Stacks the limit field, the no-limit box and the outgoing-only box vertically.
		LinearLayout body = new LinearLayout(activity);
		body.setOrientation(LinearLayout.VERTICAL);
		body.addView(tuet);
		body.addView(noLimit);
		body.addView(box);
		
		setView(body);
	}
}
