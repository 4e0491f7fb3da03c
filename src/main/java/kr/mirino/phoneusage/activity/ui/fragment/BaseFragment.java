/*
 * Base class that gives fragments empty hooks for results, login and back handling, plus helpers
 * that report a result through the host activity or switch fragments. setResult writes the bundle
 * into the activity's own intent and sets that intent as the activity result. moveFragment,
 * startFragment and startFragmentForResult act only when the host's runtime class name equals
 * DataStoreActivity exactly, and otherwise do nothing. startFragmentForResult records the request
 * code and sets the flag before it delegates to startFragment.
 */
package kr.mirino.phoneusage.activity.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import kr.mirino.phoneusage.datastore.DataStoreActivity;

public class BaseFragment extends Fragment {

	// setResult()를 호출해서 기존에 넣었던 result값이 있다면 그 값들...
	public int mRequestCode = -1;
	public Bundle mSavedBundle;
	/**
	 * Compared with the runtime class name, so a host that subclasses DataStoreActivity does not
	 * match and navigation calls are ignored.
	 */
	private final String DATA_STORE_ACTIVITY = "kr.mirino.phoneusage.datastore.DataStoreActivity";
	public boolean mIsStartFragmentForResult = false;
	public void onFragmentResult(int requestCode, int resultCode, Bundle savedBundle) {
		
	}

	public void loginFinished() {
		
	}
	
	/***
	 * 각 Fragment 마다 backbutton를 눌렸을때 어떤 처리를 할것인지 설정
	 */
	public boolean handleOnBackPressed() {
		return false;
	}
	public void setResult(int requestCode, Bundle savedBundle, boolean isFinish) {
		mRequestCode = requestCode;
		mSavedBundle = savedBundle;
		Intent i = getActivity().getIntent();
		i.putExtras(mSavedBundle);
		// The request code is handed to the activity as its result code.
		getActivity().setResult(mRequestCode, i);
		if (isFinish)
			getActivity().finish();
	}

	public void setResult(int requestCode, Bundle savedBundle) {
		mRequestCode = requestCode;
		mSavedBundle = savedBundle;
		Intent i = getActivity().getIntent();
		// The result is set only when both the intent and the bundle exist, but the activity's
		// back press runs either way.
		if (i != null && mSavedBundle != null) {
			i.putExtras(mSavedBundle);
			getActivity().setResult(mRequestCode, i);
		}
		getActivity().onBackPressed();
	}

	public void moveFragment(Class<?> fragmentClass, Bundle bundle,
			boolean isAddedBackStack) {
		if (getActivity().getClass().getName().equals(DATA_STORE_ACTIVITY)) {
			DataStoreActivity activity = (DataStoreActivity) getActivity();
			activity.changeFragment(fragmentClass, bundle, isAddedBackStack);
		}
	}

	public void startFragment(Class<?> fragmentClass, Bundle bundle) {
		if (getActivity().getClass().getName().equals(DATA_STORE_ACTIVITY)) {
			DataStoreActivity activity = (DataStoreActivity) getActivity();
			activity.changeFragment(fragmentClass, bundle, true);
		}
	}
	
	public void startFragmentForResult(Class<?> fragmentClass, Bundle bundle, int requestCode) {
		mIsStartFragmentForResult = true;
		mRequestCode = requestCode;
		startFragment(fragmentClass, bundle);
	}
	
	public int getAdHeight() {
		return 0;
	}

}
