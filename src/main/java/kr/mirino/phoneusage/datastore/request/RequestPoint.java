/*
 * Loads a list of coupons for a user. execute sends REQUEST_DATA_STORE plus the param through
 * HttpAction, and parsing converts each element of the data array into a CouponDetailData,
 * fetching its image over HTTP. The callback receives the list, or null after a network failure,
 * bad JSON or an empty array. setParam has to be called before execute.
 */
package kr.mirino.phoneusage.datastore.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import kr.mirino.phoneusage.datastore.data.CouponDetailData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestPoint extends BaseRequest{
	
	private static final String REQUEST_DATA_STORE = "http://203.0.113.10:705/mirino_dshop/dodollistener?req=req_coupon_list&user_cdnum=";
	
	/**
	 * Assigned in execute and read later by completeListener and parsing.
	 */
	HttpCallBack callBack;

	private String mParam;
	


	private onCompleteListener completeListener = new onCompleteListener() {
		
		@Override
		public void onSuccess(Object data) {
			parsing(data);
			
		}
		
		@Override
		public void onFailed() {
			callBack.onParsiongData(null);
		}
	};


	@Override
	public void execute(HttpCallBack callBack) {
		this.callBack = callBack;
		HttpAction action = new HttpAction();
		action.setListener(completeListener);
		action.setUrl(REQUEST_DATA_STORE);
		// An empty or null param is left unset, and HttpAction then uses an empty suffix.
		if(!TextUtils.isEmpty(mParam))
			action.setParam(mParam);
		action.execute();
	}


	@Override
	public void setParam(String p) {
		mParam = p;

	}

	@Override
	public void parsing(Object json) {
		ArrayList<CouponDetailData> data = new ArrayList<CouponDetailData>();
		
		if(json != null) {
			try {
				JSONObject jsonObj = new JSONObject((String)json);
				
				JSONArray mArray = jsonObj.getJSONArray("data");
				for(int i = 0 ; i < mArray.length() ; i++) {
					JSONObject childObj = mArray.getJSONObject(i);
					CouponDetailData mData = new CouponDetailData();
					mData.setCouponDetail(childObj.getString("product_info"));
					mData.setCouponName(childObj.getString("goods_nm"));
					mData.setPayMethod(childObj.getString("pay_method"));
					mData.setPinNumber(childObj.getString("code_num"));
					mData.setCouponValidity(childObj.getString("validity"));
					mData.setPayState(childObj.getString("pay_state"));
					// The image is downloaded inside the loop, with one connection per coupon.
					mData.setCouponImg(LoadImage(childObj.getString("goods_img_path")));
					data.add(mData);
			
				}
				// An empty array is reported as null, the same value as a failure.
				if(data.size() == 0) {
					callBack.onParsiongData(null);
				} else {
					callBack.onParsiongData(data);
				}
				
			} catch (JSONException e) {
				callBack.onParsiongData(null);
			}
		}else {
			callBack.onParsiongData(null);
		}
	}
	/**
	 * A null stream from a failed connection is passed to decodeStream as is.
	 */
	private Bitmap LoadImage(String str) {
		InputStream is = OpenHttpConnection(str);
		return BitmapFactory.decodeStream(is);
	}
	/**
	 * Opens a GET connection and returns its stream only for HTTP 200; any other status, a
	 * malformed URL or an I/O error gives null.
	 */
	private InputStream OpenHttpConnection(String urlstr) {
		
		InputStream in = null;
		int response = -1;
		
		try {
			URL url = new URL(urlstr);
			HttpURLConnection httpurl = (HttpURLConnection) url.openConnection();
			httpurl.setRequestMethod("GET");
			httpurl.connect();
			response = httpurl.getResponseCode();
			if(response == HttpURLConnection.HTTP_OK)
				in=httpurl.getInputStream();
			
		} catch(MalformedURLException e) {
			e.printStackTrace();
		} catch(IOException e) {
			e.printStackTrace();
		}
		return in;
	}

}
