/*
 * Lists the plans for the carrier stored in the shared data map. When the user picks a row and
 * presses Next, it records the plan's text under "plan" and opens the next setup dialog, chosen by
 * the plan's class. The whole screen is built in onStart: the row listener sets the plan field and
 * the Next listener reads it. The same Hashtable goes to whichever dialog follows, so entries
 * written here travel with the later steps.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.util.ArrayList;
import java.util.Hashtable;

import kr.mirino.phoneusage.activity.FragmentSupportActivity;
import kr.mirino.phoneusage.activity.ui.KeyValue;
import kr.mirino.phoneusage.activity.ui.SelectListView;
import kr.mirino.phoneusage.planadapter.GeneticPlanAdapter;
import kr.mirino.phoneusage.planadapter.PlanAdapter;
import kr.mirino.phoneusage.planadapter.SKT_LTE_CUSTOM;
import kr.mirino.phoneusage.planadapter.SelectionPlanAdapter;

public class PlanDialogFragment extends GeneticDialogFragment {
    
    protected String key;
    protected String value;
    /**
     * Assigned only by the row listener, so it stays null until a row is clicked.
     */
    GeneticPlanAdapter plan;


    public PlanDialogFragment() {
    }

    public PlanDialogFragment(Hashtable<String, String> data) {
        this.data = data;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.activity = this.getActivity();
        this.setTitle(R.string.select_plan);

        this.setPositiveButton(activity.getString(R.string.popup_next), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GeneticDialogFragment replacement = null;

                String thisValue = plan.toString();
                // Writes only when the choice differs from the last value this fragment stored, so
                // pressing Next again on the same plan leaves the map untouched.
                if (value == null || !value.equals(thisValue)) {
                    key = "plan";
                    value = thisValue;
                    data.put(key, value);
                }

                // The first match wins, in this order: the exact class SKT_LTE_CUSTOM (subclasses
                // fail the == test), then any class whose simple name contains the case-sensitive
                // text COUPLE, then any SelectionPlanAdapter, starting its chain at step 0, and
                // otherwise the reset-date dialog.
                if(plan.getClass() == SKT_LTE_CUSTOM.class){
                	replacement = new CustomDataCallMsgDialogFragment(data, plan, CustomDataCallMsgDialogFragment.TYPE_DATA);
                } else if(plan.getClass().getSimpleName().contains("COUPLE")){
                	replacement = new ExceptionPeopleDialogFragment(data, plan);
                } else {
                    if(plan instanceof SelectionPlanAdapter){
                        replacement = new PlanSelectDialogFragment(data,
                                (SelectionPlanAdapter) plan, ((SelectionPlanAdapter) plan).getNextDialog(0));
                    } else {
                        replacement = new ResetDateDialogFragment(data, plan);
                    }

                }

                FragmentSupportActivity.showDialog(PlanDialogFragment.this, replacement);
            }
        });

        this.setNegativeButton(activity.getString(R.string.popup_back), null);
        // Enabled only in the row listener, right after plan is assigned.
        this.setEnablePositiveButton(false);
        
        TextView title = new TextView(activity);
        title.setText("Plan");
        
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        
        // The plan in this loop is the loop variable, which shadows the field, so building rows
        // leaves the selection alone.
        final ArrayList<PlanAdapter> planList = PlanAdapter.getPlanList(data.get("carrier"));
        final ArrayList<KeyValue> keyValueList = new ArrayList<KeyValue>();
        for(PlanAdapter plan : planList){
            keyValueList.add(new KeyValue(plan.toString(), plan));
        }
        
        SelectListView selectListView = new SelectListView(activity);
        selectListView.setItems(keyValueList);
        selectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setEnablePositiveButton(true);
                // The row position indexes planList directly, so rows must keep the order built
                // above; an entry that is not a GeneticPlanAdapter throws ClassCastException here.
                plan = (GeneticPlanAdapter) planList.get(position);
                getMainView().findViewById(R.id.button_positive).requestFocus();
            }
        });
        
        container.addView(selectListView);
        setView(container);
    }

}
