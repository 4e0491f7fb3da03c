/*
 * Builds and shows the app's point-shop and Wi-Fi popups. showBottomPopup picks a layout by
 * request id, fills it from the PointItem or from Wi-Fi state set earlier through the setters,
 * wires click listeners, and hands the view to PopupHelper. Listeners in this package call back
 * into the same instance, so fields like phoneNumberInput and productDesc carry state from one
 * popup to the next. Nested AsyncTasks fetch product text, run exchanges and fetch coupons over
 * the network, then update the UI or stored points in onPostExecute.
 */
package kr.mirino.phoneusage.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telredex.app.pts.network.ServerList;
import com.telredex.packet.pts.PointItem;
import com.kakao.widget.LoginButton;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.AppUtils;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.datastore.CouponInformationActivity;
import kr.mirino.phoneusage.datastore.listener.SharedItemClickListener;
import kr.mirino.phoneusage.datastore.util.StringUtils;
import kr.mirino.phoneusage.wifi.common.WifiConnectController;

import org.json.JSONException;
import org.json.JSONObject;

public class PointItemPopup {

	/**
	 * Request ids are passed as viewId, and each one selects a single branch.
	 * REQ_GPS_CONFIRM_POPUP is handled only by showCenterPopup; all the others are handled by
	 * showBottomPopup.
	 */
	public static final int REQ_POINT_ITEM_DESC_POPUP = 103;

	public static final int REQ_CHECK_CHANGE_POINT_ITEM_POPUP = 104;

	public static final int REQ_NOT_ENOUGH_POINT_POPUP = 105;

	public static final int REQ_RECOMMEND_FRIEND_POPUP = 106;

	public static final int REQ_GPS_CONFIRM_POPUP = 107;
	
	public static final int REQ_WIFI_CONNECT_PASSWORD_POPUP = 108;
	
	public static final int REQ_WIFI_CONNECT_FAILED_POPUP = 109;
	
	public static final int REQ_WIFI_CONNECT_CONFIRM_POPUP = 110;	

	public static final int REQ_WIFI_CONNECT_POINT_INPUT_LOGIN_POPUP = 111;	
	
	public static final int REQ_WIFI_CONNECT_NETWORD_ERROR_POPUP = 112;
	
	public static final int REQ_WIFI_CONNECT_MAP_POPUP = 113;
	
	public static final int REQ_LOGIN_KAKAO = 123;
	
	/**
	 * Wi-Fi state read by the Wi-Fi popups. Index 0 of wifiInfo holds a status label and index 1
	 * the password, and it must be set through setWifiConnectPassword before those ids are shown.
	 */
	String[] wifiInfo = null;	
	String wifiTitle = null;
	
	/**
	 * Passed to WifiConnectController by the password popup and copied into a fresh instance by
	 * WifiPasswordClickListener.
	 */
	String wifiBssid = null;
	
	/**
	 * Set when the description popup is built. The OK and purchase listeners later read it from
	 * this same instance, so the description popup must be shown first.
	 */
	EditText phoneNumberInput = null;;
	
	/**
	 * Filled in by ProductInfoTask once the description arrives, and passed to the coupon screen
	 * by CouponTask. It stays null if the fetch failed or has not finished.
	 */
	private String productDesc = null;
	
