/*
 * Turns seven plan codes into data, call and message allowances and a display name. The codes fall
 * into two families, and toString builds each name from the family word plus the code itself. The
 * type constructor applies setType, while the no-arg one leaves the allowances at their base-class
 * values until setType is called.
 */
package kr.mirino.phoneusage.planadapter;

public class EG_3G extends GeneticPlanAdapter {
  public static final int NOLIMIT129 = 129;
  public static final int NOLIMIT97 = 97;
  public static final int NOLIMIT77 = 77;
  public static final int NOLIMIT67 = 67;
  public static final int OLLEH55 = 55;
  public static final int OLLEH45 = 45;
  public static final int OLLEH35 = 35;

  public EG_3G() {

  }


  public EG_3G(int type) {
    this.setType(type);
  }

  @Override
  public void setType(int type) {
    // Because type is stored first, toString still sees an unknown code. Such a code leaves the
    // allowances unchanged.
    this.type = type;
    switch (type) {
      // NOLIMIT129 uses the shared value NO_LIMIT for all three allowances, data included.
      case NOLIMIT129:
        this.data = NO_LIMIT;
        this.call = NO_LIMIT;
        this.message = NO_LIMIT;
        break;
      case NOLIMIT97:
        // Finite data steps down the table from 17408 to 750. Calls become finite only in the
        // three OLLEH cases, and messages use NO_LIMIT in every case.
        this.data = 17408;
        this.call = NO_LIMIT;
        this.message = NO_LIMIT;
        break;
      case NOLIMIT77:
        this.data = 9216;
        this.call = NO_LIMIT;
        this.message = NO_LIMIT;
        break;
      case NOLIMIT67:
        this.data = 5120;
        this.call = NO_LIMIT;
        this.message = NO_LIMIT;
        break;
      case OLLEH55:
        this.data = 2560;
        this.call = 250;
        this.message = NO_LIMIT;
        break;
      case OLLEH45:
        this.data = 1536;
        this.call = 185;
        this.message = NO_LIMIT;
        break;
      case OLLEH35:
        this.data = 750;
        this.call = 130;
        this.message = NO_LIMIT;
        break;
    }
  }

  @Override
  public String toString() {
    String result = null;
    // A space precedes the code, so NOLIMIT97 gives "완전무한 97" and OLLEH45 gives "모두다올레 45". Any
    // other code returns null.
    switch (this.type) {
      case NOLIMIT129:
      case NOLIMIT97:
      case NOLIMIT77:
      case NOLIMIT67:
        result = "완전무한 " + this.type;
        break;
      case OLLEH55:
      case OLLEH45:
      case OLLEH35:
        result = "모두다올레 " + this.type;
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
