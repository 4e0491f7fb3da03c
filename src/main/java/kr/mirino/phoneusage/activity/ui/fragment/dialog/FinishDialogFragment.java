package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.util.Hashtable;

import kr.mirino.phoneusage.UsageDataManager;
import kr.mirino.phoneusage.callusage.CallException;
import kr.mirino.phoneusage.planadapter.GeneticPlanAdapter;
import kr.mirino.phoneusage.planadapter.PlanAdapter;
import kr.mirino.phoneusage.service.NotificationHelper;
import kr.mirino.phoneusage.service.PhoneUsageService;

/**
 * Last step of the plan-setup wizard: shows the chosen plan and, on done, makes it the current
 * plan with the answers collected in data.
 */
public class FinishDialogFragment extends GeneticDialogFragment {
	GeneticPlanAdapter plan;

	public FinishDialogFragment() {
	}

	public FinishDialogFragment(Hashtable<String, String> data, GeneticPlanAdapter plan) {
		this.data = data;
		this.plan = plan;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (plan == null || data == null) {
			dismiss();
			return;
		}
		activity = getActivity();
		setTitle(R.string.setup_finish_title);

		TextView text = new TextView(activity);
		text.setPadding(20, 20, 20, 20);
		text.setText(getString(R.string.setup_finish_description, plan.toString(), data.get("resetDate")));
		setView(text);

		setNegativeButton(getString(R.string.popup_back), null);
		setPositiveButton(getString(R.string.popup_done), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				plan.init(data);
				plan.saveSetting(activity);
				PlanAdapter.setNewAdapter(activity, plan);
				activity.startService(new Intent(activity, PhoneUsageService.class));

				CallException exception = new CallException();
				exception.date = System.currentTimeMillis();
				exception.number = "114";
				exception.discountRate = 100;
				exception.discountMax = 0;
				exception.type = 1;
				exception.insert(activity);

				PlanAdapter.getAdapter(activity).clearNotificationCache();
				UsageDataManager dataManager = UsageDataManager.getInstance(activity);
				NotificationHelper.showNotification(activity, PlanAdapter.getAdapter(activity).getNotification(activity,
						dataManager.getDataMonthUsage(null), dataManager.getCallMonthUsage(null),
						dataManager.getMessageMonthUsage(null)));

				activity.sendBroadcast(new Intent("demo.galmoori.datausage.action.DATA_UPDATED"));
				dismiss();
			}
		});
	}
}