	/**
	 * Inflates one layout chosen by viewId, wires its buttons and shows it through PopupHelper. An
	 * unknown viewId leaves contentView null, so nothing is shown. Branches that read pointItem
	 * need a non-null item, and the Wi-Fi branches rely on the fields set through the setters.
	 */
	public void showBottomPopup(Activity activity, int viewId, PointItem pointItem, String phoneNum, int outMostBottomMargin) {

		View contentView = null;
		
		if (viewId == REQ_LOGIN_KAKAO) {
		    
			// Login popup. The terms and personal-info links get listeners bound to the activity,
			// and a long press on the LoginButton closes the popup.
			contentView = LayoutInflater.from(activity).inflate(R.layout.popup_login_kakao, null);
			contentView.findViewById(R.id.txt_terms_use).setOnClickListener(new TermsClickListener(this, activity));
			contentView.findViewById(R.id.txt_person_info).setOnClickListener(new PersonInfoClickListener(this, activity));
			LoginButton kakaoTalkBtn = (LoginButton) contentView.findViewById(R.id.com_kakao_login);
			kakaoTalkBtn.setOnLongClickListener(new HidePopupLongClickListener(this));
		} else if (viewId == REQ_POINT_ITEM_DESC_POPUP) {

			contentView = LayoutInflater.from(activity).inflate(R.layout.popup_point_item_desc, null);
			
			// Product description text is fetched in the background, keyed by the item's category,
			// type and goods ids. The popup is shown right away and the text view is filled in
			// later, when the task finishes.
			new ProductInfoTask(contentView).execute("http://203.0.113.10:705/shop/listener?req=req_goods_info&category_id="+pointItem.category_id+"&type_id="+pointItem.type_id+"&goods_id="+pointItem.goods_id);
			
			phoneNumberInput = (EditText) contentView.findViewById(R.id.edt_phone_number);
			
			((TextView) contentView.findViewById(R.id.txt_title)).setText(pointItem.goods_nm);
			((ImageView) contentView.findViewById(R.id.thumb)).setImageBitmap(pointItem.goods_img);
			((TextView) contentView.findViewById(R.id.txt_point)).setText(StringUtils.pointComma(pointItem.goods_price)+"도돌");
			((TextView) contentView.findViewById(R.id.txt_title_for_point_item)).setText(pointItem.goods_id);
			
			Log.d("LYK", "category : "+pointItem.category_id +" :::::: " + pointItem.pay_method);
			
			// Only the "exch" pay method reveals the phone-number row, compared
			// case-insensitively. Whether the OK listener actually checks the number depends on
			// item.needPhoneNumber.
			if (pointItem.pay_method.equalsIgnoreCase("exch")) {
				contentView.findViewById(R.id.layout_need_phone_number).setVisibility(View.VISIBLE);
			} else {
				contentView.findViewById(R.id.layout_need_phone_number).setVisibility(View.GONE);
			}
			
			// Because the title view is set again on the next line, it ends up showing goods_nm
			// rather than goods_id.
			contentView.findViewById(R.id.btn_ok).setOnClickListener(new PointItemOkClickListener(this, activity, pointItem, phoneNumberInput, outMostBottomMargin, phoneNum));

			((TextView) contentView.findViewById(R.id.txt_title_for_point_item)).setText(pointItem.goods_nm);
			
		} else if (viewId == REQ_NOT_ENOUGH_POINT_POPUP) {

			contentView = LayoutInflater.from(activity).inflate(R.layout.popup_check_need_point, null);
			contentView.findViewById(R.id.btn_move_to_charge).setOnClickListener(new ChargeClickListener(this, activity));

		} else if (viewId == REQ_CHECK_CHANGE_POINT_ITEM_POPUP) {

			// Confirmation popup: it repeats the item's name, image and price and lets the user
			// commit to the exchange.
			contentView = LayoutInflater.from(activity).inflate(R.layout.popup_check_change_point_item, null);
			((TextView) contentView.findViewById(R.id.txt_title)).setText(pointItem.goods_nm);
			((ImageView) contentView.findViewById(R.id.thumb)).setImageBitmap(pointItem.goods_img);
			((TextView) contentView.findViewById(R.id.txt_point)).setText(StringUtils.pointComma(pointItem.goods_price)+"도돌");
			
			// TextUtils.isEmpty covers both null and "", so the phone row stays at its layout
			// default when no number was passed, for example through the overload without a phone.
			if(!TextUtils.isEmpty(phoneNum)) {
				
			    ((TextView) contentView.findViewById(R.id.txt_phone_number)).setText(""+phoneNum);
				((LinearLayout) contentView.findViewById(R.id.layout_phone_number)).setVisibility(View.VISIBLE);
				
			}
			// Confirming starts the exchange or coupon request in PurchaseClickListener, which
			// uses this instance's phoneNumberInput and inner tasks.
			contentView.findViewById(R.id.btn_ok).setOnClickListener(new PurchaseClickListener(this, pointItem, activity));

		} else if (viewId == REQ_RECOMMEND_FRIEND_POPUP) {

			// Each share target gets its own SharedItemClickListener instance.
			contentView = LayoutInflater.from(activity).inflate(R.layout.popup_recommend_friend, null);
			contentView.findViewById(R.id.layout_facebook).setOnClickListener(new SharedItemClickListener());
			contentView.findViewById(R.id.layout_kakao_talk).setOnClickListener(new SharedItemClickListener());
			contentView.findViewById(R.id.layout_message).setOnClickListener(new SharedItemClickListener());
			contentView.findViewById(R.id.layout_kakao_story).setOnClickListener(new SharedItemClickListener());
			contentView.findViewById(R.id.layout_clip_board).setOnClickListener(new SharedItemClickListener());
			contentView.findViewById(R.id.layout_more).setOnClickListener(new SharedItemClickListener());
			
		} else if (viewId == REQ_WIFI_CONNECT_PASSWORD_POPUP) {
		    contentView = LayoutInflater.from(activity).inflate(R.layout.popup_wifi_connect_password, null);

            // The title and the WifiConnectController are only set up when a title was stored;
            // otherwise the bare layout is shown.
            if(wifiTitle!=null) {
                ((TextView)contentView.findViewById(R.id.txt_wifi_connected_title)).setText(wifiTitle);                
                new WifiConnectController(contentView, 2, wifiBssid).setAction(true);
            }
		    
		} else if (viewId == REQ_WIFI_CONNECT_FAILED_POPUP) {
		    // Connection-failed popup with close and report buttons; both listeners receive this
		    // instance.
		    contentView = LayoutInflater.from(activity).inflate(R.layout.popup_wifi_connected_failed, null);
		    contentView.findViewById(R.id.btn_close).setOnClickListener(new WifiFailedCloseClickListener(this));
		    contentView.findViewById(R.id.btn_report).setOnClickListener(new WifiFailedReportClickListener(this, activity));
		} else if (viewId == REQ_WIFI_CONNECT_CONFIRM_POPUP) {		    
		    contentView = LayoutInflater.from(activity).inflate(R.layout.popup_wifi_connect_confirm, null);
		    if(wifiTitle!=null) {
                ((TextView)contentView.findViewById(R.id.txt_wifi_name)).setText(wifiTitle);                			    
		    }
		    // The password is shown as five asterisks followed by the characters from index 5 on.
		    // For example, "abcdefgh" becomes "*****fgh", so wifiInfo[1] must have at least five
		    // characters.
		    if(wifiInfo!=null) {
		        ((TextView)contentView.findViewById(R.id.txt_wifi_password)).setText("*****"+wifiInfo[1].substring(5, wifiInfo[1].length()));
		    }
		    // Unlike the title and password above, the controller is created even when wifiInfo is
		    // null.
		    new WifiConnectController(contentView, 1, wifiInfo).setAction(true);
		    contentView.findViewById(R.id.btn_cancel).setOnClickListener(new WifiConfirmCancelClickListener(this));
		} else if(viewId == REQ_WIFI_CONNECT_POINT_INPUT_LOGIN_POPUP) {
		    // Its close button opens a fresh password popup through WifiPasswordClickListener.
		    contentView = LayoutInflater.from(activity).inflate(R.layout.popup_wifi_connected_point_input_login, null);
		    contentView.findViewById(R.id.btn_close).setOnClickListener(new WifiPasswordClickListener(this,activity));
		} else if(viewId == REQ_WIFI_CONNECT_NETWORD_ERROR_POPUP) {
		    // wifiTitle is used without a null check here, so a null title is passed straight to
		    // setText.
		    contentView = LayoutInflater.from(activity).inflate(R.layout.popup_wifi_network_error_connected, null);
		    ((TextView)contentView.findViewById(R.id.txt_wifi_connected_title)).setText(wifiTitle);
		    new WifiConnectController(contentView, 3).setAction(true);
		} else if(viewId == REQ_WIFI_CONNECT_MAP_POPUP) {
		    // Map info popup. wifiInfo must be non-null here, since index 0 is read without a
		    // check.
		    contentView = LayoutInflater.from(activity).inflate(R.layout.wifi_map_custom_info_layout, null);
            ((TextView)contentView.findViewById(R.id.txt_wifi_name)).setText(wifiTitle);		    
		    // Index 0 is compared against three fixed labels. The first hides the connect button
		    // and shows a fixed message instead of a password; the other two show the button with
		    // different backgrounds and the masked password. Any other label leaves the layout
		    // defaults.
		    if(wifiInfo[0].equalsIgnoreCase("개방형")) {
		        contentView.findViewById(R.id.btn_wifi_map_connected).setVisibility(View.GONE);
		        ((TextView)contentView.findViewById(R.id.txt_wifi_password)).setText("개방형 Wi-Fi 입니다.\n해당 지점에서 무료로 Wi-Fi를 이용 하실 수 있습니다 ");              
		    } else if(wifiInfo[0].equalsIgnoreCase("연결됨")) {
		        contentView.findViewById(R.id.btn_wifi_map_connected).setVisibility(View.VISIBLE);
		        ((ImageButton)contentView.findViewById(R.id.btn_wifi_map_connected)).setBackgroundResource(R.drawable.wifi_map_connected_text);
		        ((TextView)contentView.findViewById(R.id.txt_wifi_password)).setText("Wifi Password : *****"+wifiInfo[1].toString().substring(5, wifiInfo[1].length()));
		    } else if(wifiInfo[0].equalsIgnoreCase("연결해야함")) {
		        contentView.findViewById(R.id.btn_wifi_map_connected).setVisibility(View.VISIBLE);
		        ((ImageButton)contentView.findViewById(R.id.btn_wifi_map_connected)).setBackgroundResource(R.drawable.wifi_connecting_text);
		        ((TextView)contentView.findViewById(R.id.txt_wifi_password)).setText("Wifi Password : *****"+wifiInfo[1].toString().substring(5, wifiInfo[1].length()));
		    }
		    new WifiConnectController(contentView, 4, wifiInfo).setAction(true);
		}

		// Every popup built here is cancelable and uses the standard header and footer. The outer
		// bottom margin keeps it above whatever the caller reserves.
		if (contentView != null) {
			PopupHelper.showPopup(contentView, outMostBottomMargin, new CancelListener(this), new DismissListener(this));
		}
	}

