package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.callusage.CallException;
import kr.mirino.phoneusage.callusage.CallExceptionUtil;
import kr.mirino.phoneusage.msgusage.MessageExceptionRule;
import kr.mirino.phoneusage.msgusage.MessageExceptionUtil;

/**
 * Last step of adding a call or message exception: the discount (%), its monthly maximum (minutes
 * or messages, 0 for none) and whether incoming counts too.
 */
public class ExceptionSettingDialogFragment extends GeneticDialogFragment {
	boolean isCallException;
	String name;
	String number;

	public ExceptionSettingDialogFragment() {
	}

	public ExceptionSettingDialogFragment(boolean isCallException, String name, String number) {
		this.isCallException = isCallException;
		this.name = name;
		this.number = number;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity = getActivity();
		setTitle(name);

		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(20, 10, 20, 10);
		TextView rateLabel = new TextView(activity);
		rateLabel.setText(R.string.exception_discount_rate);
		final EditText rate = new EditText(activity);
		rate.setInputType(InputType.TYPE_CLASS_NUMBER);
		rate.setText("100");
		TextView maxLabel = new TextView(activity);
		maxLabel.setText(isCallException ? R.string.exception_discount_max_call : R.string.exception_discount_max_msg);
		final EditText max = new EditText(activity);
		max.setInputType(InputType.TYPE_CLASS_NUMBER);
		max.setText("0");
		final RadioGroup type = new RadioGroup(activity);
		RadioButton outgoing = new RadioButton(activity);
		outgoing.setId(R.id.exception_type_outgoing);
		outgoing.setText(R.string.exception_type_outgoing);
		RadioButton both = new RadioButton(activity);
		both.setText(R.string.exception_type_both);
		type.addView(outgoing);
		type.addView(both);
		type.check(R.id.exception_type_outgoing);
		layout.addView(rateLabel);
		layout.addView(rate);
		layout.addView(maxLabel);
		layout.addView(max);
		layout.addView(type);
		setView(layout);

		setNegativeButton(getString(R.string.popup_back), null);
		setPositiveButton(getString(R.string.dialog_save), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(rate.getText()) || Integer.parseInt(rate.getText().toString()) > 100) {
					Toast.makeText(activity, R.string.exception_discount_rate, Toast.LENGTH_SHORT).show();
					return;
				}
				int discountRate = Integer.parseInt(rate.getText().toString());
				int discountMax = TextUtils.isEmpty(max.getText()) ? 0 : Integer.parseInt(max.getText().toString());
				int exceptionType = type.getCheckedRadioButtonId() == R.id.exception_type_outgoing ? 0 : 1;
				String stripped = AppUtils.stripPhoneNumber(number);
				if (isCallException) {
					CallException exception = new CallException();
					exception.date = System.currentTimeMillis();
					exception.number = stripped;
					exception.discountRate = discountRate;
					exception.discountMax = discountMax;
					exception.type = exceptionType;
					exception.insert(activity);
					CallExceptionUtil.clearCache();
					CallExceptionUtil.regenerateCallExceptionMonthUsage(activity);
				} else {
					MessageExceptionRule rule = new MessageExceptionRule();
					rule.date = System.currentTimeMillis();
					rule.number = stripped;
					rule.discountRate = discountRate;
					rule.discountMax = discountMax;
					rule.type = exceptionType;
					rule.insert(activity);
					MessageExceptionRule.clearCache();
					MessageExceptionUtil.regenerateMsgExceptionMonthUsage(activity);
				}
				activity.sendBroadcast(new Intent("demo.galmoori.datausage.action.REQUEST_UPDATE"));
				dismiss();
			}
		});
	}
}
