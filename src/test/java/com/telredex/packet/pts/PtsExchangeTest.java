package com.telredex.packet.pts;

import static kr.mirino.phoneusage.CoreTestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telredex.app.pts.network.NetworkUnstableException;
import com.telredex.app.pts.network.PTSSession;
import com.telredex.app.pts.network.ServerList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import replacement.ReplacementServer;

/** PTS packets to and from the replacement servers, through PTSSession, ServerList and Request. */
@RunWith(RobolectricTestRunner.class)
public class PtsExchangeTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	private static Result.Request_Get_Cover_Info cover(String location) {
		Result.Request_Get_Cover_Info req = new Result.Request_Get_Cover_Info();
		req.location = location;
		return req;
	}

	/** Request.request's reply, as its handler receives it on the main thread. */
	private static Message requestOnMainThread(Activity activity, Request request) throws Exception {
		final Message[] received = new Message[1];
		Request.request(activity, request, 7, new Handler(Looper.getMainLooper(), msg -> {
			received[0] = Message.obtain(msg);
			return true;
		}));
		await(() -> received[0] != null);
		assertEquals(7, received[0].what);
		return received[0];
	}

	@Test
	public void weatherComesBackForTheRequestedLocation() throws Exception {
		Object data = PTSSession.sendPacket("http://203.0.113.10:300/news_cover",
				new Packet<Object>(cover("부산광역시 해운대구"))).getData();
		WeatherItem item = ((Result.Result_Cover_Info) data).weatherItem;
		assertEquals("부산광역시 해운대구", item.location);
		assertEquals("비", item.wfKor);
		assertEquals("9.0", item.temp);

		Result.Request_Get_Medium_Forceast medium = new Result.Request_Get_Medium_Forceast();
		medium.location = "서울특별시 중구";
		Result.Result_Medium_Forceast forecast = (Result.Result_Medium_Forceast) PTSSession
				.sendPacket("http://weather-api.example:300/news_cover", new Packet<Object>(medium)).getData();
		assertEquals(4, forecast.afternoonWeatherCode);
		assertEquals("흐림", forecast.weatherItem[1].wfKor);
	}

	@Test
	public void listRepliesComeBackTyped() throws Exception {
		Request ord = new Request("main");
		ord.params.put("req", "charge_lock_ord_sequence");
		String[] ords = (String[]) PTSSession.sendPacket(ServerList.getUrlByServerType("main"), new Packet<Request>(ord))
				.getData();
		assertArrayEquals(new String[] { "demo.galmoori.datausage", "com.example.themeapp" }, ords);

		Request ads = new Request("main");
		ads.params.put("req", "cahrge_lock_ad_info");
		ChargeLockItem[] items = (ChargeLockItem[]) PTSSession
				.sendPacket("http://app.adserver.example:201/api/server", new Packet<Request>(ads)).getData();
		assertEquals("com.example.adapp", items[0].pack);
		assertEquals(0, items[0].ad_type);

		// the theme server holds what was posted to it, and Request.request hands it on typed
		ThemeItem[] posted = { new ThemeItem(), new ThemeItem() };
		PTSSession.sendPacket("http://theme-server.example:201/pts/server?req=" + Request.REQ_ITEM_LIST_POP,
				new Packet<ThemeItem[]>(posted));
		Request themes = new Request("mirino");
		themes.params.put("req", Request.REQ_ITEM_LIST_POP);
		Message msg = requestOnMainThread(Robolectric.setupActivity(Activity.class), themes);
		assertEquals(2, ((ThemeItem[]) msg.obj).length);
	}

	@Test
	public void failingServersGiveNullOrNetworkUnstable() throws Exception {
		assertNull(ServerList.getServerText("http://app.server.example:201/nothing-here"));
		assertNull(ServerList.getServerPost("http://app.server.example:201/app/server"));
		assertTrue(ServerList.postServerText("http://203.0.113.10:300/news_cover",
				new Packet<Object>(cover("서울특별시")).toString()).contains("Result_Cover_Info"));
		try {
			PTSSession.sendPacket("http://203.0.113.10:300/news_cover", new Packet<Object>(cover("제주특별자치도")));
			fail();
		} catch (NetworkUnstableException expected) {
		}

		Request unknown = new Request("main");
		unknown.params.put("req", "no_such_list");
		Message msg = requestOnMainThread(Robolectric.setupActivity(Activity.class), unknown);
		assertNull(msg.obj);
		ShadowLooper.idleMainLooper();
		assertEquals("네트워크가 불안정합니다. 잠시 후 다시 시도해주세요 ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void toPacketAdmitsOnlyThisPackageItsArraysAndStringArrays() throws Exception {
		for (String type : new String[] { "java.lang.String", "[Ljava.lang.Object;", "java.util.ArrayList",
				"[Lcom.telredex.packet.pts.sub.X;", "com.telredex.packet.ptsX.Y" }) {
			try {
				Packet.toPacket("{\"type\":\"" + type + "\",\"data\":[]}");
				fail(type);
			} catch (ClassNotFoundException expected) {
			}
		}
		Packet<?> packet = Packet.toPacket(new Packet<ChargeLockItem[]>(new ChargeLockItem[1]).toString());
		assertEquals(ChargeLockItem[].class, packet.getData().getClass());
	}
}
