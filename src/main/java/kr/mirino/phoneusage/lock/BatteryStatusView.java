/*
 * A frame view that shows a vertical list of battery rows, one per entry of titleIds, each 54dp
 * tall, and fills them in when updateBatteryStatus is given a temperature, a battery level and a
 * plug state. Each row carries its title string resource id as its view tag, and
 * updateBatteryStatus reads that tag to choose which ChargeTimeCalculator estimate to show. Icons
 * are matched to rows by position instead. 300 ms after construction, a message is posted to
 * updateHandler, whose callback is built with this view.
 */
package kr.mirino.phoneusage.lock;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.DisplayUtils;

public class BatteryStatusView extends FrameLayout {

	private LinearLayout container;

	private Handler updateHandler;

	/**
	 * Row i gets iconIds[i] in updateBatteryStatus, so both arrays must keep the same length and
	 * matching order; an extra title would throw ArrayIndexOutOfBoundsException there.
	 */
	private int[] titleIds = new int[] { R.string.battery_temp, R.string.battery_wait_time,
			R.string.battery_call_time, R.string.battery_data_using_time,
			R.string.battery_play_movie_time, R.string.battery_wifi_using_time };
	private int[] iconIds = new int[] { R.drawable.ico_charge_temperature, R.drawable.ico_charge_screen,
			R.drawable.ico_charge_call, R.drawable.ico_charge_data, R.drawable.ico_charge_video,
			R.drawable.ico_charge_wifi };

	public BatteryStatusView(Context context) {
		this(context, null);
	}

	public BatteryStatusView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BatteryStatusView(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The callback is given this view, so the handler can act on it when the delayed message
		// below arrives.
		updateHandler = new Handler(new BatteryStatusCallback(this));

		LayoutInflater inflater = LayoutInflater.from(getContext());

		inflater.inflate(R.layout.view_battery_status, this);

		container = (LinearLayout) findViewById(R.id.rootView);

		// Each row's tag is an Integer resource id. updateBatteryStatus unboxes every child's tag,
		// so a child added to container without one would throw there.
		for (int title : titleIds) {
			View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_battery_status_item, null);
			((TextView) itemView.findViewById(R.id.txt_title)).setText(title);
			itemView.setTag(title);
			container.addView(itemView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.PxFromDp(
							context, 54)));
		}
		// Sends message 0 after 300 ms. The constructor itself never fills in status values.
		updateHandler.sendEmptyMessageDelayed(0, 300L);

	}

	/**
	 * Walks the rows in order and dispatches on each row's tag. The temperature row needs only
	 * temp; every other row passes level and plugged to a ChargeTimeCalculator estimate.
	 */
	public void updateBatteryStatus(int temp, int level, int plugged) {

		if (container != null) {

			for (int i = 0; i < container.getChildCount(); i++) {
				View child = container.getChildAt(i);
				int targerId = (Integer) child.getTag();

				setTitle(child, getContext().getString(targerId));
				setIcon(child, iconIds[i]);
				if (targerId == R.string.battery_temp) {
					// A negative temp is shown as three dashes instead of a converted value.
					if (temp < 0) {
						setStatusText(child, "---");
					} else {
						setStatusText(child, ChargeTimeCalculator.convertFtoCTemp(temp) + "˚");
					}
				} else {
					long time = 0;

					if (targerId == R.string.battery_wait_time) {
						time = ChargeTimeCalculator.getAvailableWaitTime(level, plugged);
					} else if (targerId == R.string.battery_call_time) {
						time = ChargeTimeCalculator.getAvailableCallTime(level, plugged);
					} else if (targerId == R.string.battery_data_using_time) {
						time = ChargeTimeCalculator.getAvailableDataUseTime(level, plugged);
					} else if (targerId == R.string.battery_play_movie_time) {
						time = ChargeTimeCalculator.getAvailableMoviePlayTime(level, plugged);
					} else if (targerId == R.string.battery_wifi_using_time) {
						time = ChargeTimeCalculator.getAvailableWifiTime(level, plugged);
						// The wifi row, last in titleIds, hides its view_line.
						child.findViewById(R.id.view_line).setVisibility(View.GONE);
					}

					// A zero estimate leaves the status text unchanged, so the row keeps whatever
					// it showed before.
					if (time != 0) {
						setStatusText(child, ChargeTimeCalculator.getTimeString(getContext(), time));
					}

				}
			}
		}
	}

	private void setIcon(View view, int resId) {
		((ImageView) view.findViewById(R.id.img_icon)).setImageResource(resId);
	}
	
	private void setTitle(View view, String title) {
		((TextView) view.findViewById(R.id.txt_title)).setText(title);
	}

	private void setStatusText(View view, String status) {
		((TextView) view.findViewById(R.id.txt_battery_status)).setText(status);
	}

}
