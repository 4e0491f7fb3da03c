/*
 * Loads the goods of one category. execute sends REQUEST_POINT_CHANGE_URL plus the param through
 * HttpAction, and parsing builds a PointItem array, downloading each item's image. initSetting
 * records the item type, which decides whether each parsed item needs a phone number. The type is
 * read during parsing, so initSetting should be called before execute. The callback gets the full
 * array, a trimmed array after a parse error, or null.
 */
package kr.mirino.phoneusage.datastore.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.telredex.packet.pts.PointItem;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestPointChange extends BaseRequest {
	
	private static final String REQUEST_POINT_CHANGE_URL = "http://203.0.113.10:705/mirino_dshop/dodollistener?req=req_goods_list&category_id=";
	private BaseRequest.HttpCallBack callBack;
    /**
     * Item type set by initSetting; it defaults to 0, which marks no phone number.
     */
    private int mCurrentType;

	private String mPram;

	public void initSetting(int type) {
		mCurrentType = type;
	}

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
		action.setUrl(REQUEST_POINT_CHANGE_URL);
		action.setListener(completeListener);
		if(!TextUtils.isEmpty(mPram))
		action.setParam(mPram);
		action.execute();

	}

	@Override
	public void setParam(String p) {
		mPram = p;

	}

	@Override
	public void parsing(Object json) {
		
		PointItem[] result = null ;
		
		if(json != null) {
			try {
				JSONObject jsonObj = new JSONObject((String) json);
				
				JSONArray mArray = jsonObj.getJSONArray("data");
				// Sized up front, so the slots after a failing element stay null, and the catch
				// block relies on that.
				result = new PointItem[mArray.length()];
				for(int i = 0 ; i < mArray.length() ; i++) {
					JSONObject childObj = mArray.getJSONObject(i);
					PointItem mData = new PointItem();
					
					mData.category_id = childObj.getString("category_id");
					mData.type_id = childObj.getString("type_id");
					mData.goods_id = childObj.getString("goods_id");
					mData.idx = childObj.getString("idx");
					mData.sales_place = childObj.getString("sales_place");
					mData.goods_price = childObj.getString("goods_price");
					mData.goods_img = LoadImage(childObj.getString("goods_img_path"));
					mData.pay_method = childObj.getString("pay_method");
					mData.goods_nm = childObj.getString("goods_nm");
					// item types 4 and 3 require a phone number
					if(mCurrentType == 4 || mCurrentType == 3){
						mData.needPhoneNumber = true;
					}else{
						mData.needPhoneNumber = false;
					}
					result[i] = mData;

				}
				// An empty data array arrives as a zero-length array, not null.
				callBack.onParsiongData(result);
			} catch (JSONException e) {
				// Null here means the text or its data array could not be read, so nothing was
				// parsed.
				if(result == null) {
					callBack.onParsiongData(null);
					return;
				}
				// Keeps the items parsed before the failure. With five elements and the third
				// missing a key, slots 0 and 1 are filled and slot 2 is null, so copyOf cuts the
				// array to length two.
				for(int i = 0 ; i < result.length ; i++) {
					if(result[i] != null) continue;
					result = Arrays.copyOf(result, i);
					break;
				}
				callBack.onParsiongData(result);
				
			}
		}else {
			callBack.onParsiongData(null); 
		}

	}
	private Bitmap LoadImage(String str) {
		InputStream is = OpenHttpConnection(str);
		return BitmapFactory.decodeStream(is);
	}
	/**
	 * As in RequestPoint, the stream is returned only for HTTP 200; any other outcome gives null.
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
