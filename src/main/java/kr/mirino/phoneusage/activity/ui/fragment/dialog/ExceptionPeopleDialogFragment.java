/*
 * Picks the person or number for a new exception from a text field and a list of contact search
 * results. Text that is all digits once *, + and # are removed is used directly as the number. Any
 * other text cancels the running ContactSearchTask and starts a new one, handing it this fragment,
 * and updateList replaces the list items. Next opens ExceptionSettingDialogFragment when there is
 * no data table. When there is one, Next writes couple_name and couple_number into it and opens
 * ResetDateDialogFragment. A typed number wins over a list selection.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.util.ArrayList;
import java.util.Hashtable;

import kr.mirino.phoneusage.activity.FragmentSupportActivity;
import kr.mirino.phoneusage.activity.ui.KeyValue;
import kr.mirino.phoneusage.activity.ui.SelectListView;
import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.ContactNameResolver;
import kr.mirino.phoneusage.callusage.CallException;
import kr.mirino.phoneusage.callusage.ContactSearchTask;
import kr.mirino.phoneusage.planadapter.GeneticPlanAdapter;

public class ExceptionPeopleDialogFragment extends GeneticDialogFragment {
	private ArrayList<CallException> callUsageExceptionList;
	GeneticPlanAdapter plan;
	private FragmentActivity activity;
	SelectListView list;
	boolean isCallException;
	/**
	 * The task is kept so a later keystroke can cancel a search that is still running.
	 */
	protected ContactSearchTask searchTask;

	public ExceptionPeopleDialogFragment(boolean isCallException) {
		activity = getActivity();

		this.isCallException = isCallException;
	}

	/**
	 * Here the data table is set, so Next fills it and leads to the reset-date dialog.
	 */
	public ExceptionPeopleDialogFragment(Hashtable<String, String> data, GeneticPlanAdapter plan) {
		this.data = data;
		this.plan = plan;
	}

	/**
	 * Holds the typed text only while it counts as a number, and is null otherwise.
	 */
	String mPhoneNumber;

	@Override
	public void onStart() {
		super.onStart();
		activity = getActivity();
		if (isCallException) {
			setTitle(R.string.dialog_title_exception_call_new);
		} else {
			setTitle(R.string.dialog_title_exception_msg_new);
		}

		setPositiveButton(activity.getString(R.string.popup_next), new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				GeneticDialogFragment dialog;

				if (data == null) {
					if (mPhoneNumber != null) {
						// The typed number is passed as both key and value.
						dialog = new ExceptionSettingDialogFragment(isCallException, mPhoneNumber, mPhoneNumber);
					} else {
						// The selected item's key (its label) and value (its number) are passed
						// on.
						dialog = new ExceptionSettingDialogFragment(isCallException, list.getKey(), list.getValue());
					}
				} else {
					String name;
					if (mPhoneNumber != null) {
						// Both fields get the stripped typed number, because no contact name is
						// resolved here.
						data.put("couple_name", AppUtils.stripPhoneNumber(mPhoneNumber));
						data.put("couple_number", AppUtils.stripPhoneNumber(mPhoneNumber));
					} else {
						// The name is looked up from contacts, and the raw value is used when none
						// is found.
						name = ContactNameResolver.getName(getActivity(), list.getValue());
						if (TextUtils.isEmpty(name)) {
							name = list.getValue();
						}
						data.put("couple_name", name);
						data.put("couple_number", AppUtils.stripPhoneNumber(list.getValue()));
					}
					dialog = new ResetDateDialogFragment(data, plan);
				}
				FragmentSupportActivity.showDialog(ExceptionPeopleDialogFragment.this, dialog);
			}
		});

		setNegativeButton(activity.getString(R.string.popup_back), null);

		// Next stays disabled until a list item is clicked or a number is typed.
		setEnablePositiveButton(false);

		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);

		list = new SelectListView(activity);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setEnablePositiveButton(true);
				getMainView().findViewById(R.id.button_positive).requestFocus();
			}
		});

		EditText editText = new EditText(activity);
		editText.setHint(R.string.setting_call_exception_enter_name_or_number_hint);
		editText.addTextChangedListener(editEvent);

		TextView text = new TextView(activity);
		text.setText(R.string.setting_exception_wildcard);
		text.setPadding(10, 10, 10, 10);
		layout.addView(text);
		layout.addView(editText);
		layout.addView(list);
		setView(layout);
	}

	/**
	 * New results drop the old selection, so Next is disabled until an item is clicked again.
	 */
	public void updateList(ArrayList<KeyValue> keyvalueList) {
		setEnablePositiveButton(false);
		list.setItems(keyvalueList);
	}

	private TextWatcher editEvent = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			Log.v("para", "ontextchaged");
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			Log.v("para", "beforeTextChanged");
		}

		@Override
		public void afterTextChanged(Editable editable) {
			Log.v("para", "afterTextChanged " + editable.toString());
			// Clearing the field forgets the typed number and disables Next.
			if (TextUtils.isEmpty(editable.toString())) {
				mPhoneNumber = null;
				setEnablePositiveButton(false);

			} else {

				// Any older search is cancelled first, whether the new text is a number or starts
				// a new search.
				if (searchTask != null) {
					searchTask.cancel(true);
				}

				// Numbers (wildcard characters allowed) are taken as typed; other input starts a contact search
				String phoneNumber = editable.toString().replace("*", "").replace("+", "").replace("#", "");

				// For example "*010#" strips to "010", which is all digits, so it counts as a
				// number, while "abc" starts a search. A lone "*" strips to "", and isDigitsOnly
				// returns true for an empty string, so it also counts as a number.
				if (TextUtils.isDigitsOnly(phoneNumber)) {
					// The raw text is stored, so wildcard characters stay in the number passed on.
					mPhoneNumber = editable.toString();
					setEnablePositiveButton(true);
				} else {
					mPhoneNumber = null;
					// The task receives this fragment so its results can reach the list.
					searchTask = new ContactSearchTask(ExceptionPeopleDialogFragment.this);
					searchTask.execute(editable.toString());
				}
			}
		}
	};
}
