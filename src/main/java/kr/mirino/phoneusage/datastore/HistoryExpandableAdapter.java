/*
 * Binds month titles and per-month point entries to an expandable list. The lists given to the
 * constructor are kept by reference, so entries the fragment appends later appear after
 * notifyDataSetChanged or a rebuild. Group rows with an empty title and child rows with an empty
 * name or point are hidden, not removed, so the counts still include them. Child rows show the
 * name and the point text run through StringUtils.pointComma, with a fixed unit suffix.
 */
package kr.mirino.phoneusage.datastore;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.util.ArrayList;

import kr.mirino.phoneusage.datastore.data.UsageHistoryData;
import kr.mirino.phoneusage.datastore.util.StringUtils;

public class HistoryExpandableAdapter extends BaseExpandableListAdapter{

	private LayoutInflater inflater = null;
	/**
	 * One holder field serves both row kinds; every getGroupView and getChildView call repoints it
	 * at the current row's tags.
	 */
	private ViewHolder holder = null;

	private ArrayList<String> groupArray;
	private ArrayList<ArrayList<UsageHistoryData>> childArray;

	private String mPoint;
	

	/**
	 * The lists are stored as given, not copied, so later changes by the caller show up in this
	 * adapter.
	 */
	public HistoryExpandableAdapter(Context context, ArrayList<String> group,
			ArrayList<ArrayList<UsageHistoryData>> child) {
		inflater = LayoutInflater.from(context);	
		this.groupArray = group;
		this.childArray = child;

	}

	@Override
	public int getGroupCount() {	
		return groupArray.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// childArray must hold a list for every group position that is asked for. While replies
		// are still arriving, the fragment's child list can be shorter than its 13 groups.
		return childArray.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupArray.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childArray.get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, which stay stable only while the lists are not reordered.
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.history_coupon_group_layout, parent, false);
			holder.txtGroupName = (TextView)convertView.findViewById(R.id.txt_group_name);
			holder.imgGroupArrow = (ImageView)convertView.findViewById(R.id.img_group_arrow);
			holder.viewBottomLine = convertView.findViewById(R.id.view_bottom);
			holder.layoutAll = (RelativeLayout) convertView.findViewById(R.id.layout_all);
			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder)convertView.getTag();

		// The arrow resource tracks the expanded state on every bind, because recycled rows keep
		// the previous group's icon.
		if(isExpanded)
			holder.imgGroupArrow.setBackgroundResource(R.drawable.icon_up);
		else
			holder.imgGroupArrow.setBackgroundResource(R.drawable.icon_down);
		// only the last group shows the bottom line
		if(groupPosition == groupArray.size() - 1){
			holder.viewBottomLine.setVisibility(View.VISIBLE);
		}else{
			holder.viewBottomLine.setVisibility(View.GONE);
		}
		holder.txtGroupName.setText(groupArray.get(groupPosition).toString());
		// A group with an empty title collapses its whole row layout.
		if(TextUtils.isEmpty(groupArray.get(groupPosition).toString())){
			holder.layoutAll.setVisibility(View.GONE);
		}else{
			holder.layoutAll.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.history_coupon_layout, null);
			holder.txtChildName = (TextView)convertView.findViewById(R.id.txt_child_display);
			holder.txtChildPoint = (TextView)convertView.findViewById(R.id.txt_child_point);
			holder.layoutCell = (RelativeLayout) convertView.findViewById(R.id.layout_cell);
			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder)convertView.getTag();

		// placeholder entries with an empty name or point are hidden
		if(TextUtils.isEmpty(childArray.get(groupPosition).get(childPosition).getName())  
		|| TextUtils.isEmpty(childArray.get(groupPosition).get(childPosition).getPoint())){
			holder.layoutCell.setVisibility(View.GONE);
		}else{
			holder.txtChildName.setText(childArray.get(groupPosition).get(childPosition).getName());
			// The point text goes through StringUtils.pointComma and is then followed by the
			// space-prefixed unit from getUnitString.
			holder.txtChildPoint.setText(StringUtils.pointComma(childArray.get(groupPosition).get(childPosition).getPoint()) + getUnitString());
			holder.layoutCell.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	/**
	 * Returns the unit label with a leading space so it can be appended straight after the number.
	 */
	final private String getUnitString() {
		String result = "도돌";
		return " "+result;
	}
	private class ViewHolder{
		private RelativeLayout layoutAll;
		private RelativeLayout layoutCell;
		private TextView txtGroupName;
		private TextView txtChildName;
		private TextView txtChildPoint;
		private ImageView imgGroupArrow;
		private View viewBottomLine;
	}
}
