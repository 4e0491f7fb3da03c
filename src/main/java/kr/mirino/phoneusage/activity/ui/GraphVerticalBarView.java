/*
 * One column of the vertical bar chart: a single-line value text with a coloured bar under it,
 * sized from the data fraction. setupView applies graphColor1 and adds the children, so
 * setGraphColor must come first. setData sizes the bar and sets the text, and may be called before
 * setupView, as GraphVerticalHolder does.
 */
package kr.mirino.phoneusage.activity.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.mirino.phoneusage.AppUtils;

public class GraphVerticalBarView extends LinearLayout {

  private ImageView mBarImageView;
  private TextView mValueTextView;
  private int graphHeight;
  private float mPercent = 0;

  private int graphColor1;

  public GraphVerticalBarView(Context context, int graphHeight) {
    super(context);
    this.graphHeight = graphHeight;
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, graphHeight);
    lp.weight = 1;
    setLayoutParams(lp);
    mValueTextView = new AutoResizeTextView(context);
    mValueTextView.setSingleLine();
    mBarImageView = new ImageView(context);
  }

  public void setupView() {
    setOrientation(LinearLayout.VERTICAL);
    setGravity(Gravity.CENTER);
    mValueTextView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
    // Weight 1 lets the value text fill the space above the bar, which keeps the bar at the
    // bottom.
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    lp.weight = 1;

    mBarImageView.setBackgroundColor(graphColor1);
    mValueTextView.setTextColor(graphColor1);
    mValueTextView.setTextSize(12);
    addView(mValueTextView, lp);
    addView(mBarImageView);

  }

  public void setData(GraphData graphData) {
    mPercent = graphData.percent1;
    AppUtils.log("mPercent " + mPercent);
    // Height is graphHeight × percent × 0.8; for example 200 px at 0.5 gives 80 px. At 1.0 it
    // gives 160 px, which leaves a fifth of the column for the text.
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int) (graphHeight * (mPercent * 0.8f)));
    lp.leftMargin = 10;
    lp.rightMargin = 10;
    mBarImageView.setLayoutParams(lp);
    mValueTextView.setText(graphData.value1);
  }

  public void setGraphColor(int graphColor1) {
    this.graphColor1 = graphColor1;

  }


}
