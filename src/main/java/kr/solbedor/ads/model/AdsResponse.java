/*
 * Parses the ad SDK's initialize response into a result code, certification status, sequence
 * number and AdsData entries, and finds entries by type.
 */
package kr.solbedor.ads.model;

import java.util.ArrayList;

import kr.solbedor.sdk.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdsResponse {

	/**
	 * Parsing stops at the first failure, so these defaults stay for any field it didn't reach: a
	 * response without Seq keeps ResultCode and Certification_Status but has seq 0 and no entries.
	 */
	private int resultCode = -1;	
	private boolean certified = false;
	private int seq = 0;
	private ArrayList<AdsData> adUrls = new ArrayList<AdsData>();
	
	public AdsResponse(JSONObject json) {

		JSONArray list		= null;
		try {
			resultCode 		= json.getInt("ResultCode");
			certified 		= json.getBoolean("Certification_Status");
			seq 			= json.getInt("Seq");
			list			= json.getJSONArray("AdUrl");
			// AdUrl Length
			Utils.Log("AdUrl : " + list.length());
			
			for(int i = 0; i < list.length(); i++){
				
				JSONObject object = (JSONObject) list.get(i);
				AdsData AdsBannerData = new AdsData(object);
			
				adUrls.add(AdsBannerData);
			}
		} catch (Exception e) {
			Utils.Log("SolbedorAdsData..."+e.toString());
		}
	}
	
	public int getResultCode(){
		return resultCode;
	}
	
	public boolean isCertCode(){
		return certified;
	}
	
	public int getSeq(){
		return seq;
	}
	
	public ArrayList<AdsData> getAdUrlArr(){		
		return adUrls;
	}
	
	/**
	 * Returns the first entry whose type equals the argument, or null when none matches.
	 */
	public AdsData getAdsData(String type){
		
		AdsData data = null;
		
		for(AdsData item : adUrls){
			
			Utils.Log("type : " + item.getType() );
			
			if(item.getType().equals(type)){
				data = item;
				break;
			}
		}

		return data;
	}
}
