/*
 * Maps three plan codes to fixed data, call and message allowances and to a display name. The type
 * constructor runs setType at once, while the no-arg constructor leaves the allowances at their
 * base-class values until setType is called.
 */
package kr.mirino.phoneusage.planadapter;

public class CJ_HELLO_SKT_USIM extends GeneticPlanAdapter {
  public static final int USIM_23 = 1;
  public static final int USIM_28 = 2;
  public static final int USIM_31 = 3;

  public CJ_HELLO_SKT_USIM() {

  }


  public CJ_HELLO_SKT_USIM(int type) {
    this.setType(type);
  }

  @Override
  public void setType(int type) {
    this.type = type;
    // An unknown code still stores type but leaves data, call and message unchanged, and toString
    // then returns null.
    switch (type) {
      case USIM_23:
        this.data = 1638;
        this.call = 180;
        this.message = 200;
        break;
      case USIM_28:
        this.data = 2662;
        this.call = 250;
        this.message = 250;
        break;
      case USIM_31:
        this.data = 5120;
        this.call = 350;
        this.message = 350;
        break;
    }
  }

  @Override
  public String toString() {
    String result = null;
    switch (this.type) {
      case USIM_23:
        result = "조건없는 USIM LTE 23";
        break;
      case USIM_28:
        result = "조건없는 USIM LTE 28";
        break;
      case USIM_31:
        result = "조건없는 USIM LTE 31";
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
    // The weight is fixed at 1 whatever the type.
    return 1;
  }
}