	/**
	 * Overload for item popups that need no phone number; phoneNum becomes null.
	 */
	public void showBottomPopup(Activity activity, int viewId, PointItem pointItem, int outMostBottomMargin) {
		    
		showBottomPopup(activity, viewId, pointItem, null, outMostBottomMargin);
	}
	
	/**
	 * Passes a null PointItem, so it may only be used with ids whose branch never reads the item,
	 * such as the not-enough-points, share or Wi-Fi popups.
	 */
	public void showBottomPopup(Activity activity, int viewId, int outMostBottomMargin) {
		showBottomPopup(activity, viewId, null, outMostBottomMargin);
	}

	/**
	 * Shows a centred AlertDialog instead of a bottom popup. Only REQ_GPS_CONFIRM_POPUP is
	 * handled, and any other id does nothing.
	 */
	public void showCenterPopup(Activity activity, int viewId, ConfirmCallback callback) {
		if (viewId == REQ_GPS_CONFIRM_POPUP) {
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View myView = inflater.inflate(R.layout.popup_gps_alert_layout, null, false);
			
			// The permission text appears only until the flag has been saved as true by
			// GpsConfirmClickListener.
			boolean isCheck = (Boolean) PrefStore.load(activity, "pref_key_boolean_location_service_permission");
			if(!isCheck) {
				myView.findViewById(R.id.sv_location_permission_contents).setVisibility(View.VISIBLE);
				TextView locationInfoView = (TextView)myView.findViewById(R.id.tv_location_info_contents);
				String infoString = AppUtils.readAssetText(activity, "location_permissions.txt");
				// If the asset text could not be read (null), the whole permission section is
				// hidden rather than shown empty.
				if(infoString != null)
					locationInfoView.setText(infoString);
				else {
					myView.findViewById(R.id.sv_location_permission_contents).setVisibility(View.GONE);
				}
			}			

			// The title is removed and the window background is made fully transparent so that
			// only the inflated layout is visible.
			AlertDialog dialog = new AlertDialog.Builder(activity).setView(myView).create();
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			dialog.setInverseBackgroundForced(true);
			dialog.show();

			// Listeners are attached after show(); this is fine because clicks only arrive later
			// on the UI thread. Both listeners receive the dialog so they can dismiss it.
			myView.findViewById(R.id.btn_confirm).setOnClickListener(new GpsConfirmClickListener(this, activity, callback, dialog));
			myView.findViewById(R.id.btn_cancel).setOnClickListener(new DismissDialogClickListener(this, dialog));
		}
	}

