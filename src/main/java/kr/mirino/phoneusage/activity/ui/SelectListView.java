/*
 * ListView that shows KeyValue entries as single-choice rows with a radio icon. Its own click
 * listener records the tapped position, redraws the rows and then forwards the click to the
 * caller's listener. getKey and getValue read the entry at the recorded position. setItems
 * replaces the list and clears the selection.
 */
package kr.mirino.phoneusage.activity.ui;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.AppUtils;

public class SelectListView extends ListView {

  ArrayList<KeyValue> mDataList;

  /**
   * Reads mDataList and mSelectedPosition directly, so each change to them is followed by
   * notifyDataSetChanged to redraw the icons.
   */
  BaseAdapter mSelectAdapter = new BaseAdapter() {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      // Reuses a recycled row when one is given; the holder is attached only when the row is first
      // inflated.
      LinearLayout layout = (LinearLayout) convertView;
      if (layout == null) {
        layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.select_list_item, null);
        layout.setTag(new ViewHolder(layout.findViewById(R.id.check), layout.findViewById(R.id.item)));
      }
      ViewHolder holder = (ViewHolder) layout.getTag();
      holder.icon.setImageResource(R.drawable.icon);
      holder.text.setText(mDataList.get(position).key);

      AppUtils.log(this, "mSelectedPosition  "+mSelectedPosition);
      // With mSelectedPosition at -1 no row matches, so every icon shows unchecked.
      if (mSelectedPosition == position) {
        holder.icon.setImageResource(R.drawable.btn_radio_f);
      }
      else {
        holder.icon.setImageResource(R.drawable.btn_radio_n);
      }
      return layout;
    }

    @Override
    public long getItemId(int position) {
      // Click listeners therefore always receive 0 as the item id.
      return 0;
    }

    @Override
    public Object getItem(int position) {
      return null;
    }

    @Override
    public int getCount() {
      return mDataList == null ? 0 : mDataList.size();
    }
  };

  int mSelectedPosition = -1;
  AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
      mSelectedPosition = position;
      mSelectAdapter.notifyDataSetChanged();
      if (mExternalItemClickListener != null) {
        mExternalItemClickListener.onItemClick(arg0, arg1, position, arg3);
      }
    }

  };

  private LinearLayout.LayoutParams lp;
  AdapterView.OnItemClickListener mExternalItemClickListener;

  public SelectListView(Context context) {
    super(context);
    setAdapter(mSelectAdapter);
    // Passing null installs the internal listener without an external one.
    setOnItemClickListener(null);

    lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    lp.weight = 1;
    setSelector(new PaintDrawable(0x5537C8FD));
  }

  /**
   * Only records the position; it does not scroll. Call it after setItems, which resets the
   * selection to -1.
   */
  @Override
  public void setSelection(int position) {
    mSelectedPosition = position;
  }

  @Override
  public void setOnItemClickListener(OnItemClickListener listener) {
    // A null argument keeps the previous external listener, and the internal listener always stays
    // installed on the ListView.
    if (listener != null) {
      mExternalItemClickListener = listener;
    }
    super.setOnItemClickListener(mOnItemClickListener);
  }

  public void setItems(ArrayList<KeyValue> providerList) {
    mSelectedPosition = -1;
    mDataList = providerList;
    mSelectAdapter.notifyDataSetChanged();
  }

  /**
   * Call only after a row is selected or set; at -1, ArrayList.get throws
   * IndexOutOfBoundsException.
   */
  public String getKey() {
    return mDataList.get(mSelectedPosition).key;
  }

  public String getValue() {
    return mDataList.get(mSelectedPosition).value;
  }

  /**
   * Caches a row's icon and text views so a recycled row needs no fresh findViewById lookups.
   */
  class ViewHolder {
    ImageView icon;
    TextView text;

    public ViewHolder(View icon, View text) {
      AppUtils.log("View Holder " + icon + " " + text);
      this.icon = (ImageView) icon;
      this.text = (TextView) text;
    }
  }
}
