/*
 * Reports user actions to analytics services. send passes each action id to the Adbrix retention
 * call. For the charge-lock id only, send also builds a Google Analytics event through a tracker
 * obtained from getTracker. Trackers are created lazily, one per TrackerName, and kept in a static
 * map that all callers share.
 */
package kr.mirino.phoneusage.datastore.util;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.igaworks.adbrix.IgawAdbrix;

import java.util.HashMap;

public class Analytics {
	
	
	
	
    /**
     * Every tracker is created with this same property id, whichever TrackerName it is cached
     * under.
     */
    private static final String PROPERTY_ID = "UA-00000000-0";
	
	/**
	 * Holds the lazily created trackers, keyed by name. It is read and written only inside the
	 * synchronized getTracker, so concurrent first calls create at most one tracker per key.
	 */
	private static HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * These are action ids meant for send's actionId. Only ID_ACTION_CHARGE_LOCK_SHOW changes what
	 * send does; every other id reaches only the retention call.
	 */
	public static final String ID_TAB_KONG_SHOP = "tab_kong";
	public static final String ID_ACTION_HOME_MY_PAGE = "home_my_page";
	public static final String ID_ACTION_CHARGE_LOCK_SHOW = "charge_lock_show";
	public static final String ID_ACTION_HOME_NOTICE = "home_notice";
	public static final String ID_ACTION_HOME_BANNER = "home_banner";
	public static final String ID_ACTION_DOWNLOAD_VIPBANNER = "download_banner_vip_click";
	public static final String ID_ACTION_DOWNLOAD_BANNER = "download_banner_click";
	public static final String ID_ACTION_CATEGORY_BANNER = "category_banner_clicked";
	public static final String ID_ACTION_THEME_DOWNLOAD = "theme_detail_download";
	public static final String ID_ACTION_HOME_CLICKED = "home_menu_clicked";
	public static final String ID_ACTION_SHARE_THEME = "share_theme_btn_clicked";
	public static final String ID_ACTION_MOVE_PACKAGE_BTN_CLICKED = "move_package_btn_clicked";
	public static final String ID_ACTION_SEARCH_BTN_CLICKED = "search_btn_clicked";
	public static final String ID_ACTION_BOTTOM_BTN_CLICKED = "bottom_theme_btn_clicked";
	public static final String ID_ACTION_BOTTOM_BTN_THEME = "bottom_btn_theme_clicked";
	public static final String ID_ACTION_BOTTOM_BTN_HD_THEME = "bottom_btn_hd_theme_clicked";
	public static final String ID_ACTION_BOTTOM_BTN_CUSTOM_THEME = "bottom_btn_custom_theme_clicked";
	public static final String ID_ACTION_USE_SNOW_EFFECT_PREVIEW = "snow_effect_preview";
	public static final String ID_ACTION_USE_SNOW_EFFECT_DETAIL = "snow_effect_detail";
	public static final String ID_ACTION_USE_SNOW_EFFECT = "use_snow_effect";
	public static final String ID_ACTION_MOVE_GAME_SLOT = "move_gameslot_from_content";
	public static final String ID_ACTION_START_PTS = "pts_start";
	public static final String ID_ACTION_LOGIN_PTS = "login_pts";
	public static final String ID_ACTION_SIGN_PTS = "sign_pts";
	public static final String ID_ACTION_LOGIN_FACEBOOK = "login_facebook";
	public static final String ID_ACTION_CUSTOM_THEME_DOWNLOAD = "custom_theme_download";
	public static final String ID_ACTION_CUSTOM_THEME_ICON_CLICKED = "custon_theme_icon_clicked";
	public static final String ID_ACTION_KT_UPLOAD_CLICKED = "katalk_upload_clicked";
	public static final String ID_ACTION_WALLPAPER_UPLOAD_CLICKED = "wallpaper_upload_clicked";
	public static final String ID_ACTION_APPLY_KAKAO_PROFILE = "apply_kakao_profile";



	public static final String ID_ACTION_MAKE_WALLPAPER_FROM_DETAIL = "wallpaper_make_from_Detail_view";
	public static final String ID_ACTION_DOWNLOAD_KT_FROM_GOOGLE = "download_from_google_kakaotalk";
	public static final String ID_ACTION_RECOMMAND_ITEM_MORE = "recommand_item_more";
	
	public static final String ID_ACTION_EDIT_WALLPAPER = "edit_wallpaper";
	public static final String ID_ACTION_SAVE_WALLPAPER = "save_wallpaper";
	public static final String ID_ACTION_GET_CONTENT_WALLPAPER = "get_content_wallpaper";

    public static final String ID_ACTION_BOAST_POPUP = "boast_popup";
    public static final String ID_ACTION_SHARE_POPUP = "share_popup";


	


	/**
	 * These are keys for the tracker cache, and each distinct value gets its own Tracker object.
	 */
	public enum TrackerName {
		APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER,
	}
	
	/**
	 * Returns the cached tracker, creating it on first request from the GoogleAnalytics instance
	 * for the given context. Later calls for the same key ignore the context argument.
	 */
	synchronized public static Tracker getTracker(TrackerName trackerId, Context context) {
		if (!mTrackers.containsKey(trackerId)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
			Tracker tracker = analytics.newTracker(PROPERTY_ID);
			mTrackers.put(trackerId, tracker);

		}
		return mTrackers.get(trackerId);
	}

	

	/**
	 * Does nothing at API level 10 or lower. Any exception from either service is printed and
	 * swallowed, so callers never see a failure. The label is used only for the Google Analytics
	 * event.
	 */
	public static void send(final Context context, final String actionId, String label) {

		if (Build.VERSION.SDK_INT > 10) {
			try {
				// This runs before the Google Analytics branch, so an exception thrown here also
				// skips the tracker send.
				IgawAdbrix.retention(actionId);

				// For example, a null or "" label becomes "none", while "x" stays "x".
				String finalLabel = (label == null || "".equals(label)) ? "none" : label;

				// Only the charge lock event is also reported to Google Analytics
				if (ID_ACTION_CHARGE_LOCK_SHOW.equals(actionId)) {
					Tracker tracker = getTracker(TrackerName.APP_TRACKER, context);
					// The action id becomes the event category and the normalized label becomes
					// the event action; the event label itself is left null.
					tracker.send(new HitBuilders.EventBuilder().setCategory(actionId).setAction(finalLabel).setLabel(null).build());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
