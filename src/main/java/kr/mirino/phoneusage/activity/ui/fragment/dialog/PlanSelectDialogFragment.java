/*
 * Runs one step of a multi-step plan choice. It lists the options the plan returns for its step
 * number and stores the picked value in the shared map under a key for that step. On Next it opens
 * either another instance of itself for the step reported by getNextDialog, or the reset-date
 * dialog. Every instance passes on the same map and plan, so answers from earlier steps remain in
 * the map.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.util.ArrayList;
import java.util.Hashtable;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.activity.FragmentSupportActivity;
import kr.mirino.phoneusage.activity.ui.KeyValue;
import kr.mirino.phoneusage.activity.ui.SelectListView;
import kr.mirino.phoneusage.planadapter.GeneticPlanAdapter;
import kr.mirino.phoneusage.planadapter.SelectionPlanAdapter;

public class PlanSelectDialogFragment extends GeneticDialogFragment {
	/**
	 * Filled once in the constructor from the plan for currentDialogType; row positions index
	 * straight into it.
	 */
	ArrayList<KeyValue>keyValueList;	
	GeneticPlanAdapter plan;
    protected String key;
    protected String value;
    /**
     * Step number that selects which option list is shown and which key the answer is stored
     * under.
     */
    int currentDialogType;

    public PlanSelectDialogFragment() {
    }

    public PlanSelectDialogFragment(Hashtable<String, String> data, SelectionPlanAdapter plan, int currentDialogType) {
        this.data = data;
        this.currentDialogType = currentDialogType;
        this.plan = plan;
        this.keyValueList = plan.getKeyValueList(currentDialogType);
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
                AppUtils.log("seeec value "+value);
                // -1 means there is no further selection step
                if(((SelectionPlanAdapter)plan).getNextDialog(currentDialogType) != -1){
                    replacement = new PlanSelectDialogFragment(data,
                            (SelectionPlanAdapter) plan, ((SelectionPlanAdapter) plan).getNextDialog(currentDialogType));
                } else {
                    replacement = new ResetDateDialogFragment(data, plan);
                }

                FragmentSupportActivity.showDialog(PlanSelectDialogFragment.this, replacement);
            }
        });

        this.setNegativeButton(activity.getString(R.string.popup_back), null);
        // Enabled only in the row listener, after a value has been stored, so Next always follows
        // a selection.
        this.setEnablePositiveButton(false);
        
        TextView title = new TextView(activity);
        title.setText("Plan");
        
        LinearLayout container = new LinearLayout(activity);
        container.setOrientation(LinearLayout.VERTICAL);
        
        SelectListView selectListView = new SelectListView(activity);
        selectListView.setItems(keyValueList);
        selectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setEnablePositiveButton(true);
                value = keyValueList.get(position).value;
                // The key joins the class's simple name and the step number; step 2, for example,
                // gives SelectionPlanAdapter_2. Each step therefore keeps its own entry, and
                // picking again within one step replaces only that step's value.
                key = SelectionPlanAdapter.class.getSimpleName()+"_"+currentDialogType;
                data.remove(key);
                data.put(key, value);
                getMainView().findViewById(R.id.button_positive).requestFocus();
            }
        });
        
        container.addView(selectListView);
        setView(container);
    }

}
