/*
 * A request is a server type plus string parameters. request sends it from a new background
 * thread, wrapped in a Packet whose type is this class's name, and reports the reply to a Handler.
 */
package com.telredex.packet.pts;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.telredex.app.pts.network.PTSSession;
import com.telredex.app.pts.network.ServerList;

import java.util.HashMap;

public class Request {
	public static final String REQ_ITEM_LIST_POP = "item_list_pop"; 

	public static final String REQ_ITEM_LIST_RECENT = "item_list_recent"; 

	public static final String REQ_CAHRGE_LOCK_AD_INFO = "cahrge_lock_ad_info";
	
	public static final String REQ_CHARGE_LOCK_AD_SEQUENCE = "charge_lock_ad_sequence";
	
	public static final String REQ_CHARGE_LOCK_ORD_SEQUENCE = "charge_lock_ord_sequence";

	public String serverType; 

	public HashMap<String, String> params;

	public Request() {
		params = new HashMap<String, String>();
	}

	public Request(String serverType) {
		this.params = new HashMap<String, String>();
		this.serverType = serverType;
	}

	public static void request(final Activity activity, final Request request, final int what, final Handler handler) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Packet<?> packet = null;
				try {
					// serverType picks the URL. Any exception is passed to
					// PTSSession.handleException on this background thread and leaves packet null.
					packet = PTSSession.sendPacket(ServerList.getUrlByServerType(request.serverType), new Packet<Request>(request));
				} catch (Exception e) {
					PTSSession.handleException(activity, e);
				}
				// A non-null handler gets a message tagged with what even when sending failed. In
				// that case obj stays null, so the receiver must check it.
				if (handler != null) {
					Message msg = handler.obtainMessage(); 
					msg.what = what;
					if (packet != null) {
						msg.obj = packet.getData();
					}
					handler.sendMessage(msg);
				}
			}
		}).start();
	}
}
