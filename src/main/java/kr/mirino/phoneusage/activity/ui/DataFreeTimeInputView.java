/*
 * Form row for editing one numbered free-time slot. setNumber loads the stored slot from PrefStore
 * into the two hour fields and check boxes. isPossibleSave checks the row and writes it back, or
 * clears the slot when the row is empty. The type field follows the two mutually exclusive check
 * boxes through their listeners. setNumber must run before isPossibleSave, because
 * currentSetNumber picks the slot that is written.
 */
package kr.mirino.phoneusage.activity.ui;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telredex.packet.pts.DataFreeTime;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.PrefStore;

/**
 * Form row for one numbered free-time slot: a start and end hour plus a sale or free mode that are
 * persisted through PrefStore.
 */
public class DataFreeTimeInputView extends FrameLayout {

    /**
     * Same values as the saveMode of a stored DataFreeTime; -1 in type means neither box is
     * checked.
     */
    public static final int TYPE_SALE = 0;
    public static final int TYPE_FREE = 1;
    private EditText edtStartTime;
    private EditText edtEndTime;
    CheckBox cbSale;
    CheckBox cbFree;
    private TextView tvTitle;
    private int currentSetNumber;

    public int type = -1;

    public DataFreeTimeInputView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_data_free_time_input, this);

        tvTitle = (TextView) findViewById(com.fennera.sdk.R.id.title);
        edtStartTime = (EditText) findViewById(R.id.edt_startTime);
        edtEndTime = (EditText) findViewById(R.id.edt_endtime);

        cbSale = (CheckBox) findViewById(R.id.chk_sale);
        cbFree = (CheckBox) findViewById(R.id.chk_free);

        cbSale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Unchecking the other box fires its listener, but this box is already checked
                    // by then, so that listener does not reset type to -1 before it is set here.
                    cbFree.setChecked(false);
                    type = TYPE_SALE;
                }
                else {
                    // Unchecking the only checked box leaves no mode selected.
                    if (!cbFree.isChecked()) type = -1;
                }

            }
        });

        cbFree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbSale.setChecked(false);
                    type = TYPE_FREE;
                }
                else {
                    if (!cbSale.isChecked()) type = -1;
                }
            }
        });

        edtStartTime.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtEndTime.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Returns whether the row is valid, and saves as a side effect. With a mode and both hours in
     * 0..24, it saves and returns true; for example FREE with "22" and "6" stores 22, 6, 1. With a
     * mode but an empty field, an unparsable number or an hour such as 25, it returns false and
     * saves nothing. With no mode and both fields empty, it clears the slot and returns true. With
     * no mode but any text, it returns false.
     */
    public boolean isPossibleSave() {
        if (type != -1) {
            if (edtStartTime.getText().toString().length() <= 0 || edtEndTime.getText().toString().length() <= 0) {
                return false;
            }
            try {
                // Integer.valueOf throws NumberFormatException on values beyond int range; the
                // catch turns that into false.
                int startTime = Integer.valueOf(edtStartTime.getText().toString());
                int endTime = Integer.valueOf(edtEndTime.getText().toString());

                // Out-of-range hours (outside 0..24) are not saved, and the method returns
                // false.
                if (startTime >= 0 && startTime <= 24 && endTime >= 0 && endTime <= 24) {
                    PrefStore.saveFreemTime(getContext(), currentSetNumber, startTime, endTime, type);
                }
                else {
                    return false;
                }
            } catch (Exception e) {
                return false;
            }

        }
        else {
            if (edtStartTime.getText().toString().length() > 0 || edtEndTime.getText().toString().length() > 0) {
                return false;
            }

            resetData();
        }
        return true;
    }

    /**
     * Clears only the widgets; nothing is persisted until isPossibleSave runs and writes the -1
     * record.
     */
    public void resetAndSave() {
        edtStartTime.setText("");
        edtEndTime.setText("");
        type = -1;
        cbFree.setChecked(false);
        cbSale.setChecked(false);
    }

    private void resetData() {
        PrefStore.saveFreemTime(getContext(), currentSetNumber, -1, -1, -1);
    }

    /**
     * If PrefStore returns null, the fields keep their current contents. A record whose saveMode
     * is neither 0 nor 1 still fills both hour texts but checks no box.
     */
    public void setNumber(int num) {
        currentSetNumber = num;

        DataFreeTime freeTime = PrefStore.loadFreeTimeInfo(getContext(), num);
        if (freeTime != null) {
            edtStartTime.setText(String.valueOf(freeTime.startTime));
            edtEndTime.setText(String.valueOf(freeTime.endTime));

            if (freeTime.saveMode == TYPE_SALE) {
                // Checking a box fires its listener, so type follows the loaded mode.
                cbSale.setChecked(true);
            }
            else if (freeTime.saveMode == TYPE_FREE) {
                cbFree.setChecked(true);
            }
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

}
