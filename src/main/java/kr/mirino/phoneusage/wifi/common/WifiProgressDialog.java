/*
 * Shows a title-free dialog with a transparent window and a looping frame animation from
 * layout_wifi_progress, with its content text cleared.
 */
package kr.mirino.phoneusage.wifi.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import demo.galmoori.datausage.R;

public class WifiProgressDialog extends Dialog{
    public static final int WIFI_PROGRESS_SEARCH = 1;
    public static final int WIFI_PROGRESS_CONNECTED = 2;

    public WifiProgressDialog(Context context, int type) {
        super(context);
        // The title feature must be requested before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_wifi_progress);

        setupView(type);
    }


    private void setupView(int type){

        TextView contentText = (TextView)findViewById(R.id.txt_progress_content);
        contentText.setText("");

        // A transparent window background leaves only the layout's own drawing visible.
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView progressIcon = (ImageView)findViewById(R.id.iv_loading);
        // The cast requires the layout to give the ImageView an animation drawable as its
        // background; starting it here runs the animation as soon as the dialog is built.
        AnimationDrawable frameAnimation =
                (AnimationDrawable) progressIcon.getBackground();
        frameAnimation.start();

    }
}
