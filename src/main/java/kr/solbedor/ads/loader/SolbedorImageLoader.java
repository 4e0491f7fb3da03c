/*
 * Loads ad images into views through a one-hour file cache, and fetches the ad SDK's
 * initialization data. download shows a cached bitmap at once or starts an ImageDownloadTask,
 * whose background step fetches and decodes the image and whose UI-thread step caches it, sets it
 * on the view and calls the listener. setDefaultData starts an InitializeTask that sends the
 * package name and app key and reports the parsed AdsResponse. Both task kinds go through
 * AdTaskManager and remove themselves by key.
 */
package kr.solbedor.ads.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

import kr.solbedor.ads.model.AdsResponse;
import kr.solbedor.sdk.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class SolbedorImageLoader extends AdTaskManager {
	
	/**
	 * Created by the first getInstance call, which keeps that call's context; contexts passed
	 * later are ignored.
	 */
	public static SolbedorImageLoader instance = null;
	private Context context = null;
	
	public SolbedorImageLoader(Context context){
		this.context = context;
	}
	
	public static SolbedorImageLoader getInstance(Context context){
		if(instance == null){
			instance = new SolbedorImageLoader(context);
		}
		return instance;
	}

	/**
	 * On a cache hit the listener is called synchronously before download returns, so it must be
	 * non-null; the key serves as both the task key and the cache file name.
	 */
	public void download(String key, String url, View targetView, SolbedorAdListener listener) {

		Bitmap bitmap = loadCache(key);
		if (bitmap != null) {
			
			if(targetView instanceof ImageView){
				((ImageView)targetView).setImageBitmap(bitmap);
			}else{
				targetView.setBackgroundDrawable(new BitmapDrawable(targetView.getContext().getResources(), bitmap));
			}
			
			listener.onDownloadRequestCompleted(key, url);
			return;
		}
		
		ImageDownloadTask task = new ImageDownloadTask(key, url, targetView, listener, false);
		addTask(task);
		
	}

	private String cacheFilePath(String key) {
		return context.getCacheDir() + "/" + key;
	}

	/**
	 * Returns null when the cache is stale or missing, or when reading or decoding fails.
	 */
	protected Bitmap loadCache(String key) {
		Bitmap bitmap = null;
		
		if (isCacheValid(key)) {
			String path = cacheFilePath(key);
			try {
				Utils.Log("cache loaded : " + key);
				FileInputStream fis = new FileInputStream(path);
				bitmap = BitmapFactory.decodeStream(fis);
				fis.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * Valid means modified less than 3,600,000 ms ago and still present; lastModified gives 0 for
	 * a missing file, so its age exceeds the limit and it fails the first test.
	 */
	protected boolean isCacheValid(String key) {
		String path = cacheFilePath(key);
		File file = new File(path);
		Date lastModDate = new Date(file.lastModified());
		long now = System.currentTimeMillis();
		Utils.Log("time : " + (now - lastModDate.getTime()));
		// cached images expire after one hour
		if(now - lastModDate.getTime() >= 3600000L){
			return false;
		}else{
			return file.exists();
		}
	}

	/**
	 * Writes the bitmap as PNG over any older file for the key, which refreshes its modification
	 * time and restarts the hour.
	 */
	protected boolean saveCache(String key, Bitmap bitmap) {
		String path = cacheFilePath(key);

		Utils.Log("saveCache : " + key + "/" + path);

		boolean saved = false;
		try {
			FileOutputStream fos = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
			saved = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return saved;
	}
	
	private class ImageDownloadTask extends AsyncRequestTask {
		
		Bitmap bitmap;
		boolean forceDownload;
		View view;
		SolbedorAdListener listener;

		public ImageDownloadTask(String key, String url, View view, SolbedorAdListener listener, boolean force) {
			super(key, url);
			this.view = view;
			this.listener = listener;
			this.forceDownload = force;
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (!TextUtils.isEmpty(url)) {
				bitmap = downloadBitmap(getUrl());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// With a null listener nothing is cached or shown, but the task is still removed from
			// the manager's list.
			if (listener != null) {
				if (bitmap == null) {
					listener.onRequestError(url, null);
				} else {
					// The cache is written first, so a later download of this key within the hour
					// skips the network.
					saveCache(key, bitmap);
					
					if(view instanceof ImageView){
						((ImageView)view).setImageBitmap(bitmap);
					}else{
						view.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
					}
					
					listener.onDownloadRequestCompleted(key, url);
				}
			}
			
			SolbedorImageLoader.this.removeTask(getKey());
		}

		/**
		 * Any failure in connecting, reading or decoding is caught and yields null, which
		 * onPostExecute reports through onRequestError.
		 */
		private Bitmap downloadBitmap(String url) {
			Bitmap bitmap = null;

			try {
				URL imageUrl = new URL(url);
				URLConnection ucon = imageUrl.openConnection();
				ucon.connect();
				int contentLength = ucon.getContentLength();
				// the content length is unknown (-1) for chunked responses
				BufferedInputStream bis = contentLength > 0
						? new BufferedInputStream(ucon.getInputStream(), contentLength)
						: new BufferedInputStream(ucon.getInputStream());
				bitmap = BitmapFactory.decodeStream(bis);
				bis.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return bitmap;
		}
	}
	
	public void setDefaultData(SolbedorAdListener listener){
		
		AsyncRequestTask task		= new InitializeTask("SDK_INITIALIZE", "http://sdk.solbedor.kr/app/initialize", listener);
		addTask(task);
	}
	
	
	private class InitializeTask extends AsyncRequestTask{

		String response = null;
		HttpURLConnection connection;	
		String initializeUrl;
		SolbedorAdListener listener;
		
		public InitializeTask(String key, String url, SolbedorAdListener listener) {
			super(key, url);
			initializeUrl					= url;
			this.listener	= listener;
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			StringBuilder	sb	= new StringBuilder();
				
			try {

				// The package name and the value Utils.getMetadata returns for solbedor_app_key
				// are sent as query parameters.
				String urlString			= String.format(initializeUrl + "?Package_Name=%s&Certification_Code=%s", context.getPackageName(), Utils.getMetadata(context, "solbedor_app_key"));
				URL urlObj 					= new URL(urlString);
				connection					= (HttpURLConnection) urlObj.openConnection();
				BufferedInputStream in		= new BufferedInputStream(connection.getInputStream());
				BufferedReader reader 		= new BufferedReader(new InputStreamReader(in));
				String line;

				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (connection != null) {
					connection.disconnect();
				}
			}
			
			// After a failed connection or read, whatever was read so far, possibly nothing,
			// becomes the response; if it isn't a JSON object, the JSONException branch reports
			// the error.
			response = sb.toString();
			
			Utils.Log(response);
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result){
			
			if (listener != null) {
				
				if (response == null) {
					listener.onRequestError(initializeUrl, null);
				} else {
					
					JSONObject json = null;
					try {
						
						json = new JSONObject(response);
						
						AdsResponse apiData	= new AdsResponse(json);
						
						// A parsed response still counts as an error unless Certification_Status
						// is true; AdsResponse leaves that flag false when the field is missing.
						if(apiData.isCertCode()){							
							listener.onStringRequestCompleted(initializeUrl, apiData);
						}else{
							listener.onRequestError(initializeUrl, "인증코드가 유효하지 않습니다.");
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
						listener.onRequestError(initializeUrl, e.toString());
					}
				}
			}
			
		}
	}

}
