package kr.mirino.phoneusage.datastore.request;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.telredex.app.pts.network.ServerList;

import kr.mirino.phoneusage.PrefStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests a user code in the background: doInBackground reads the stored user id, posts the
 * generate request, and extracts user_cdnum and point from the data object. onPostExecute hands
 * the two strings to lRecommandId only when both were found.
 */
public class RequestKaKaoRecommand extends AsyncTask<String, String, String[]>{
	
	
	private Context mContext;
	private lRecommandId listener;

	
	public RequestKaKaoRecommand(Context mContext, lRecommandId listener){
		this.listener = listener;
		this.mContext = mContext;
	}
	
	@Override
	protected String[] doInBackground(String... arg0) {
		String recommand_id = null;
		String recommand_point = null;
		
		String ids = (String) PrefStore.load(mContext, "pref_str_user_id");
		String url = "?req=req_usercode_generate&kakao_cd="+ids;
		
		String mData = ServerList.getServerPost("http://203.0.113.10:705/mirino_dshop/dodollistener" + url);
		String[] mResult = null;
		if (mData == null) {
			return mResult;
		}
		
		try {
			JSONObject jsonObj = new JSONObject(mData);
			
			
			JSONObject childObj = jsonObj.getJSONObject("data");
		
			recommand_id = childObj.getString("user_cdnum");
			recommand_point = childObj.getString("point");
			
			// Both values must be non-empty, otherwise mResult stays null; for example, a
			// user_cdnum of "" yields null.
			if(recommand_id != null && !TextUtils.isEmpty(recommand_id) 
					&& recommand_point != null && !TextUtils.isEmpty(recommand_point)){
				
				// Index 0 holds the code and index 1 the point.
				mResult = new String[2];
				mResult[0] = recommand_id;
				mResult[1] = recommand_point;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return mResult;
	}
	@Override
	protected void onPostExecute(String[] result) {
		// A null result, caused by a network failure, bad JSON or empty values, is never reported
		// to the listener.
		if(result != null){
			listener.onSuccess(result);
		}
		
		super.onPostExecute(result);
	}
	public interface lRecommandId {
		public void onSuccess(String[] result);
	}

}
