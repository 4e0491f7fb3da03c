/*
 * Guides the user through recording data-usage exceptions, one dialog screen at a time. A first
 * list chooses between free time slots and extra data, a second list chooses refill or gift, and
 * the detail screens store amounts in preferences. The `type` field picks which screen onStart
 * builds, and each "next" button shows a fresh instance of this class with the following type
 * through FragmentSupportActivity.showDialog. On the refill and gift screens, edits to the amount
 * field and its unit spinner reach calculateRefillData or calculateGiftData. These refresh the
 * read-only "after" row from the plan adapter's base data and turn the save button on or off.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import demo.galmoori.datausage.R;

import java.util.ArrayList;

import kr.mirino.phoneusage.DisplayUtils;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.activity.FragmentSupportActivity;
import kr.mirino.phoneusage.activity.ui.DataFreeTimeInputView;
import kr.mirino.phoneusage.activity.ui.KeyValue;
import kr.mirino.phoneusage.activity.ui.SelectListView;
import kr.mirino.phoneusage.activity.ui.TitleUnitEditText;
import kr.mirino.phoneusage.planadapter.GeneticPlanAdapter;
import kr.mirino.phoneusage.planadapter.PlanAdapter;
import kr.mirino.phoneusage.service.TimeZoneCheckReceiver;

/**
 * The fragment registers itself as the TextWatcher of the refill and gift amount fields, so
 * afterTextChanged receives every edit on either screen.
 */
public class ExceptiondataUsageDialogFragment extends GeneticDialogFragment implements TextWatcher {
    /**
     * Screen selectors held in `type`; onStart builds content only for these five values.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SET_TIME = 1;
    public static final int TYPE_CHOOSE_REFILL = 2;
    public static final int TYPE_REFILL_DETAIL = 3;
    public static final int TYPE_GIFT_DETAIL = 4;
    /**
     * Row ids passed to getItem, which also stores them as the built view's tag.
     */
    public static final int ITEM_BASE_DATA = 100;
    public static final int ITEM_REFILL_DATA = 101;
    public static final int ITEM_AFTER_DATA = 102;
    public static final int ITEM_GIFT_DATA = 103;
    /**
     * Set by the one-argument constructor and restored in onCreate; the no-argument constructor
     * leaves it 0, the first chooser screen.
     */
    public int type;
    /**
     * Unit flag shared by both amount rows and set from the spinner position; when true, typed
     * numbers are multiplied by 1024 before they are shown or saved. Its false start matches
     * spinner position 0, "MB".
     */
    boolean isGBDATA = false;
    /**
     * Created only in initTimeSetting; that screen's buttons read them and assume they exist.
     */
    DataFreeTimeInputView freeTimeInputView1;
    DataFreeTimeInputView freeTimeInputView2;
    DataFreeTimeInputView freeTimeInputView3;
    /**
     * Selection list for the two chooser screens; getValue returns the key of the chosen item
     * ("time", "gift" or "refill").
     */
    SelectListView list;
    /**
     * Gift direction boxes, built in initGiftDetail; their listeners keep at most one of them
     * checked.
     */
    CheckBox sendGiftBox;
    CheckBox getGiftBox;
    /**
     * Assigned by getItem each time it builds a row, so each field holds the row most recently
     * built for it.
     */
    private TitleUnitEditText afterDataTextView;
    private TitleUnitEditText baseDataTextView;
    TitleUnitEditText refillDataTextView;
    TitleUnitEditText giftDataTextView;
    /**
     * getActivity() is still null when the fragment is constructed, so onStart assigns this again
     * before any init method reads it.
     */
    private FragmentActivity activity = getActivity();

    public ExceptiondataUsageDialogFragment() {
        super();
    }

