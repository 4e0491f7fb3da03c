/*
 * Performs HTTP GETs with Apache HttpClient and wraps each outcome in an HttpResponse2. fetchAsync
 * starts a new thread per call running a FetchTask, which calls fetchSync and passes the result to
 * the callback on that thread. fetchSync checks connectivity, applies timeouts and an optional
 * proxy, and lets ResponseParser hand the raw response to parseResponse. parseResponse stores the
 * body as text or as bytes depending on the content type.
 */
package com.calbevik.banner;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

class AssetLoader {
    private final static String TAG = AssetLoader.class.toString();
    
    /**
     * Returns false when there is no active network; otherwise it mirrors whether that network is
     * connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        
        return networkInfo == null ? false : networkInfo.isConnected();
    }
    
    /**
     * Returns immediately and the callback runs on the new thread, so any UI work must be posted
     * to the main thread by the caller.
     */
    public static void fetchAsync(Context context, String url, Callback2 callback) {
        FetchTask task = new FetchTask(context, url, callback);
        Thread ft = new Thread(task);
        ft.start();
    }
    
    /** Fetches the url synchronously; returns a failed response when offline or on an I/O error. */
    static HttpResponse2 fetchSync(Context context, String url) {
        HttpResponse2 result = null;
        
        // When offline, the request is skipped entirely and control falls through to a failed
        // response.
        if (isNetworkAvailable(context)) {
            HttpClient httpClient = new DefaultHttpClient();
            HttpParams params = httpClient.getParams();
            // 10000 ms, or ten seconds, applies both to reading from the socket and to
            // establishing the connection.
            HttpConnectionParams.setSoTimeout(params, 10000);
            HttpConnectionParams.setConnectionTimeout(params, 10000);
            // The JVM's proxy setting, which this client does not read by itself.
            if (System.getProperty("http.proxyHost") != null)
                params.setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(System.getProperty("http.proxyHost"), Integer.getInteger("http.proxyPort", 80)));
            // Only IOException is caught. The handler's Object result is cast back to
            // HttpResponse2, which ResponseParser always produces.
            try {
                HttpGet httpGet = new HttpGet(url);
                result = (HttpResponse2) httpClient.execute(httpGet, new ResponseParser(url));
            } catch (IOException e) {
                Log.d(TAG, "HttpGet failed.", e);
            } finally {
                // When HttpClient instance is no longer needed, shut down the connection manager to ensure
                // immediate deallocation of all system resources
                httpClient.getConnectionManager().shutdown();
            }
        }
        
        // Never returns null: being offline or an I/O failure gives an HttpResponse2 holding only
        // the url.
        if (result == null) {
            result = new HttpResponse2(url);
        }
        
        return result;
    }

    /** Generate a response object by processing given response from our server. */
    static HttpResponse2 parseResponse(String url, HttpResponse response) throws IOException {
        HttpResponse2 result = null;
        int resultCode;
                
        StatusLine statusLine = response.getStatusLine();
        resultCode = statusLine.getStatusCode();
        
        // For non-200 statuses only the code is kept, and the body is never read.
        if (resultCode != 200) {
            result = new HttpResponse2(url, resultCode);
        } else {
            Header contentTypeHeader = response.getEntity().getContentType();
            
            String contentType = null;
            if (contentTypeHeader != null) {
                contentType = contentTypeHeader.getValue();                
                if (contentType != null) {
                    // Everything from the first semicolon on is removed, so application/json;
                    // charset=utf-8 becomes application/json.
                    contentType = contentType.replaceAll(";.+", "").trim();
                }
            }
            
            // Matching is by substring, so text/html, application/javascript and application/json
            // all count as text. A missing header or image/png goes to the byte branch.
            boolean isTextType = contentType != null && 
                    (contentType.contains("text/") || contentType.contains("javascript") ||
                     contentType.contains("ecmascript") || contentType.contains("application/json")); 
            if (isTextType) {
                HttpEntity entity = response.getEntity();
                String stringData = EntityUtils.toString(entity);
                result = new HttpResponse2(url, resultCode, contentType, stringData);
            } else {
                byte[] rawData = EntityUtils.toByteArray(response.getEntity());
                result = new HttpResponse2(url, resultCode, contentType, rawData);
            }
        }
        
        return result;
    }
}
