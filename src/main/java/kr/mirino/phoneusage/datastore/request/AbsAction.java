/*
 * Declares the setup steps for a background request: set the url, param and listener, then call
 * the no-argument execute.
 */
package kr.mirino.phoneusage.datastore.request;

import android.os.AsyncTask;

public abstract class AbsAction extends AsyncTask<Object , Object , Object>{
	
	public abstract void setUrl(String url);
	
	public abstract void setParam(String param);
	
	public abstract void execute();
	
	public abstract void setListener(onCompleteListener listener);
}
