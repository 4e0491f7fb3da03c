/*
 * Serves when no plan is set, with fixed allowances of 500 data, 200 calls and 200 messages, a
 * name read from string resources, and a plan-info view that opens a dialog when tapped.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Hashtable;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.activity.FragmentSupportActivity;
import kr.mirino.phoneusage.activity.ui.fragment.dialog.LocaleDialogFragment;

public class DefaultPlanAdapter extends GeneticPlanAdapter {

  public DefaultPlanAdapter(Context context) {
    // The context is kept because toString reads its label from resources through it.
    this.mContext = context;
    this.data = 500;
    this.call = 200;
    this.message = 200;
  }

  @Override
  public String toString() {
    return mContext.getString(R.string.plan_no_plan);
  }


  @Override
  public View getPlanInfo(final Activity activity) {
    ViewGroup parentLayout = (ViewGroup) super.getPlanInfo(activity);
    // The base view stores its TextView in its tag, and that text is restyled and replaced with
    // the setup prompt.
    TextView setUpText = (TextView) parentLayout.getTag();
    setUpText.setTextColor(Color.BLACK);
    setUpText.setPadding(10, 4, 4, 4);
    setUpText.setText(R.string.plan_no_plan_setup);
    parentLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A tap opens LocaleDialogFragment with an empty table and null. The cast requires
        // activity to be a FragmentSupportActivity, or the click throws ClassCastException.
        final LocaleDialogFragment fragment = new LocaleDialogFragment(new Hashtable<String, String>(), null);
        FragmentSupportActivity fragmentSupportActivity = (FragmentSupportActivity) activity;
        fragmentSupportActivity.showDialog(fragment);
      }
    });
    return parentLayout;
  }
}
