package kr.mirino.phoneusage.datastore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import demo.galmoori.datausage.R;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.activity.ui.fragment.BaseFragment;
import kr.mirino.phoneusage.datastore.util.StringUtils;
import kr.mirino.phoneusage.popup.PointItemPopup;

/**
 * 마이페이지: 내 포인트와 추천 코드, 카카오 로그인/로그아웃, 쿠폰함, 포인트 내역, 추천 코드, 이용 안내.
 */
public class DataStoreMyPageFragment extends BaseFragment {

	static final String GUIDE_URL = "http://203.0.113.10:705/shop/guide";

	private View mThisView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mThisView = inflater.inflate(R.layout.data_store_mypage, null);

		mThisView.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
		((TextView) mThisView.findViewById(R.id.txt_title)).setText(R.string.my_page);
		mThisView.findViewById(R.id.layout_mypage).setSelected(true);
		mThisView.findViewById(R.id.layout_charge).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moveFragment(AdListFragment.class, null, false);
			}
		});
		mThisView.findViewById(R.id.layout_change).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moveFragment(PointChangeFragment.class, null, false);
			}
		});
		mThisView.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new PointItemPopup().showBottomPopup(getActivity(), PointItemPopup.REQ_LOGIN_KAKAO, getAdHeight());
			}
		});
		mThisView.findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((DataStoreActivity) getActivity()).logOut();
				showUserInfo();
			}
		});
		mThisView.findViewById(R.id.btn_coupon_store).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startFragment(CouponStoreFragment.class, null);
			}
		});
		mThisView.findViewById(R.id.btn_point_history).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startFragment(DataStoreHistoryFragment.class, null);
			}
		});
		mThisView.findViewById(R.id.btn_recommand).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startFragment(RecommandInputFragment.class, null);
			}
		});
		mThisView.findViewById(R.id.btn_guide).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle args = new Bundle();
				args.putString("title", getString(R.string.data_store_guide));
				args.putString("url", GUIDE_URL);
				startFragment(DataStoreInnerBrowserFragment.class, args);
			}
		});
		showUserInfo();
		return mThisView;
	}

	@Override
	public void loginFinished() {
		if (mThisView != null) {
			showUserInfo();
		}
	}

	private void showUserInfo() {
		boolean logined = ((DataStoreActivity) getActivity()).isLogined();
		((TextView) mThisView.findViewById(R.id.txt_my_point)).setText(myPoint());
		((TextView) mThisView.findViewById(R.id.txt_recommand_code)).setText((String) PrefStore.load(getActivity(), PrefStore.KEY_STR_USER_RECOMMAND));
		mThisView.findViewById(R.id.btn_login).setVisibility(logined ? View.GONE : View.VISIBLE);
		mThisView.findViewById(R.id.btn_logout).setVisibility(logined ? View.VISIBLE : View.GONE);
	}

	// 로그인 전에는 포인트가 없다.
	private String myPoint() {
		String point = (String) PrefStore.load(getActivity(), PrefStore.KEY_STR_USER_POINT);
		return point == null ? "0" : StringUtils.pointComma(point);
	}
}
