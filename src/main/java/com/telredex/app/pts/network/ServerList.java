package com.telredex.app.pts.network;

import org.apache.commons.io.IOUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 서버 주소와 HTTP 요청. 실패하면 null을 돌려준다.
 */
public class ServerList {
	private static final int TIMEOUT = 20 * 1000;

	public static String getUrlByServerType(String serverType) {
		if ("main".equals(serverType)) {
			return "http://app.server.example:201/app/server";
		} else if ("mirino".equals(serverType)) {
			return "http://theme-server.example:201/pts/server";
		}
		return null;
	}

	public static String getServerText(String url) {
		return request("GET", url, null, null);
	}

	public static String getServerPost(String url) {
		return request("POST", url, null, null);
	}

	public static String postServerText(String url, String params) {
		return request("POST", url, "application/x-www-form-urlencoded", params);
	}

	/**
	 * 본문이 있으면 contentType으로 보내고, 2xx 응답의 본문을 UTF-8 문자열로 돌려준다.
	 */
	static String request(String method, String url, String contentType, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod(method);
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", contentType + "; charset=utf-8");
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("utf-8"));
				out.close();
			}
			if (conn.getResponseCode() / 100 != 2) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				return IOUtils.toString(in, "utf-8");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
