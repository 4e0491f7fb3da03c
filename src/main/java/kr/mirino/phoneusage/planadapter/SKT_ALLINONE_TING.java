/*
 * Sets up the all-in-one Ting plans. setType picks data, price and freeQuota by code, then sets
 * calls to NO_LIMIT and messages to 50 for any code. getOverview adds a Ting usage row built from
 * the month record of the parent's data manager, and getPlanInfo shows the total quota and a
 * calculator.
 */
package kr.mirino.phoneusage.planadapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.UsageDataManager;

public class SKT_ALLINONE_TING extends GeneticPlanAdapter {
    public static final int ALLINONE_TING_34 = 34;
    public static final int ALLINONE_TING_44 = 44;
    public int freeQuota;
    
    int price;
    
    public SKT_ALLINONE_TING() {
    }
    
    public SKT_ALLINONE_TING(int type) {
        setType(type);
    }
    
    @Override
    public void setType(int type) {
        mTickerContentDefault = "tdcm";
        
        this.type = type;
        
        switch (type) {
            case ALLINONE_TING_34 :
                data = 1024;
                price = 25000;
                freeQuota = 30000;
                break;
            case ALLINONE_TING_44 :
                data = 1536;
                price = 36000;
                freeQuota = 50000;
                break;
        }
        
        // Placed after the switch, so these two values are set even for an unknown code.
        call = NO_LIMIT;
        message = 50;
    }
    
    @Override
    public View getOverview(Activity appContext) {
        LinearLayout root = (LinearLayout)super.getOverview(appContext);
        UsageDataManager dataManager = (UsageDataManager) root.getTag();
        UsageDataManager.UsageRecord usage = dataManager.getTingMonthUsage();
        return addCustomOverview(appContext, root, R.drawable.overview_button_ting, usage.percent, usage.usedString, usage.leftString);
    }
    
    @Override
    public View getPlanInfo(Activity activity) {
        View root = super.getPlanInfo(activity);
        TextView tv = (TextView) root.getTag();
        // The stored preference must be an Integer. It is added to freeQuota, so a stored 10000 on
        // ALLINONE_TING_34 shows 40000.
        int tingQuota = ((Integer)PrefStore.load(activity, "pref_point_total_value")).intValue();
        tv.append("\n- 기본제공: " + (tingQuota + freeQuota) + " 팅 ");
        
        addPlanCalculator(activity, root, this.toString());
        
        return root;
    }
    
    @Override
    public String toString() {
       return "올인원팅 " + type;
    }
    @Override
    public int getSentMMSWeight() {
        return 2;
    }
    
    
}
