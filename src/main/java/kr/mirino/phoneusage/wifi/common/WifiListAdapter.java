/*
 * Binds a list of WifiNetwork items to rows of the wifi_list_item layout. getView reuses recycled
 * rows through a ViewHolder kept as the row's tag, then fills in the SSID and picks the signal and
 * lock icons from the item's login, lock and level state. resetData clears every item's login flag
 * and redraws, so every row goes back to the not-logged-in look.
 */
package kr.mirino.phoneusage.wifi.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.util.List;

import kr.mirino.phoneusage.wifi.model.WifiNetwork;

public class WifiListAdapter extends BaseAdapter {

	private Context context;

	private List<WifiNetwork> items;

	private LayoutInflater inflater;

	/**
	 * With a null context no field is set, so items stays null and getCount reports 0.
	 */
	public WifiListAdapter(Context context, List<WifiNetwork> items) {
		if (context != null) {
			this.context = context;
			this.items = items;
			this.inflater = LayoutInflater.from(this.context);
		}
	}

	@Override
	public int getCount() {

		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Caches the row's child views so a recycled row skips the findViewById lookups.
	 */
	private class ViewHolder {

		ImageView signalIcon;
		TextView nameText;
		ImageView lockIcon;
		LinearLayout infoLayout;
		TextView speedText;
		TextView signalText;

	}
	
	/**
	 * Changes the WifiNetwork objects in the list passed to the constructor, so the caller sees
	 * the cleared flags too; items must be non-null here.
	 */
	public void resetData(){
		
		for(int i=0; i<items.size(); i++)
		{
			items.get(i).setIsLogin(false);
		}
		
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.wifi_list_item, null);
			holder.signalIcon = (ImageView) convertView.findViewById(R.id.img_signal);
			holder.nameText = (TextView) convertView.findViewById(R.id.txt_wifi_name);
			holder.lockIcon = (ImageView) convertView.findViewById(R.id.img_lock);
			holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.layout_wifi_info);
			holder.speedText = (TextView) convertView.findViewById(R.id.txt_wifi_speed);
			holder.signalText = (TextView) convertView.findViewById(R.id.txt_wifi_signal);
			// The holder is stored on the row as its tag, and the else branch reads it back when
			// the list passes this row in again.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.nameText.setText(items.get(position).getWifiSSID());
		
		if(!items.get(position).isLogin())
		{
			holder.signalIcon.setBackgroundResource(R.drawable.wifi_off);	
			// The lock icon is made visible first because a recycled row may have hidden it; it is
			// hidden again below for unlocked networks.
			holder.lockIcon.setVisibility(View.VISIBLE);
			
			if(items.get(position).isLock())
			{
				holder.lockIcon.setBackgroundResource(R.drawable.wifi_lock);
			}
			else
			{
				holder.lockIcon.setVisibility(View.GONE);
			}
			
			// A level of -65 takes the first branch, -75 the second, and -80 or -85 the last.
			if (items.get(position).getWifiLevel() > -70)
			{
				holder.signalIcon.setBackgroundResource(R.drawable.wifi_off);
			}
			else if(items.get(position).getWifiLevel() > -80 && items.get(position).getWifiLevel() <= -70)
			{
				holder.signalIcon.setBackgroundResource(R.drawable.wifi_signal_3);
			}
			else
			{
				holder.signalIcon.setBackgroundResource(R.drawable.wifi_signal_2);
			}
		}
		else
		{
			// a recycled row may have hidden the icon for an unlocked network
			holder.lockIcon.setVisibility(View.VISIBLE);
			holder.lockIcon.setBackgroundResource(R.drawable.wifi_connected_text);
			holder.signalIcon.setBackgroundResource(R.drawable.wifi_on);

		}


		return convertView;
	}

}
