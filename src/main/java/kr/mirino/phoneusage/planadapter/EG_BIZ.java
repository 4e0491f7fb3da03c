/*
 * Maps five business plan codes to allowances and labels. SMART1 to SMART3 keep data at 1024 and
 * raise only the call allowance, while BIZ1 and BIZ2 carry no data.
 */
package kr.mirino.phoneusage.planadapter;

public class EG_BIZ extends GeneticPlanAdapter {

  public static final int SMART1 = 1;
  public static final int SMART2 = 2;
  public static final int SMART3 = 3;
  public static final int BIZ1 = 10;
  public static final int BIZ2 = 20;

  public EG_BIZ() {

  }


  public EG_BIZ(int type) {
    this.setType(type);
  }

  @Override
  public void setType(int type) {
    this.type = type;
    switch (type) {
      case SMART1:
        this.data = 1024;
        this.call = 750;
        this.message = 500;
        break;
      case SMART2:
        this.data = 1024;
        this.call = 1000;
        this.message = 500;
        break;
      case SMART3:
        this.data = 1024;
        this.call = 1300;
        this.message = 500;
        break;
      case BIZ1:
        this.data = 0;
        this.call = 500;
        this.message = 500;
        break;
      case BIZ2:
        this.data = 0;
        this.call = 1000;
        this.message = 500;
        break;
    }
  }

  @Override
  public String toString() {
    String result = null;
    switch (this.type) {
      case SMART1:
      case SMART2:
      case SMART3:
        result = "알뜰 Biz 스마트 " + this.type;
        break;
      case BIZ1:
      case BIZ2:
        // The biz codes are multiples of ten, so dividing by 10 prints a single digit: BIZ2 (20)
        // becomes "알뜰 Biz 2". This is integer division, so any code from 10 to 19 would print 1.
        result = "알뜰 Biz " + this.type / 10;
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
    // The weight is 0 regardless of type.
    return 0;
  }
}
