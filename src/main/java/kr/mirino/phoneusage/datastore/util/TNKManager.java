/*
 * Fetches ad offers from the TNK ad server, checks and registers a user's join for an advertised
 * app, requests the reward, and shows the popups that guide the user through installing or running
 * that app. Every request identifies the user by the telephony device ID, AES-encrypted with the
 * shared static key and hex-encoded, and adds the advertising ID. Each request fetches text
 * through ServerList.getServerText and parses the JSON with Gson into a nested response class. A
 * reply is accepted only when ret_cd is "S" or "T". The dialogs record the join in PrefStore and
 * watch for a package broadcast until the popup is dismissed.
 */
package kr.mirino.phoneusage.datastore.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.provider.Browser;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telredex.app.pts.network.ServerList;

import demo.galmoori.datausage.R;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import kr.mirino.phoneusage.DeviceHelper;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.datastore.DataStoreActivity;
import kr.mirino.phoneusage.popup.PopupHelper;
import kr.mirino.phoneusage.ui.OnDismissListener;
import kr.mirino.phoneusage.ui.Popup;

// TNK 광고 요청 및 참여 처리
public class TNKManager {
	/**
	 * Action type codes, matched as strings by getTypeNameResId.
	 */
	public static final String AD_ACTION_INSTALL = "0";
	public static final String AD_ACTION_RUN = "1";
	public static final String AD_ACTION_EVENT = "2";

	/**
	 * Lowercase hex digits indexed by a nibble value from 0 to 15, used by byteArrayToHex.
	 */
	private static final char[] HEX_CODE = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	// '0' 을 기준으로 한 문자 오프셋을 16진수 값으로 바꾸는 표
	private static final long[] ASC_CODE = { 0L, 1L, 2L, 3L, 4L, 5L, 6L, 7L, 8L, 9L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 10L,
			11L, 12L, 13L, 14L, 15L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
			0L, 0L, 0L, 0L, 0L, 10L, 11L, 12L, 13L, 14L, 15L };
	
	/**
	 * Shared by encryptAES and decryptAES through getBytes() with the default charset. The
	 * resulting byte length must be 16, 24 or 32, or Cipher.init throws InvalidKeyException. The
	 * field is public and not final, so reassigning it changes every later user_id.
	 */
	public static String key = "AES_KEY_PLACEHOLDER_32_BYTES_XXX";
	
	/**
	 * 광고 리스트 반환
	 */
	public static synchronized AdList.List[] getAdList(Context context){
		// A thrown failure, including an empty reply that Gson turns into null, yields an empty
		// array. A reply that parses but has no list field still returns null.
		AdList.List[] result = null;
		try {
			
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			
			// A null device ID makes value.getBytes() in encryptAES throw, which ends in the
			// empty-array catch.
			String userId = TNKManager.encryptAES(tm.getDeviceId());

			String kakaoId = DataStoreActivity.getKakaoId(context);
			
			// md_user_nm falls back to the literal none_login when no Kakao ID is stored. adid is
			// sent empty when getAdId returns null, and getAdId is called twice: once to test it
			// and once to append it.
			String queryString = ("http://ad.adserver.example:202/tnkad" + "?req=ad_list&user_id=" + userId + (kakaoId !=null ? "&md_user_nm=" + kakaoId : "&md_user_nm=none_login")+ (DeviceHelper.getAdId(context) != null? "&adid=" +  DeviceHelper.getAdId(context) : "&adid="));

			// The method is synchronized, so concurrent callers take the TNKManager class lock and
			// fetch one at a time.
			String json = ServerList.getServerText(queryString);

			Gson gson = new Gson();
			AdList adList = gson.fromJson(json, AdList.class);
			
			result = adList.list;
			
		} catch (Exception e) {
			e.printStackTrace();
			result = new AdList.List[0];
		}
		return result;
	}

	/**
	 * 광고주 이미지 URL 리턴
	 * @param appId
	 */
	public static String getImageUrl(String appId){
		// Only builds the URL; nothing is fetched here.
		return "http://ad.adserver.example:202/tnkad" + "?req=requestImage&app_id=" + appId;
	}
	
