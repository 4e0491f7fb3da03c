/*
 * Reads Type and Url from one ad JSON entry; a missing key is logged and leaves that field, and
 * any after it, null.
 */
package kr.solbedor.ads.model;

import kr.solbedor.sdk.Utils;

import org.json.JSONObject;

public class AdsData {

	private String type			= null;
	private String url			= null;
	
	public AdsData(JSONObject json) {

		try {
			type 		= json.getString("Type");
			url		= json.getString("Url");
		} catch (Exception e) {
			Utils.Log("AdsData"+e.toString());
		}
	}

	public String getType(){
		return type;
	}
	
	public String getUrl()
	{
		return url;
	}
}