	/**
	 * The Wi-Fi setters only store values. They must be called before showBottomPopup with a Wi-Fi
	 * id for the values to appear.
	 */
	public void setWifiConnectTitle(String title) {
	    wifiTitle = title;
	}
	
	public void setWifiConnectPassword(String[] pass) {
	    wifiInfo = pass;
	}
	
	public void setWifiConnectBSSID(String BSSID) {
	    wifiBssid = BSSID;
	}
	
	/**
	 * Called by GpsConfirmClickListener after the permission flag is saved and before the dialog
	 * closes.
	 */
	public interface ConfirmCallback {
		
		void okay();

	}

	/**
	 * Loads the product description for the popup given to the constructor, in the background.
	 */
	private class ProductInfoTask extends AsyncTask<String, String, String>
	{
		private View popupView;
		public ProductInfoTask(View contentView) {
			popupView = contentView;
		}

		@Override
		protected String doInBackground(String... params) {
		
			return fetchProductInfo(params);
		}
		
		@Override
		protected void onPostExecute(String result) {
			
			showProductInfo(result);
		}
		
		/**
		 * Runs on the background thread. The value comes from data.product_info in the JSON
		 * response, so a response like {"data":{"product_info":"X"}} returns "X". A null response
		 * or any missing key returns null.
		 */
		protected String fetchProductInfo(String... params)
		{
			String resultValue = null;
			String result = ServerList.getServerPost(params[0]);
			if(result!=null) {
				try {
					JSONObject jsonObj = new JSONObject(result.toString());
					jsonObj = jsonObj.getJSONObject("data");
					resultValue = jsonObj.getString("product_info");
				} catch (JSONException e) {}
			}
			return resultValue;
		}
		
