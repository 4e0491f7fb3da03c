/*
 * Receives an HttpAction outcome: onSuccess with the non-null response, onFailed when the response
 * was null.
 */
package kr.mirino.phoneusage.datastore.request;

public interface onCompleteListener {
	
	void onSuccess(Object result);
	
	void onFailed();

}
