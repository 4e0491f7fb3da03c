/*
 * Passes a tap on the close button to the owning view's close listener, and does nothing when that
 * listener is null.
 */
package kr.solbedor.sdk;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SolbedorAdsView view;
    CloseClickListener(SolbedorAdsView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if(view.listener != null)
            view.listener.onCloseView();
    }
}
