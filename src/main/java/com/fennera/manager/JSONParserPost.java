package com.fennera.manager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParserPost {
	static JSONArray jArray = null;
	// constructor
	public JSONParserPost() {
	}

	public JSONObject getJSONFromUrl(String url,List<NameValuePair> params) {
		InputStream is = null;
		JSONObject jObj = null;
		String json = "";
		try {
			LogPrint.d("url", url);
			// params must be non-null; a null list throws here before any request.
			for (int i=0; i<params.size(); i++) {
				LogPrint.d(params.get(i).getName(),params.get(i).getValue());
			}
			// defaultHttpClient
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);
			// Timeout 설정(30초)
			HttpParams httpParameters = httpPost.getParams();
			HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
			// Set the timeout in milliseconds until a connection is established.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 3000*10);
			// Set the default socket timeout (SO_TIMEOUT) 
			// in milliseconds which is the timeout for waiting for data.
			HttpConnectionParams.setSoTimeout(httpParameters, 3000*10);
			
			httpPost.setEntity(new UrlEncodedFormEntity(params));
			
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			is = httpEntity.getContent();
		} catch (UnsupportedEncodingException e) {
			LogPrint.e("getJSONFromUrl() UnsupportedEncodingException!", e);
		} catch (ClientProtocolException e) {
			LogPrint.e("getJSONFromUrl() ClientProtocolException!", e);
		} catch (IOException e) {
			LogPrint.e("getJSONFromUrl() IOException!", e);
		}

		try {
			// A failed request leaves is null, the exception is logged, and json stays empty
			// for this call.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"), 8);
			StringBuilder sb = new StringBuilder();
			String jsonstr;

			while ((jsonstr = reader.readLine()) != null) {
				sb.append(jsonstr + "\n");
			}

			is.close();
			json = sb.toString();
			LogPrint.d("json", json);
		} catch (Exception e) {
			LogPrint.e("getJSONFromUrl() read Exception!", e);
		}

		try {
			// A parse failure leaves jObj null, so a failed request returns null.
			jObj = new JSONObject(json);
		} catch (JSONException e) {}

		return jObj;
	}
}
