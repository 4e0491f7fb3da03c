/*
 * Two plan codes each set 100 calls and 100 messages and differ only in data. Each code equals its
 * data value, so LTE_CHOICE_1G is 1024, matching its "1GB" label.
 */
package kr.mirino.phoneusage.planadapter;

public class EG_LTE_SELECT extends GeneticPlanAdapter {
  public static final int LTE_CHOICE_250 = 250;
  public static final int LTE_CHOICE_1G = 1024;

  public EG_LTE_SELECT() {

  }


  public EG_LTE_SELECT(int type) {
    this.setType(type);
  }

  @Override
  public void setType(int type) {
    this.type = type;
    // A code other than these two stores type only, and toString then returns null.
    switch (type) {
      case LTE_CHOICE_250:
        this.data = 250;
        this.call = 100;
        this.message = 100;
        break;
      case LTE_CHOICE_1G:
        this.data = 1024;
        this.call = 100;
        this.message = 100;
        break;
    }
  }

  @Override
  public String toString() {
    String result = null;
    switch (this.type) {
      case LTE_CHOICE_250:
        result = "LTE 선택형 100분 250MB";
        break;
      case LTE_CHOICE_1G:
        result = "LTE 선택형 100분 1GB";
        break;
    }
    return result;
  }

  @Override
  public int getResetDate() {
    return resetDate;
  }

  @Override
  public int getSentMMSWeight() {
    return 1;
  }
}
