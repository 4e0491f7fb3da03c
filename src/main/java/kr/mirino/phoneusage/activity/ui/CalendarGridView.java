package kr.mirino.phoneusage.activity.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

/**
 * A month of day cells 1 to 31. The last tapped cell counts as selected, since a GridView drops
 * its selection in touch mode.
 */
public class CalendarGridView extends GridView {

	private int selected = INVALID_POSITION;
	private OnItemClickListener listener;

	public CalendarGridView(Context context) {
		super(context);
		setNumColumns(7);
		String[] days = new String[31];
		for (int i = 0; i < days.length; i++) {
			days[i] = String.valueOf(i + 1);
		}
		setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, days));
		super.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (selected != INVALID_POSITION && getChildAt(selected - getFirstVisiblePosition()) != null) {
					getChildAt(selected - getFirstVisiblePosition()).setBackgroundColor(0);
				}
				selected = position;
				view.setBackgroundColor(0xff8fbce6);
				if (listener != null) {
					listener.onItemClick(parent, view, position, id);
				}
			}
		});
	}

	@Override
	public void setOnItemClickListener(OnItemClickListener l) {
		listener = l;
	}

	@Override
	public int getSelectedItemPosition() {
		return selected;
	}
}
