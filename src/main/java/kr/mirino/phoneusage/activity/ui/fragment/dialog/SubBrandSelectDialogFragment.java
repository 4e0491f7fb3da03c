/*
 * Shows a list of carriers as one step of a setup sequence. The chosen carrier code is passed,
 * with the shared data table, to PlanTypeSelectDialogFragment. Each row pairs a display name with
 * a short code. Next is disabled until a row is clicked and reads the selected code from the list
 * when pressed.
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

public class SubBrandSelectDialogFragment extends GeneticDialogFragment {
	
	/**
	 * Reassigned from getActivity() at the top of onStart, and that value is what the buttons and
	 * views use.
	 */
	private FragmentActivity activity = getActivity();
	SelectListView list;
	
	/**
	 * Keeps the caller's table, which is handed on to the next dialog.
	 */
	public SubBrandSelectDialogFragment(Hashtable<String, String> data) {
		this.data = data;
	}
	
	@Override
	public void onStart() {
		super.onStart();

		activity = getActivity();

		setTitle(R.string.select_carrier);

		setPositiveButton(activity.getString(R.string.popup_next), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The code half of the selected pair, not the shown name, goes to the next step.
				String subBrand=list.getValue();
				PlanTypeSelectDialogFragment f = new PlanTypeSelectDialogFragment(data,subBrand);
				FragmentSupportActivity.showDialog(SubBrandSelectDialogFragment.this,f);
			}
		});

		setNegativeButton(activity.getString(R.string.popup_back), null);

		setEnablePositiveButton(false);

		TextView view = new TextView(activity);
		view.setText("Carrier");

		LinearLayout mainView = new LinearLayout(activity);
		mainView.setOrientation(LinearLayout.VERTICAL);

		// Each pair is label first and code second; the codes are what later steps receive.
		ArrayList<KeyValue> reasons = new ArrayList<KeyValue>();

		reasons.add(new KeyValue("헬로 모바일", "cj"));
		reasons.add(new KeyValue("7mobile", "sk7"));
		reasons.add(new KeyValue("유모비", "umobi"));
		reasons.add(new KeyValue("이지 모바일", "easymobile"));
		reasons.add(new KeyValue("유니컴스", "ucm"));
		reasons.add(new KeyValue("이마트", "emart"));
		reasons.add(new KeyValue("아이즈모바일", "ismobile"));
		reasons.add(new KeyValue("M모바일", "mmobile"));
		reasons.add(new KeyValue("티플러스", "tplus"));
		reasons.add(new KeyValue("에넥스 텔레콤", "enex"));
		reasons.add(new KeyValue("앤텔레콤", "entelecom"));
		reasons.add(new KeyValue("플래시모바일", "flashmobile"));
		reasons.add(new KeyValue("FreeT", "freet"));
		reasons.add(new KeyValue("이야기알뜰폰", "storymobile"));
		reasons.add(new KeyValue("머천드코리아", "koreamobile"));
		reasons.add(new KeyValue("위너스텔", "winnersmobile"));
		reasons.add(new KeyValue("여유텔레콤", "yytelecom"));
		reasons.add(new KeyValue("스노우맨", "snowmobile"));
		reasons.add(new KeyValue("우체국", "postoffice"));
		reasons.add(new KeyValue("T브로드", "T-Broad"));
		reasons.add(new KeyValue("에스원", "yesone"));
		

		list = new SelectListView(activity);
		list.setItems(reasons);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// After a pick, rows stop taking focus so the focus request below can move to
				// Next.
				list.setItemsCanFocus(false);

				getMainView().findViewById(R.id.button_positive).requestFocus();
				// Next is enabled here and nowhere else. The rows are then redrawn through the
				// adapter, and the cast throws ClassCastException unless that adapter is a
				// BaseAdapter.
				setEnablePositiveButton(true);

				((BaseAdapter)list.getAdapter()).notifyDataSetChanged();
			}
		});

		// Only the list is added to the container, so it is the whole dialog body.
		mainView.addView(list);

		setView(mainView);

	}

}
