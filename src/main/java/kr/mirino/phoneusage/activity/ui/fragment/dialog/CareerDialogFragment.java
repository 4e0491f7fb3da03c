/*
 * First step of a plan setup flow. It lists carriers, and the next button opens the dialog for the
 * chosen entry, passing on the shared data table. MVNO leads to a sub-brand choice. Custom builds
 * a CustomPlanAdapter and opens the custom data setup. Any named carrier is stored under the
 * carrier key before the plan list opens. The next button stays disabled until a list item is
 * tapped.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.util.ArrayList;
import java.util.Hashtable;

import kr.mirino.phoneusage.activity.FragmentSupportActivity;
import kr.mirino.phoneusage.activity.ui.KeyValue;
import kr.mirino.phoneusage.activity.ui.SelectListView;
import kr.mirino.phoneusage.planadapter.CustomPlanAdapter;
import kr.mirino.phoneusage.planadapter.GeneticPlanAdapter;

public class CareerDialogFragment extends GeneticDialogFragment {

	String value;
	String key;

	private FragmentActivity activity;
	SelectListView list;
	GeneticPlanAdapter plan;

	public CareerDialogFragment() {

	}

	public CareerDialogFragment(Hashtable<String, String> data, GeneticPlanAdapter plan) {
		activity = getActivity();
		this.data = data;
		this.plan = plan;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity = getActivity();
		setTitle(R.string.select_carrier);
		setPositiveButton(activity.getString(R.string.popup_next), new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Gives the value string of the chosen item, such as lgu for the LG U+ row.
				final String value = list.getValue();
				if (value.equals("mvno")) {
					SubBrandSelectDialogFragment subbrand_s = new SubBrandSelectDialogFragment(data);
					FragmentSupportActivity.showDialog(CareerDialogFragment.this, subbrand_s);
				} else if (value.equals("custom")) {
					plan = new CustomPlanAdapter();
					CustomDataCallMsgDialogFragment custom = new CustomDataCallMsgDialogFragment(data, plan, CustomDataCallMsgDialogFragment.TYPE_DATA);
					FragmentSupportActivity.showDialog(CareerDialogFragment.this, custom);
				} else {
					// The carrier is written to the table only when it differs from the last one
					// this dialog stored, so choosing the same carrier again leaves the entry
					// unchanged.
					if (CareerDialogFragment.this.value != null && CareerDialogFragment.this.value.equals(value)) {

					} else {
						key = "carrier";
						CareerDialogFragment.this.value = value;
						data.put(key, CareerDialogFragment.this.value);
					}
					PlanDialogFragment plan_s = new PlanDialogFragment(data);
					FragmentSupportActivity.showDialog(CareerDialogFragment.this, plan_s);
				}
			}
		});
		setNegativeButton(activity.getString(R.string.popup_back), null);

		setEnablePositiveButton(false);
		TextView textview = new TextView(activity);
		textview.setText("Carrier");

		LinearLayout container = new LinearLayout(activity);
		container.setOrientation(LinearLayout.VERTICAL);

		// Pairs each label shown to the user with the value the next button switches on; mvno and
		// custom get their own dialogs, and the other three values are stored as the carrier.
		ArrayList<KeyValue> items = new ArrayList<KeyValue>();
		items.add(new KeyValue("SKT", "skt"));
		items.add(new KeyValue("KT", "kt"));
		items.add(new KeyValue("LG U+", "lgu"));
		items.add(new KeyValue("MVNO (알뜰폰)", "mvno"));
		items.add(new KeyValue("기타 (수동 설정)", "custom"));

		list = new SelectListView(activity);
		list.setItems(items);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// After a tap, focus moves to the positive button and the button is enabled;
				// notifyDataSetChanged makes the list redraw its rows.
				list.setItemsCanFocus(false);
				getMainView().findViewById(R.id.button_positive).requestFocus();
				setEnablePositiveButton(true);
				((BaseAdapter) list.getAdapter()).notifyDataSetChanged();

			}
		});
		container.addView(list);
		setView(container);
	}

}
