/*
 * Chart column with two bars side by side, each with its own value text above it, for GraphData
 * that carries a second value. The setters store colours and height, and setData sizes both bars
 * and sets their texts. setupView builds the nested layouts and applies graphColor1 and
 * graphColor2, so the colour setters must run before it.
 */
package kr.mirino.phoneusage.activity.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.mirino.phoneusage.AppUtils;

public class GraphVerticalTwinBarView extends LinearLayout {

  private ImageView mBarImageView1;
  private TextView mValueTextView1;

  private ImageView mBarImageView2;
  private TextView mValueTextView2;

  private float mPercent1 = 0;
  private float mPercent2 = 0;

  private int graphColor1;
  private int graphColor2;
  private int textColor1;
  private int textColor2;
  private int labelColor;
  private int graphHeight;

  public GraphVerticalTwinBarView(Context context, int graphHeight) {
    super(context);
    this.graphHeight = graphHeight;
    // Fill with weight 1 so the column shares the row width equally with its siblings.
    LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    lp.weight = 1;
    setLayoutParams(lp);

    mValueTextView1 = new AutoResizeTextView(context);
    mValueTextView1.setSingleLine();
    mBarImageView1 = new ImageView(context);

    mValueTextView2 = new AutoResizeTextView(context);
    mValueTextView2.setSingleLine();
    mBarImageView2 = new ImageView(context);
  }

  public void setupView() {
    setOrientation(LinearLayout.VERTICAL);
    setGravity(Gravity.BOTTOM);

    // One shared weight-1 params object gives the left and right halves equal width. Used for the
    // value texts, it also makes them fill the space above each bar.
    LayoutParams halflp = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
    halflp.weight = 1;

    // Horizontal by default, and holds the two vertical halves side by side.
    LinearLayout layout = new LinearLayout(getContext());

    LinearLayout leftLayout = new LinearLayout(getContext());
    leftLayout.setOrientation(LinearLayout.VERTICAL);
    LinearLayout rightLayout = new LinearLayout(getContext());
    rightLayout.setOrientation(LinearLayout.VERTICAL);
    layout.addView(leftLayout, halflp);
    layout.addView(rightLayout, halflp);

    mValueTextView1.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
    mValueTextView1.setTextSize(11);
    mValueTextView1.setTextColor(graphColor1);
    mBarImageView1.setBackgroundColor(graphColor1);
    leftLayout.addView(mValueTextView1, halflp);
    leftLayout.addView(mBarImageView1);

    mValueTextView2.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
    mValueTextView2.setTextSize(11);
    mValueTextView2.setTextColor(graphColor2);
    mBarImageView2.setBackgroundColor(graphColor2);
    rightLayout.addView(mValueTextView2, halflp);
    rightLayout.addView(mBarImageView2);

    // 7 px on each side keeps neighbouring columns apart.
    layout.setPadding(7, 0, 7, 0);
    addView(layout);

  }

  public void setData(GraphData graphData) {
    mPercent1 = graphData.percent1;
    mPercent2 = graphData.percent2;
    AppUtils.log(this, "mpercent " + mPercent1);

    // Each bar is graphHeight × percent × 0.8. With 185 px, fractions 0.6 and 0.3 give 88 and 44
    // px. The 2 px margins leave a 4 px gap between the bars.
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int) (graphHeight * (mPercent1 * 0.8f)));
    lp.rightMargin = 2;
    mBarImageView1.setLayoutParams(lp);
    LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, (int) (graphHeight * (mPercent2 * 0.8f)));
    lp2.leftMargin = 2;
    mBarImageView2.setLayoutParams(lp2);

    mValueTextView1.setText(graphData.value1);
    mValueTextView2.setText(graphData.value2);
  }

  public void setLabelColor(int labelColor) {
    this.labelColor = labelColor;
  }

  public void setGraphColor(int graphColor1, int graphColor2) {
    this.graphColor1 = graphColor1;
    this.graphColor2 = graphColor2;
  }

  public void setTextColor(int textColor1, int textColor2) {
    this.textColor1 = textColor1;
    this.textColor2 = textColor2;
  }

  /**
   * Auto-unboxed, so a null argument throws NullPointerException.
   */
  public void setGraphHeight(Integer graphHeight) {
    this.graphHeight = graphHeight;
  }

}
