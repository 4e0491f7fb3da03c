/*
 * Common shape of the server requests: call setParam, then execute with an HttpCallBack that
 * receives whatever parsing produces.
 */
package kr.mirino.phoneusage.datastore.request;

public abstract class BaseRequest {
	
	public abstract void parsing(Object data);
	
	public abstract void setParam(String param);
	
	public abstract void execute(HttpCallBack callBack);
	
	public interface HttpCallBack{
		
		public void onParsiongData(Object data);
		
		public void onParsiongData(Object data , Object imgData);
	}
}
