/*
 * Lets the user overwrite this month's usage for data, calls, messages or extra data. onStart
 * reads the current month record for the chosen type and shows it in a disabled field. Below it
 * sits an editable number field, and the save button stays off until that text parses as a
 * non-negative integer. Saving writes the value through UsageUpdater for the type. For the first
 * three types it also records a notification click and stores a display string in preferences. It
 * then broadcasts an update request with clear_cache set and closes the dialog.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.DateUtils2;
import kr.mirino.phoneusage.UsageDataManager;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.UsageUpdater;
import kr.mirino.phoneusage.activity.ui.TitleUnitEditText;
import kr.mirino.phoneusage.datausage.DataUsageProvider;
import kr.mirino.phoneusage.planadapter.PlanAdapter;
import kr.mirino.phoneusage.service.NotificationHelper;

public class AdjustUsageDialogFragment extends GeneticDialogFragment {
	/**
	 * Type codes for the constructor; TYPE_WIBRO works on the plan's extra data record.
	 */
	public final static int TYPE_DATA = 0;
	public final static int TYPE_CALL = 1;
	public final static int TYPE_MSG  = 2;
	public final static int TYPE_WIBRO  = 3;
	int type;
	TitleUnitEditText tuet;
	
	private Activity activity;
	private String unit;
	public AdjustUsageDialogFragment(){
		
	}
	
	public AdjustUsageDialogFragment(int type){
		activity = getActivity();
		this.type = type;
	}
	
	
	/**
	 * The dialog content is built here rather than in the constructor because it needs the
	 * attached activity.
	 */
	@Override
	public void onStart() {
		super.onStart();
		activity = getActivity();
		
		UsageDataManager mManager = UsageDataManager.getInstance(activity);
		int titleId = 0;
		UsageDataManager.UsageRecord record = null;
		String def_title = PlanAdapter.getAdapter(getActivity()).mTickerContentDefault;
		PlanAdapter.getAdapter(getActivity()).getPlanSharedPreferences(getActivity()).getString("notification_ticker_content", def_title).substring(0, 1);

		// Each case sets the record, the title and the unit. record must not be null after this
		// switch, because its date and used strings are read below.
		switch(type){
		case TYPE_DATA: {
			titleId = R.string.setting_adjust_data_usage;
			record = mManager.getDataMonthUsage(null);
			unit = "MB";
			break;
		}
		case TYPE_CALL: {
			record = mManager.getCallMonthUsage(null);
			titleId  = R.string.setting_adjust_call_usage;
			unit = getString(R.string.unit_call_min);
			break;
		}
		case TYPE_MSG:  {
			record = mManager.getMessageMonthUsage(null);
			titleId  = R.string.setting_adjust_message_usage;
			unit = getString(R.string.unit_msg_count);
			break;
		}
		case TYPE_WIBRO: {
			record = mManager.getExtraMonthData(PlanAdapter.getAdapter(activity).extra);
			titleId  = R.string.setting_adjust_wibro_usage;
			unit = "MB";
			break;
		}
		}	
		String month = DateUtils2.getMonthString(record);
		// Index 0 holds the formatted amount and index 1 its unit; they fill the read-only
		// reference field.
		String[] arrStr = record.usedString;
		TitleUnitEditText original = new TitleUnitEditText(activity);
		original.setTitle(getString(R.string.datausage_activity_month_title)+"\n( " +month +")");
		original.setText(arrStr[0]);
		original.setUnit(arrStr[1]);
		original.setEnabled(false);
		
		setTitle(titleId);
		
		tuet = new TitleUnitEditText(activity);
		final UsageDataManager.UsageRecord finalUsage = record;
		setPositiveButton(activity.getString(R.string.dialog_save), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String str = tuet.getText().toString();
				// Reads the entered text as a whole number in the unit shown for the type.
				int usage = Integer.valueOf(str);
				switch(type){
				case TYPE_DATA: 
					// Each type writes the new value against the record's date, so the change
					// applies to the month shown in both field titles.
					UsageUpdater.updateDataUsage(getContext(), DataUsageProvider.URI_DATA_MONTH, finalUsage.date,usage);
					NotificationHelper.saveNotificationClick(getActivity(), 1, false);
					Log.d("LYK", "데이터 사용량 수정 : " + usage);
					PrefStore.save(getContext(), "pref_key_str_charge_lock_usage_data",usage +" B");
					break;
				case TYPE_CALL:
					UsageUpdater.updateCallMonthUsage(getContext(), finalUsage.date, usage);
					NotificationHelper.saveNotificationClick(getActivity(), 2, false);
					PrefStore.save(getContext(), "pref_key_str_charge_lock_usage_call",usage +" 분");
					Log.d("LYK", "전화 사용량 수정 : " + usage);
					break;
				case TYPE_MSG:
					UsageUpdater.updateMessageMonthUsage(getContext(), finalUsage.date, usage);
					NotificationHelper.saveNotificationClick(getActivity(), 3, false);
					PrefStore.save(getContext(), "pref_key_str_charge_lock_usage_msg",usage +" 건");
					Log.d("LYK", "문자 사용량 수정 : " + usage);
					break;
					
				case TYPE_WIBRO:
					UsageUpdater.updateWibroMonthUsage(getContext(), finalUsage.date, usage);
					break;
				}
				
				// The request carries clear_cache=true; this action differs from the DATA_UPDATED
				// action that UsageFragment listens for.
				Intent intent = new Intent("demo.galmoori.datausage.action.REQUEST_UPDATE");
				intent.putExtra("clear_cache", true);
				getActivity().sendBroadcast(intent);
				dismiss();
			}
		});
		setNegativeButton(activity.getString(R.string.popup_close), null);

		// Save starts disabled, and only the text watcher can turn it on.
		setEnablePositiveButton(false);

		tuet.setInputType(InputType.TYPE_CLASS_NUMBER );

		tuet.setTitle(getString(R.string.usage_used)+"\n( " + month +" )");
		tuet.setUnit(unit);
		tuet.showSoftKeyboard();
		tuet.setTextWatcher(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Text that does not parse as an int, such as a number beyond the int range,
				// throws and disables save; a value of 0 or more enables it.
				try {
					int value = Integer.valueOf(s.toString());
					if(value >= 0){
						setEnablePositiveButton(true);
					}
				} catch (Exception e) {
					setEnablePositiveButton(false);
				}
			}
		});
		
		// Stacks the read-only current figure above the editable field.
		LinearLayout container = new LinearLayout(activity);
		container.setOrientation(LinearLayout.VERTICAL);
		container.addView(original);
		container.addView(tuet);
		setView(container);

	}

}
