/*
 * Adapter for an expandable list of coupons in which each group row is a single layout that
 * switches between a compact summary and a detailed view. Which view shows depends on whether the
 * group is expanded. Groups come from the CouponDetailData list. getChildrenCount always returns
 * 0, so child rows are never requested, and expanding a group only switches getGroupView to its
 * detail branch. Each inflated row keeps its ViewHolder in its tag, and the shared viewHolder
 * field is pointed at the current row's holder on every call.
 */
package kr.mirino.phoneusage.datastore;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.util.ArrayList;

import kr.mirino.phoneusage.datastore.data.CouponDetailData;

public class CouponExpandableLAdapter extends BaseExpandableListAdapter {

    /**
     * The lists are kept by reference, so the caller's later changes show up once the list is
     * refreshed.
     */
    private ArrayList<CouponDetailData> groupList = null;
    private ArrayList<String> childList = null;
    private LayoutInflater inflater = null;
    /**
     * Scratch reference that is reassigned on each view call. The holder that belongs to a row
     * lives in that row's tag, not here.
     */
    private ViewHolder viewHolder = null;

    /**
     * 생성자
     *
     * @param groups
     * @param children
     */
    public CouponExpandableLAdapter(Context context, ArrayList<CouponDetailData> groups, ArrayList<String> children) {
        inflater = LayoutInflater.from(context);
        this.groupList = groups;
        this.childList = children;
    }

    /**
     * 그룹 항목을 반환
     */
    @Override
    public CouponDetailData getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    /**
     * 그룹 사이즈를 반환
     */
    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    /**
     * 그룹 ID를 반환 (그룹 position)
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * 그룹뷰 각각의 ROW
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {

            viewHolder = new ViewHolder();

            // Inflated against parent without attaching, so the parent's layout params apply while
            // the list attaches the row itself.
            convertView = inflater.inflate(R.layout.coupon_list, parent, false);
            viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder.layoutCoupon = (LinearLayout) convertView.findViewById(R.id.layout_coupon);
            viewHolder.layoutCouponDetail = (LinearLayout) convertView.findViewById(R.id.layout_coupon_detail);

            viewHolder.txtCouponName = (TextView) convertView.findViewById(R.id.txt_coupon_name);
            viewHolder.txtCouponValidity = (TextView) convertView.findViewById(R.id.txt_coupon_validity);

            viewHolder.txtCouponDetailName = (TextView) convertView.findViewById(R.id.txt_coupon_sub_detail_name);
            viewHolder.txtCouponDetailValidity = (TextView) convertView.findViewById(R.id.txt_coupon_detail_validity);
            viewHolder.txtCouponDetailPinNumber = (TextView) convertView.findViewById(R.id.txt_coupon_detail_pin);
            viewHolder.txtCouponDetailInformation = (TextView) convertView.findViewById(R.id.txt_coupon_detail_info);
            viewHolder.imgDetailIcon = (ImageView) convertView.findViewById(R.id.img_detail_img);
            viewHolder.txtCouponSubDetailName = (TextView)convertView.findViewById(R.id.txt_detail_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both summary and detail views live in the same row. A recycled row can arrive in either
        // state, so each branch must set the visibility of both layouts.
        if(isExpanded){
            viewHolder.layoutCoupon.setVisibility(View.GONE);
            viewHolder.layoutCouponDetail.setVisibility(View.VISIBLE);

            viewHolder.txtCouponDetailName.setText(groupList.get(groupPosition).getCouponName());

            // An empty pin, or a pin equal to 1, takes the no-pin branch. The pin line then
            // depends on whether the pay state is s, and the validity line shows the MMS notice.
            // getPayState must not return null here.
            if(TextUtils.isEmpty(groupList.get(groupPosition).getPinNumber())|| groupList.get(groupPosition).getPinNumber().equalsIgnoreCase("1")) {
                if(groupList.get(groupPosition).getPayState().equalsIgnoreCase("s")){
                    viewHolder.txtCouponDetailPinNumber.setText("상품 발송 전");
                    viewHolder.txtCouponDetailValidity.setText("MMS 메세지 별도 표기");
                }else {
                    viewHolder.txtCouponDetailPinNumber.setText("상품 발송 완료");
                    viewHolder.txtCouponDetailValidity.setText("MMS 메세지 별도 표기");
                }
            }else{
                viewHolder.txtCouponDetailPinNumber.setText(groupList.get(groupPosition).getPinNumber());
                viewHolder.txtCouponDetailValidity.setText(groupList.get(groupPosition).getCouponValidity());
            }

            viewHolder.txtCouponDetailInformation.setText(groupList.get(groupPosition).getCouponDetail());
            viewHolder.imgDetailIcon.setImageBitmap(groupList.get(groupPosition).getCouponImg());
            viewHolder.txtCouponSubDetailName.setText(groupList.get(groupPosition).getCouponName());
        }else {
            viewHolder.layoutCoupon.setVisibility(View.VISIBLE);
            viewHolder.layoutCouponDetail.setVisibility(View.GONE);

            viewHolder.txtCouponName.setText(groupList.get(groupPosition).getCouponName());
            viewHolder.iv_image.setImageBitmap(groupList.get(groupPosition).getCouponImg());

            // Same pin rule as the expanded branch, but without the pay-state check.
            if(TextUtils.isEmpty(groupList.get(groupPosition).getPinNumber())|| groupList.get(groupPosition).getPinNumber().equalsIgnoreCase("1"))
                viewHolder.txtCouponValidity.setText("MMS 메세지 별도 표기");
            else
                viewHolder.txtCouponValidity.setText(groupList.get(groupPosition).getCouponValidity());
        }
        return convertView;
    }

    /**
     * Child 클릭시 해당 Child의 Text를 반환
     */
    @Override
    public String getChild(int groupPosition, int childPosition) {
        // Indexes childList by groupPosition and ignores childPosition, so each group maps to at
        // most one string.
        return childList.get(groupPosition);
    }

    /**
     * 그룹별로 차일드의 사이즈를 반환
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Returning 0 means the list never asks for child rows, whatever childList holds.
        return 0;
    }

    /**
     * Child ID 반환(child position)
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Child Row 반환
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {

            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.coupon_detail_list, null);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_childName.setText(getChild(groupPosition, childPosition));

        return convertView;
    }

    /**
     * A non-static inner class, so every holder keeps a reference to its adapter.
     */
    class ViewHolder {
        //Parent
        public TextView txtCouponName;
        public TextView txtCouponValidity;
        public ImageView iv_image;
        public LinearLayout layoutCoupon;
        public LinearLayout layoutCouponDetail;

        //ChildParent
        public TextView txtCouponSubDetailName;
        public TextView txtCouponDetailName;
        public TextView txtCouponDetailValidity;
        public TextView txtCouponDetailPinNumber;
        public TextView txtCouponDetailInformation;
        public ImageView imgDetailIcon;

        //Child
        public TextView tv_childName;
    }

    /**
     * Child 클릭 가능
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 그룹과 차일드가 ID를 가지고있는지 
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }
}
