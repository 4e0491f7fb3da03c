/*
 * Covers the CJ Hello USIM plan family: setType turns a plan code into data, call and message
 * allowances, and toString turns it into a display name. The two youth codes also set a wing
 * budget. That budget, totalWing, switches getOverview and getPlanInfo from the plain base-class
 * views to views with an extra wing row or line. getOverview reads usage from the UsageDataManager
 * held in the base layout's tag and passes dataWingPerMB and messageWing as rates, so setType must
 * run before the overview is built. The type constructor calls setType at once, while the no-arg
 * one leaves the allowances at their base-class values.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.UsageDataManager;

public class CJ_HELLO_USIM extends GeneticPlanAdapter {
  /**
   * These codes are the keys of both switches. Several equal the number in their plan name
   * (USIM_LTE21 is 21), and toString appends the code itself, so changing such a value also
   * changes its label.
   */
  public static final int WITH_OUT_REASON_USIM_LTE_5 = 1005;
  public static final int WITH_OUT_REASON_USIM_LTE_9 = 1009;
  public static final int NOT_AGREEMENT_USIM_LTE_5 = 1105;
  public static final int NOT_AGREEMENT_USIM_LTE_9 = 1109;
  public static final int USIM_LTE19 = 19;
  public static final int USIM_SMART_PLUS20 = 20;
  public static final int USIM_LTE21 = 21;
  public static final int USIM_NOLIMIT23 = 23;
  public static final int USIM_LTE26 = 26;
  public static final int USIM_NOLIMIT28 = 28;
  public static final int USIM_SMART_PLUS30 = 30;
  public static final int USIM_LTE31 = 31;
  public static final int USIM_LTE_YOUTH34 = 34;
  public static final int USIM_SMART_PLUS40 = 40;
  public static final int USIM_LTE_YOUTH42 = 42;
  public static final int USIM_NOLIMIT45 = 45;
  public static final int USIM_NOLIMIT50 = 50;
  public static final int USIM_NOLIMIT18 = 18;
  public static final int USIM_209 = 209;
  public static final int USIM_299 = 299;
  public static final int USIM_399 = 399;
  public static final int USIM_499 = 499;
  public static final int USIM_599 = 599;
  /**
   * The two base codes are negative, apart from every positive code, and both set all three
   * allowances to 0 rather than NO_LIMIT.
   */
  public static final int USIM_LTE_BASE = -99;
  public static final int USIM_PAYBACK_1G = 1;
  public static final int USIM_PAYBACK_2G = 2;
  public static final int USIM_LTE_100MB = 3;

  public static final int USIM_BASE = -100;

  /**
   * This is the wing budget. It stays 0 unless a youth type sets it, and any value above 0 turns
   * on the wing parts of getOverview and getPlanInfo.
   */
  public int totalWing;
  /**
   * This rate is handed to getWingMonthUsage for data. It defaults to 21, and no code here changes
   * it.
   */
  public int dataWingPerMB = 21;
  /**
   * This rate is handed to getWingMonthUsage for messages; both youth cases set it to 0.
   */
  public int messageWing;

  public CJ_HELLO_USIM() {

  }


  public CJ_HELLO_USIM(int type) {
    this.setType(type);
  }

  @Override
  public void setType(int type) {
    // type is stored before the switch, so toString follows even a code the switch does not know.
    // Such a code leaves data, call, message and the wing fields as they were.
    this.type = type;
    switch (type) {
      case WITH_OUT_REASON_USIM_LTE_5:
        // Data is in megabytes, as the labels show: 500 here matches "500MB", and 1024 below
        // matches "1GB".
        this.data = 500;
        this.call = 50;
        this.message = 0;
        break;
      case WITH_OUT_REASON_USIM_LTE_9:
        this.data = 1024;
        this.call = 50;
        this.message = 0;
        break;
      case NOT_AGREEMENT_USIM_LTE_5:
        this.data = 500;
        this.call = 50;
        this.message = 0;
        break;
      case NOT_AGREEMENT_USIM_LTE_9:
        this.data = 1024;
        this.call = 50;
        this.message = 0;
        break;
      case USIM_LTE19:
        this.data = 1536;
        this.call = 200;
        this.message = 200;
        break;
      case USIM_SMART_PLUS20:
        this.data = 100;
        this.call = 150;
        this.message = 200;
        break;
      case USIM_LTE21:
        this.data = 1536;
        this.call = 200;
        this.message = 200;
        break;
      case USIM_NOLIMIT23:
        this.data = 1536;
        this.call = 185;
        // NO_LIMIT is the value shared across plan adapters in place of a numeric allowance.
        // Keep it identical wherever it is used.
        this.message = NO_LIMIT;
        break;
      case USIM_LTE26:
        this.data = 2560;
        this.call = 250;
        this.message = 250;
        break;
      case USIM_NOLIMIT28:
        this.data = 2560;
        this.call = 250;
        this.message = NO_LIMIT;
        break;
      case USIM_SMART_PLUS30:
        this.data = 500;
        this.call = 200;
        this.message = 350;
        break;
      case USIM_LTE31:
        this.data = 6144;
        this.call = 350;
        this.message = 350;
        break;
      case USIM_LTE_YOUTH34:
        // Youth plans give only a small direct data allowance and 0 calls and messages, with the
        // rest held as totalWing. mTickerContentDefault, totalWing and messageWing are assigned
        // only in these two cases, so a later setType to another code keeps their values.
        this.mTickerContentDefault = "idcm";
        this.totalWing = 34000;
        this.messageWing = 0;
        this.data = 750;
        this.message = 0;
        this.call = 0;
        break;
      case USIM_SMART_PLUS40:
        this.data = 1024;
        this.call = 330;
        this.message = 350;
        break;
      case USIM_LTE_YOUTH42:
        this.mTickerContentDefault = "idcm";
        this.totalWing = 52000;
        this.messageWing = 0;
        this.data = 1536;
        this.message = 0;
        this.call = 0;
        break;
      case USIM_NOLIMIT45:
        this.data = 5120;
        this.call = NO_LIMIT;
        this.message = NO_LIMIT;
        break;
      case USIM_NOLIMIT50:
        this.data = 9216;
        this.call = NO_LIMIT;
        this.message = NO_LIMIT;
        break;
      case USIM_209:
        this.data = 300;
        this.call = NO_LIMIT;
        this.message = NO_LIMIT;
        break;
      case USIM_299:
        this.data = 2048;
        this.call = NO_LIMIT;
        this.message = NO_LIMIT;
        break;
      case USIM_399:
        this.data = 6144;
        this.call = NO_LIMIT;
        this.message = NO_LIMIT;
        break;
      case USIM_499:
        this.data = 10240;
        this.call = NO_LIMIT;
        this.message = NO_LIMIT;
        break;
      case USIM_599:
        this.data = 15360;
        this.call = NO_LIMIT;
        this.message = NO_LIMIT;
        break;
      case USIM_NOLIMIT18:
        this.data = 750;
        this.call = 130;
        this.message = NO_LIMIT;
        break;
      case USIM_BASE:
        // USIM_BASE and USIM_LTE_BASE set identical allowances and differ only in their toString
        // label.
        this.data = 0;
        this.call = 0;
        this.message = 0;
        break;
      case USIM_LTE_BASE:
        this.data = 0;
        this.message = 0;
        this.call = 0;
        break;
      case USIM_PAYBACK_1G:
        this.data = 1024;
        this.call = NO_LIMIT;
        this.message = NO_LIMIT;
        break;
      case USIM_PAYBACK_2G:
        this.data = 2048;
        this.call = NO_LIMIT;
        this.message = NO_LIMIT;
        break;
      case USIM_LTE_100MB:
        this.data = 100;
        this.call = NO_LIMIT;
        this.message = NO_LIMIT;
        break;
    }
  }

  @Override
  public String toString() {
    // Codes in one family share a case and get the code appended with no space: USIM_LTE21 yields
    // "조건없는 USIM LTE21", and USIM_SMART_PLUS30 yields "USIM 스마트플러스30". Any code not listed returns
    // null.
    String result = null;
    switch (this.type) {
      case WITH_OUT_REASON_USIM_LTE_5:
        result = "조건없는 USIM LTE 500MB";
        break;
      case WITH_OUT_REASON_USIM_LTE_9:
        result = "조건없는 USIM LTE 1GB";
        break;
      case NOT_AGREEMENT_USIM_LTE_5:
        result = "약정 USIM LTE 500MB";
        break;
      case NOT_AGREEMENT_USIM_LTE_9:
        result = "약정 USIM LTE 1GB";
        break;
      case USIM_PAYBACK_1G:
        result = "착한 페이백 데이터 USIM 1GB";
        break;
      case USIM_PAYBACK_2G:
        result = "착한 페이백 데이터 USIM 2GB";
        break;
      case USIM_LTE19:
        result = "LTE USIM 복지19";
        break;
      case USIM_LTE21:
      case USIM_LTE26:
      case USIM_LTE31:
        result = "조건없는 USIM LTE" + this.type;
        break;
      case USIM_SMART_PLUS20:
      case USIM_SMART_PLUS30:
      case USIM_SMART_PLUS40:
        result = "USIM 스마트플러스" + this.type;
        break;
      case USIM_LTE_YOUTH34:
      case USIM_LTE_YOUTH42:
        result = "조건없는 USIM LTE 청소년윙" + this.type;
        break;
      case USIM_NOLIMIT23:
      case USIM_NOLIMIT28:
        result = "조건없는 반값 USIM 무한수다" + this.type;
        break;
      case USIM_NOLIMIT45:
      case USIM_NOLIMIT50:
        result = "조건없는 무한수다 USIM LTE" + this.type;
        break;
      case USIM_NOLIMIT18:
        result = "조건없는 반값 USIM 무한수다" + this.type;
        break;
      case USIM_LTE_BASE:
        result = "LTE 표준";
        break;
      case USIM_BASE:
        result = "LTE USIM 표준";
        break;
      case USIM_209:
        result = "The 착한 데이터 USIM 300MB";
        break;
      case USIM_299:
        result = "The 착한 데이터 USIM 2GB";
        break;
      case USIM_399:
        result = "The 착한 데이터 USIM 6GB";
        break;
      case USIM_499:
        result = "The 착한 데이터 USIM 10GB";
        break;
      case USIM_599:
        result = "The 착한 데이터 USIM 15GB";
        break;
      case USIM_LTE_100MB:
        result = "The 착한 데이터 USIM 100MB";
        break;
    }
    return result;
  }

  @Override
  public View getOverview(Activity activity) {
    // The parent layout carries a UsageDataManager in its tag. The cast relies on the superclass
    // having set it.
    LinearLayout parent = (LinearLayout) super.getOverview(activity);
    View view = parent;
    // Without a wing budget, the base layout is returned unchanged. With one, the usage record
    // supplies the percent and the used and left strings for an extra row with the wing icon, and
    // the view returned by addCustomOverview replaces the parent.
    if (totalWing > 0) {
      UsageDataManager usageManager = (UsageDataManager) parent.getTag();
      UsageDataManager.UsageRecord info = usageManager.getWingMonthUsage(dataWingPerMB, messageWing);
      view = addCustomOverview(activity, parent, R.drawable.overview_button_wing, info.percent, info.usedString, info.leftString);
    }
    return view;
  }

  @Override
  public View getPlanInfo(Activity activity) {
    View parent = super.getPlanInfo(activity);
    if (totalWing > 0) {
      // The base plan-info view keeps its TextView in its tag. The wing budget is appended as a
      // new line, so a totalWing of 34000 adds "- 기본제공: 34000 윙".
      TextView tv = (TextView) parent.getTag();
      tv.append("\n- 기본제공: " + totalWing + " 윙");
    }
    return parent;
  }

  @Override
  public int getResetDate() {
    return resetDate;
  }

  @Override
  public int getSentMMSWeight() {
    // The weight is fixed at 1 whatever the type, unlike the 0 returned by EG_BIZ and
    // EG_BASE_ZERO.
    return 1;
  }
}