		/**
		 * Runs on the UI thread. A null result leaves both productDesc and the text view
		 * untouched.
		 */
		protected void showProductInfo(String result)
		{
			if(result != null) {
				productDesc = result;
				Log.d("LYK", ">>>>>>>>>>>>>>>>> onPostExecute : " + result.toString());
				((TextView)popupView.findViewById(R.id.txt_point_item_desc)).setText(result.toString());
			}
		}
	}
	
	/**
	 * Sends an exchange request and, on success, deducts the item price from the stored point
	 * balance.
	 */
	class ExchangeTask extends AsyncTask<String, String, String> {

		private Context context=null;
		private String price = null;
		public ExchangeTask(Context context, String goods_price) {
			this.context = context;
			price = goods_price;
		}

		@Override
		protected String doInBackground(String... arg0) {
			return fetchExchangeResult(arg0);
		}
		
		@Override
		protected void onPostExecute(String result) {
			showExchangeResult(result);
		}
		
		/**
		 * Returns the string under the top-level "data" key, or null when the request or the
		 * parsing fails.
		 */
		protected String fetchExchangeResult(String... urls)
		{
			String resultValue = null;
			String result = ServerList.getServerPost(urls[0]);
			if(result!=null) {
				try {
					JSONObject jsonobj = new JSONObject(result);
					resultValue = jsonobj.getString("data");
				} 
				catch(JSONException e) {}
			}
			return resultValue;
		}
		
