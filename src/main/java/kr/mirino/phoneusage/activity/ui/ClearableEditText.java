/*
 * EditText that shows a delete icon at its right edge whenever it holds text, and empties itself
 * when a touch is released over that icon. The inner watcher adds or removes the icon as the text
 * length changes between zero and non-zero. The overridden setCompoundDrawables records the right
 * drawable in dRight, which the watcher and onTouchEvent both read to tell whether the icon is
 * showing. A separate reflection helper tints the cursor of any EditText passed to it.
 */
package kr.mirino.phoneusage.activity.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.lang.reflect.Field;

public class ClearableEditText extends EditText {

    /**
     * Right compound drawable last passed to setCompoundDrawables; null means the clear icon is
     * not showing.
     */
    private Drawable dRight;
    private Rect rBounds;
    /**
     * Extra pixels left of the icon that still count as a hit on it.
     */
    public static final int DEFAULT_FUZZ = 10;

    public ClearableEditText(Context context) {
        super(context);
        addTextChangedListener(mTextWatcher);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {

        super(context, attrs);
        addTextChangedListener(mTextWatcher);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        addTextChangedListener(mTextWatcher);
    }

    /**
     * Field initializers run after the super constructor returns but before the rest of each
     * constructor body, so the watcher exists when it is registered.
     */
    private EditTextWatcher mTextWatcher = new EditTextWatcher();

    class EditTextWatcher implements TextWatcher {
        private Drawable dRightBase;

        public EditTextWatcher() {
            // Bounds must be set by hand because setCompoundDrawables draws a drawable at its
            // current bounds, which start empty.
            dRightBase = getResources().getDrawable(R.drawable.ico_text_delete);
            dRightBase.setBounds(0, 0, dRightBase.getIntrinsicWidth(), dRightBase.getIntrinsicHeight());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Acts only on transitions, to empty or from empty, so ordinary typing does not reset
            // the drawables on every keystroke.
            if (s.length() == 0) {
                if (dRight != null) {
                    dRight = null;
                    setCompoundDrawables(null, null, null, null);
                }

            } else {
                if (dRight == null) {
                    setCompoundDrawables(null, null, dRightBase, null);
                    // Leaves 10 px between the text and the icon.
                    setCompoundDrawablePadding(10);
                    invalidate();
                }
            }
        }

    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Keeping dRight updated here means every path that sets drawables, including TextView
        // itself, changes what onTouchEvent tests.
        dRight = right;
        super.setCompoundDrawables(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (dRight != null) {
                // Example: width 400, right padding 20 and icon width 40 give a threshold of
                // 400-20-40-10 = 330, so a release at x >= 330 clears the text.
                rBounds = dRight.getBounds();
                final int x = (int) event.getX();
                final int y = (int) event.getY();
                // check that the touch landed horizontally on the clear drawable at the right edge
                if (x >= (this.getWidth() - this.getPaddingRight() - rBounds.width() - ClearableEditText.DEFAULT_FUZZ)) {
                    this.setText("");
                }
            }
        }
        // The event still goes to EditText for cursor and focus handling, and clearing the text
        // makes the watcher remove the icon.
        return super.onTouchEvent(event);
    }

    @Override
    protected void finalize() throws Throwable {
        dRight = null;
        rBounds = null;
        super.finalize();
    }

    /**
     * Reads TextView's cursor drawable resource id and the Editor object by reflection, then
     * stores two copies of that drawable, tinted with SRC_IN, in the Editor's cursor array. Works
     * on the EditText passed in, not on this view. If any field is missing or access fails, the
     * Throwable is swallowed and the cursor stays as it was.
     */
    public void setCursorDrawableColor(EditText editText, int color) {
        try {
            Field cursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            cursorDrawableRes.setAccessible(true);
            int mCursorDrawableRes = cursorDrawableRes.getInt(editText);
            Field editor = TextView.class.getDeclaredField("mEditor");
            editor.setAccessible(true);
            Object obj = editor.get(editText);
            Field cursorDrawable = obj.getClass().getDeclaredField("mCursorDrawable");
            cursorDrawable.setAccessible(true);
            Drawable[] drawables = new Drawable[2];
            drawables[0] = editText.getContext().getResources().getDrawable(mCursorDrawableRes);
            drawables[1] = editText.getContext().getResources().getDrawable(mCursorDrawableRes);
            drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
            cursorDrawable.set(obj, drawables);
        } catch (Throwable ignored) {

        }
    }
}
