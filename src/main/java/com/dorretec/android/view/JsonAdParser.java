/*
 * Turns a JSON ad response into an AdResponse. The top-level "vast" object must exist, and its
 * "ad" array is stored on the response when present. Failures are reported through error codes
 * instead of exceptions.
 */
package com.dorretec.android.view;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dorretec.android.data.AdResponse;

public class JsonAdParser {

	final String sourceFile = "JsonADPlayerParser.java";
	static String defaultValue = "";

	public JsonAdParser() {
	}

	public AdResponse getJSONFromData(String data) {
		
		JSONObject jSonVal;
		JSONObject vast;
		JSONArray jArr;
		
		AdResponse response = new AdResponse();
		
		try {

			jSonVal = new JSONObject(data);
			
			try {
				// Code 100 means the text was valid JSON but had no usable "vast" object.
				vast = jSonVal.getJSONObject("vast");
			} catch (Exception e) {
				response.setErrcode(100);
				return response;
			}

			Iterator<?> iden = vast.keys();

			while (iden.hasNext()) {
				String temp = (String) iden.next();

				if (temp.equals("ad")) {
					jArr = vast.getJSONArray("ad");
					response.setAd(jArr);
				} 
				
			}
			return response;
		} catch (JSONException e) {
			// Code 101 covers unparseable text and an "ad" value that is not an array.
			response.setErrcode(101);
			e.printStackTrace();
		}

		return response;
	}
}
