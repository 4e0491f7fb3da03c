/*
 * Sends HTTP GET requests and turns the response body into a JSONObject. The two-argument
 * getTypeConnect builds a query string from name/value pairs and passes the finished URL to the
 * one-argument form. That form creates a fresh DefaultHttpClient for each call, reads the body
 * line by line as UTF-8 and parses it. Any failure on that path is logged and comes back as null,
 * so callers must check the result. getHttpClient separately assembles a client with its own
 * http/https scheme registry and a thread-safe connection manager.
 */
package com.fennera.manager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.security.KeyStore;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class HttpConnecter {
	
	public JSONObject getTypeConnect(String urlStr, List<NameValuePair> params){
		StringBuffer sbURL = new StringBuffer(urlStr);
		
		// Null or empty params leave the URL untouched. Only spaces in values become %20; names
		// and all other characters are appended as given. For example, a="x y" and b=null yield
		// url?a=x%20y&b=.
		if(params!=null && params.size()>0){
			sbURL.append("?");
			
			for(int i=0; i<params.size(); i++){
				if(i>0)
					sbURL.append("&");
				
				sbURL.append(params.get(i).getName()).append("=");
				if(params.get(i).getValue()!=null)
					sbURL.append(params.get(i).getValue().replaceAll(" ", "%20"));
			}
		}
		
		LogPrint.d("getTypeConnect()", "Request URL: "+sbURL.toString());
		return getTypeConnect(sbURL.toString());
	}
	
	public JSONObject getTypeConnect(String url){
		
		try{
			DefaultHttpClient httpClient = new DefaultHttpClient();
			// HttpClient ignores the JVM's proxy setting; it is handed on here.
			if (System.getProperty("http.proxyHost") != null)
				httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, new HttpHost(System.getProperty("http.proxyHost"), Integer.getInteger("http.proxyPort", 80)));
			HttpGet httpGet = new HttpGet();
			httpGet.setURI(new URI(url));
			HttpParams httpParams = httpGet.getParams();
			HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
			// Connect and read timeouts are each 80*1000 = 80,000 ms (80 s), set on this request's
			// own params rather than on the client.
			HttpConnectionParams.setConnectionTimeout(httpParams, 80*1000);
			HttpConnectionParams.setSoTimeout(httpParams, 80*1000);
			HttpResponse response = httpClient.execute(httpGet);
			HttpEntity entity = response.getEntity();
			// A response with no entity makes this line throw; the catch below turns that into a
			// null result.
			InputStream is = entity.getContent();
			
			StringBuilder sb = new StringBuilder();
			String tmpLine;
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"), 8);
			while((tmpLine = reader.readLine())!=null){
				// The newline removed by readLine is appended again; JSONObject ignores this
				// whitespace when parsing.
				sb.append(tmpLine+"\n");
			}
			is.close();
			
			LogPrint.d("getTypeConnect() :: resJson - ", sb.toString());
			
			// A body that is not a JSON object throws JSONException, which is caught below, so
			// this method returns null.
			return new JSONObject(sb.toString());
			
		}catch(Exception e){
			LogPrint.e("getTypeConnect() Exception!", e.toString());
			return null;
		}
		
	}
	
    private DefaultHttpClient getHttpClient() {
    	DefaultHttpClient ret = null;
    	
    	try{
    		KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) initializes an empty keystore of the platform default type before
            // it is handed to SFSSLSocketFactory.
            trustStore.load(null, null);
            SSLSocketFactory socketFactory = new SFSSLSocketFactory(trustStore);
            socketFactory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            SchemeRegistry registry = new SchemeRegistry();
            // Plain sockets serve http on port 80, and socketFactory serves https on 443.
            // ThreadSafeClientConnManager lets one resulting client be shared across threads.
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", socketFactory, 443));

            ClientConnectionManager connectionManager = new ThreadSafeClientConnManager(params, registry);
            ret = new DefaultHttpClient(connectionManager, params);
    	}catch(Exception e){
			LogPrint.e("getHttpClient() occurred Exception! Return 'new DefaultHttpClient()' !", e);
			// If any keystore or factory step throws, the method falls back to a default client,
			// so it never returns null.
			ret = new DefaultHttpClient();
		}
        
        return ret;
    }
}
