/*
 * Lays out a vertical bar chart from a GraphData array: a row of bar columns on a background
 * colour, a 2 px divider and a row of labels underneath. Colours come from styled attributes, and
 * the chart height comes from the screen height. updateGraph rebuilds every child on each call. It
 * uses a twin-bar column when value2 is set and a single bar otherwise. It then pads both rows
 * with unit texts so that each label sits under its column.
 */
package kr.mirino.phoneusage.activity.ui;


import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.AppUtils;

public class GraphVerticalHolder extends LinearLayout {

  private int graphColor1;
  private int graphColor2;
  private int textColor1;
  private int textColor2;
  private int labelColor;
  private int graphBackground;
  private int graphHeight;

  public GraphVerticalHolder(Context context, AttributeSet attrs) {
    super(context, attrs);

    setOrientation(VERTICAL);

    // Colours are read by index 0–5 of this styleable, so their mapping follows the attribute
    // order in the declaration; each defaults to opaque black.
    TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.GraphVerticalHolder);

    DisplayMetrics metrics = getResources().getDisplayMetrics();
    float scalef = (float) metrics.scaledDensity;

    // Screen height in scaled-density units, minus 270, halved. Example: 1920 px at 3.0 gives (640
    // - 270) / 2 = 185. Values under 100 are raised to 100 below.
    graphHeight = (int) ((metrics.heightPixels / metrics.scaledDensity - 270)) / 2;
    AppUtils.log(this, "heith " + scalef);

    if (graphHeight < 100) graphHeight = 100;

    AppUtils.log("at hreihgt "+graphHeight);

    graphColor1 = styledAttrs.getColor(0, 0xff000000);
    graphColor2 = styledAttrs.getColor(1, 0xff000000);
    textColor1 = styledAttrs.getColor(2, 0xff000000);
    textColor2 = styledAttrs.getColor(3, 0xff000000);
    labelColor = styledAttrs.getColor(5, 0xff000000);
    graphBackground = styledAttrs.getColor(4, 0xff000000);

    styledAttrs.recycle();
  }


  /**
   * Returns the two bar colours, not labelColor.
   */
  public int[] getLabelColor() {
    return new int[] {
        graphColor1, graphColor2
    };
  }

  public void updateGraph(GraphData[] data) {

    removeAllViews();

    LinearLayout graphHotder = new LinearLayout(getContext());
    LinearLayout labelHolder = new LinearLayout(getContext());
    graphHotder.setOrientation(HORIZONTAL);
    labelHolder.setOrientation(HORIZONTAL);

    graphHotder.setBackgroundColor(graphBackground);

    graphHotder.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, graphHeight));

    // One weighted params object is shared by every label, so labels share the width equally, just
    // as the weighted columns above them do.
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    lp.weight = 1;

    for (int i = 0; i < data.length; i++) {
      if (data[i].value2 != null) {
        GraphVerticalTwinBarView graphView = new GraphVerticalTwinBarView(getContext(), graphHeight);
        graphView.setGraphHeight(graphHeight);
        graphView.setLabelColor(labelColor);
        graphView.setGraphColor(graphColor1, graphColor2);
        graphView.setTextColor(textColor1, textColor2);
        graphView.setData(data[i]);
        graphView.setupView();
        graphHotder.addView(graphView);

        TextView txt = new TextView(getContext());

        txt.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
        txt.setTextColor(labelColor);

        txt.setText(data[i].label);
        txt.setLayoutParams(lp);
        labelHolder.addView(txt);
      }
      else {
        GraphVerticalBarView graphView = new GraphVerticalBarView(getContext(), graphHeight);
        graphView.setGraphColor(graphColor1);
        graphView.setData(data[i]);
        graphView.setupView();
        graphHotder.addView(graphView);

        TextView txt = new TextView(getContext());

        txt.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
        txt.setTextColor(labelColor);

        txt.setText(data[i].label);
        txt.setLayoutParams(lp);
        labelHolder.addView(txt);
      }
    }

    // The bar row gets transparent unit texts at both ends, and the label row gets a visible one
    // at the end and a transparent one at the start. Because the texts match, both rows lose the
    // same width at each end and the columns stay aligned.
    TextView m = getUnitTextView(Color.TRANSPARENT);
    graphHotder.addView(m);

    m = getUnitTextView(labelColor);
    labelHolder.addView(m);

    m = getUnitTextView(Color.TRANSPARENT);
    graphHotder.addView(m, 0);

    m = getUnitTextView(Color.TRANSPARENT);
    labelHolder.addView(m, 0);

    addView(graphHotder);

    View view = new View(getContext());
    view.setBackgroundResource(R.drawable.divider_horizontal);
    view.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 2));
    addView(view);

    addView(labelHolder);
  }

  /**
   * The text is the month string when this holder's id is R.id.months, and the day string
   * otherwise.
   */
  private TextView getUnitTextView(int color) {
    TextView txt = new TextView(getContext());

    if (getId() == R.id.months) {
      txt.setText(getContext().getResources().getString(R.string.month));
    }
    else {
      txt.setText(getContext().getResources().getString(R.string.day));
    }

    txt.setTextSize(10);
    txt.setTextColor(color);
    return txt;
  }
}
