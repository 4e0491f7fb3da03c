/*
 * Data for one chart column: a label plus one or two value texts and bar fractions. A null value2
 * marks a single-bar column, which is how GraphVerticalHolder picks the view type. The label-only
 * constructor leaves an empty value and zero percent.
 */
package kr.mirino.phoneusage.activity.ui;

public class GraphData {
  public String label;
  public String value1;
  public float percent1;

  public String value2;
  public float percent2;

  public GraphData(String label, String value, float percent) {
    this.label = label;
    this.value1 = value;
    this.percent1 = percent;
  }

  public GraphData(String label, String value, float percent, String value2, float percent2) {
    this.label = label;
    this.value1 = value;
    this.percent1 = percent;

    this.value2 = value2;
    this.percent2 = percent2;
  }

  public GraphData(String label) {
    this.label = label;
    this.value1 = "";
  }

}
