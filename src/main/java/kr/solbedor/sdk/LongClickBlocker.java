/*
 * Consumes every long press on the web view by returning true, so no default long-click action
 * runs.
 */
package kr.solbedor.sdk;

import android.view.View;

class LongClickBlocker implements View.OnLongClickListener{
    final SolbedorAdsView view;
    LongClickBlocker(SolbedorAdsView view){
        this.view = view;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
