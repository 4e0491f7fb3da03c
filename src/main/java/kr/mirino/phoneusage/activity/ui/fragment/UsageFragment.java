/*
 * Shows one page of a usage screen: the type (data, call, message or extra data) picks which
 * updater fills the views, and the position picks a summary or a graph layout. onCreateView
 * inflates the layout and clears the updater, and onResume rebuilds it when needed, schedules a
 * refresh and registers a receiver for the data-updated broadcast, which onPause unregisters.
 * Every refresh, from a resume or a broadcast, goes through the handler. The handler runs it 100
 * ms later on the looper of the thread that built the fragment and calls updateSummary or
 * updateGraph, depending on the position.
 */
package kr.mirino.phoneusage.activity.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.activity.ui.GraphVerticalHolder;
import kr.mirino.phoneusage.callusage.CallUsageUpdater;
import kr.mirino.phoneusage.datausage.DataUsageSummaryUpdater;
import kr.mirino.phoneusage.msgusage.MessageUsageUpdater;
import kr.mirino.phoneusage.planadapter.PlanAdapter;

public class UsageFragment extends Fragment {

	/**
	 * Usage type codes given to the constructor; UsagePagerAdapter switches on the same values to
	 * choose its tab name.
	 */
	public static final int USAGE_DATA = 0;
	public static final int USAGE_CALL = 1;
	public static final int USAGE_MSG = 2;
	public static final int USAGE_DATA_EXTRA = 3;

	/**
	 * Position codes: 0 selects the summary layout and 1 the graph layout, and the handler
	 * switches on the same literal values.
	 */
	public static final int VIEW_SUMMARY = 0;
	public static final int VIEW_GRAPH = 1;

	private ViewGroup mainLayout;
	private int mType;
	int mPosition;
	UsageFragmentUpdater updater;

	/**
	 * Leaves type and position at 0, so an instance built this way shows the data summary.
	 */
	public UsageFragment() {

	}

	/**
	 * type is one of the USAGE_ codes and position one of the VIEW_ codes; both are kept only in
	 * fields.
	 */
	public UsageFragment(int type, int position) {
		this.mType = type;
		this.mPosition = position;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		switch (mPosition) {
		case VIEW_SUMMARY:
			mainLayout = (ViewGroup) inflater.inflate(R.layout.datausage_activity_overview, container, false);
			break;
		case VIEW_GRAPH:
			mainLayout = (ViewGroup) inflater.inflate(R.layout.datausage_activity_graph, container, false);
			// Every type except plain data draws two series, so the legend labels are shown and
			// each legend icon takes its graph color: index 0 for outgoing, index 1 for incoming.
			if(mType!=USAGE_DATA )
			{
				mainLayout.findViewById(R.id.label_1).setVisibility(View.VISIBLE);
				mainLayout.findViewById(R.id.label_2).setVisibility(View.VISIBLE);
				int[] labelColor = ((GraphVerticalHolder)mainLayout.findViewById(R.id.days)).getLabelColor();
				mainLayout.findViewById(R.id.incoming_icon_1).setBackgroundColor(labelColor[1]);
				mainLayout.findViewById(R.id.outgoing_icon_1).setBackgroundColor(labelColor[0]);
				mainLayout.findViewById(R.id.incoming_icon_2).setBackgroundColor(labelColor[1]);
				mainLayout.findViewById(R.id.outgoing_icon_2).setBackgroundColor(labelColor[0]);
			}
			
			break;
		}
		// A new layout needs a new updater, which the next resume builds.
		updater = null;

		AppUtils.log(this, "onCreateView " + this + " t " + mType);

		return mainLayout;
	}

	/**
	 * Posts message 0 with a 100 ms delay instead of updating at once; each call queues its own
	 * message, so each call leads to one refresh.
	 */
	final void updateContent() {
		handler.sendEmptyMessageDelayed(0, 100);		
	}

	@Override
	public void onResume() {
		super.onResume();
		AppUtils.log("Usagefreamgn  " + updater);
		// The updater is built on the first resume after each onCreateView, because it needs the
		// activity and the inflated layout; later resumes reuse it.
		if (updater == null) {
			switch (mType) {
			case USAGE_DATA:
				updater = new DataUsageSummaryUpdater(getActivity(), mainLayout);
				break;
			case USAGE_CALL:
				updater = new CallUsageUpdater(getActivity(), mainLayout);
				break;
			case USAGE_MSG:
				updater = new MessageUsageUpdater(getActivity(), mainLayout);
				break;
			case USAGE_DATA_EXTRA:
				updater = new DataUsageSummaryUpdater(getActivity(), mainLayout);
				((DataUsageSummaryUpdater) updater).setExtra(PlanAdapter.getAdapter(getActivity()).getExtraTitle());
				break;
			}
		}
		updateContent();
		// Registered on every resume and removed on every pause, so broadcasts that arrive while
		// the fragment is paused do not refresh its views.
		getActivity().registerReceiver(updateReceiver, new IntentFilter("demo.galmoori.datausage.action.DATA_UPDATED"));
	}

	@Override
	public void onPause() {
		super.onPause();
		getActivity().unregisterReceiver(updateReceiver);
	}

	private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateContent();
		}
	};

	/**
	 * Relies on updater being set, which onResume does before it posts the first message.
	 * Returning false lets the Handler's own handleMessage run after this callback.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (mPosition) {
			case 0:
				updater.updateSummary();
				break;
			case 1:
				updater.updateGraph();
				break;
			}

			return false;
		}
	});

}