	/**
	 * Action 에 대한 이름 리스소 아이디를 반환
	 * @param type
	 */
	public static int getTypeNameResId(String type){
		// An unknown or null type leaves 0, which is never a valid Android resource ID, so callers
		// have to check for it before use.
		int result = 0;
		if (AD_ACTION_INSTALL.equals(type)) {
			result = R.string.type_download;
		} else if (AD_ACTION_RUN.equals(type)) {
			result = R.string.type_run;
		} else if (AD_ACTION_EVENT.equals(type)) {
			result = R.string.type_click;
		}
		return result;
	}
	
	/**
	 * 조인 쿼리 요청
	 * @param context
	 * @param appPkg
	 */
	public static JoinQueryResponse requestJoinQuery(final Context context, final String appPkg) {
		// Stays null unless the reply parses and ret_cd is S or T; every other outcome is logged
		// and returns null.
		JoinQueryResponse result = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			String userId = TNKManager.encryptAES(tm.getDeviceId());
			String queryUrl = "http://ad.adserver.example:202/tnkad" + "?req=queryJoin" + "&user_id=" + userId + "&app_id=" + appPkg+ (DeviceHelper.getAdId(context) != null? "&adid=" +  DeviceHelper.getAdId(context) : "&adid=");
			String json = ServerList.getServerText(queryUrl);
			Gson gson = new Gson();
			JoinQueryResponse queryResult = gson.fromJson(json, JoinQueryResponse.class);
			
			// The toast is posted to the UI thread so this blocking method can be called from a
			// worker thread. If context is not an Activity, the cast throws and only the toast is
			// skipped; the result is still computed.
			try {
				final Activity activity = (Activity) context;
				final JoinQueryResponse fResult = queryResult;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if (fResult != null) {
							if (!"S".equals(fResult.ret_cd)
									&& !"T".equals(fResult.ret_cd)) {
								Toast.makeText(activity, R.string.ad_join_failed, Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(activity, R.string.ad_join_failed, Toast.LENGTH_SHORT).show();
						}
					}
				});
			} catch (Exception e) {
			}
			
			
			// A null queryResult throws here and is caught below, so a missing reply returns null
			// after the failure toast is posted.
			if ("S".equals(queryResult.ret_cd) || "T".equals(queryResult.ret_cd)) {
				result = queryResult;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	
		return result;
	}
	
