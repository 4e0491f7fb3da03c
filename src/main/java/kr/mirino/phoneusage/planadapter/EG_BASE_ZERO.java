/*
 * Maps four plan codes, each with zero data, to call and message allowances, and labels all four
 * with one pattern.
 */
package kr.mirino.phoneusage.planadapter;

public class EG_BASE_ZERO extends GeneticPlanAdapter {

  public static final int ZERO_1 = 1;
  public static final int ZERO_2 = 2;
  public static final int ZERO_3 = 3;
  public static final int ZERO_4 = 4;

  public EG_BASE_ZERO() {

  }


  public EG_BASE_ZERO(int type) {
    this.setType(type);
  }

  @Override
  public void setType(int type) {
    this.type = type;
    // Data is 0 in every case, and only calls and messages vary; for example, ZERO_2 sets 50 and
    // 50. An unknown code leaves the allowances unchanged.
    switch (type) {
      case ZERO_1:
        this.data = 0;
        this.call = 0;
        this.message = 0;
        break;
      case ZERO_2:
        this.data = 0;
        this.call = 50;
        this.message = 50;
        break;
      case ZERO_3:
        this.data = 0;
        this.call = 100;
        this.message = 0;
        break;
      case ZERO_4:
        this.data = 0;
        this.call = 200;
        this.message = 0;
        break;
    }
  }

  @Override
  public String toString() {
    String result = null;
    switch (this.type) {
      case ZERO_1:
      case ZERO_2:
      case ZERO_3:
      case ZERO_4:
        // The code is printed after a literal "0", so ZERO_3 yields "기본료 0원 03 제로 (3G)". Other
        // codes give null.
        result = "기본료 0원 0" + this.type + " 제로 (3G)";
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
    // The weight is 0 here, whatever the type.
    return 0;
  }
}