    /**
     * Used by the "next" buttons to pick the screen. A fragment the system recreates goes through
     * the no-argument constructor, so onCreate restores the type from the saved bundle.
     */
    public ExceptiondataUsageDialogFragment(int type) {
        super();
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Keeps the current type when the bundle has no "dialog_type" entry.
            this.type = savedInstanceState.getInt("dialog_type", this.type);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the screen selector so a recreated fragment rebuilds the same screen.
        outState.putInt("dialog_type", this.type);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the activity before the init methods use it for strings and views.
        activity = getActivity();
        // onStart runs every time the fragment becomes visible, so the chosen screen's buttons and
        // view are set up again on each start.
        if (this.type == TYPE_DEFAULT) {
            initDataException();
        } else if (this.type == TYPE_SET_TIME) {
            initTimeSetting();
        } else if (this.type == TYPE_CHOOSE_REFILL) {
            initDataChoose();
        } else if (this.type == TYPE_REFILL_DETAIL) {
            initRefillDetail();
        } else if (this.type == TYPE_GIFT_DETAIL) {
            initGiftDetail();
        }
    }


    /**
     * First screen. "Next" stays disabled until an item is clicked. "time" opens the time-slot
     * screen, "gift" opens the refill/gift chooser, and any other value just closes this dialog.
     */
    private void initDataException() {
        setTitle(R.string.dialog_data_exception);
        setPositiveButton(activity.getString(R.string.popup_next), new View.OnClickListener() {
            public void onClick(View v) {
                String value = list.getValue();
                ExceptiondataUsageDialogFragment dialog = null;
                if (value.equals("time")) {
                    dialog = new ExceptiondataUsageDialogFragment(TYPE_SET_TIME);
                } else if (value.equals("gift")) {
                    dialog = new ExceptiondataUsageDialogFragment(TYPE_CHOOSE_REFILL);
                }

                if (dialog != null) {
                    FragmentSupportActivity.showDialog(ExceptiondataUsageDialogFragment.this, dialog);
                }else{
                    // Reached when the selected key matches neither option.
                    ExceptiondataUsageDialogFragment.this.dismiss();
                }
            }
        });

        setNegativeButton(activity.getString(R.string.popup_close), new View.OnClickListener() {
            public void onClick(View v) {
                ExceptiondataUsageDialogFragment.this.dismiss();
            }
        });
        // Enabled again by the item click listener below, so "next" cannot run before a choice is
        // made.
        setEnablePositiveButton(false);

        LinearLayout linearLayout = new LinearLayout(this.activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        ArrayList<KeyValue> list_data = new ArrayList<KeyValue>();
        list_data.add(new KeyValue(getString(R.string.data_exception_time), "time"));
        list_data.add(new KeyValue(getString(R.string.data_exception_gift), "gift"));

        this.list = new SelectListView(this.activity);
        this.list.requestFocus();
        this.list.setItems(list_data);
        this.list.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                setEnablePositiveButton(true);
                // Moves focus to the positive button once a choice exists, so the next confirm
                // press advances.
                ExceptiondataUsageDialogFragment.this.getMainView().findViewById(R.id.button_positive).requestFocus();
            }
        });
        linearLayout.addView(this.list);
        setView(linearLayout);
    }

    /**
     * Second screen: "refill" leads to the refill detail screen and "gift" to the gift detail
     * screen.
     */
    private void initDataChoose() {
        setTitle(R.string.data_exception_gift);
        setPositiveButton(activity.getString(R.string.popup_next), new View.OnClickListener() {
            public void onClick(View v) {
                String value = list.getValue();
                ExceptiondataUsageDialogFragment dialog;
                if (value.equals("refill")) {
                    dialog = new ExceptiondataUsageDialogFragment(TYPE_REFILL_DETAIL);
                } else if (value.equals("gift")) {
                    dialog = new ExceptiondataUsageDialogFragment(TYPE_GIFT_DETAIL);
                } else {
                    ExceptiondataUsageDialogFragment.this.dismiss();
                    // The return keeps showDialog from running when no next screen was chosen.
                    return;
                }
                FragmentSupportActivity.showDialog(ExceptiondataUsageDialogFragment.this, dialog);
            }
        });
        setNegativeButton(activity.getString(R.string.popup_back), null);
        setEnablePositiveButton(false);

        LinearLayout linearLayout = new LinearLayout(this.activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        ArrayList<KeyValue> list_data = new ArrayList<KeyValue>();
        list_data.add(new KeyValue(getString(R.string.dialog_input_refill_data), "refill"));
        list_data.add(new KeyValue(getString(R.string.dialog_input_gift_data), "gift"));

        this.list = new SelectListView(this.activity);
        this.list.requestFocus();
        this.list.setItems(list_data);
        this.list.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                setEnablePositiveButton(true);
                ExceptiondataUsageDialogFragment.this.getMainView().findViewById(R.id.button_positive).requestFocus();
            }
        });
        linearLayout.addView(this.list);
        setView(linearLayout);
    }

    /**
     * Time-slot screen with three input views numbered 1 to 3, a reset button and a save button
     * that validates all three.
     */
    private void initTimeSetting() {
        setTitle(R.string.data_exception_time);
        setPositiveButton(activity.getString(R.string.dialog_save), new View.OnClickListener() {
            public void onClick(View v) {
                boolean err = false;
                // The || short-circuits, so once one view reports it cannot save, isPossibleSave
                // is not called on the views after it.
                err = err || !freeTimeInputView1.isPossibleSave();
                err = err || !freeTimeInputView2.isPossibleSave();
                err = err || !freeTimeInputView3.isPossibleSave();

                if (!err) {
                    // Calls saveFreemTimeZoneState for slots 1, 2 and 3 with the same arguments
                    // (-1, false) before broadcasting.
                    PrefStore.saveFreemTimeZoneState(getContext(), 1, -1, false);
                    PrefStore.saveFreemTimeZoneState(getContext(), 2, -1, false);
                    PrefStore.saveFreemTimeZoneState(getContext(), 3, -1, false);

                    // Sends an explicit broadcast to TimeZoneCheckReceiver, with the action string
                    // in the "DATA" extra, then closes the dialog.
                    Intent intent = new Intent(getContext(), TimeZoneCheckReceiver.class);
                    intent.putExtra("DATA", "kr.mirino.phoneusage.ALARM_SET");
                    getContext().sendBroadcast(intent);
                    dismiss();
                } else {
                    Toast.makeText(getContext(), R.string.error_input_free_time_set, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Resets and saves each of the three views; the dialog stays open.
        setNeutralButton(activity.getString(R.string.reset), new View.OnClickListener() {
            public void onClick(View v) {
                freeTimeInputView1.resetAndSave();
                freeTimeInputView2.resetAndSave();
                freeTimeInputView3.resetAndSave();
            }
        });
        setNegativeButton(activity.getString(R.string.popup_back), null);

        LinearLayout linearLayout = new LinearLayout(this.activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        String titleTimeString = getContext().getResources().getString(R.string.settings);

        freeTimeInputView1 = new DataFreeTimeInputView(getContext());
        freeTimeInputView2 = new DataFreeTimeInputView(getContext());
        freeTimeInputView3 = new DataFreeTimeInputView(getContext());

        // Titles read "<settings text> 1" to "3"; each view's number matches a slot the save
        // button passes to PrefStore.
        freeTimeInputView1.setTitle(titleTimeString + " 1");
        freeTimeInputView1.setNumber(1);

        freeTimeInputView2.setTitle(titleTimeString + " 2");
        freeTimeInputView2.setNumber(2);

        freeTimeInputView3.setTitle(titleTimeString + " 3");
        freeTimeInputView3.setNumber(3);

        // Places the description 30dp below the inputs and 4dp above the bottom, converted to
        // pixels.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(0, DisplayUtils.PxFromDp(getContext(), 30.0F), 0, DisplayUtils.PxFromDp(getContext(), 4.0F));

        TextView timeZoneInputDescView = new TextView(getContext());
        timeZoneInputDescView.setText(R.string.input_free_time_desc);
        timeZoneInputDescView.setLayoutParams(param);

        linearLayout.addView(freeTimeInputView1);
        linearLayout.addView(freeTimeInputView2);
        linearLayout.addView(freeTimeInputView3);
        linearLayout.addView(timeZoneInputDescView);

        setView(linearLayout);
    }

    /**
     * Refill screen: a read-only base row, the editable refill row and a read-only "after" row, in
     * that order, so the refill field exists when the after row reads it.
     */
    private void initRefillDetail() {
        setTitle(R.string.dialog_input_refill_data);
        setPositiveButton(activity.getString(R.string.dialog_save), new View.OnClickListener() {
            public void onClick(View v) {
                // save refill data
                try {
                    // An empty or non-numeric field throws here. So does a null or non-Integer
                    // value for the stored key. The empty catch then skips the save, but the
                    // dialog is still dismissed.
                    Integer dataValue = Integer.valueOf(refillDataTextView.getText());
                    Integer savedValue = ((Integer) PrefStore.load(getContext(), "pref_int_refill_data")).intValue();
                    if (isGBDATA) {
                        // Example: 2 with GB selected becomes 2048; with 500 already stored, the
                        // key becomes 2548.
                        dataValue = dataValue * 1024;
                    }
                    PrefStore.save(getContext(), "pref_int_refill_data", savedValue + dataValue);
                } catch (Exception e) {
                }

                ExceptiondataUsageDialogFragment.this.dismiss();
            }

        });
        setNeutralButton(activity.getString(R.string.reset), new View.OnClickListener() {
            public void onClick(View v) {
                // reset refill data
                PrefStore.save(getContext(), "pref_int_refill_data", 0);
                refillDataTextView.setText("");
                setEnablePositiveButton(true);
            }
        });
        setNegativeButton(activity.getString(R.string.popup_back), null);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.addView(getItem(ITEM_BASE_DATA));
        linearLayout.addView(getItem(ITEM_REFILL_DATA));
        linearLayout.addView(getItem(ITEM_AFTER_DATA));
        setView(linearLayout);
    }


    /**
     * Spinner labels; position 0 is "MB" and any other position is treated as GB by the spinner
     * listeners.
     */
    String[] getDataType() {
        getActivity();
        String[] TEMP_DATA_UNIT = new String[]{"MB", "GB"};
        return TEMP_DATA_UNIT;
    }

    /**
     * Gift screen: base, gift amount and after rows, plus a row of send/receive checkboxes that
     * decide whether the amount is subtracted or added.
     */
    private void initGiftDetail() {
        setTitle(R.string.dialog_input_gift_data);
        setPositiveButton(activity.getString(R.string.dialog_save), new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // save gift data
                    Integer dataValue = Integer.valueOf(giftDataTextView.getText());
                    if (isGBDATA) {
                        dataValue = dataValue * 1024;
                    }
                    Integer savedValue = ((Integer) PrefStore.load(getContext(), "pref_int_refill_get_gift_data")).intValue();
                    // Example: 1000 stored and 300 sent gives 700; 300 received gives 1300.
                    if (sendGiftBox.isChecked()) {
                        PrefStore.save(getContext(), "pref_int_refill_get_gift_data",
                                savedValue - dataValue);
                    } else if (getGiftBox.isChecked()) {
                        PrefStore.save(getContext(), "pref_int_refill_get_gift_data",
                                savedValue + dataValue);
                    } else {
                        // With neither box checked, the method returns before dismiss, so the
                        // dialog stays open for a choice. A parse failure instead falls through
                        // the catch and dismisses.
                        Toast.makeText(getContext(), R.string.please_check_gift_type, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                }
                ExceptiondataUsageDialogFragment.this.dismiss();
            }

        });
        setNeutralButton(activity.getString(R.string.reset), new View.OnClickListener() {
            public void onClick(View v) {
                // Zeroes the stored gift total and clears the field.
                PrefStore.save(getContext(), "pref_int_refill_get_gift_data", 0);
                giftDataTextView.setText("");
                setEnablePositiveButton(true);
            }
        });
        setNegativeButton(activity.getString(R.string.popup_back), null);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.addView(getItem(ITEM_BASE_DATA));
        linearLayout.addView(getItem(ITEM_GIFT_DATA));
        linearLayout.addView(getItem(ITEM_AFTER_DATA));

        LinearLayout selectGiftDataType = new LinearLayout(getContext());
        selectGiftDataType.setOrientation(LinearLayout.HORIZONTAL);
        selectGiftDataType.setGravity(Gravity.CENTER_HORIZONTAL);

        LayoutParams param = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.gravity = Gravity.CENTER;
        // The 40dp right margin goes only on the send box, spacing it from the receive box.
        param.setMargins(0, 0, DisplayUtils.PxFromDp(getContext(), 40.0F), 0);
        sendGiftBox = new CheckBox(getContext());
        sendGiftBox.setText(R.string.send_gift_data);
        sendGiftBox.setLayoutParams(param);
        // Checking one box unchecks the other and recomputes. Unchecking does nothing, so both can
        // end unchecked, which the save button catches.
        sendGiftBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getGiftBox.setChecked(false);
                    calculateGiftData();
                }
            }
        });
        getGiftBox = new CheckBox(getContext());
        getGiftBox.setText(R.string.take_gift_data);
        getGiftBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sendGiftBox.setChecked(false);
                    calculateGiftData();
                }
            }
        });

        selectGiftDataType.addView(sendGiftBox);
        selectGiftDataType.addView(getGiftBox);
        linearLayout.addView(selectGiftDataType);
        setView(linearLayout);
    }

    /**
     * Builds one row for the given ITEM_ id and stores it in the matching field. The id must be
     * one of the four ITEM_ constants, because the code after the switch uses the row it built. A
     * unit spinner adapter is made on every call, but only the refill and gift rows attach it.
     */
    private View getItem(int id) {
        GeneticPlanAdapter adapter = PlanAdapter.getAdapter(getContext());
        ((Integer) PrefStore.load(getContext(), "pref_int_refill_data")).intValue();
        ArrayAdapter<String> spinadapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_spinner_item,
                getDataType());
        spinadapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        TitleUnitEditText titleUnitEditTest = null;
        switch (id) {
            case ITEM_BASE_DATA:
                baseDataTextView = new TitleUnitEditText(getContext());
                titleUnitEditTest = baseDataTextView;
                titleUnitEditTest.setTitle(R.string.default_data);
                titleUnitEditTest.setText(String
                        .valueOf(adapter.data == PlanAdapter.NO_LIMIT ? 0 : adapter.data));
                titleUnitEditTest.setEnabled(false);
                titleUnitEditTest.setUnit("MB");
                break;
            case ITEM_REFILL_DATA:
                refillDataTextView = new TitleUnitEditText(getContext());
                titleUnitEditTest = refillDataTextView;
                titleUnitEditTest.setTitle(R.string.refill_coupon_data);
                // Routes edits to this fragment's afterTextChanged.
                titleUnitEditTest.setTextWatcher(this);
                titleUnitEditTest.addSpinner(spinadapter,
                        new OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> addapter,
                                                       View arg1, int position, long arg3) {
                                // Position 0 ("MB") clears the GB flag. The after row is then
                                // recomputed so it reflects the new unit at once.
                                if (position == 0) {
                                    isGBDATA = false;
                                } else {
                                    isGBDATA = true;
                                }
                                calculateRefillData();
                            }

                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });
                break;
            // Starting value: the current amount text plus the plan's base data. An empty field,
            // or one not yet built, throws inside the try and leaves 0. The unit and gift
            // direction are not applied here, only in later recalculations. Example: base 3000 and
            // empty field shows 3000.
            case ITEM_AFTER_DATA:
                afterDataTextView = new TitleUnitEditText(getContext());
                titleUnitEditTest = afterDataTextView;
                titleUnitEditTest.setTitle(R.string.after_refill_data);
                titleUnitEditTest.setUnit("MB");
                int data = 0;
                try {
                    if (this.type == TYPE_REFILL_DETAIL) {
                        data = Integer.valueOf(refillDataTextView.getText()
                                .toString());
                    } else if (this.type == TYPE_GIFT_DETAIL) {
                        data = Integer.valueOf(giftDataTextView.getText().toString());
                    }
                } catch (Exception e) {
                }
                if (this.type == TYPE_REFILL_DETAIL) {
                    data += adapter.data;
                } else if (this.type == TYPE_GIFT_DETAIL) {
                    data += adapter.data;
                } else {
                    // Types other than the two detail screens show the base data alone.
                    data = adapter.data;
                }
                titleUnitEditTest.setText(String
                        .valueOf(adapter.data == PlanAdapter.NO_LIMIT ? 0 : data));
                titleUnitEditTest.setEnabled(false);
                break;
            case ITEM_GIFT_DATA:
                giftDataTextView = new TitleUnitEditText(getContext());
                titleUnitEditTest = giftDataTextView;
                titleUnitEditTest.setTitle(R.string.input_gift_data);
                titleUnitEditTest.setTextWatcher(this);
                titleUnitEditTest.addSpinner(spinadapter,
                        new OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> addapter,
                                                       View arg1, int position, long arg3) {
                                if (position == 0) {
                                    isGBDATA = false;
                                } else {
                                    isGBDATA = true;
                                }

                                calculateGiftData();
                            }

                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });
                break;
        }
        // Every row takes digits only and is tagged with its ITEM_ id.
        titleUnitEditTest.setInputType(InputType.TYPE_CLASS_NUMBER);
        titleUnitEditTest.setTag(id);
        titleUnitEditTest.showSoftKeyboard();
        return titleUnitEditTest;
    }

    /**
     * Empty text counts as valid, and the callers treat it as 0. Negative numbers, text that is
     * not a number and numbers beyond int range return false.
     */
    private boolean checkInteger(TitleUnitEditText taxtView) {
        try {
            if (taxtView.getText().length() == 0)
                return true;
            if (Integer.valueOf(taxtView.getText()).intValue() < 0)
                return false;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the two detail screens recompute; the other screens register no watcher.
        if (this.type == TYPE_REFILL_DETAIL) {
            calculateRefillData();
        } else if (this.type == TYPE_GIFT_DETAIL) {
            calculateGiftData();
        }
    }

    /**
     * Example: base 3000 MB, entry 2 with GB gives 2048 + 3000 = 5048 in the after row. Invalid
     * input disables save instead. The null check covers calls made before the after row is built,
     * since it is added after the refill row.
     */
    final void calculateRefillData() {

        if (checkInteger(refillDataTextView)) {
            int refillData = 0;
            if (refillDataTextView.getText().length() > 0) {
                refillData = Integer.valueOf(refillDataTextView.getText());
                if (isGBDATA)
                    refillData = refillData * 1024;
            }
            GeneticPlanAdapter adapter = PlanAdapter.getAdapter(getContext());
            setEnablePositiveButton(true);
            refillData += adapter.data;
            if (afterDataTextView != null)
                afterDataTextView.setText(String.valueOf(adapter.data == PlanAdapter.NO_LIMIT ? 0 : refillData));
        } else {
            setEnablePositiveButton(false);
        }
    }

    /**
     * Does nothing until both checkboxes exist, and initGiftDetail creates them after the three
     * rows. Example with base 3000: sending 500 shows 2500, receiving 1 GB shows 4024, and with
     * neither box checked the after row shows 3000.
     */
    final void calculateGiftData() {

        if (sendGiftBox != null && getGiftBox != null) {
            if (checkInteger(giftDataTextView)) {
                int giftData = 0;
                if (giftDataTextView.getText().length() > 0) {
                    giftData = Integer.valueOf(giftDataTextView.getText());
                    if (isGBDATA) {
                        giftData = giftData * 1024;
                    }
                }
                GeneticPlanAdapter adapter = PlanAdapter.getAdapter(getContext());
                setEnablePositiveButton(true);
                int afterData = adapter.data;
                if (sendGiftBox.isChecked()) {
                    afterData = adapter.data - giftData;
                } else if (getGiftBox.isChecked()) {
                    afterData += giftData;
                }
                if (afterDataTextView != null)
                    afterDataTextView.setText(String.valueOf(adapter.data == PlanAdapter.NO_LIMIT ? 0 : afterData));
                setEnablePositiveButton(true);
            } else {
                setEnablePositiveButton(false);
            }
        }
    }
}
