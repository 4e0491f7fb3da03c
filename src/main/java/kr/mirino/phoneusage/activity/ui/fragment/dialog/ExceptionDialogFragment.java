/*
 * Shows the call or message exception rules, picked by the constructor flag, in a selectable list
 * that the user can add to or delete from. onStart builds three buttons and the list, then fills
 * the list through loadExceptionList. The load reads every rule row newest first and turns each
 * row into a label keyed by its stripped number. Add opens ExceptionPeopleDialogFragment with this
 * dialog passed to setBackStack. Delete removes the selected number's rows from both the rule and
 * monthly tables, clears that side's cache, regenerates monthly usage, reloads the list and
 * broadcasts an update request.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import demo.galmoori.datausage.R;

import java.util.ArrayList;

import kr.mirino.phoneusage.activity.FragmentSupportActivity;
import kr.mirino.phoneusage.activity.ui.KeyValue;
import kr.mirino.phoneusage.activity.ui.SelectListView;
import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.ContactNameResolver;
import kr.mirino.phoneusage.callusage.CallException;
import kr.mirino.phoneusage.callusage.CallExceptionUtil;
import kr.mirino.phoneusage.callusage.CallUsageProvider;
import kr.mirino.phoneusage.msgusage.MessageExceptionRule;
import kr.mirino.phoneusage.msgusage.MessageExceptionUtil;
import kr.mirino.phoneusage.msgusage.MessageUsageProvider;
import kr.mirino.phoneusage.planadapter.GeneticPlanAdapter;

public class ExceptionDialogFragment extends GeneticDialogFragment {
	/**
	 * Both lists are rebuilt from scratch on every load, so they always mirror the provider's
	 * current rows.
	 */
	private ArrayList<CallException> callUsageExceptionList;
	private ArrayList<MessageExceptionRule> msgUsageExceptionList;
	private GeneticPlanAdapter plan;
	FragmentActivity activity = getActivity();
	SelectListView list;
	boolean isCallException;
	/**
	 * Delete acts on both URIs with the same where clause, so a rule and its monthly rows are
	 * removed together.
	 */
	Uri exceptionUri;
	Uri monthExceptionUri;

	/**
	 * The flag fixes the call or message provider for this instance's whole life.
	 */
	public ExceptionDialogFragment(boolean isCallException) {
		this.isCallException = isCallException;

		if (this.isCallException) {
			exceptionUri = CallUsageProvider.URI_EXCEPTION;
			monthExceptionUri = CallUsageProvider.URI_EXCEPTION_MONTH;
		} else {
			exceptionUri = MessageUsageProvider.URI_EXCEPTION;
			monthExceptionUri = MessageUsageProvider.URI_EXCEPTION_MONTH;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		activity = getActivity();

		if (isCallException) {
			setTitle(R.string.dialog_title_exception_call);
		} else {
			setTitle(R.string.dialog_title_exception_msg);
		}

		AppUtils.log(this, "activity " + activity);
		// Add opens the picker for the same call or message side and passes this dialog to
		// setBackStack.
		setPositiveButton(activity.getString(R.string.dialog_add_new), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GeneticDialogFragment dialog = new ExceptionPeopleDialogFragment(isCallException);
				dialog.setBackStack(ExceptionDialogFragment.this);
				FragmentSupportActivity.showDialog(ExceptionDialogFragment.this, dialog);
			}
		});

		setNeutralButton(activity.getString(R.string.dialog_delete), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null value means no item has been picked yet, so Delete does nothing.
				if (list != null && list.getValue() != null) {
					AppUtils.log("numberd " + list.getValue());
					// sqlEscapeString wraps the selected number in single quotes and escapes any
					// quotes inside it, so the where clause compares against a string literal.
					String where = "number = " + DatabaseUtils.sqlEscapeString(list.getValue());

					activity.getContentResolver().delete(exceptionUri, where, null);
					activity.getContentResolver().delete(monthExceptionUri, where, null);

					// The cache is cleared first, then monthly usage is regenerated from the rules
					// that remain.
					if (isCallException) {
						CallExceptionUtil.clearCache();
						CallExceptionUtil.regenerateCallExceptionMonthUsage(getActivity());
					} else {
						MessageExceptionRule.clearCache();
						MessageExceptionUtil.regenerateMsgExceptionMonthUsage(getActivity());
					}

					// Reloading drops the selection, so Delete is disabled until another item is
					// clicked.
					setEnableNeutralButton(false);
					loadExceptionList();

					activity.sendBroadcast(new Intent("demo.galmoori.datausage.action.REQUEST_UPDATE"));
				}
			}
		});

		setNegativeButton(activity.getString(R.string.popup_close), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Delete starts disabled because nothing is selected when the dialog opens.
		setEnableNeutralButton(false);

		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);

		list = new SelectListView(activity);

		loadExceptionList();

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Any click enables Delete, and focus moves to the positive button.
				setEnableNeutralButton(true);
				getMainView().findViewById(R.id.button_positive).requestFocus();
			}
		});

		layout.addView(list);

		setView(layout);
	}

	/**
	 * Each branch fills the list from its own table and rule type.
	 */
	final void loadExceptionList() {
		if (isCallException) {
			loadCallExceptionList();
		} else {
			loadMsgExceptionList();
		}
	}

	private void loadCallExceptionList() {

		callUsageExceptionList = new ArrayList<CallException>();

		// Rows come newest first by date, so the latest rule is shown at the top.
		Cursor c = getActivity().getContentResolver().query(exceptionUri, null, // projection
				null, // selection
				null, // selectionArgs
				"date DESC" // sortOrder
		);

		// Each row is read by position into a CallException before any labels are built.
		for (int cItem = 0; cItem < c.getCount(); cItem++) {
			c.moveToPosition(cItem);
			callUsageExceptionList.add(new CallException(c));
		}

		ArrayList<KeyValue> keyvalueList = new ArrayList<KeyValue>();
		for (CallException callException : callUsageExceptionList) {
			// Rows with an empty number are skipped and get no list entry.
			if (!TextUtils.isEmpty(callException.number)) {

				// The stripped number is written back, so the contact lookup and the list value
				// use the same form.
				callException.number = AppUtils.stripPhoneNumber(callException.number);

				String personName = ContactNameResolver.getName(getActivity(), callException.number);

				// With no contact match the number stands in as the name.
				if (TextUtils.isEmpty(personName)) {
					personName = callException.number;
				}

				StringBuilder desc = new StringBuilder();
				desc.append(personName);
				// The formatted number is added in parentheses only when a contact name was found.
				// With a name the label reads "Name (formatted number)"; without one the number
				// appears once.
				desc.append(!callException.number.equals(personName) ? " (" + PhoneNumberUtils.formatNumber(callException.number) + ")" : "");
				desc.append("\n");
				desc.append("  " + callException.discountRate + " " + getString(R.string.setting_call_exception_discount));
				// The cap is shown only when it is positive, in call-minute units.
				if (callException.discountMax > 0) {
					desc.append(",  " + getString(R.string.setting_call_exception_maximum) + " " + callException.discountMax + getString(R.string.unit_call_min));
				}

				// A type of 1 picks the outgoing-and-incoming text, and any other type picks the
				// outgoing-only text.
				if (callException.type == 1) {
					if(isCallException){
						desc.append("\n  " + getString(R.string.setting_exception_discount_call_type_outgoing_incoming));
					}else{
						desc.append("\n  " + getString(R.string.setting_exception_discount_msg_type_outgoing_incoming));
					}
				} else {
					if(isCallException){
						desc.append("\n  " + getString(R.string.setting_exception_discount_call_type_outgoing));
					}else{
						desc.append("\n  " + getString(R.string.setting_exception_discount_msg_type_outgoing));
					}
				}

				// The label is the key and the stripped number is the value that Delete reads.
				keyvalueList.add(new KeyValue(desc.toString(), String.valueOf(callException.number)));
			}
		}

		// With no rules, one placeholder row with value "-1" keeps the list from being blank.
		if (keyvalueList.size() == 0) {
			keyvalueList.add(new KeyValue(getString(R.string.no_exception_found), "-1"));
		}

		list.setItems(keyvalueList);
	}

	/**
	 * Works like the call loader, but builds MessageExceptionRule objects and uses a message-count
	 * unit for the cap.
	 */
	private void loadMsgExceptionList() {

		msgUsageExceptionList = new ArrayList<MessageExceptionRule>();

		Cursor c = getActivity().getContentResolver().query(exceptionUri, null, // projection
				null, // selection
				null, // selectionArgs
				"date DESC" // sortOrder
		);

		for (int cItem = 0; cItem < c.getCount(); cItem++) {
			c.moveToPosition(cItem);
			msgUsageExceptionList.add(new MessageExceptionRule(c));
		}

		ArrayList<KeyValue> keyvalueList = new ArrayList<KeyValue>();

		for (MessageExceptionRule msgUsageException : msgUsageExceptionList) {
			if (!TextUtils.isEmpty(msgUsageException.number)) {
				msgUsageException.number = AppUtils.stripPhoneNumber(msgUsageException.number);
				String personName = ContactNameResolver.getName(getActivity(), msgUsageException.number);

				if (TextUtils.isEmpty(personName)) {
					personName = msgUsageException.number;
				}

				StringBuilder desc = new StringBuilder();
				desc.append(personName);
				desc.append(!msgUsageException.number.equals(personName) ? " (" + PhoneNumberUtils.formatNumber(msgUsageException.number) + ")" : "");
				desc.append("\n");
				desc.append("  " + msgUsageException.discountRate + " " + getString(R.string.setting_call_exception_discount));
				// The message cap is shown only when it is positive, counted in messages.
				if (msgUsageException.discountMax > 0) {
					desc.append(",  " + getString(R.string.setting_call_exception_maximum) + " " + msgUsageException.discountMax + getString(R.string.unit_msg_count));
				}

				if (msgUsageException.type == 1) {
					if(isCallException){
						desc.append("\n  " + getString(R.string.setting_exception_discount_call_type_outgoing_incoming));
					}else{
						desc.append("\n  " + getString(R.string.setting_exception_discount_msg_type_outgoing_incoming));
					}
				} else {
					if(isCallException){
						desc.append("\n  " + getString(R.string.setting_exception_discount_call_type_outgoing));
					}else{
						desc.append("\n  " + getString(R.string.setting_exception_discount_msg_type_outgoing));
					}
				}

				keyvalueList.add(new KeyValue(desc.toString(), String.valueOf(msgUsageException.number)));
			}
		}

		// Same placeholder row as the call list when no message rules exist.
		if (keyvalueList.size() == 0) {
			keyvalueList.add(new KeyValue(getString(R.string.no_exception_found), "-1"));
		}
		list.setItems(keyvalueList);
	}
}
