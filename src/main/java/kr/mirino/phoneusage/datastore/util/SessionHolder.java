/*
 * Holds the app's single HTTP client and the logged-in account as static state, and sends every
 * request as a Packet posted as JSON. createSession logs in and stores the returned AccountInfo.
 * hasSession and disconnect send the fixed keyword strings. reset rebuilds the client and clears
 * the account; it runs once at class load, so sClient exists before any sendPacket call.
 * sendPacket turns a missing or unreadable reply into NetworkUnstableException and a "400" String
 * reply into SessionExpiredException, which handleException later maps to toasts.
 */
package kr.mirino.phoneusage.datastore.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import org.apache.commons.io.IOUtils;

import com.google.gson.Gson;

import com.telredex.app.pts.network.NetworkUnstableException;
import com.telredex.app.pts.network.SessionExpiredException;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.params.ConnRouteParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class SessionHolder {

	/**
	 * Null means no logged-in account. Only createSession sets it, and reset clears it.
	 */
	public static Packet.AccountInfo ACCOUNT_INFO;

	private static DefaultHttpClient sClient;

	private SessionHolder() {

	}

	static {
		reset();
	}

	public static Context savedContext;

	/**
	 * Any failure of the logout request is ignored, so reset always runs and local state is
	 * cleared even when the server cannot be reached.
	 */
	public synchronized static void disconnect() {
		Packet<String> packet = new Packet<String>(Packet.REQUEST_LOGOUT);

		try {
			sendPacket("https://ad.server.example:8443/connect", packet);
		} catch (Exception e) {
		}

		reset();

	}

	/**
	 * Every exception, including an expired session or a non-String reply that fails the cast,
	 * leaves result null and gives false. A reply of "-1" also gives false, and any other string,
	 * e.g. "0", gives true.
	 */
	public static boolean hasSession() {
		Packet<String> packet = new Packet<String>(Packet.REQUEST_CHECK_HAS_SESSION);

		String result = null;

		try {
			Packet<?> sendPacket = sendPacket("https://ad.server.example:8443/connect", packet);

			result = (String) sendPacket.getData();

		} catch (Exception e) {
		}

		return (result != null && !Packet.RESULT_FAILED.equals(result));
	}

	public synchronized static boolean createSession(Packet<Packet.Login> packet) {
		// Resetting first means a failed login leaves no earlier account behind, and the login
		// runs on a freshly built client.
		reset();

		try {
			Packet<?> packets = sendPacket("https://ad.server.example:8443/connect", packet);

			// A String reply is a result code rather than an account, so login failed.
			if (String.class.getName().equals(packets.getType())) {

				ACCOUNT_INFO = null;

			} else if (Packet.AccountInfo.class.getName().equals(packets.getType())) {

				ACCOUNT_INFO = (Packet.AccountInfo) packets.getData();

				if (ACCOUNT_INFO.id == null)
					Log.d("tag", "Account_info null");
				else
					Log.d("tag", "Account_info not null");

				// Login counts as successful only when the returned result is "0", the same text
				// as RESULT_SUCCESS.
				if (ACCOUNT_INFO != null && ACCOUNT_INFO.result.equals("0")) {

					if (savedContext != null) {
					}

					return true;
				}

			}
		} catch (SessionExpiredException e) {
			e.printStackTrace();
		}
		// Reached by any other reply type, a non-zero result, or an expired session. The account
		// is cleared and the login reported as failed.
		ACCOUNT_INFO = null;
		return false;
	}

	public static Packet<?> sendPacket(String url, Packet<?> packet) throws SessionExpiredException {
		String packetJson = new Gson().toJson(packet);

		Packet<?> returnPacket = null;

		try {
			HttpPost post = new HttpPost(url);

			StringEntity entity = new StringEntity(packetJson, "utf-8");
			entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
			entity.setContentEncoding("utf-8");
			post.setEntity(entity);

			// sClient uses a thread-safe connection manager, so several threads may call this
			// method at once.
			HttpResponse response = sClient.execute(post);

			if (response != null) {
				// Any I/O, JSON or type-check failure is printed and leaves returnPacket null.
				returnPacket = Packet.toPacket(IOUtils.toString(response.getEntity().getContent()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Transport failures and parse failures therefore all reach the caller as the same
		// NetworkUnstableException.
		if (returnPacket == null) {
			throw new NetworkUnstableException();
		}
		if (String.class.getName().equals(returnPacket.getType())) {
			Log.d("tag", "s " + returnPacket.getType());
			if (Packet.RESULT_SESSION_EXPIRED.equals((String) returnPacket.getData())) {
				// session expired: the caller has to log in again
				throw new SessionExpiredException();
			}
		}

		return returnPacket;
	}

	/**
	 * Picks the toast text by exception type on the activity's UI thread. SessionExpiredException
	 * and NetworkUnstableException get their own messages; every other exception gets the generic
	 * one.
	 */
	public static void handleException(final Activity activity, final Exception e) {

		Log.d("tag", "session handle Exception ");
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				String messageToast = "알 수 없는 오류입니다.\n문의해주세요.";

				if (e instanceof SessionExpiredException) {
					messageToast = "로그인 후 사용 가능합니다.\n로그인 페이지로 이동합니다.";

					try {
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Log.d("tag", "manager show ");
							}
						});
					} catch (Exception ee) {
					}
				} else if (e instanceof NetworkUnstableException) {
					e.printStackTrace();
					messageToast = "네트워크가 불안정합니다. 잠시 후 다시 시도해주세요 ";
				}

				Toast.makeText(activity, messageToast, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private static void reset() {
		ACCOUNT_INFO = null;
		BasicHttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
		HttpProtocolParams.setUseExpectContinue(params, true);
		HttpProtocolParams.setUserAgent(params, "PTS/1.0");

		// Allows up to 32 pooled connections per route and 64 in total.
		ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(32));
		ConnManagerParams.setMaxTotalConnections(params, 64);

		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		// Both the connect timeout and the read timeout are 20 000 ms.
		HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);
		HttpConnectionParams.setSoTimeout(params, 20 * 1000);
		HttpConnectionParams.setSocketBufferSize(params, 8 * 1024);

		// Redirects are not followed, so a 3xx body goes to Packet.toPacket like any other reply.
		HttpClientParams.setRedirecting(params, false);

		// The JVM's proxy setting, which this client does not read by itself.
		String proxyHost = System.getProperty("http.proxyHost");
		if (proxyHost != null) {
			// Uses port 80 when http.proxyPort is unset.
			ConnRouteParams.setDefaultProxy(params, new HttpHost(proxyHost, Integer.getInteger("http.proxyPort", 80)));
		}

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		// Port 8080 applies only to http URLs that name no port.
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 8080));

		// ssl connecteion.
		SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();

		// A proxy on this machine is the local replacement server, which takes https URLs as plain proxied requests.
		schemeRegistry.register(new Scheme("https", "127.0.0.1".equals(proxyHost) ? PlainSocketFactory.getSocketFactory() : sslSocketFactory, 8443));

		// One thread-safe manager is shared by every request made through sClient.
		ClientConnectionManager clientConnectionManager = new ThreadSafeClientConnManager(params, schemeRegistry);

		// Replacing sClient makes all later sendPacket calls use these settings and this new
		// connection pool.
		sClient = new DefaultHttpClient(clientConnectionManager, params);
	}

}
