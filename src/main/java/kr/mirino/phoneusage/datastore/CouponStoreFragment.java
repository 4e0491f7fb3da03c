/*
 * Builds a coupon screen that asks the server for the user's coupons, using the referral id stored
 * in preferences. The back button in the title hands control to the host activity's fragment back
 * stack. When the request callback returns a list whose first entry has a coupon name, the coupons
 * are shown as groups in an expandable list. Otherwise a "no coupon" layout is made visible. The
 * view lookups in the callback depend on mParentView having been inflated before the request
 * starts.
 */
package kr.mirino.phoneusage.datastore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.util.ArrayList;

import kr.mirino.phoneusage.activity.ui.fragment.BaseFragment;
import kr.mirino.phoneusage.datastore.data.CouponDetailData;
import kr.mirino.phoneusage.datastore.request.BaseRequest;
import kr.mirino.phoneusage.datastore.request.RequestPoint;
import kr.mirino.phoneusage.PrefStore;

public class CouponStoreFragment extends BaseFragment
{
    private ExpandableListView mListView;
    ArrayList<CouponDetailData> mGroupList = null;
    private ArrayList<String> mChildList = null;
    View mParentView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout is inflated without a parent, so it is not attached here; the returned view
        // is attached by the fragment machinery.
        mParentView = inflater.inflate(R.layout.coupon_store, null);
        initialize();
        // Must come after inflation, because the request callback looks up views inside
        // mParentView.
        setExpandableListData();
        return mParentView;
    }

    private void initialize()
    {
        mParentView.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view)
            {
                ((DataStoreActivity)getActivity()).fragmentBackStack();
            }
        });
        ((TextView)mParentView.findViewById(R.id.txt_title)).setText(R.string.coupone_store);
    }

    private void setExpandableListData()
    {
        mGroupList = new ArrayList<CouponDetailData>();
        mChildList = new ArrayList<String>();
        // Reads the key that DataStoreActivity.runRequestRecommand writes after a recommend
        // request succeeds.
        String recommandId =(String)PrefStore.load(getActivity(),"pref_str_user_recoomand");
        RequestPoint request = new RequestPoint();
        request.setParam(recommandId);
        request.execute(new BaseRequest.HttpCallBack(){
            @Override
            public void onParsiongData(Object r)
            {
                if(r!=null)
                {
                    // Unchecked cast: the request is expected to deliver a list of
                    // CouponDetailData.
                    mGroupList = (ArrayList<CouponDetailData>)r;
                   // TextUtils.isEmpty is true for null or a zero-length name. So an empty list,
                   // or a one-item list whose first name is "", shows the empty layout instead of
                   // the list.
                   if(mGroupList.size()==0 ||TextUtils.isEmpty(mGroupList.get(0).getCouponName()))
                   {
                       mParentView.findViewById(R.id.layout_not_coupon).setVisibility(View.VISIBLE);
                   }
                    else
                       setExpandableListView();
                }
                else
                    mParentView.findViewById(R.id.layout_not_coupon).setVisibility(View.VISIBLE);
            }

            @Override
            public void onParsiongData(Object r, Object r2)
            {

            }
        });

    }

    final void setExpandableListView()
    {
        mListView =(ExpandableListView)mParentView.findViewById(R.id.listview_coupon);
        // Groups are the server's coupon list; children come from mChildList as built in
        // setExpandableListData.
        final CouponExpandableLAdapter adapter = new CouponExpandableLAdapter(getActivity(),mGroupList,mChildList);
        mListView.setAdapter(adapter);

        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener(){
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id)
            {
                // Returning false leaves the click unconsumed, so the list's default expand and
                // collapse on a group tap still happens.
                return false;
            }
        });
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener(){
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id)
            {
                // False leaves child clicks unconsumed.
                return false;
            }
        });
        mListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener(){
            @Override
            public void onGroupCollapse(int groupPosition)
            {
            }
        });
        mListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener(){
            @Override
            public void onGroupExpand(int groupPosition)
            {
            }
        });
    }
}