		protected void showExchangeResult(String result)
		{
			// Only the exact value "1", ignoring case, counts as success; anything else, null
			// included, shows the failure toast.
			if(result!=null && result.equalsIgnoreCase("1")) {
				PopupHelper.hidePopup();

				Toast toast = Toast.makeText(context, "교환이 완료 되었습니다.\n마이페이지 쿠폰함을 확인해주세요.", Toast.LENGTH_LONG);
				toast.show();
				
				// Example: a stored balance of "12000" and a price of "5000" saves "7000". The
				// price string is the one captured when the task was constructed.
				int temp = Integer.parseInt((String)PrefStore.load(context, "pref_str_user_point"));
				int sub = Integer.parseInt(price);
				
				temp = temp - sub;

				PrefStore.save(context, "pref_str_user_point", String.valueOf(temp));				
			} else {
				Toast.makeText(context, "데이터 교환 실패", Toast.LENGTH_LONG).show();
			}				
		}
		
	}
	
	/**
	 * Requests a coupon code for the item and opens the coupon screen when a usable code comes
	 * back.
	 */
	class CouponTask extends AsyncTask<String, String, String[]> {

		private Context context = null;
		private PointItem item = null;
		public CouponTask(Context context, PointItem pointItem) {
			this.context = context;
			item = pointItem;
		}

		@Override
		protected String[] doInBackground(String... params) {
			return fetchCouponInfo(params);
		}
		
		@Override
		protected void onPostExecute(String[] result) {
			showCouponResult(result);
		}
		
		/**
		 * Fills value[0] with data.code_num and value[1] with data.validity. If parsing fails
		 * partway, the entries not yet read stay null.
		 */
		protected String[] fetchCouponInfo(String... params)
		{
			String result = null;
			String[] value = new String[2];
			result = ServerList.getServerPost(params[0]);			
			if(result!=null) {
				try {
					JSONObject tempObj = new JSONObject(result.toString());
					JSONObject jsonObj = tempObj.getJSONObject("data");
					value[0] = jsonObj.getString("code_num");
					value[1] = jsonObj.getString("validity");
				} catch(JSONException e) {}
			} else{
				// A null server response yields a null array, which showCouponResult ignores
				// without any message.
				value = null;
			}
			
			return value;
		}
		
		protected void showCouponResult(String[] result)
		{
			if(result!=null) {
				// The codes "0" and "-1" are treated as not issued; any other code opens the
				// coupon screen.
				if(!"0".equalsIgnoreCase(result[0]) && !"-1".equalsIgnoreCase(result[0]))
				{					
                    Intent i = new Intent(context, CouponInformationActivity.class);
                    i.putExtra("goods_nm", item.goods_nm);
                    i.putExtra("goods_validity", result[1]);
                    i.putExtra("goods_code_num", result[0]);
                    // The "goods_id" extra carries sales_place, not goods_id. The description
                    // extra is whatever ProductInfoTask stored on this instance, and may be null.
                    i.putExtra("goods_id", item.sales_place);
                    i.putExtra("goods_des", productDesc);
                    i.putExtra("goods_img", item.goods_img);
                    context.startActivity(i);
				}
				else {
					if("0".equalsIgnoreCase(result[0])) {
					   
					} else if("-1".equalsIgnoreCase(result[0])) {
						
					}
					// Both the "0" and "-1" codes lead to the same delay toast.
					Toast toast = Toast.makeText(context, "상품 교환요청이 지연되고 있습니다.\n안전한 교환을 위해 24시간 뒤에 교환해 주세요!", Toast.LENGTH_LONG);
					toast.show();
				}
			}
		}
	}
}
