/*
 * Downloads text from a URL on a background thread and hands it to a Handler.Callback on the UI
 * thread. The callback is the first argument to execute(). It is stored during doInBackground and
 * later used in onPostExecute, which passes it a Message whose obj is the body, or null if any
 * step failed.
 */
package kr.mirino.phoneusage;

import android.os.AsyncTask;
import android.os.Handler.Callback;
import android.os.Message;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class DownloadTextTask extends AsyncTask<Callback, Void, String> {

	private String url;
	private Callback callback;

	public DownloadTextTask(String url) {
		this.url = url;
	}

	@Override
	protected String doInBackground(Callback... params) {
		return fetchText(params);
	}

	protected String fetchText(Callback... params) {
		// Only the first callback is kept; calling execute with no arguments throws here.
		callback = params[0];
		return downloadText(url);
	}

	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}

	protected void deliverResult(String result) {
		Message msg = new Message();
		msg.obj = result;
		callback.handleMessage(msg);
	}

	String downloadText(String url) {
		URL downloadUrl;
		URLConnection urlConnection = null;
		String body = null;
		try {
			downloadUrl = new URL(url);
			urlConnection = downloadUrl.openConnection();
		} catch (MalformedURLException mue) {
			mue.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}

		// If building the URL or opening the connection failed, urlConnection is still null and
		// this throws. The catch-all turns that into a null result.
		try {
			InputStream eulaStream = urlConnection.getInputStream();
			body = readStream(eulaStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return body;
	}

	private static String readStream(InputStream is) throws UnsupportedEncodingException {
		BufferedReader sr = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		StringBuilder sb = new StringBuilder();
		String readLine;
		try {
			while ((readLine = sr.readLine()) != null) {
				// Line endings are normalised to \n, and one is also added after the last line.
				sb.append(readLine).append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
}
