/*
 * Shares one stored message through SMS, specific chat apps, a chooser or the clipboard, and logs
 * each share to Analytics under "share_popup". shareText must be called first. It stores the text
 * and the share type in static fields that every share method then reads, so the last call wins
 * across the whole app. getAnalyticParams turns the button name and the share type into the event
 * label.
 */
package kr.mirino.phoneusage.datastore.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.widget.Toast;

public class ShareApps {

	private static String PACKAGE_TWITTER = "com.twitter.android";
	private static String PACKAGE_KAKAOTALK = "com.kakao.talk";
	private static String PACKAGE_LINE = "jp.naver.line.android";
	private static String PACKAGE_KS = "com.kakao.story";
	private static String PACKAGE_BAND = "com.nhn.android.band";

	/**
	 * Stays empty until shareText runs, so sharing before that sends an empty message.
	 */
	private static String shareMessage = "";
	public static int SHARE_APP = 0;
	public static int SHARE_THEME = 1;
	public static int SHARE_RECOMMAND_ROULLET = 2;
	public static int shareType;
	private static String APPS = "apps";
	private static String THEME = "theme";
	private static String RECOMMAND = "recommand";

	public static String getShareMsg() {
		return shareMessage;
	}

	public static void shareText(String text, int shareType) {
		shareMessage = text;
		ShareApps.shareType = shareType;
	}

	/**
	 * Example: "line" with shareType 1 gives "line_theme". Any value other than 0 or 1, including
	 * 2, gives "line_recommand".
	 */
	private static String getAnalyticParams(String buttonName) {
		return SHARE_APP == shareType ? buttonName + "_" + APPS
				: SHARE_THEME == shareType ? buttonName + "_" + THEME : buttonName + "_" + RECOMMAND;
	}

	/**
	 * If the first SMS view intent cannot start, the send intent is tried instead, and a second
	 * failure is ignored. Analytics is sent in every case.
	 */
	public static void shareMessage(Context context) {
		Intent sendMmsIntent;
		try {
			sendMmsIntent = new Intent(android.content.Intent.ACTION_VIEW);
			sendMmsIntent.putExtra("sms_body", getShareMsg());
			sendMmsIntent.setType("vnd.android-dir/mms-sms");
			context.startActivity(sendMmsIntent);
		} catch (Exception e) {
			try {
				sendMMSForKitkat(context);

			} catch (Exception ee) {

			}
		}
		Analytics.send(context, "share_popup", getAnalyticParams("sms"));
	}

	@SuppressLint("NewApi")
	private static void sendMMSForKitkat(Context context) {

		// Below API 19 this fallback does nothing.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			final String myPackageName = Telephony.Sms.getDefaultSmsPackage(context);
			String text = getShareMsg();

			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, text);

			// When no default SMS app is set, the package stays open and the system picks a
			// handler.
			if (myPackageName != null) {
				sendIntent.setPackage(myPackageName);
			}

			context.startActivity(sendIntent);

		}
	}

	/**
	 * The twitter, kakaotalk, line and kakaostory shares log their analytics event even when
	 * shareApps only shows its "app not found" toast.
	 */
	public static void shareTwitter(Context context) {
		shareApps(context, PACKAGE_TWITTER);
		Analytics.send(context, "share_popup", getAnalyticParams("twitter"));
	}

	public static void shareKakaoTalk(Context context) {
		shareApps(context, PACKAGE_KAKAOTALK);
		Analytics.send(context, "share_popup", getAnalyticParams("kakaotalk"));
	}

	public static void shareLine(Context context) {
		shareApps(context, PACKAGE_LINE);
		Analytics.send(context, "share_popup", getAnalyticParams("line"));
	}

	public static void shareKakaoStory(Context context) {
		shareApps(context, PACKAGE_KS);
		Analytics.send(context, "share_popup", getAnalyticParams("kakaostory"));

	}

	/**
	 * Unlike the other targets, this share pins no package, so the chooser lists every text/plain
	 * handler.
	 */
	public static void shareBand(Context context) {
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.putExtra(Intent.EXTRA_TEXT, getShareMsg());
		intent.setType("text/plain");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(Intent.createChooser(intent, "Share"));
		Analytics.send(context, "share_popup", getAnalyticParams("band"));

	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public static void copyClipboard(Context context) {
		int sdk = android.os.Build.VERSION.SDK_INT;

		// Before Honeycomb (API 11) only the text clipboard exists. Later versions store a
		// ClipData labelled "Share".
		if (sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(getShareMsg());
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			android.content.ClipData clip = android.content.ClipData.newPlainText("Share", getShareMsg());
			clipboard.setPrimaryClip(clip);

		}
		Toast.makeText(context, "copied to clipboard", Toast.LENGTH_SHORT).show();

		Analytics.send(context, "share_popup", getAnalyticParams("clipboard"));
	}

	/**
	 * setPackage limits the intent to that one app. If the app is missing, startActivity throws,
	 * and the user sees a toast instead.
	 */
	private static void shareApps(Context context, String appNames) {

		try {
			Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
			sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
			sendIntent.setType("text/plain");
			sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			sendIntent.putExtra(Intent.EXTRA_TEXT, getShareMsg());

			sendIntent.setPackage(appNames);
			context.startActivity(sendIntent);
		} catch (Exception e) {

			Toast.makeText(context, "해당 기능을 사용할 앱을 찾지 못했습니다", Toast.LENGTH_SHORT).show();

		}
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public static void copyClipboard(Context context, String copiedText) {
		int sdk = android.os.Build.VERSION.SDK_INT;

		if (sdk < android.os.Build.VERSION_CODES.HONEYCOMB) {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(copiedText);
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			android.content.ClipData clip = android.content.ClipData.newPlainText("copied to clipboard", copiedText);
			clipboard.setPrimaryClip(clip);
		}
		Toast.makeText(context, "클립보드로 복사되었습니다.", Toast.LENGTH_SHORT).show();
	}

}
