/*
 * Sends url plus param to ServerList.getServerPost on a background thread and reports to an
 * onCompleteListener afterwards: a non-null response means success, null means failure.
 */
package kr.mirino.phoneusage.datastore.request;

import com.telredex.app.pts.network.ServerList;

public class HttpAction extends AbsAction {
	
	
	private String mUrl , mParam;
	
	private onCompleteListener mListener;

	@Override
	public void setUrl(String url) {
		mUrl = url;
		
	}

	@Override
	public void setParam(String param) {
		mParam = param;
	}

	@Override
	public void execute() {
		// A missing param becomes empty, so the request string does not end in the text null.
		if(mParam == null)
			mParam = "";
		super.execute(mUrl + mParam);
		
	}

	@Override
	public void setListener(onCompleteListener listener) {
		mListener = listener;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return ServerList.getServerPost((String) params[0]);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		if(result != null) {
			mListener.onSuccess(result); 
		}
		else {
			mListener.onFailed();
		}
		
	
	}

}
