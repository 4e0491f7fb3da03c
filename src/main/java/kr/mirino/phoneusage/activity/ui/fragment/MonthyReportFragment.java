/*
 * Shows the monthly report detail layout; it binds no data and adds nothing on resume beyond the
 * base behaviour.
 */
package kr.mirino.phoneusage.activity.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import demo.galmoori.datausage.R;

public class MonthyReportFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With null as the parent, the root's layout parameters have no container to be resolved
		// against.
		return inflater.inflate(R.layout.fragment_monthly_report_detail, null);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
}
