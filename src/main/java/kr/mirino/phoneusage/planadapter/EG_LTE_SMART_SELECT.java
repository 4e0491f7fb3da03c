/*
 * One plan code, EG_LTE_SMART_77 with value 1, gives 300 data, 200 calls, 100 messages and a fixed
 * label. Any other code leaves the allowances alone and makes toString return null.
 */
package kr.mirino.phoneusage.planadapter;

public class EG_LTE_SMART_SELECT extends GeneticPlanAdapter {
  public static final int EG_LTE_SMART_77 = 1;

  public EG_LTE_SMART_SELECT() {

  }


  public EG_LTE_SMART_SELECT(int type) {
    this.setType(type);
  }

  @Override
  public void setType(int type) {
    this.type = type;
    switch (type) {
      case EG_LTE_SMART_77:
        this.data = 300;
        this.call = 200;
        this.message = 100;
        break;
    }
  }

  @Override
  public String toString() {
    String result = null;
    switch (this.type) {
      case EG_LTE_SMART_77:
        result = "EG LTE 스마트 77";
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
    // The weight is fixed at 1.
    return 1;
  }
}
