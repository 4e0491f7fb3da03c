/*
 * Holds user-entered allowances instead of a fixed plan table. It loads them from a private
 * SharedPreferences file named after the class, or from a string table, and saves them back to
 * that file.
 */
package kr.mirino.phoneusage.planadapter;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Hashtable;

public class CustomPlanAdapter extends GeneticPlanAdapter {

  private String planName = "Custom";

  @Override
  public String toString() {
    return planName;
  }


  @Override
  public void saveSetting(Context context) {
    // The base class saves its own settings first. The allowances and both outgoing-only flags
    // then go into this class's file, and commit writes them synchronously.
    super.saveSetting(context);

    SharedPreferences sharedPref = context.getSharedPreferences(this.getClass().getSimpleName(), Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sharedPref.edit();
    editor.putInt("data", this.data);
    editor.putInt("call", this.call);
    editor.putInt("message", this.message);
    editor.putBoolean("call_outgoing_only", this.callOutgoingOnly);
    editor.putBoolean("message_outgoing_only", this.messageOutgoingOnly);
    editor.commit();
  }

  @Override
  public void init(Context context) {
    SharedPreferences sharedPref = context.getSharedPreferences(this.getClass().getSimpleName(), Context.MODE_PRIVATE);
    // A missing key gives resetDate 1 and -1 for each allowance. The fields are filled before
    // super.init runs.
    this.resetDate = sharedPref.getInt("resetDate", 1);
    this.data = sharedPref.getInt("data", -1);
    this.call = sharedPref.getInt("call", -1);
    this.message = sharedPref.getInt("message", -1);
    super.init(context);
  }

  @Override
  public int getResetDate() {
    return resetDate;
  }


  @Override
  public void init(Hashtable<String, String> settings) {
    // Every number key must be present, because a missing one makes Integer.valueOf throw
    // NumberFormatException. A missing flag reads as false through Boolean.valueOf.
    this.resetDate = Integer.valueOf(settings.get("resetDate"));
    this.data = Integer.valueOf(settings.get("data"));
    this.call = Integer.valueOf(settings.get("call"));
    this.message = Integer.valueOf(settings.get("message"));
    this.callOutgoingOnly = Boolean.valueOf(settings.get("call_outgoing_only"));
    this.messageOutgoingOnly = Boolean.valueOf(settings.get("message_outgoing_only"));
  }
}
