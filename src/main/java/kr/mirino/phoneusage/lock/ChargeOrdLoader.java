/*
 * Refreshes the shared charge lock order in ChargeLockHelper.mChargeOrd when it is missing or at
 * least 30 minutes old. It sends a request packet to the app server. If a non-empty string array
 * comes back, it stores that array with the current time in memory and writes it to the order
 * file.
 */
package kr.mirino.phoneusage.lock;

import com.telredex.app.pts.network.PTSSession;
import com.telredex.packet.pts.ChargeLockOrd;
import com.telredex.packet.pts.Packet;
import com.telredex.packet.pts.Request;

import java.util.Calendar;

final class ChargeOrdLoader implements Runnable {
	@Override
	public void run() {
		Calendar now = Calendar.getInstance();
		// 30 * 60 * 1000 ms is 30 minutes; the check uses >=, so an order exactly 30 minutes old
		// is refreshed.
		if (ChargeLockHelper.mChargeOrd == null || (now.getTimeInMillis() - ChargeLockHelper.mChargeOrd.lastUpdateTime) >= 30 * 60 * 1000) {
			try {
				String serverUrl = "http://app.server.example:201/app/server";

				Request request = new Request("main");
				request.params.put("req", "charge_lock_ord_sequence");
				String[] ords = (String[]) PTSSession.sendPacket(serverUrl, new Packet<Request>(request)).getData();
				//. 정상적으로 받아왔으면 파일에 쓰고 메모리에도 캐싱
				if (ords.length != 0) {
					// Created on first success so the reply has somewhere to be stored.
					if (ChargeLockHelper.mChargeOrd == null) {
						ChargeLockHelper.mChargeOrd = new ChargeLockOrd();
					}
					ChargeLockHelper.mChargeOrd.ord = ords;
					ChargeLockHelper.mChargeOrd.lastUpdateTime = Calendar.getInstance().getTimeInMillis();
					ChargeLockHelper.writePacketFile(ChargeLockHelper.ordFilePath, new Packet<ChargeLockOrd>(ChargeLockHelper.mChargeOrd));
				}
			} catch (Exception e) {
				// On any failure the cached order and its file are left as they were.
				e.printStackTrace();
			}
		}
	}
}
