/*
 * POSTs form-encoded parameters to a URL and returns the raw response body as a string, leaving
 * any JSON parsing to the caller. The request and the read sit in separate try blocks. Only the
 * read step produces the returned value.
 */
package com.fennera.manager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class JSONParser {
    static JSONObject jObj = null;
    
    // constructor
    public JSONParser() {
 
    }
    
    public String getJSONFromUrl(String url, List<NameValuePair> params) {
        InputStream is = null;
        String json = null;
        try {
            // defaultHttpClient
            DefaultHttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            // params must not be null. The resulting NullPointerException is not among the
            // exceptions caught below, so it propagates to the caller instead of yielding null.
            httpPost.setEntity(new UrlEncodedFormEntity(params));
 
            // No connection or socket timeout is set on this client or request, so this call
            // blocks for as long as the library's defaults allow.
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            is = httpEntity.getContent();           
 
        } catch (UnsupportedEncodingException e) {
            LogPrint.e("getTypeConnect() UnsupportedEncodingException!", e);
        } catch (ClientProtocolException e) {
        	LogPrint.e("getTypeConnect() ClientProtocolException!", e);
        } catch (IOException e) {
        	LogPrint.e("getTypeConnect() IOException!", e);
        }
        
        try {
            // If the request failed, is is null; this makes the read throw and json stays null.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"), 8);
            StringBuilder sb = new StringBuilder();
            String jsonstr;

            while ((jsonstr = reader.readLine()) != null) {
                // Lines are rejoined with \n, so a non-empty body always comes back ending in a
                // newline, and an empty body comes back as an empty string.
                sb.append(jsonstr + "\n");
            }
            
            is.close();
            json = sb.toString();
            
        } catch (Exception e) {
        	LogPrint.e("getTypeConnect() :: Get JSon Read Error!", e);
        }
        
        // On failure this returns null.
        return json;
    }
}
