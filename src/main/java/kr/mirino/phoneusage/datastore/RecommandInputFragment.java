/*
 * Shows the screen for entering a recommendation code: onCreateView inflates the layout, sets its
 * title, and wires a back button and a button that opens a bottom popup. Both helper methods look
 * up views inside mThisView, so they must run after the inflation.
 */
package kr.mirino.phoneusage.datastore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.popup.PointItemPopup;
import kr.mirino.phoneusage.activity.ui.fragment.BaseFragment;

public class RecommandInputFragment  extends BaseFragment{
	
	/**
	 * Root view created in onCreateView; it is null until then.
	 */
	private View mThisView;
	

	public RecommandInputFragment() {
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mThisView = inflater.inflate(R.layout.recommand_input, null);
		setTitleText();
		initClickButtonListener();
		return mThisView;
	}
	
	private void setTitleText() {
		TextView tv = (TextView) mThisView.findViewById(R.id.txt_title);
		tv.setText(R.string.input_recommand_code);
	}
	
	private void initClickButtonListener() {
		mThisView.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaves the screen through the host activity's back handling.
				getActivity().onBackPressed();
			}
		});
		
		mThisView.findViewById(R.id.btn_get_code).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the bottom popup with the recommend-friend request code; the trailing 0 is
				// passed through to PointItemPopup as is.
				new PointItemPopup().showBottomPopup(getActivity(), PointItemPopup.REQ_RECOMMEND_FRIEND_POPUP, 0);
			}
		});
	}
	

}
