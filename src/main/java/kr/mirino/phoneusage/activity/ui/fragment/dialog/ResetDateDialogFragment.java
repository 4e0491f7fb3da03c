/*
 * Asks for the monthly reset day on a calendar grid as one step of a setup sequence. The chosen
 * day is stored in the shared data table under "resetDate", and FinishDialogFragment then opens
 * with the same table and plan adapter. Next stays disabled until a day is clicked.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import demo.galmoori.datausage.R;

import java.util.Hashtable;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.activity.FragmentSupportActivity;
import kr.mirino.phoneusage.activity.ui.CalendarGridView;
import kr.mirino.phoneusage.planadapter.GeneticPlanAdapter;

public class ResetDateDialogFragment extends GeneticDialogFragment {
	CalendarGridView cgv;
	protected String key;
	protected String value;
	GeneticPlanAdapter plan;

	/**
	 * Keeps a reference to the caller's table, so entries put here are visible to the caller and
	 * to the following dialog.
	 */
	public ResetDateDialogFragment(Hashtable<String, String> data,
			GeneticPlanAdapter plan) {
		this.data = data;
		this.plan = plan;
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtils.log(this, "loc " + plan);

		activity = getActivity();

		setTitle(R.string.monthly_reset_date);

		setPositiveButton(getString(R.string.popup_next), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Grid positions are zero-based, so position 0 becomes day "1" and position 30
				// becomes "31".
				String newVal = String.valueOf(cgv.getSelectedItemPosition()+1);
				// The table is written only on the first pick or when the day changes; pressing
				// Next again with the same day leaves it unchanged.
				if (value==null) {
					key="resetDate";
					value=newVal;
					data.put(key, value);
				}else if (!value.equals(newVal)) {
					key="resetDate";
					value=newVal;
					data.put(key, value);
				}
				
				FinishDialogFragment f = new FinishDialogFragment(data,plan);
				FragmentSupportActivity.showDialog(ResetDateDialogFragment.this,f);
			}
		});

		setNegativeButton(activity.getString(R.string.popup_back), null);

		setEnablePositiveButton(false);

		cgv = new CalendarGridView(activity);
		cgv.requestFocus();
		cgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				setEnablePositiveButton(true);
				AppUtils.log("erwqfocus "
						+ getMainView().findViewById(R.id.button_positive)
								.requestFocus());
				// Repeats the focus request 100 ms later, on a Handler tied to the calling
				// thread's looper, so it runs after the click has been handled; returning false
				// marks the message as not handled by the callback.
				new Handler(new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						getMainView().findViewById(R.id.button_positive)
								.requestFocus();
						return false;
					}
				}).sendEmptyMessageDelayed(0, 100);

			}

		});
		setView(cgv);

	}

}
