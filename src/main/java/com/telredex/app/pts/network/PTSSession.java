package com.telredex.app.pts.network;

import android.app.Activity;

import com.telredex.packet.pts.Packet;

import kr.mirino.phoneusage.datastore.util.SessionHolder;

/**
 * 패킷을 JSON으로 POST하고 응답을 패킷으로 돌려받는다.
 */
public class PTSSession {

	/**
	 * 응답이 없거나 패킷으로 읽을 수 없으면 NetworkUnstableException.
	 */
	public static Packet<?> sendPacket(String url, Packet<?> packet) throws SessionExpiredException {
		Packet<?> returnPacket = null;
		String reply = ServerList.request("POST", url, "application/json", packet.toString());
		if (reply != null) {
			try {
				returnPacket = Packet.toPacket(reply);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (returnPacket == null) {
			throw new NetworkUnstableException();
		}
		return returnPacket;
	}

	/**
	 * 오류 종류에 맞는 토스트를 띄운다.
	 */
	public static void handleException(Activity activity, Exception e) {
		SessionHolder.handleException(activity, e);
	}
}
