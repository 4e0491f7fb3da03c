/*
 * Fetches a list of reward campaigns from an ad server, keeps only the four supported campaign
 * types, and walks the user through completing one. If the campaign's app is installed it is
 * launched; otherwise the campaign's redirect URL opens in a browser. getAdList parses the
 * server's JSON with Gson into the nested AdList and AdList.List types, and the dialog methods
 * then work on one item at a time. showInstallcheckDialog stores the pending join in PrefStore and
 * shows a popup with a loading animation. It also registers a receiver that updates the popup when
 * the expected package arrives, and the popup's dismiss listener unregisters that receiver.
 * requestReward reports a finished install and then clears the stored join records.
 */
package kr.mirino.phoneusage.datastore;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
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

import java.net.URLEncoder;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kr.mirino.phoneusage.DeviceHelper;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.popup.PopupHelper;
import kr.mirino.phoneusage.ui.OnDismissListener;
import kr.mirino.phoneusage.ui.Popup;

public class AdpopcornManager {

    /**
     * Base endpoint for every request in this class; each method picks the server operation
     * through a req parameter, either appended to the query or posted in the body.
     */
    public static final String AD_REQUEST = "http://ad.rewards.example:202/newadpopcorn";

    /**
     * Campaign type codes as the server sends them in CampaignType. Only these four pass the
     * filter in getAdList, and only these map to a label in getTypeNameResId.
     */
    private static final String AD_ACTION_INSTALL = "0";
    private static final String AD_ACTION_RUN = "1";
    private static final String AD_ACTION_JOIN = "2";
    private static final String AD_ACTION_CLICK = "3";


    /**
     * Synchronized on the class, so concurrent callers fetch one after another. Never returns
     * null: any failure yields an empty array. Failures include a missing advertising id, a
     * network error, unparsable JSON, or a response without CampaignInfo (iterating a null
     * CampaignInfo throws, and the catch below handles it).
     */
    public static synchronized AdList.List[] getAdList(Context context) {
        try {

            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            String deviceId = null;
            try {
                deviceId = telephonyManager.getDeviceId();
            } catch (SecurityException e) {
                // device id unavailable; not needed for the ad list
            }

            // Users who are not logged in are sent with the literal id none_login, so the server
            // always receives a user_id parameter.
            String userid = (String) PrefStore.load(context, "pref_str_user_id");
            if (userid == null)
                userid = "none_login";

            // Without an advertising id no request is made and the caller gets an empty list. The
            // id is looked up again when the URL is built.
            if (DeviceHelper.getAdId(context) == null)
                return new AdList.List[0];

            // The query is built by plain string concatenation; of the methods here, only
            // sendRewardData URL-encodes a value.
            String response = ServerList.getServerText(AD_REQUEST + "?req=ad_list_mirino&user_id=" + userid + "&adid=" + DeviceHelper.getAdId(context));

            AdpopcornManager.AdList ads = new Gson().fromJson(response, AdpopcornManager.AdList.class);

            ArrayList<AdpopcornManager.AdList.List> list = new ArrayList<AdpopcornManager.AdList.List>();

            for (AdpopcornManager.AdList.List ad : ads.CampaignInfo) {
                // Example: campaigns with types 0, 2 and 5 produce a two-element array, because
                // type 5 matches none of the constants and is dropped.
                if (AdpopcornManager.AD_ACTION_INSTALL.equals(ad.CampaignType) || AdpopcornManager.AD_ACTION_RUN.equals(ad.CampaignType) || AD_ACTION_JOIN.equals(ad.CampaignType) || AD_ACTION_CLICK.equals(ad.CampaignType)) {
                    list.add(ad);
                }
            }

            // Sizing the target array to list.size() lets toArray fill it directly instead of
            // allocating a new one.
            return list.toArray(new AdpopcornManager.AdList.List[list.size()]);

        } catch (Exception e) {

            return new AdpopcornManager.AdList.List[0];
        }
    }

