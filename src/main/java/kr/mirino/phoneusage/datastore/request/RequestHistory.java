/*
 * Fetches a point history list. execute stores the callback and sends REQUEST_HISTORY plus the
 * param through HttpAction. On success, parsing turns the data array into UsageHistoryData entries
 * for the callback. setParam must be called before execute, because the param is read when the
 * request is built.
 */
package kr.mirino.phoneusage.datastore.request;

import android.util.Log;

import java.util.ArrayList;

import kr.mirino.phoneusage.datastore.data.UsageHistoryData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestHistory extends BaseRequest{

	public static final String REQUEST_HISTORY = "http://203.0.113.10:705/mirino_dshop/dodollistener?req=req_point_log&kakao_cd=";

	private String param;

	private BaseRequest.HttpCallBack callback;

	/**
	 * Bridges the HttpAction outcome into parsing. A failed request only writes a log entry, and
	 * callback is not invoked on that path.
	 */
	private onCompleteListener completeListener = new onCompleteListener() {

		@Override
		public void onSuccess(Object data) {
			parsing(data);
		}

		@Override
		public void onFailed() {
			Log.d("LYK", "onCompleteListener listener onFailed");
		}
	};

	@Override
	public void execute(HttpCallBack callBack) {
		this.callback = callBack;
		HttpAction action = new HttpAction();
		action.setListener(completeListener);
		action.setUrl(REQUEST_HISTORY);
		// A null param is turned into an empty string by HttpAction.execute.
		action.setParam(param);
		action.execute();
	}

	@Override
	public void setParam(String p) {
		this.param = p;

	}

	@Override
	public void parsing(Object json) {
		ArrayList<UsageHistoryData> data = new ArrayList<UsageHistoryData>();

		Log.d("LYK", "RequestHistory parsing");
		if(json != null) {
			try {             
				JSONObject jsonObj = new JSONObject((String)json);
				
				JSONArray mArray = jsonObj.getJSONArray("data");
				ArrayList<UsageHistoryData> resultData = new ArrayList<UsageHistoryData>();
				
				// An empty array still yields one entry with an empty point and name. For example,
				// a data array of length 0 gives a list of size one, so success always delivers a
				// non-empty list.
				if(mArray.length() != 0){
					for(int i = 0 ; i < mArray.length() ; i++) {
						
						JSONObject childObj = mArray.getJSONObject(i);
						UsageHistoryData mData = new UsageHistoryData();
						mData.setPoint(childObj.getString("point_change"));
						mData.setName(childObj.getString("point_history"));
						resultData.add(mData);
					}
				}else{
					UsageHistoryData mData = new UsageHistoryData();
					mData.setPoint("");
					mData.setName("");
					resultData.add(mData);
					
				}
				callback.onParsiongData(resultData);
			} catch (JSONException e) {
				e.printStackTrace();
				callback.onParsiongData(null);
			}
			
		}else {
			callback.onParsiongData(null);
		}

	}
}
