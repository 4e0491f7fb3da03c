/*
 * Shows a dialog of three linked seek bars that split one plan's budget, counted in cost units,
 * among data, call minutes and messages. onStart builds the view and calls one start method that
 * sets the per-unit rates and total for the current plan adapter. startPlan then restores the bar
 * positions. Each user drag runs updateSeekBar, which moves the other bars so their sum stays
 * within total, and onProgressChangedIteen converts every bar back to plan units, showing them and
 * keeping them as view tags. The done button writes those tags to preferences, and startPlan reads
 * them on the next start.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.planadapter.GeneticPlanAdapter;
import kr.mirino.phoneusage.planadapter.KT_AL_SMART;
import kr.mirino.phoneusage.planadapter.KT_ITEEN;
import kr.mirino.phoneusage.planadapter.KT_LTE_AL;
import kr.mirino.phoneusage.planadapter.KT_LTE_GOLDEN;
import kr.mirino.phoneusage.planadapter.KT_MatChum;
import kr.mirino.phoneusage.planadapter.LGU_RING;
import kr.mirino.phoneusage.planadapter.PlanAdapter;
import kr.mirino.phoneusage.planadapter.SKT_ALLINONE_TING;
import kr.mirino.phoneusage.planadapter.SKT_LTE_TING;
import kr.mirino.phoneusage.planadapter.SKT_TING_PLUS;
import kr.mirino.phoneusage.planadapter.SKT_TING_SMART;

public class CustomPlanDialogFragment extends GeneticDialogFragment implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {
    private TextView description;

    /**
     * Progress on each bar is in cost units, from 0 to its max. The rate fields below turn it into
     * plan units.
     */
    SeekBar dataSeekBar;
    SeekBar callSeekBar;
    SeekBar msgSeekBar;

    private TextView dataValue;
    private TextView callValue;
    private TextView msgValue;

    /**
     * A checked box locks its bar: when another bar moves, updateSeekBar takes the change from the
     * unlocked bar instead. Moving a bar clears its own box.
     */
    private CheckBox dataCheckBox;
    private CheckBox callCheckBox;
    private CheckBox msgCheckBox;

    /**
     * Budget in cost units shared by all three bars. One of the start methods sets it, and
     * startPlan then adds the saved point value.
     */
    private int total;

    /**
     * Plan amounts at progress 0, added back when progress is converted to plan units.
     */
    private int dataDefault;
    private int callDefault;
    private int msgDefault;

    public CustomPlanDialogFragment() {
        super();
        this.activity = getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set again here because setNegativeButton below reads activity.
        this.activity = getActivity();
        setTitle(PlanAdapter.getAdapter(getContext()).toString() + " 요금제 계산기");
        setPositiveButton(getString(R.string.popup_done), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tags hold plan units written by onProgressChangedIteen. startPlan always
                // calls it before setting readyForUser, so every bar has a tag by the time the
                // dialog can be used.
                int dataTag = (int) dataSeekBar.getTag();
                int callTag = (int) callSeekBar.getTag();
                int msgTag = (int) msgSeekBar.getTag();
                PrefStore.save(getActivity(), "pref_seekbar_data", dataTag);
                PrefStore.save(getActivity(), "pref_seekbar_call", callTag);
                PrefStore.save(getActivity(), "pref_seekbar_msg", msgTag);
                dismiss();
                return;
            }
        });
        setNegativeButton(activity.getString(R.string.popup_close), null);

        LinearLayout v = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.dialog_custom_plan, null);
        description = (TextView) v.findViewById(R.id.description);

        dataValue = (TextView) v.findViewById(R.id.data_value);
        callValue = (TextView) v.findViewById(R.id.call_value);
        msgValue = (TextView) v.findViewById(R.id.msg_value);

        dataCheckBox = (CheckBox) v.findViewById(R.id.data_lock);
        callCheckBox = (CheckBox) v.findViewById(R.id.call_lock);
        msgCheckBox = (CheckBox) v.findViewById(R.id.msg_lock);
        dataCheckBox.setOnCheckedChangeListener(this);
        callCheckBox.setOnCheckedChangeListener(this);
        msgCheckBox.setOnCheckedChangeListener(this);

        dataSeekBar = (SeekBar) v.findViewById(R.id.data_seekbar);
        callSeekBar = (SeekBar) v.findViewById(R.id.call_seekbar);
        msgSeekBar = (SeekBar) v.findViewById(R.id.msg_seekbar);

        dataSeekBar.setOnSeekBarChangeListener(this);
        callSeekBar.setOnSeekBarChangeListener(this);
        msgSeekBar.setOnSeekBarChangeListener(this);

        setView(v);

        // Classes are compared exactly, so a subclass of these plans matches none of them. SKT
        // plans are matched by simple-name prefix instead. A plan that matches nothing keeps rates
        // of 1 per unit.
        Class clazz = PlanAdapter.getAdapter(getContext()).getClass();
        if (clazz == KT_ITEEN.class) {
            startKTIteen();
        }

        if (clazz == KT_AL_SMART.class) {
            startKTAlSmart();
        }

        if (clazz == KT_LTE_AL.class) {
            startKTLTEAL();
        }

        if (clazz == KT_LTE_GOLDEN.class) {
            startKTLTEGolden();
        }

        if (clazz == KT_MatChum.class) {
            startKTMatChum();
        }

        if (clazz == LGU_RING.class) {
            startLGU_RING();
        }

        if (clazz.getSimpleName().startsWith("SKT")) {
            startTING();
        }

        // Has to run after the start methods, because it reads the total and the rates they set.
        startPlan();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onProgressChanged ignores drags until startPlan sets this again on the next start.
        readyForUser = false;
    }

    /**
     * All classes whose simple name starts with "SKT" reach this method. The rates below are set
     * even when none of the four instanceof checks match. The saved point value is added to total
     * later, in startPlan.
     */
    void startTING() {
        GeneticPlanAdapter plan = PlanAdapter.getAdapter(getContext());
        if (plan instanceof SKT_LTE_TING) {
            total = ((SKT_LTE_TING) plan).freeQuota;

            // This is the only place a bar max is set before startPlan runs, so startPlan keeps
            // the message bar at 3000 rather than widening it to total.
            msgSeekBar.setMax(3000);
            description.setText(" - 문자 최대 3천원(SMS 200건) 차감");

        }
        if (plan instanceof SKT_TING_SMART) {
            total = ((SKT_TING_SMART) plan).freeQuota;
        }
        if (plan instanceof SKT_TING_PLUS) {
            total = ((SKT_TING_PLUS) plan).freeQuota;
        }
        if (plan instanceof SKT_ALLINONE_TING) {
            total = ((SKT_ALLINONE_TING) plan).freeQuota;
        }

        callAlPerMin = 150;
        dataAlPerMB = 51;
        msgAlPerMsg = 15;


    }

    /**
     * Cost units per plan unit for each kind: progress / rate gives plan units, and plan units ×
     * rate gives progress.
     */
    private int callAlPerMin = 1;
    private int dataAlPerMB = 1;
    private int msgAlPerMsg = 1;

    private void startKTLTEAL() {
        callAlPerMin = 150;
        dataAlPerMB = 21;
        msgAlPerMsg = 15;

        // 전체 알
        total = ((KT_LTE_AL) PlanAdapter.getAdapter(getContext())).totalAl;
    }

    private void startKTLTEGolden() {
        callAlPerMin = KT_LTE_GOLDEN.callWonPerMin;
        dataAlPerMB = KT_LTE_GOLDEN.dataWonPerMB;
        msgAlPerMsg = KT_LTE_GOLDEN.msgWonPerMsg;

        // 전체 알
        total = ((KT_LTE_GOLDEN) PlanAdapter.getAdapter(getContext())).totalWon;
    }

    /**
     * Unlike the other plans, this one has a fixed total of 29000 cost units.
     */
    void startKTIteen() {
        callAlPerMin = 150;
        dataAlPerMB = 41;
        // 15원 = 1건
        msgAlPerMsg = 15;
        total = 29000;
    }

    private void startKTMatChum() {
        callAlPerMin = 108;
        dataAlPerMB = 512;
        msgAlPerMsg = 20;

        // 전체 알
        total = ((KT_MatChum) PlanAdapter.getAdapter(getContext())).totalWon;
    }

    private void startLGU_RING() {
        LGU_RING plan = (LGU_RING) PlanAdapter.getAdapter(getContext());

        // Types 20, 27 and 13 let data be traded. Any other type leaves dataAlPerMB at its current
        // value, disables the data bar with its box locked, and disables all three boxes. Call and
        // message then trade against each other while data stays fixed.
        if (plan.type == 20 || plan.type == 27 || plan.type == 13) {
            callAlPerMin = 180;
            dataAlPerMB = 512;
            msgAlPerMsg = 10;
        } else {
            callAlPerMin = 150;
            msgAlPerMsg = 15;

            dataSeekBar.setEnabled(false);
            dataCheckBox.setChecked(true);
            dataCheckBox.setEnabled(false);
            callCheckBox.setEnabled(false);
            msgCheckBox.setEnabled(false);

            // Message is locked as well, which leaves call as the only bar the user can drag.
            if (plan.type == 420 || plan.type == 500) {
                msgSeekBar.setEnabled(false);
                msgCheckBox.setEnabled(false);
                msgCheckBox.setChecked(true);
            }
        }
        // 전체 알
        total = plan.totalRing;
    }

    void startKTAlSmart() {
        callAlPerMin = 150;
        dataAlPerMB = 41;
        // 15원 = 1건
        msgAlPerMsg = 15;

        // 전체 알
        total = ((KT_AL_SMART) PlanAdapter.getAdapter(getContext())).totalAl;
    }

    private void startPlan() {
        // A point value of 0 leaves total unchanged.
        int point = (int) kr.mirino.phoneusage.PrefStore.load(getContext(), "pref_point_total_value");
        if (point != 0) {
            total += point;
        }

        GeneticPlanAdapter plan = PlanAdapter.getAdapter(getContext());

        // When the adapter field holds PlanAdapter.NO_LIMIT, the default is taken as 0. Otherwise the bars
        // start counting from the plan's original amount.
        dataDefault = plan.originalData == PlanAdapter.NO_LIMIT ? 0 : plan.originalData;
        callDefault = plan.originalCall == PlanAdapter.NO_LIMIT ? 0 : plan.originalCall;
        msgDefault = plan.originalMessage == PlanAdapter.NO_LIMIT ? 0 : plan.originalMessage;

        dataSeekBar.setMax(total);
        callSeekBar.setMax(total);
        // 100 is the default bar max. A message bar that startTING left untouched is widened to
        // total like the other two.
        if (msgSeekBar.getMax() == 100) {
            msgSeekBar.setMax(total);
        }

        int seekData = (int) PrefStore.load(getActivity(), "pref_seekbar_data");
        int seekCall = (int) PrefStore.load(getActivity(), "pref_seekbar_call");
        int seekMsg = (int) PrefStore.load(getActivity(), "pref_seekbar_msg");

        // -1 means no value has been saved from the done button yet. In that case the adapter's
        // current amount is used, unless it holds PlanAdapter.NO_LIMIT, in which case the bar stays where
        // it is. Saved values are in plan units, so they are converted back to cost units here:
        // subtract the default, then multiply by the rate.
        if (seekData != -1) {
            // For example, KT_ITEEN with saved data 50 and a default of 0 gives progress 50 × 41 =
            // 2050.
            dataSeekBar.setProgress((seekData + (-dataDefault)) * dataAlPerMB);
        } else {
            int data = PlanAdapter.getAdapter(getContext()).data;
            if (data != PlanAdapter.NO_LIMIT) {
                // -값 때문에 감수 연산
                dataSeekBar.setProgress((data + (-dataDefault)) * dataAlPerMB);
            }
        }

        if (seekCall != -1) {
            callSeekBar.setProgress((seekCall + (-callDefault)) * callAlPerMin);
        } else {
            int call = PlanAdapter.getAdapter(getContext()).call;
            if (call != PlanAdapter.NO_LIMIT) {
                // -값 때문에 감수 연산
                callSeekBar.setProgress((call + (-callDefault)) * callAlPerMin);
            }
        }

        if (seekMsg != -1) {
            msgSeekBar.setProgress((seekMsg + (-msgDefault)) * msgAlPerMsg);
        } else {
            int message = PlanAdapter.getAdapter(getContext()).message;
            if (message != PlanAdapter.NO_LIMIT) {
                msgSeekBar.setProgress((message + (-msgDefault)) * msgAlPerMsg);
            }
        }

        // 셋다 0일때 처음에 값을 보여주기 위해
        onProgressChangedIteen(null);

        // Setting this only now means no restore step above is treated as a user drag.
        readyForUser = true;
    }

    boolean readyForUser = false;

    /**
     * Left empty: lock state is only read when a bar moves, so the setChecked calls in
     * updateSeekBar trigger nothing.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    /**
     * With a null seekBar, updateSeekBar makes no change. Otherwise it first moves the other bars,
     * and then every bar is read back. Integer division truncates: data progress 2070 at 41 per MB
     * shows 50 MB, and the remaining 20 units count toward nothing. Each value is also stored as
     * its bar's tag for the done button.
     */
    void onProgressChangedIteen(SeekBar seekBar) {
        updateSeekBar(seekBar);
        int data = (dataSeekBar.getProgress() / dataAlPerMB);
        // + dataDefault
        data += dataDefault;
        dataValue.setText(data + "MB");
        dataSeekBar.setTag(data);

        int call = (callSeekBar.getProgress() / callAlPerMin);
        // + callDefault
        call += callDefault;
        callValue.setText(call + " " + getString(R.string.unit_call_min));
        callSeekBar.setTag(call);

        int msg = (msgSeekBar.getProgress() / msgAlPerMsg);
        // +msgDefault
        msg += msgDefault;
        msgValue.setText(msg + " " + getString(R.string.unit_msg_count));
        msgSeekBar.setTag(msg);
    }

    private void updateSeekBar(SeekBar seekBar) {

        // total - 사용중인 알
        int dif = total;
        dif -= dataSeekBar.getProgress();
        dif -= callSeekBar.getProgress();
        dif -= msgSeekBar.getProgress();

        if (seekBar == null) {
            return;
        }
        switch (seekBar.getId()) {
            case R.id.data_seekbar:

                dataCheckBox.setChecked(false);

                // When the other two boxes match and both are enabled, neither counts as locked:
                // both are cleared and dif is shared between them. Otherwise exactly one is
                // checked, or one is disabled, and the unlocked bar takes whatever total leaves.
                if (callCheckBox.isChecked() == msgCheckBox.isChecked() && callCheckBox.isEnabled() && msgCheckBox.isEnabled()) {
                    callCheckBox.setChecked(false);
                    msgCheckBox.setChecked(false);

                    AppUtils.log("change " + dif);

                    // The even split applies only while the first other bar can absorb -dif/2
                    // without going below 0. For example, with dif -400 and call at 100, call
                    // cannot give up 200. Instead call drops to 0 and msg gives up the other 300
                    // of the overspend.
                    int minValue = -(dif / 2);
                    // + 연산할거 같지만 - 연산인거
                    if (minValue <= callSeekBar.getProgress()) {
                        // When dif is positive, both bars grow. Integer division drops the odd
                        // unit, so dif 401 adds 200 to each and leaves 1 unit unspent.
                        callSeekBar.setProgress(callSeekBar.getProgress() + dif / 2);
                        msgSeekBar.setProgress(msgSeekBar.getProgress() + dif / 2);
                    } else {
                        // The extra call progress is added back because setting call to 0 frees
                        // exactly that much of the overspend.
                        msgSeekBar.setProgress(msgSeekBar.getProgress() + dif + callSeekBar.getProgress());
                        callSeekBar.setProgress(0);
                    }

                } else {

                    if (callCheckBox.isChecked()) {

                        // Call is locked, so msg gets the remainder. A negative remainder also
                        // clears the call lock, and the bar clamps that negative progress at 0.
                        int diff = total - dataSeekBar.getProgress() - callSeekBar.getProgress();

                        if (diff < 0) {
                            callCheckBox.setChecked(false);
                        }

                        msgSeekBar.setProgress(diff);
                    } else if (msgCheckBox.isChecked()) {

                        // Message is locked, so call gets the remainder, with the same clamping
                        // and lock release when it goes below 0.
                        if (total - dataSeekBar.getProgress() - msgSeekBar.getProgress() < 0) {
                            msgCheckBox.setChecked(false);
                        }
                        callSeekBar.setProgress(total - dataSeekBar.getProgress() - msgSeekBar.getProgress());
                    }
                }
                break;
            // Same rebalancing as the data case, with call as the moved bar and data and msg as
            // the pair.
            case R.id.call_seekbar:
                Log.d("LYK", "call_seekbar");
                callCheckBox.setChecked(false);

                if (dataCheckBox.isChecked() == msgCheckBox.isChecked() && dataCheckBox.isEnabled() && msgCheckBox.isEnabled()) {
                    dataCheckBox.setChecked(false);
                    msgCheckBox.setChecked(false);

                    int minValue = -(dif / 2);
                    // + 연산할거 같지만 - 연산인거
                    if (minValue <= dataSeekBar.getProgress()) {
                        dataSeekBar.setProgress(dataSeekBar.getProgress() + dif / 2);
                        msgSeekBar.setProgress(msgSeekBar.getProgress() + dif / 2);
                    } else {
                        msgSeekBar.setProgress(msgSeekBar.getProgress() + dif + dataSeekBar.getProgress());
                        dataSeekBar.setProgress(0);
                    }

                } else {

                    if (msgCheckBox.isChecked()) {

                        int diff = total - callSeekBar.getProgress() - msgSeekBar.getProgress();

                        if (diff < 0) {
                            msgCheckBox.setChecked(false);
                        }

                        dataSeekBar.setProgress(diff);
                    } else if (dataCheckBox.isChecked()) {

                        int diff = total - callSeekBar.getProgress() - dataSeekBar.getProgress();

                        if (diff < 0) {
                            dataCheckBox.setChecked(false);
                        }
                        msgSeekBar.setProgress(diff);
                    }
                }
                break;
            // Same again, with msg as the moved bar and data and call as the pair.
            case R.id.msg_seekbar:

                msgCheckBox.setChecked(false);
                if (dataCheckBox.isChecked() == callCheckBox.isChecked() && dataCheckBox.isEnabled() && callCheckBox.isEnabled()) {
                    dataCheckBox.setChecked(false);
                    callCheckBox.setChecked(false);

                    int minValue = -(dif / 2);
                    // + 연산할거 같지만 - 연산인거
                    if (minValue <= dataSeekBar.getProgress()) {
                        dataSeekBar.setProgress(dataSeekBar.getProgress() + dif / 2);
                        callSeekBar.setProgress(callSeekBar.getProgress() + dif / 2);
                    } else {
                        callSeekBar.setProgress(callSeekBar.getProgress() + dif + dataSeekBar.getProgress());
                        dataSeekBar.setProgress(0);
                    }

                } else {

                    if (dataCheckBox.isChecked()) {

                        int diff = total - dataSeekBar.getProgress() - msgSeekBar.getProgress();

                        if (diff < 0) {
                            dataCheckBox.setChecked(false);
                        }

                        callSeekBar.setProgress(diff);
                    } else if (callCheckBox.isChecked()) {

                        int diff = total - callSeekBar.getProgress() - msgSeekBar.getProgress();

                        if (diff < 0) {
                            callCheckBox.setChecked(false);
                        }
                        dataSeekBar.setProgress(diff);
                    }
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is false for the setProgress calls made in updateSeekBar and startPlan, so
        // those changes never start another round of rebalancing.
        if (fromUser && readyForUser) {
            onProgressChangedIteen(seekBar);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
