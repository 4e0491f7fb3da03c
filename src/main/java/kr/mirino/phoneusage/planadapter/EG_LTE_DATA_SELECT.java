/*
 * Maps five codes to a data allowance and a fixed label. Two codes are consecutive numbers (100
 * and 101), while the other three equal the trailing number of their label (299, 499 and 699). The
 * type constructor applies setType at once.
 */
package kr.mirino.phoneusage.planadapter;

/**
 * Data-only LTE plans. Every type uses the shared value NO_LIMIT for calls and messages.
 */
public class EG_LTE_DATA_SELECT extends GeneticPlanAdapter {
  public static final int LTE_DATA_1G_279 = 101;
  public static final int LTE_DATA_300_259 = 100;

  public static final int LTE_30G = 699;
  public static final int LTE_10G = 499;
  public static final int LTE_2G = 299;

  public EG_LTE_DATA_SELECT() {

  }


  public EG_LTE_DATA_SELECT(int type) {
    this.setType(type);
  }

  @Override
  public void setType(int type) {
    this.type = type;
    // Data is in megabytes, as the labels show: "LTE 데이터 10G 499" sets 10240, which is 10 × 1024.
    // An unknown code stores type and changes nothing else.
    switch (type) {
      case LTE_DATA_300_259:
        this.data = 300;
        this.call = NO_LIMIT;
        this.message = NO_LIMIT;
        break;
      case LTE_DATA_1G_279:
        this.data = 1024;
        this.call = NO_LIMIT;
        this.message = NO_LIMIT;
        break;
      case LTE_2G:
        this.data = 2048;
        this.call = NO_LIMIT;
        this.message = NO_LIMIT;
        break;
      case LTE_10G:
        this.data = 10240;
        this.call = NO_LIMIT;
        this.message = NO_LIMIT;
        break;
      case LTE_30G:
        this.data = 30720;
        this.call = NO_LIMIT;
        this.message = NO_LIMIT;
        break;
    }
  }

  @Override
  public String toString() {
    // A code not listed returns null.
    String result = null;
    switch (this.type) {
      case LTE_DATA_300_259:
        result = "EG LTE 데이터 300M 259";
        break;
      case LTE_DATA_1G_279:
        result = "EG LTE 데이터 1G 279";
        break;
      case LTE_2G:
        result = "LTE 데이터 2G 299";
        break;
      case LTE_10G:
        result = "LTE 데이터 10G 499";
        break;
      case LTE_30G:
        result = "LTE 데이터 30G 699";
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
    // The weight is fixed at 1 regardless of type.
    return 1;
  }
}
