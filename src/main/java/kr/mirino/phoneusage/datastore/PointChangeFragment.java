package kr.mirino.phoneusage.datastore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telredex.packet.pts.PointItem;

import demo.galmoori.datausage.R;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.activity.ui.fragment.BaseFragment;
import kr.mirino.phoneusage.datastore.request.BaseRequest;
import kr.mirino.phoneusage.datastore.request.RequestPointChange;
import kr.mirino.phoneusage.datastore.util.StringUtils;
import kr.mirino.phoneusage.popup.PointItemPopup;

/**
 * 포인트 교환 화면: 분류별 상품 목록, 상품을 누르면 설명 팝업(103)에서 교환한다.
 */
public class PointChangeFragment extends BaseFragment {

	// 분류 버튼의 tag가 분류 번호다. 3, 4번 분류는 휴대폰 번호가 필요한 상품이다.
	private static final int[] CATEGORY_BUTTONS = { R.id.btn_category_1, R.id.btn_category_2, R.id.btn_category_3, R.id.btn_category_4 };

	private View mThisView;
	private ListView mListView;
	private PointItem[] mItems = new PointItem[0];

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mThisView = inflater.inflate(R.layout.point_change, null);

		mThisView.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
		((TextView) mThisView.findViewById(R.id.txt_title)).setText(R.string.point_change);
		mThisView.findViewById(R.id.layout_change).setSelected(true);
		mThisView.findViewById(R.id.layout_charge).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moveFragment(AdListFragment.class, null, false);
			}
		});
		mThisView.findViewById(R.id.layout_mypage).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moveFragment(DataStoreMyPageFragment.class, null, false);
			}
		});

		((TextView) mThisView.findViewById(R.id.txt_my_point)).setText(myPoint());

		for (int i = 0; i < CATEGORY_BUTTONS.length; i++) {
			final int category = i + 1;
			mThisView.findViewById(CATEGORY_BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					loadCategory(category);
				}
			});
		}

		mListView = (ListView) mThisView.findViewById(R.id.listView);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				new PointItemPopup().showBottomPopup(getActivity(), PointItemPopup.REQ_POINT_ITEM_DESC_POPUP, mItems[position], getAdHeight());
			}
		});
		loadCategory(1);
		return mThisView;
	}

	void loadCategory(final int category) {
		for (int i = 0; i < CATEGORY_BUTTONS.length; i++) {
			mThisView.findViewById(CATEGORY_BUTTONS[i]).setSelected(i + 1 == category);
		}
		RequestPointChange request = new RequestPointChange();
		request.initSetting(category);
		request.setParam(String.valueOf(category));
		request.execute(new BaseRequest.HttpCallBack() {
			@Override
			public void onParsiongData(Object data) {
				if (getActivity() == null) {
					return;
				}
				mItems = data == null ? new PointItem[0] : (PointItem[]) data;
				String[] rows = new String[mItems.length];
				for (int i = 0; i < mItems.length; i++) {
					rows[i] = mItems[i].goods_nm + "  " + StringUtils.pointComma(mItems[i].goods_price) + "도돌";
				}
				mListView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows));
			}

			@Override
			public void onParsiongData(Object data, Object imgData) {
			}
		});
	}

	// 로그인 전에는 포인트가 없다.
	private String myPoint() {
		String point = (String) PrefStore.load(getActivity(), PrefStore.KEY_STR_USER_POINT);
		return point == null ? "0" : StringUtils.pointComma(point);
	}
}