	/**
	 * 조인 요청
	 * @param context
	 * @param appPkg
	 */
	public static JoinResponse requestJoin(final Context context, final String appPkg) {
		JoinResponse result = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			String userId = encryptAES(tm.getDeviceId());

			// Unlike the other requests, md_user_nm comes from the stored pref_str_user_id. adid
			// is appended even when null, which puts the text null into the URL.
			String joinUrl = "http://ad.adserver.example:202/tnkad" + "?req=requestJoin"+ "&user_id=" + userId + "&app_id=" + appPkg+ "&md_user_nm=" + (String) PrefStore.load(context, "pref_str_user_id")+ "&adid=" +  DeviceHelper.getAdId(context);
			String json = ServerList.getServerText(joinUrl);
			Gson gson = new Gson();
			JoinResponse joinResult = gson.fromJson(json, JoinResponse.class);

			try {
				final Activity activity = (Activity) context;
				final JoinResponse fResult = joinResult;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						// Combines both failure cases: no reply, or a ret_cd other than S or T.
						if (fResult == null || (!"S".equals(fResult.ret_cd) && !"T".equals(fResult.ret_cd))) {
							Toast.makeText(activity, R.string.ad_join_failed, Toast.LENGTH_SHORT).show();
						}
					}
				});
			} catch (Exception e) {
			}
			
			// Same acceptance rule as requestJoinQuery: only S or T returns the parsed reply.
			if ("S".equals(joinResult.ret_cd) || "T".equals(joinResult.ret_cd)) {
				result = joinResult;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	
		return result;
	}

	/**
	 * 보상 요청
	 * 
	 * @param context
	 * @param appPkg
	 */
	public static void requestReward(final Context context, final String appPkg) {
		// Returns immediately and gives the caller no result; the request runs on a new thread and
		// failures are only logged.
		new Thread(new Runnable() {
			public void run() {
				try {
					TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

					String userId = encryptAES(tm.getDeviceId());

					StringBuilder url = new StringBuilder();

					url.append("http://ad.adserver.example:202/tnkad");
					url.append("?req=requestReward");
					url.append("&user_id=");
					url.append(userId);
					url.append("&app_id=");
					url.append(appPkg);
					url.append("&adid=");
					url.append(DeviceHelper.getAdId(context));
					
					String json = ServerList.getServerText(url.toString());
					Log.d("LYK","request AdId : " + url.toString());
					Log.d("LYK", "requestRewarod : " + json);
					Gson gson = new Gson();
					RewardResponse rewardResult = gson.fromJson(json, RewardResponse.class);

					// Both branches call resetIadJoin, so the stored join is cleared whatever
					// ret_cd the server sends. A null reply throws before this point and leaves
					// the join in place.
					if ("S".equals(rewardResult.ret_cd)	|| "T".equals(rewardResult.ret_cd)) {
						PrefStore.resetIadJoin(context);
					} else {
						PrefStore.resetIadJoin(context);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 기본 브라우져를 실행시키는 함수
	 * 
	 * @param context
	 * @param url
	 */
	public static void openBrowser(Context context, String url) {
		
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
		// Tags the view request with this package name, so a browser can reuse one window for this
		// app's links.
		browserIntent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
		// context must be an Activity, because a failed cast is not caught here. A device with no
		// browser is silently ignored.
		try {
			((Activity) context).startActivity(browserIntent);
		} catch (ActivityNotFoundException e) {
		}
	}

	/**
	 * 단말기에 해당 패키지가 설치 되어있는지 확인하는 함수
	 * 
	 * @param context
	 * @param appPkg
	 */
	public static boolean checkAppInstalled(Context context, String appPkg) {
		Log.d("tag", "패키지 "+appPkg);
		boolean bool = false;
		try {			
			// NameNotFoundException is the only signal that the package is absent; flags 0 asks
			// for no extra info.
			context.getPackageManager().getApplicationInfo(appPkg, 0);
			bool = true;
		} catch (PackageManager.NameNotFoundException e) {
			bool = false;
		}
		return bool;
	}
	

	/***
	 * 강제인스톨 함수
	 * 
	 * @param context
	 * @param ad
	 * @param joinResult
	 */
	public static void showInstallCheckDialog(final Context context, final AdList.List ad, final JoinResponse joinResult, int parentsType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		final View content = inflater.inflate(R.layout.tnk_install_check, null);
		// 진행막대
		ImageView loading = (ImageView) content.findViewById(R.id.img_loading);
		// The img_loading background must be an AnimationDrawable or this cast throws. The
		// animation runs until cancel, close or dismiss stops it.
		final AnimationDrawable an = (AnimationDrawable) loading.getBackground();
		an.start();
		
		// 참여 광고 목록에 추가
		PrefStore.addIadJoin(context, ad.app_id, ad.app_pkg, "TNK");
		
		final Button btnOk = (Button) content.findViewById(R.id.btn_ok);
		btnOk.setText(R.string.install_and_run);
		btnOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An installed app is started with a MAIN intent limited to its package; a failure
				// to start shows a toast instead.
				if (checkAppInstalled(context, ad.app_pkg)) {
					Intent i = new Intent(Intent.ACTION_MAIN);
					i.setPackage(ad.app_pkg);
					try {
						context.startActivity(i);
					} catch (Exception e) {
						Toast.makeText(context, R.string.cannot_run_app_auto, Toast.LENGTH_SHORT).show();
					}
				} else {
					// Reopens the market page from the join reply, so the user can retry the
					// install.
					openBrowser(context, joinResult.mkt_url);
				}
			}
		});

		final Button btnCancel = (Button) content.findViewById(R.id.btn_cancel);
		btnCancel.setText(android.R.string.cancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				an.stop();
				PopupHelper.hidePopup();
			}
		});

		// The same action string is checked again in onReceive, so both places must change
		// together. The package scheme is needed for the receiver to match package broadcasts.
		IntentFilter iFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED3");
		iFilter.addDataScheme("package");
		final BroadcastReceiver install = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				String data = intent.getDataString();
				if (data != null) {
					// Strips the scheme prefix so the rest can be compared directly with
					// ad.app_pkg.
					data = data.replace("package:", "");
				} else {
					data = "";
				}
				if ("android.intent.action.PACKAGE_ADDED3".equals(action)
						&& data.equals(ad.app_pkg)) {
					// When the package matches, the check text turns green, OK becomes a close
					// button, and the popup is then hidden at once.
					TextView cfm = (TextView) content.findViewById(R.id.app_install_check);
					cfm.setText(R.string.install_check_completed);
					cfm.setTextColor(Color.GREEN);
					btnOk.setText(R.string.close);
					btnOk.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							an.stop();
							PopupHelper.hidePopup();
						}
					});
					new Thread(new Runnable() {
						public void run() {
						}
					}).start();
					PopupHelper.hidePopup();
				}
			}
		};
		
		// 부모인지 아닌지에 따라 팝업을 띄워줌
		PopupHelper.showPopup(content, parentsType, null, new OnDismissListener() {
			// Dismissal is where the receiver is released. The catch covers unregisterReceiver
			// throwing for a receiver that is not registered.
			public void onDismiss(Popup popup) {
				try {
					an.stop();
					context.unregisterReceiver(install);
				} catch (Exception e) {
				}
			}
		});

		try {
			context.unregisterReceiver(install);
		} catch (Exception e) {
		}
		// The receiver is registered after the popup is shown and before the browser opens, so an
		// install done from the market page can be seen.
		context.registerReceiver(install, iFilter);

		// joinResult must be non-null, or this throws after the popup and receiver are already set
		// up.
		openBrowser(context, joinResult.mkt_url);
		
	}
	
	// 실행 액션 확인 팝업
	public static void showActionCheckDialog(final Context context, final AdList.List ad, final JoinResponse joinResult, JoinQueryResponse queryResult, int parentsType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View content = inflater.inflate(R.layout.tnk_run_action_check, null);
		
		final Button btnOk = (Button) content.findViewById(R.id.btn_ok);
		btnOk.setText(R.string.install_and_run);
		btnOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (checkAppInstalled(context, ad.app_pkg)) {
					// Uses the package's launcher intent. If there is none, the intent is null,
					// startActivity fails, and the cannot-run toast is shown.
					Intent i = context.getPackageManager().getLaunchIntentForPackage(ad.app_pkg);
					try {
						context.startActivity(i);
					} catch (Exception e) {
						Toast.makeText(context, R.string.cannot_run_app_auto,Toast.LENGTH_SHORT).show();
					}
				} else {
					openBrowser(context, joinResult.mkt_url);
				}
			}
		});
		
		final Button btnCancel = (Button) content.findViewById(R.id.btn_cancel);
		btnCancel.setText(android.R.string.cancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PopupHelper.hidePopup();
			}
		});
		
		((TextView) content.findViewById(R.id.app_action_title)).setText(queryResult.actn_desc);
		((TextView) content.findViewById(R.id.app_action_desc)).setText(queryResult.app_desc);

		// Watches for the same package broadcast as the install dialog. A match only turns OK into
		// a close button and leaves the popup open.
		IntentFilter iFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED3");
		iFilter.addDataScheme("package");
		final BroadcastReceiver install = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				 Log.d("LYK","onReceive");
				String action = intent.getAction();
				String data = intent.getDataString();
				if (data != null) {
					data = data.replace("package:", "");
				} else {
					data = "";
				}
				if ("android.intent.action.PACKAGE_ADDED3".equals(action) && data.equals(ad.app_pkg)) {
					btnOk.setText(R.string.close);
					btnOk.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							PopupHelper.hidePopup();
						}
					});
					
					new Thread(new Runnable() {
						public void run() {
						}
					}).start();
				}
			}
		};
		// 부모인지 아닌지에 따라 팝업을 띄워줌
		PopupHelper.showPopup(content, parentsType, null, new OnDismissListener() {
			public void onDismiss(Popup popup) {
				try {
					context.unregisterReceiver(install);
				} catch (Exception e) {
				}
			}			
		});

		try {
			context.unregisterReceiver(install);
		} catch (Exception e) {
		}
		// No browser is opened here; the user starts the app or the market page through the OK
		// button.
		context.registerReceiver(install, iFilter);
	}

	/**
	 * AES in ECB mode with PKCS5 padding, hex-encoded, so the output length is twice a multiple of
	 * 16. A 15-byte value pads to 16 bytes and gives 32 hex chars; a 16-byte value pads to 32
	 * bytes and gives 64. A null value throws NullPointerException.
	 */
	public static String encryptAES(String value) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec sksSpec = new SecretKeySpec(key.getBytes(), "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
		cipher.init(Cipher.ENCRYPT_MODE, sksSpec);
		return byteArrayToHex(cipher.doFinal(value.getBytes()));
	}

	/**
	 * Reverses encryptAES: hex to bytes, decrypt, then decode with the default charset, matching
	 * the getBytes used when encrypting.
	 */
	public static String decryptAES(String value) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		SecretKeySpec sksSpec = new SecretKeySpec(key.getBytes(), "AES");
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5PADDING");
		cipher.init(Cipher.DECRYPT_MODE, sksSpec);
		byte[] bs = hexToByteArray(value);
		return new String(cipher.doFinal(bs));
	}

	/**
	 * Null or empty input returns null. Each byte uses two characters, high nibble first, looked
	 * up in ASC_CODE by the character minus '0'. An odd final character is ignored, and a
	 * character outside the table's range throws ArrayIndexOutOfBoundsException.
	 */
	public static byte[] hexToByteArray(String data) {
		if (data == null || data.length() == 0) {
			return null;
		}
		byte[] ret = new byte[data.length() / 2];
		// index is advanced once inside the expression and once by the loop update, so it moves
		// two characters per byte.
		for (int i = 0, index = 0; i < ret.length; i++, index++) {
			ret[i] = (byte) (((ASC_CODE[data.charAt(index++) - 48] << 4) & 0xF0) | (ASC_CODE[data.charAt(index) - 48] & 0x0F));
		}
		return ret;
	}

	public static String byteArrayToHex(byte[] data) {
		// Null or empty input returns null, not an empty string.
		if (data == null || data.length == 0) {
			return null;
		}
		StringBuilder ret = new StringBuilder(data.length * 2);
		for (int i = 0; i < data.length; i++) {
			// The right shift sign-extends negative bytes, so the 0x0F mask is needed. For byte
			// 0xA5 (-91), -91 >> 4 is -6, and -6 & 0x0F is 10, giving 'a'; the low nibble gives
			// '5', so the output is "a5".
			ret.append(HEX_CODE[((data[i] >> 4) & 0x0F)]);
			ret.append(HEX_CODE[(data[i] & 0x0F)]);
		}
		return ret.toString();
	}
	
	//체크 데이터 클래스
	public static class JoinQueryResponse {
		/**
		 * Gson fills fields by their exact JSON names. actn_desc and app_desc become the action
		 * dialog's title and description.
		 */
		public String ret_cd;
		public String app_desc;
		public String actn_id;
		public String actn_desc;
	}
	
	//등록 결과 
	public static class JoinResponse {
		public String ret_cd;
		public String mkt_id;
		/**
		 * Opened by both dialogs, at start for the install dialog and from OK whenever the app is
		 * not yet installed.
		 */
		public String mkt_url;
	}
	
	//광고 리스트 응답 객체
	public static class AdList {
		public String ret_cd;
		/**
		 * Stays null when the reply has no list array, and getAdList then returns null.
		 */
		public List[] list;

		public static class List {
			public String app_pkg;		// java.lang.String 	앱패키지명
			public String app_id; // java.lang.String 	앱ID
			public String actn_id;		// java.lang.String 	액션ID
			public String app_nm; // java.lang.String 	앱명
			public String free_yn; // java.lang.String 	유무료여부
			public String app_rate; // java.lang.String 	앱등급
			public String corp_desc; // java.lang.String 	제작사명
			public String os_type; // java.lang.String 	OS구분
			/**
			 * Boxed so that an absent amount stays null instead of 0.
			 */
			public Integer pnt_amt; // java.lang.Integer 	포인트 금액
			public String pnt_unit; // java.lang.String 	포인트 단위(￦/$)
			public Integer bid_amt; // java.lang.Integer 	구매금액

			@Override
			public String toString() {
				// Returns app_nm, which is null if the reply omitted it.
				return app_nm;
			}
		}

	}
	
	//광고 보상에 대한 응답 객체 
	public static class RewardResponse {
		/**
		 * Only this field is read, and requestReward resets the stored join whatever its value.
		 */
		public String ret_cd;
	}
	
	
	
}
