/*
 * Hosts the Wi-Fi screen: an ad view, two tabs that swap search and zone fragments, and a Kakao
 * login chain. The chain runs from an opened session to loadKakaoProfile, then to requestMe and
 * startBackgroundTask. A background thread posts to the UI thread, which calls updateProfileCode.
 * The profile update callback then calls saveLoginInfo and runRequestRecommand, whose listener
 * refreshes the fragment. The tab listeners and callbacks read mCurrentFragment, which
 * showFragment sets; it is null until the first showFragment call in onCreate.
 */
package kr.mirino.phoneusage.wifi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.igaworks.util.RecycleUtils;
import com.kakao.Session;
import com.kakao.SessionCallback;
import com.kakao.UserManagement;

import demo.galmoori.datausage.R;

import java.util.HashMap;
import java.util.Stack;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.ads.AdContainer;
import kr.mirino.phoneusage.datastore.request.RequestKaKaoRecommand;
import kr.mirino.phoneusage.wifi.map.WifiSearchFragment;

public class WifiNotiActivity extends FragmentActivity {

	/**
	 * Kept so that onDestroy can unregister this same instance from the shared Kakao session.
	 */
	private SessionCallback sessionCallback;
	/**
	 * Read with getClass() by the tab listeners, fragmentRefresh and RecommandListener, so it must
	 * be non-null before any of them runs.
	 */
	public Fragment mCurrentFragment = null;
	private Stack<String> mFragmentTitle = new Stack<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wifi_noti);

		// Kakao 초기화
		Session.initialize(this);
		sessionCallback = new KakaoSessionListener(this);
		// The callback is added before the token check below, so that check's outcome can reach
		// KakaoSessionListener.
		Session.getCurrentSession().addCallback(sessionCallback);

		// 만약 살아있는 세션이라면, 카카오 로그인 과정을 건너 뛸 수 있다.
		Session.getCurrentSession().checkAccessTokenInfo();

		// 광고 영역과 프라그먼트들을 생성하고 붙입니다.
		setupAdAndFragments();

	}

	/**
	 * 카카오에서 로그인된 사용자 프로필 용 코드를 얻어옵니다. 세션 초기화가 완료되면 로그인 성공으로 인한 "사후처리" 차원으로 실행하게 됩니다.
	 * (= onSessionOpened())
	 */
	final void loadKakaoProfile() {

		UserManagement.requestMe(new KakaoMeCallback(this));

	}

	/**
	 * userId is not used here. The thread only posts ProfileCodeUpdateTask to the UI thread, which
	 * then calls updateProfileCode.
	 */
	void startBackgroundTask(final long userId) {

		// 백그라운드 스레드에서 UI 스레드로 넘겨 프로필 코드를 갱신합니다.
		new Thread(new ProfileCodePostTask(this)).start();

	}

	/**
	 * Sends a single property, code, to the Kakao profile. The callback keeps userCode, so a
	 * successful update saves the same value that was sent.
	 */
	void updateProfileCode(String userCode) {

		HashMap<String, String> properties = new HashMap<String, String>();
		properties.put("code", userCode);
		UserManagement.requestUpdateProfile(new ProfileUpdateCallback(this, userCode), properties);

	}

	/**
	 * Both values are stored as strings; for example, a userId of 12345 is saved as "12345".
	 */
	void saveLoginInfo(long userId, String userCode) {

		PrefStore.save(getApplicationContext(), "pref_str_user_code", userCode);
		PrefStore.save(getApplicationContext(), "pref_str_user_id", String.valueOf(userId));

	}

	private void setupAdAndFragments() {

		AdContainer ad = new AdContainer(this);

		FrameLayout ad_container = (FrameLayout) findViewById(R.id.ad_container);
		ad_container.addView(ad);

		// Tab 및 click listener 설정
		setClickListeners();

		// Fragment를 보여줌
		showFragment(WifiSearchFragment.class, null);

	}

	private void setClickListeners() {

		findViewById(R.id.titlebar_img).setOnClickListener(new BackClickListener(this));

		findViewById(R.id.btn_mypage).setOnClickListener(new MyPageClickListener(this));

		findViewById(R.id.layout_wifi_search).setOnClickListener(new SearchTabClickListener(this));

		findViewById(R.id.layout_wifi_zone).setOnClickListener(new ZoneTabClickListener(this));
	}

	/**
	 * The clicked tab's text turns blue and its underline view is shown; the other tab turns gray
	 * and its underline is gone. Any other view id leaves both tabs unchanged.
	 */
	void updateTabSelection(View v) {
		if (v.getId() == R.id.layout_wifi_search) {

			((TextView) findViewById(R.id.txt_wifi_search)).setTextColor(Color.parseColor("#5AAEFF"));
			findViewById(R.id.view_wifi_search).setVisibility(View.VISIBLE);

			((TextView) findViewById(R.id.txt_wifi_zone)).setTextColor(Color.parseColor("#D5D5D5"));
			findViewById(R.id.view_wifi_zone).setVisibility(View.GONE);

		} else if (v.getId() == R.id.layout_wifi_zone) {

			((TextView) findViewById(R.id.txt_wifi_search)).setTextColor(Color.parseColor("#D5D5D5"));
			findViewById(R.id.view_wifi_search).setVisibility(View.GONE);

			((TextView) findViewById(R.id.txt_wifi_zone)).setTextColor(Color.parseColor("#5AAEFF"));
			findViewById(R.id.view_wifi_zone).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Creates c through its no-arg constructor and puts it in the main_fragment container. If
	 * instantiation fails, the exception is only printed, nothing is committed, and
	 * mCurrentFragment keeps its old value.
	 */
	void showFragment(Class<?> c, Bundle bundle) {
		try {
			// The class's full name is the tag, so every instance of one fragment type gets the
			// same tag.
			String fragment_tag = c.getName();
			FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
			// Each call builds a new instance and replaces whatever fragment is in the container.
			mCurrentFragment = (Fragment) c.newInstance();
			if (bundle != null) {
				mCurrentFragment.setArguments(bundle);
			}
			mFragmentTransaction.replace(R.id.main_fragment, mCurrentFragment, fragment_tag);
			mFragmentTransaction.setTransition(4096);
			if (mFragmentTitle == null) {
				mFragmentTitle = new Stack<String>();
			}
			// Only the currently shown fragment's class name is kept here.
			mFragmentTitle.clear();
			mFragmentTitle.push(fragment_tag);
			// commit schedules the replace to run later, so mCurrentFragment is already assigned
			// before the new fragment is attached.
			mFragmentTransaction.commit();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the search fragment is refreshed; when the zone fragment is current, this does nothing.
	 */
	public void fragmentRefresh() {

		if (mCurrentFragment.getClass() == WifiSearchFragment.class) {
			WifiSearchFragment frag = (WifiSearchFragment) mCurrentFragment;
			frag.refresh();
		}

	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Passes activity results to the Kakao session, so a login started from this screen can
		// finish and fire onSessionOpened.
		Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onBackPressed() {
		// finish is called only if the superclass call has not already begun finishing the
		// activity.
		super.onBackPressed();

		if (!this.isFinishing()) {
			this.finish();
		}
	}

	@Override
	protected void onDestroy() {

		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
		super.onDestroy();

		// 세션 콜백 삭제
		Session.getCurrentSession().removeCallback(sessionCallback);

	}

	/**
	 * The result goes to RecommandListener, which writes preferences and then calls back into this
	 * activity's fragment methods.
	 */
	public void runRequestRecommand() {
		new RequestKaKaoRecommand(getApplicationContext(), new RecommandListener(this)).execute();
	}

}