    /**
     * Fire-and-forget report of a reward. The response is ignored and every failure, including an
     * encoding error, is swallowed, so callers get no sign of success.
     */
    public static void sendRewardData(String campaignkey, String rewardAmount, String money) {
        try {

            String response = ServerList.getServerText(AD_REQUEST + "?req=ad_info&campaignKey=" + campaignkey + "&rewardQuantity=" + rewardAmount + "&title=" + URLEncoder.encode(money, "utf-8"));
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Returns 0 for a null or unknown type. 0 is not a valid resource id, so callers must check
     * the result before passing it to setText.
     */
    public static int getTypeNameResId(String type) {
        if (AdpopcornManager.AD_ACTION_INSTALL.equals(type)) {
            return R.string.type_download;
        } else if (AdpopcornManager.AD_ACTION_RUN.equals(type)) {
            return R.string.type_run;
        } else if (AD_ACTION_JOIN.equals(type)) {
            return R.string.join;
        } else if (AD_ACTION_CLICK.equals(type)) {
            return R.string.type_click;
        }
        return 0;
    }

    /**
     * No dialog is shown. An installed app is launched through an ACTION_MAIN intent restricted to
     * its package; otherwise the redirect URL opens in a browser.
     */
    public static void showActionCheckDialog(Context context, final AdList.List item) {
        if (checkAppInstalled(context, item.PackageName)) {
                final Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setPackage(item.PackageName);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    // If startActivity fails, for example because no matching activity exists, a
                    // toast is shown instead of crashing.
                    Toast.makeText(context, R.string.cannot_run_app_auto, Toast.LENGTH_SHORT).show();
                }
        } else {
            openBrowser(context, item.RedirectURL);
        }
    }


    /**
     * Offers the reward flow only for apps that are not installed yet; an installed package just
     * gets a toast. popupPosition is passed through unchanged to PopupHelper.showPopup.
     */
    public static void showInstallcheckDialog(final Context context, final AdList.List item, final int popupPosition) {
        if (checkAppInstalled(context, item.PackageName)) {
            Toast.makeText(context, R.string.already_installed_app_cannot_take_point, Toast.LENGTH_SHORT).show();
        } else {
            // The join is recorded before anything is shown, so it stays stored even if the user
            // abandons the popup. requestReward later clears these records.
            PrefStore.addIadJoin(context, item.CampaignKey, item.PackageName, "ADPOPCORN");

            final View view = LayoutInflater.from(context).inflate(R.layout.tnk_install_check, null);

            ImageView loadingImg = (ImageView) view.findViewById(R.id.img_loading);
            // The cast requires the layout to give img_loading an AnimationDrawable background;
            // any other background throws here.
            final AnimationDrawable anim = (AnimationDrawable) loadingImg.getBackground();
            anim.start();

            final Button installRunBtn = (Button) view.findViewById(R.id.btn_ok);
            installRunBtn.setText(R.string.install_and_run);
            installRunBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again on every click, so once the app is installed the same button
                    // launches it instead of reopening the browser.
                    if (checkAppInstalled(context, item.PackageName)) {

                        final Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.setPackage(item.PackageName);
                        try {
                            context.startActivity(intent);

                        } catch (Exception e) {
                            Toast.makeText(context, R.string.cannot_run_app_auto, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        openBrowser(context, item.RedirectURL);
                    }

                }
            });

            final Button cancelInstallBtn = (Button) view.findViewById(R.id.btn_cancel);
            cancelInstallBtn.setText(android.R.string.cancel);
            cancelInstallBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    anim.stop();
                    PopupHelper.hidePopup();
                }
            });

            // The filter accepts only intents whose data uses the package scheme, which is the
            // form of data string parsed in onReceive.
            final IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED3");
            intentFilter.addDataScheme("package");
            final BroadcastReceiver newInstallReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent in) {
                	Log.d("AdLog", "adpopcorn onReceive");
                    String action = in.getAction();

                    String datastring = in.getDataString();
                    String packageName = "";
                    if (datastring != null) {
                        // Example: the data string package:com.example.app becomes
                        // com.example.app, which is then compared with item.PackageName.
                        packageName = datastring.replace("package:", "");
                    }

                    // Only a broadcast for the campaign's own package completes the flow; any
                    // other broadcast is ignored and the popup stays open.
                    if ("android.intent.action.PACKAGE_ADDED3".equals(action) && packageName.equals(item.PackageName)) {
                        TextView appInstallCheckText = (TextView) view.findViewById(R.id.app_install_check);
                        appInstallCheckText.setText(R.string.install_check_completed);
                        appInstallCheckText.setTextColor(Color.GREEN);

                        Toast.makeText(c, "포인트 적립이 되었습니다.", Toast.LENGTH_SHORT).show();
                        anim.stop();
                        installRunBtn.setText(R.string.close);
                        installRunBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                anim.stop();
                                PopupHelper.hidePopup();
                            }
                        });

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }).start();

                        PopupHelper.hidePopup();
                    }
                }
            };

            // The dismiss listener stops the animation and unregisters the receiver. The exception
            // is swallowed because unregisterReceiver throws IllegalArgumentException for a
            // receiver that is not registered.
            PopupHelper.showPopup(view, popupPosition, null, new OnDismissListener() {
                @Override
                public void onDismiss(Popup popup) {
                    try {

                        anim.stop();
                        context.unregisterReceiver(newInstallReceiver);
                    } catch (Exception e) {
                    }
                }
            });
            try {
                context.unregisterReceiver(newInstallReceiver);
            } catch (Exception e) {

            }
            // The receiver is registered before the browser opens, so it is already listening by
            // the time an install can start.
            context.registerReceiver(newInstallReceiver, intentFilter);

            openBrowser(context, item.RedirectURL);
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException for a package that is not on the device, and
     * that is turned into false.
     */
    public static boolean checkAppInstalled(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openBrowser(Context context, String redirectUrl) {
        // Uri.parse is not guarded, so a null redirectUrl is not caught below; only
        // ActivityNotFoundException is swallowed, and then nothing happens.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl));
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        // Tags the intent with this app's package name so the browser can tell which app opened
        // the page.
        i.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());

        try {
            context.startActivity(i);
            return;
        } catch (ActivityNotFoundException ex) {
        }
    }

    /**
     * Reports a finished install for campaignkey, logs both the request and the response, and then
     * clears every stored join record.
     */
    public static void requestReward(Context context, String campaignkey) {
        String userToken = (String) PrefStore.load(context, "pref_str_user_code");

        String userid = (String) PrefStore.load(context, "pref_str_user_id");
        if (userid == null)
            userid = "none_login";

        // Uses the same none_login fallback and adid as getAdList, but sends the parameters as a
        // POST body to AD_REQUEST.
        String paramString = "req=req_ad_install_complete&campaignkey=" + campaignkey + "&user_id=" + userid + "&adid=" + DeviceHelper.getAdId(context);

        // 서버에 데이터 전송
        String response = ServerList.postServerText(AD_REQUEST, paramString);
        Log.d("AdLog", "request AdId : "+paramString);
        Log.d("AdLog", "request Reward : "+response);

        // Runs whatever the server returned, so the stored joins are cleared even when the
        // response is null or an error.
        PrefStore.resetIadJoin(context);
    }

    // Encrypts the device id with AES/CBC and returns it hex-encoded
    public static String getDeviceId(Context context) {
        String Device_Id = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Device_Id = telephonyManager.getDeviceId();

            String key = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER";
            // The IV is the first 16 characters of the key, so it is fixed and the same device id
            // always encrypts to the same hex string.
            String sIV = key.substring(0, 16);

            SecretKey secretKey = new SecretKeySpec(key.getBytes(), "AES");

            AlgorithmParameterSpec paramSpec = new IvParameterSpec(sIV.getBytes());
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            c.init(Cipher.ENCRYPT_MODE, secretKey, paramSpec);
            // A null device id throws here and falls into the catch, which returns an empty
            // string; a missing phone permission ends the same way.
            byte[] cipherText = c.doFinal(Device_Id.getBytes());

            if (cipherText == null || cipherText.length == 0) {
            }

            StringBuffer buf = new StringBuffer(cipherText.length * 2);

            // Each byte is masked to 0..255 and padded to two hex digits. For example, 0x0a
            // becomes 0a rather than a, and byte -13 becomes f3, so the output is twice as long as
            // the ciphertext.
            for (int j = 0; j < cipherText.length; j++) {
                String st = "0" + Integer.toHexString(cipherText[j] & 0xff);
                buf.append(st.substring(st.length() - 2));
            }

            Device_Id = buf.toString();

        } catch (Exception ex) {
            ex.printStackTrace();
            Device_Id = "";
        }
        return Device_Id;
    }

    /**
     * Gson target for the ad list response. Field names must match the JSON keys exactly, because
     * no naming annotations are used.
     */
    public static class AdList {
        public Integer ResultCode;
        public String ResultMsg;
        public Boolean Result;
        public List[] CampaignInfo;
        public Boolean IsTest;

        /**
         * One campaign. The reward and type values stay strings as the server sends them; for
         * example, CampaignType is compared against the string codes above.
         */
        public static class List {
            public String CampaignKey;
            public String PackageName;
            public String CampaignType;
            public String Title;
            public String Purchase;
            public String ActionDescription;
            public String CampaignDescription;
            public String RedirectURL;
            public String ListIcon;
            public String RewardQuantity;
            public String RewardUnit;

        }
    }
}
