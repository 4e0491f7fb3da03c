/*
 * A themed dialog that adds a view supplied by the caller to its frame. It routes both that view's
 * close button and the back key to the listener's cancel, and dismisses itself only when no
 * listener was given.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import demo.galmoori.datausage.R;

public class CaulyNaviveEndingDialog extends Dialog {
    private View contentView;

    /**
     * cancel is called instead of dismiss, so an implementation that wants the dialog gone must
     * dismiss it itself.
     */
    public interface onNativeDialogClickListener {
        public void cancel();
    }

    onNativeDialogClickListener mListener;

    public CaulyNaviveEndingDialog(Context context, int theme, View contentView, onNativeDialogClickListener listener) {
        super(context, theme);
        this.mListener = listener;
        this.contentView = contentView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cauly_native);
        // The cast requires layout_frame in dialog_cauly_native to be a LinearLayout.
        if(!(contentView == null)){
            LinearLayout layoutFrame = (LinearLayout) findViewById(R.id.layout_frame);
            layoutFrame.addView(contentView);
        }
        // The close button is looked up inside contentView, so it must hold btn_close; without a
        // listener the button dismisses the dialog.
        if(contentView != null){
            View btnCancel = contentView.findViewById(R.id.btn_close);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener != null){
                        mListener.cancel();
                    } else {
                        dismiss();
                    }
                }
            });
        }

    }

    /**
     * Replaces the default back handling and does not call super, so the back key never cancels
     * the dialog on its own; the listener or dismiss decides what happens.
     */
    @Override
    public void onBackPressed() {
        if(mListener != null){
            mListener.cancel();
        } else {
            dismiss();
        }
    }
}
