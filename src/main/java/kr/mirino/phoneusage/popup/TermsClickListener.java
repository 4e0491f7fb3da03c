package kr.mirino.phoneusage.popup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the terms page of the login popup in the browser.
 */
class TermsClickListener implements View.OnClickListener {
    private final PointItemPopup popup;
    final Activity activity;

    TermsClickListener(PointItemPopup popup, Activity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://terms.example/terms")));
    }
}
