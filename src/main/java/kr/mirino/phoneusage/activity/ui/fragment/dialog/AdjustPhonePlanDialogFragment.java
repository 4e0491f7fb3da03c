/*
 * Builds a dialog that lets the user override the active phone plan's data, call and message
 * allowances, its monthly reset day and two outgoing-only counting flags. For some plan adapter
 * classes it also lets the user override a point balance. onStart calls onPageStart, which wires
 * the save, close and reset buttons and builds one TitleUnitEditText row per value through
 * getItem, keeping each row in a field. Each row reports edits to this fragment as its
 * TextWatcher, and afterTextChanged enables saving only when the numbers parse and the reset day
 * is between 1 and 31. Saving writes the values to the plan's SharedPreferences, stores a point
 * offset through PrefStore, reinitialises the adapter and broadcasts update intents.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.activity.ui.TitleUnitEditText;
import kr.mirino.phoneusage.planadapter.EMART_LG_YOUTH;
import kr.mirino.phoneusage.planadapter.EMART_SK_YOUTH;
import kr.mirino.phoneusage.planadapter.FREET_TEEN;
import kr.mirino.phoneusage.planadapter.GeneticPlanAdapter;
import kr.mirino.phoneusage.planadapter.KOREA_LG_TEEN;
import kr.mirino.phoneusage.planadapter.KT_AL_SMART;
import kr.mirino.phoneusage.planadapter.KT_ITEEN;
import kr.mirino.phoneusage.planadapter.KT_LTE_AL;
import kr.mirino.phoneusage.planadapter.KT_MatChum;
import kr.mirino.phoneusage.planadapter.LGU_RING;
import kr.mirino.phoneusage.planadapter.M_LTE;
import kr.mirino.phoneusage.planadapter.PlanAdapter;
import kr.mirino.phoneusage.planadapter.SKT_ALLINONE_TING;
import kr.mirino.phoneusage.planadapter.SKT_LTE_TING;
import kr.mirino.phoneusage.planadapter.SKT_TING_PLUS;
import kr.mirino.phoneusage.planadapter.SKT_TING_SMART;
import kr.mirino.phoneusage.planadapter.UCM_YOUTH;
import kr.mirino.phoneusage.planadapter.UMOBI_YOUTH;

@SuppressLint("ValidFragment")
public class AdjustPhonePlanDialogFragment extends GeneticDialogFragment implements TextWatcher {

	/**
	 * Row widgets that getItem creates on each onPageStart. The save handler and the validators
	 * read their text.
	 */
	TitleUnitEditText callTextView;
	TitleUnitEditText dataTextView;
	TitleUnitEditText msgTextView;
	TitleUnitEditText resetDateTextView;

	/**
	 * Stays null unless the current adapter class gets a point row. The save handler and
	 * isPointValid skip point handling while it is null.
	 */
	TitleUnitEditText pointTextView;

	/**
	 * Created in onPageStart and preset from the adapter's outgoing-only flags; their checked
	 * state is saved as booleans.
	 */
	CheckBox callOutgoingOnly;
	CheckBox msgOutgoingOnly;

	@SuppressLint("ValidFragment")
	public AdjustPhonePlanDialogFragment() {
		activity = getActivity();
	}

	/**
	 * The whole dialog is rebuilt on every start, so the buttons, rows and field references are
	 * replaced each time the fragment starts again.
	 */
	@Override
	public void onStart() {
		super.onStart();
		onPageStart();

	}

	/**
	 * Sets up the three buttons, then adds the rows in a fixed order: optional point, data, call,
	 * message, reset day, a hint line and two checkboxes.
	 */
	public void onPageStart() {
		setTitle(R.string.setting_adjust_phone_plan);

		setPositiveButton(getContext().getString(R.string.dialog_save), new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Save flow: derive the plan's own point total, store the user's point offset,
				// write the custom limits, commit, reinitialise the adapter, rebuild month usage
				// if the reset day moved, then broadcast and close.
				boolean isChangeResetDate = false;

				GeneticPlanAdapter planAdapter = PlanAdapter.getAdapter(getContext());
				SharedPreferences planSharedPreferences = planAdapter.getPlanSharedPreferences(getContext());
				Editor preferenceEditor = planSharedPreferences.edit();

				// The plan's point total is recomputed exactly as getItem does. The first
				// character of the ticker setting (defaulting to the adapter's
				// mTickerContentDefault) picks a group, and the adapter's exact class picks which
				// total field counts. Both computations must stay in step, or the saved offset
				// will not reproduce what the user typed.
				String targetString = GeneticPlanAdapter.getAdapter(getContext()).mTickerContentDefault;
				targetString = GeneticPlanAdapter.getAdapter(getContext()).getPlanSharedPreferences(getContext()).getString("notification_ticker_content", targetString);
				String comparedString = targetString.substring(0, 1);
				// A prefix or class with no matching branch leaves points at 0, so the whole
				// entered value becomes the offset.
				int points = 0;
				if (comparedString.equalsIgnoreCase("a")) {
					Class<?> classA = GeneticPlanAdapter.getAdapter(getContext()).getClass();
					if (KT_LTE_AL.class == classA) {
						points += (((KT_LTE_AL) GeneticPlanAdapter.getAdapter(getContext())).totalAl);
					} else if (SKT_ALLINONE_TING.class == classA) {
						points += (((SKT_ALLINONE_TING) GeneticPlanAdapter.getAdapter(getContext())).freeQuota);
					} else if (KT_AL_SMART.class == classA) {
						points += (((KT_AL_SMART) GeneticPlanAdapter.getAdapter(getContext())).totalAl);
					} else if (KT_ITEEN.class == classA) {
						points += (((KT_ITEEN) GeneticPlanAdapter.getAdapter(getContext())).totalAl);
					}
				} else if (comparedString.equalsIgnoreCase("r")) {
					Class<?> classR = GeneticPlanAdapter.getAdapter(getContext()).getClass();
					if (LGU_RING.class == classR) {
						points += (((LGU_RING) GeneticPlanAdapter.getAdapter(getContext())).totalRing);
					}

				} else if (comparedString.equalsIgnoreCase("t")) {
					Class<?> classT = GeneticPlanAdapter.getAdapter(getContext()).getClass();
					if (SKT_ALLINONE_TING.class == classT) {
						points += (((SKT_ALLINONE_TING) GeneticPlanAdapter.getAdapter(getContext())).freeQuota);
					} else if (SKT_TING_PLUS.class == classT) {
						points += (((SKT_TING_PLUS) GeneticPlanAdapter.getAdapter(getContext())).freeQuota);
					} else if (SKT_TING_SMART.class == classT) {
						points += (((SKT_TING_SMART) GeneticPlanAdapter.getAdapter(getContext())).freeQuota);
					}

				} else if (comparedString.equalsIgnoreCase("n")) {
					Class<?> classN = GeneticPlanAdapter.getAdapter(getContext()).getClass();
					if (UMOBI_YOUTH.class == classN) {
						points += (((UMOBI_YOUTH) GeneticPlanAdapter.getAdapter(getContext())).totalMoney);
					} else if (UCM_YOUTH.class == classN) {
						points += (((UCM_YOUTH) GeneticPlanAdapter.getAdapter(getContext())).totalMoney);
					} else if (EMART_LG_YOUTH.class == classN) {
						points += (((EMART_LG_YOUTH) GeneticPlanAdapter.getAdapter(getContext())).totalMoney);
					} else if (KOREA_LG_TEEN.class == classN) {
						points += (((KOREA_LG_TEEN) GeneticPlanAdapter.getAdapter(getContext())).totalRing);
					} else if (M_LTE.class == classN) {
						points += (((M_LTE) GeneticPlanAdapter.getAdapter(getContext())).totalMoney);
					}

				} else if (comparedString.equalsIgnoreCase("u")) {
					Class<?> classU = GeneticPlanAdapter.getAdapter(getContext()).getClass();
					if (KT_MatChum.class == classU) {
						points += (((KT_MatChum) GeneticPlanAdapter.getAdapter(getContext())).totalWon);
					}

				} else if (comparedString.equalsIgnoreCase("d")) {
					Class<?> classD = GeneticPlanAdapter.getAdapter(getContext()).getClass();
					if (SKT_LTE_TING.class == classD) {
						points += (((SKT_LTE_TING) GeneticPlanAdapter.getAdapter(getContext())).freeQuota);
					} else if (EMART_SK_YOUTH.class == classD) {
						points += (((EMART_SK_YOUTH) GeneticPlanAdapter.getAdapter(getContext())).totalMoney);
					} else if (M_LTE.class == classD) {
						points += (((M_LTE) GeneticPlanAdapter.getAdapter(getContext())).totalMoney);
					} else if (KOREA_LG_TEEN.class == classD) {
						points += (((KOREA_LG_TEEN) GeneticPlanAdapter.getAdapter(getContext())).totalRing);
					} else if (FREET_TEEN.class == classD) {
						points += (((FREET_TEEN) GeneticPlanAdapter.getAdapter(getContext())).totalMoney);
					}
				}

				if (pointTextView != null) {
					// Only the difference from the plan's own total is stored. For example, a
					// total of 300 and an entry of 350 save an offset of 50, and getItem later
					// shows 300 + 50 = 350. An entry below the total stores a negative offset.
					int pointOffset = Integer.parseInt(pointTextView.getText().toString()) - points;
					PrefStore.save(getContext(), "pref_point_total_value", pointOffset);
				}

				// These parses have no guard because the save button is enabled only after
				// afterTextChanged has checked all four fields and the reset day range.
				int nextMonthDay = Integer.valueOf(resetDateTextView.getText().toString());
				int data = Integer.valueOf(dataTextView.getText().toString());
				int call = Integer.valueOf(callTextView.getText().toString());
				int msg = Integer.valueOf(msgTextView.getText().toString());

				// 0 means no limit
				preferenceEditor.putInt("resetDate", nextMonthDay);
				// A zero entry is stored as PlanAdapter.NO_LIMIT, which is the reverse of getItem
				// showing NO_LIMIT as 0.
				preferenceEditor.putInt("custom_call", call != 0 ? call : PlanAdapter.NO_LIMIT);
				preferenceEditor.putInt("custom_data", data != 0 ? data : PlanAdapter.NO_LIMIT);
				preferenceEditor.putInt("custom_msg", msg != 0 ? msg : PlanAdapter.NO_LIMIT);
				preferenceEditor.putBoolean("call_outgoing_only", callOutgoingOnly.isChecked());
				preferenceEditor.putBoolean("message_outgoing_only", msgOutgoingOnly.isChecked());

				// commit writes synchronously, so planAdapter.init below already sees the new
				// values.
				preferenceEditor.commit();

				// resetDate is read before init runs, so the check compares the newly entered day
				// against the value the adapter held when the dialog opened.
				if (nextMonthDay != planAdapter.resetDate) {
					isChangeResetDate = true;
				}

				planAdapter.init(getContext());

				if (isChangeResetDate) {
					// Month usage is regenerated only when the reset day actually changed, because
					// saving only the limits does not move the month boundary.
					PlanAdapter.regenerateMonthUsage(getContext());
				}

				// The clear_cache extra asks receivers of the update request to drop cached
				// figures. A second broadcast then announces that the data changed.
				Intent intent = new Intent("demo.galmoori.datausage.action.REQUEST_UPDATE");
				intent.putExtra("clear_cache", true);
				getActivity().sendBroadcast(intent);
				getActivity().sendBroadcast(new Intent("demo.galmoori.datausage.action.DATA_UPDATED"));

				dismiss();
			}
		});

		// A null listener gives the close button no extra action.
		setNegativeButton(getContext().getString(R.string.popup_close), null);

		setNeutralButton(getString(R.string.reset), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The reset button clears only the three custom limits. The reset day, the
				// outgoing-only flags and the point offset stay as saved.
				GeneticPlanAdapter planAdapter = PlanAdapter.getAdapter(getContext());

				SharedPreferences planSharedPreferences = planAdapter.getPlanSharedPreferences(getContext());
				Editor preferenceEditor = planSharedPreferences.edit();
				preferenceEditor.remove("custom_data");
				preferenceEditor.remove("custom_call");
				preferenceEditor.remove("custom_msg");
				preferenceEditor.commit();

				planAdapter.init(getContext());

				Intent intent = new Intent("demo.galmoori.datausage.action.REQUEST_UPDATE");
				intent.putExtra("clear_cache", true);
				// Unlike the save button, reset sends only the update request and not the
				// data-updated broadcast.
				getActivity().sendBroadcast(intent);

				dismiss();
			}
		});

		// Saving starts disabled and is enabled only from afterTextChanged, either after a field
		// edit or a checkbox toggle.
		setEnablePositiveButton(false);

		LinearLayout content = new LinearLayout(getContext());
		content.setOrientation(LinearLayout.VERTICAL);

		GeneticPlanAdapter planAdapter = PlanAdapter.getAdapter(getContext());

		Class<?> classname = GeneticPlanAdapter.getAdapter(getContext()).getClass();
		// The point row appears only for these exact adapter classes (subclasses do not match).
		// These are the same classes whose totals the save handler and getItem add up.
		if (KT_LTE_AL.class == classname || KT_AL_SMART.class == classname || KT_ITEEN.class == classname || LGU_RING.class == classname || SKT_ALLINONE_TING.class == classname || SKT_TING_PLUS.class == classname
				|| SKT_TING_SMART.class == classname || UMOBI_YOUTH.class == classname || UCM_YOUTH.class == classname || EMART_LG_YOUTH.class == classname || M_LTE.class == classname
				|| KT_MatChum.class == classname || SKT_LTE_TING.class == classname || EMART_SK_YOUTH.class == classname || KOREA_LG_TEEN.class == classname
				|| FREET_TEEN.class == classname) {
			content.addView(getItem(R.string.point));
		}
		content.addView(getItem(R.string.data));
		content.addView(getItem(R.string.call));
		content.addView(getItem(R.string.msg));
		content.addView(getItem(R.string.monthly_reset_date));

		TextView description = new TextView(getContext());
		description.setGravity(Gravity.CENTER);
		description.setPadding(10, 10, 10, 10);
		// Explains the zero convention that getItem and the save handler apply to data, call and
		// message.
		description.setText(" 0 = " + getString(R.string.no_limit));

		content.addView(description);

		callOutgoingOnly = new CheckBox(getContext());
		callOutgoingOnly.setText(R.string.calculate_outgoing_call_only);
		callOutgoingOnly.setChecked(planAdapter.callOutgoingOnly);

		// One LayoutParams object is shared by both checkboxes, so setting its gravity again below
		// changes both of them.
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		llp.gravity = Gravity.CENTER;
		callOutgoingOnly.setLayoutParams(llp);

		callOutgoingOnly.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Toggling a checkbox revalidates the form, but only when all four numeric fields
				// hold non-negative integers.
				if (checkInteger(dataTextView) && checkInteger(callTextView) && checkInteger(msgTextView) && checkInteger(resetDateTextView)) {
					// afterTextChanged ignores its argument, so null is passed. It then also
					// checks the point field and the reset day range before enabling save.
					afterTextChanged(null);
				}
			}
		});

		content.addView(callOutgoingOnly);

		msgOutgoingOnly = new CheckBox(getContext());
		msgOutgoingOnly.setText(R.string.calculate_outgoing_msg_only);
		msgOutgoingOnly.setChecked(planAdapter.messageOutgoingOnly);

		llp.gravity = Gravity.CENTER;
		msgOutgoingOnly.setLayoutParams(llp);

		msgOutgoingOnly.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Same guard as the call checkbox: a toggle revalidates only when the four numeric
				// fields already parse.
				if (checkInteger(dataTextView) && checkInteger(callTextView) && checkInteger(msgTextView) && checkInteger(resetDateTextView)) {
					afterTextChanged(null);
				}
			}
		});

		content.addView(msgOutgoingOnly);

		setView(content);
	}

	/**
	 * Creates and returns one row for the given string resource id. It also stores the row in its
	 * field so that save and validation can find it. onPageStart passes only the five ids handled
	 * below; any other id would leave property null.
	 */
	private View getItem(int title) {
		int data = 0;
		GeneticPlanAdapter planAdapter = PlanAdapter.getAdapter(getContext());
		TitleUnitEditText property = null;

		switch (title) {
		case R.string.point:

			int point = 0;

			// The ticker prefix selects the plan total and the unit label, mirroring the save
			// handler's selection.
			String targetString = GeneticPlanAdapter.getAdapter(getContext()).mTickerContentDefault;
			targetString = GeneticPlanAdapter.getAdapter(getContext()).getPlanSharedPreferences(getContext()).getString("notification_ticker_content", targetString);
			String comparedString = targetString.substring(0, 1);
			// unit falls back to the ticker prefix when no plan matches
			String tickerContent = comparedString;

			Log.d("LYK", "comparedString : " + comparedString);

			if (comparedString.equalsIgnoreCase("a")) {
				Class<?> classA = GeneticPlanAdapter.getAdapter(getContext()).getClass();
				if (KT_LTE_AL.class == classA) {
					// Each matched class contributes its own total field and sets a fixed unit
					// label for that plan family.
					point += (((KT_LTE_AL) GeneticPlanAdapter.getAdapter(getContext())).totalAl);
					tickerContent = "알";
				} else if (SKT_ALLINONE_TING.class == classA) {
					point += (((SKT_ALLINONE_TING) GeneticPlanAdapter.getAdapter(getContext())).freeQuota);
					tickerContent = "알";
				} else if (KT_AL_SMART.class == classA) {
					point += (((KT_AL_SMART) GeneticPlanAdapter.getAdapter(getContext())).totalAl);
					tickerContent = "알";
				} else if (KT_ITEEN.class == classA) {
					point += (((KT_ITEEN) GeneticPlanAdapter.getAdapter(getContext())).totalAl);
					tickerContent = "알";
				}
			} else if (comparedString.equalsIgnoreCase("r")) {
				Class<?> classR = GeneticPlanAdapter.getAdapter(getContext()).getClass();
				if (LGU_RING.class == classR) {
					point += (((LGU_RING) GeneticPlanAdapter.getAdapter(getContext())).totalRing);
					tickerContent = "링";
				}
			} else if (comparedString.equalsIgnoreCase("t")) {
				Class<?> classT = GeneticPlanAdapter.getAdapter(getContext()).getClass();
				if (SKT_ALLINONE_TING.class == classT) {
					point += (((SKT_ALLINONE_TING) GeneticPlanAdapter.getAdapter(getContext())).freeQuota);
					tickerContent = "팅";
				} else if (SKT_TING_PLUS.class == classT) {
					point += (((SKT_TING_PLUS) GeneticPlanAdapter.getAdapter(getContext())).freeQuota);
					tickerContent = "팅";
				} else if (SKT_TING_SMART.class == classT) {
					point += (((SKT_TING_SMART) GeneticPlanAdapter.getAdapter(getContext())).freeQuota);
					tickerContent = "팅";
				}

			} else if (comparedString.equalsIgnoreCase("n")) {
				Class<?> classN = GeneticPlanAdapter.getAdapter(getContext()).getClass();
				if (UMOBI_YOUTH.class == classN) {
					point += (((UMOBI_YOUTH) GeneticPlanAdapter.getAdapter(getContext())).totalMoney);
					tickerContent = "원";
				} else if (UCM_YOUTH.class == classN) {
					point += (((UCM_YOUTH) GeneticPlanAdapter.getAdapter(getContext())).totalMoney);
					tickerContent = "원";
				} else if (EMART_LG_YOUTH.class == classN) {
					point += (((EMART_LG_YOUTH) GeneticPlanAdapter.getAdapter(getContext())).totalMoney);
					tickerContent = "원";
				} else if (KOREA_LG_TEEN.class == classN) {
					point += (((KOREA_LG_TEEN) GeneticPlanAdapter.getAdapter(getContext())).totalRing);
					tickerContent = "링";
				} else if (M_LTE.class == classN) {
					point += (((M_LTE) GeneticPlanAdapter.getAdapter(getContext())).totalMoney);
					tickerContent = "원";
				}

			} else if (comparedString.equalsIgnoreCase("i")) {
				// This prefix sets only a unit and adds no total, and the save handler has no such
				// branch, so both sides use 0 for it.
				tickerContent = "윙";

			} else if (comparedString.equalsIgnoreCase("u")) {
				Class<?> classU = GeneticPlanAdapter.getAdapter(getContext()).getClass();
				if (KT_MatChum.class == classU) {
					point += (((KT_MatChum) GeneticPlanAdapter.getAdapter(getContext())).totalWon);
					tickerContent = "원";
				}
			} else if (comparedString.equalsIgnoreCase("d")) {
				Class<?> classD = GeneticPlanAdapter.getAdapter(getContext()).getClass();
				if (SKT_LTE_TING.class == classD) {
					point += (((SKT_LTE_TING) GeneticPlanAdapter.getAdapter(getContext())).freeQuota);
					tickerContent = "팅";
				} else if (EMART_SK_YOUTH.class == classD) {
					point += (((EMART_SK_YOUTH) GeneticPlanAdapter.getAdapter(getContext())).totalMoney);
					tickerContent = "원";
				} else if (M_LTE.class == classD) {
					point += (((M_LTE) GeneticPlanAdapter.getAdapter(getContext())).totalMoney);
					tickerContent = "원";
				} else if (KOREA_LG_TEEN.class == classD) {
					point += (((KOREA_LG_TEEN) GeneticPlanAdapter.getAdapter(getContext())).totalRing);
					tickerContent = "링";
				} else if (FREET_TEEN.class == classD) {
					point += (((FREET_TEEN) GeneticPlanAdapter.getAdapter(getContext())).totalMoney);
					tickerContent = "톨";
				}
			}
			// 요금제 고유값 Preference에서 가져오기
			int pointOffset = (Integer) PrefStore.load(getContext(), "pref_point_total_value");

			// The displayed balance is the plan's total plus the user's stored offset, which the
			// save handler recomputes as entry minus total.
			point += pointOffset;

			pointTextView = new TitleUnitEditText(getContext());
			property = pointTextView;
			property.setTitle(R.string.point);
			property.setUnit(tickerContent);

			property.setText(point + "");
			break;

		case R.string.data:
			dataTextView = new TitleUnitEditText(getContext());
			property = dataTextView;
			property.setTitle(R.string.data);
			property.setUnit("MB");

			// A NO_LIMIT value is left at the initial 0, so unlimited shows as 0, matching the
			// hint line.
			if (planAdapter.data != PlanAdapter.NO_LIMIT) {
				data = planAdapter.data;
			}

			property.setText(data + "");
			break;
		case R.string.call:
			callTextView = new TitleUnitEditText(getContext());
			property = callTextView;
			property.setTitle(R.string.call);
			property.setUnit(R.string.unit_call_min);

			if (planAdapter.call != PlanAdapter.NO_LIMIT) {
				// The local variable data is reused for the call limit and starts at 0 in each
				// call, so an unlimited call limit also shows 0.
				data = planAdapter.call;
			}

			property.setText(data + "");

			break;
		case R.string.msg:
			msgTextView = new TitleUnitEditText(getContext());
			property = msgTextView;
			property.setTitle(R.string.msg);
			property.setUnit(R.string.unit_msg_count);

			if (planAdapter.message != PlanAdapter.NO_LIMIT) {
				data = planAdapter.message;
			}

			property.setText(data + "");

			break;
		case R.string.monthly_reset_date:
			resetDateTextView = new TitleUnitEditText(getContext());
			property = resetDateTextView;

			property.setTitle(R.string.monthly_reset_date);
			property.setUnit("1 ~ 31");
			// The reset day comes from getResetDate, while the save handler compares against the
			// resetDate field.
			property.setText(planAdapter.getResetDate() + "");
			break;
		}

		// Every row accepts digits only, keeps its title id as a tag and reports edits to this
		// fragment's afterTextChanged.
		property.setInputType(InputType.TYPE_CLASS_NUMBER);
		property.setTag(title);
		property.showSoftKeyboard();
		property.setTextWatcher(this);

		return property;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Save is enabled only when data, call, message and reset day are non-negative integers
		// and the point field (if present) parses. The reset day must also be between 1 and 31.
		// For example, 0 or 32 disables save.
		if (checkInteger(dataTextView) && checkInteger(callTextView) && checkInteger(msgTextView) && checkInteger(resetDateTextView) && isPointValid()) {
			int resetDate = Integer.valueOf(resetDateTextView.getText().toString());
			boolean enable = (resetDate > 0 && resetDate <= 31);

			setEnablePositiveButton(enable);
		} else {
			setEnablePositiveButton(false);
		}
	}

	/**
	 * Returns true only for a text that parses as an int of at least 0. Empty text, non-digits or
	 * values beyond the int range throw, which is caught and leads to false.
	 */
	final boolean checkInteger(TitleUnitEditText editText) {
		try {
			int data = Integer.valueOf(editText.getText());
			if (data >= 0) {
				return true;
			}
		} catch (Exception e) {

		}

		return false;
	}

	/**
	 * An absent point row counts as valid. Otherwise any parseable int passes, negative values
	 * included, unlike the other fields in checkInteger.
	 */
	private boolean isPointValid() {
		if (pointTextView == null) {
			return true;
		}
		try {
			Integer.parseInt(pointTextView.getText().toString());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
