/*
 * Decides whether this app draws its own charge-screen lock when other known packages with such a
 * screen are installed, and checks whether listed packages are running in front.
 * isShowMyLockScreen is the entry point: it needs overlay permission on API 23+. Then, if any
 * known package sits at or below its _NO_SDK version, it loads the order into mChargeOrd through
 * init and resolves by a fixed hierarchy or by that order; otherwise AdPriorityChecker decides.
 * The version helpers query PackageManager and treat a missing package as false. All state is
 * static and shared by every caller.
 */
package kr.mirino.phoneusage.lock;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.telredex.packet.pts.ChargeLockOrd;
import com.telredex.packet.pts.Packet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.mirino.phoneusage.utils.processshell.ProcessManager;

public class ChargeLockHelper {

    /**
     * Location of the order file read by init, built from the external storage root when the class
     * loads.
     */
    static final String ordFilePath = Environment.getExternalStorageDirectory() + "/iconnect/lock/ord.desc";

    /**
     * Filled only by the static block below and copied to an array on each check; nothing in this
     * class changes them afterwards.
     */
    private static ArrayList<String> exceptAppList = new ArrayList<String>();
    private static ArrayList<String> alarmAppList = new ArrayList<String>();

    /**
     * Order currently in force, set by init and walked by isShowMyLockScreen. After the first init
     * it is not null again, and a later init replaces it only when the file parses to a packet.
     */
    public static ChargeLockOrd mChargeOrd;

    public static final String PKG_PTS = "com.telredex.app.pts.a";
    public static final String PKG_MIRINO_KEYBOARD= "com.fiberthemax.OpQ2keyboard";
    public static final String PKG_MIRINO_PHONE= "demo.galmoori.datausage";
    public static final String PKG_DOODLE_DOODLE = "com.brainpub.doodledoodle";
    public static final String PKG_CHARGE_SCREEN_COVER = "com.aram.app.chargescreencover";


    /**
     * Old-version cutoffs. isAppExist(context, pkg, code) counts a package as old when its version
     * is below these, and appVersionMap reuses them as minimums for the order loop. Example: PTS
     * at 85 is old, at 86 it is not.
     */
    public static final int VERSION_CODE_PTS = 86;
    public static final int VERSION_CODE_MIRINO_PHONE = 1134142;
    public static final int VERSION_CODE_KEYBOARD= 196;
    public static final int VERSION_CODE_DOODLE_DOODLE= 72;
    public static final int VERSION_CODE_CHARGE_SCREEN_COVER = 6;
    

    /**
     * Inclusive limits for isAnyVersionedLockAppInstalled. Example: PTS installed at 88 qualifies,
     * at 89 it does not.
     */
    public static final int VERSION_CODE_CHARGELOCK_NO_SDK_PTS = 88;
    public static final int VERSION_CODE_CHARGELOCK_NO_SDK_MIRINO_KEYBOARD = 203;
    public static final int VERSION_CODE_CHARGELOCK_NO_SDK_MIRINO_PHONE = 1134147;
    public static final int VERSION_CODE_CHARGELOCK_NO_SDK_DOODLE_DOODLE = 73;
    public static final int VERSION_CODE_CHARGELOCK_NO_SDK_CHARGE_SCREEN_COVER = 7;

    /**
     * Minimum versions for the order loop in isShowMyLockScreen, keyed by package and filled from
     * the VERSION_CODE_* values.
     */
    private static HashMap<String, Integer> appVersionMap = new HashMap<String,Integer>();

    /**
     * Fallback order used by init when no order comes from the file; earlier entries rank higher.
     */
    public static String mDefaultOrd[] = {PKG_CHARGE_SCREEN_COVER,PKG_PTS,PKG_MIRINO_PHONE,PKG_MIRINO_KEYBOARD,PKG_DOODLE_DOODLE};

    static {
        appVersionMap.put(PKG_PTS, VERSION_CODE_PTS);
        appVersionMap.put(PKG_MIRINO_KEYBOARD, VERSION_CODE_KEYBOARD);
        appVersionMap.put(PKG_MIRINO_PHONE, VERSION_CODE_MIRINO_PHONE);
        appVersionMap.put(PKG_DOODLE_DOODLE, VERSION_CODE_DOODLE_DOODLE);
        appVersionMap.put(PKG_CHARGE_SCREEN_COVER, VERSION_CODE_CHARGE_SCREEN_COVER);
    }

    static {
        exceptAppList.add("com.locnall.KimGiSa");
        exceptAppList.add("com.nhn.android.nmap");
        exceptAppList.add("kt.navi");
        exceptAppList.add("com.mnsoft.mappyobn");
        exceptAppList.add("com.thinkware.inaviair");
        exceptAppList.add("kr.mappers.AtlanSmart");
        exceptAppList.add("com.skt.tmap.ku");
        exceptAppList.add("com.skt.skaf.l001mtm091");
        exceptAppList.add("com.scommtech.SmartMpeon");

        alarmAppList.add("com.malangstudio.alarmmon");
        alarmAppList.add("droom.sleepIfUCan");
        alarmAppList.add("com.alarmclock.xtreme.free");
        alarmAppList.add("com.ingyomate.shakeit");
        alarmAppList.add("com.apalon.myclockfree");
    }

    public static boolean isFindAlarmAppRunning(Context context){

        final String[] apps = alarmAppList.toArray(new String[
                alarmAppList.size()]);

        return isAnyProcessVisible(context,apps);
    }

    /**
     * Returns true if any of the given packages is in the sleeping state (API 21+),
     * or runs as a foreground or visible process.
     */
    private static boolean isAnyProcessVisible(Context context, String[] apps){
        // The sleeping check through ProcessManager runs first and only on API 21+; below that,
        // only ActivityManager importance is checked.
        if (Build.VERSION.SDK_INT >= 21) {
            if(isAnyPackageSleeping(apps)){
                return true;
            }
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        // Process names are compared to package names exactly, so a process with a suffixed name
        // such as pkg:remote does not match.
        for (ActivityManager.RunningAppProcessInfo processInfo : list){
            for(String alarmPkg : apps) {
                if(processInfo.processName.equals(alarmPkg)){
                    // Other importance values, such as service or background, do not count.
                    if(processInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                            || processInfo.importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE){
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Same check as isFindAlarmAppRunning, run over exceptAppList instead.
     */
    public static boolean isExceptAppExcute(Context context){
        final String[] apps = exceptAppList.toArray(new String[
                exceptAppList.size()]);

        return isAnyProcessVisible(context,apps);
    }

    private static boolean isAnyPackageSleeping(String[] packages) {
        for (ProcessManager.Process process : ProcessManager.getRunningApps()) {
            for(String pkg : packages){
                // A listed package counts only when its state string equals "S"; any other state
                // is ignored here.
                if(pkg.equals(process.getPackageName()) && "S".equals(process.state)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 충전화면을 어떻게 표시할 건지 체크하는 메서드
     */
    public static boolean isShowMyLockScreen(Context context) {
        // Without overlay permission on API 23+, nothing else is checked and the screen is not
        // shown.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context)) {
            return false;
        }

        if(isAnyVersionedLockAppInstalled(context)){
            // The order file is reloaded on every call, so a newly written order takes effect at
            // the next check.
            init();

            Log.d("LYK", " isShowMy");

            String myPackageName = context.getPackageName();

            // A package installed below its VERSION_CODE_* cutoff switches the decision to the
            // fixed hierarchy and ignores the file order.
            if(isOldChargeLockAppExist(context)){
                return isMyChargeScreenShowFromOldAppCheck(context);
            } else {
                if(!isChargeLockAppExist(context)) {
                    // the first installed app in the order that shows the lock screen wins
                    for(String pkg : mChargeOrd.ord){
                        // The own-package test comes before the version test, so this app is never
                        // ranked against its own entry.
                        if(pkg.equals(myPackageName)){
                            // Starts a background refresh and returns at once; this decision uses
                            // the order already loaded.
                            updateAppOrdFromServer(context);
                            return true;
                        }

                        // A package in the order with no entry in appVersionMap is skipped.
                        Integer minVersion = appVersionMap.get(pkg);
                        // Example, with the default order and this app being PKG_MIRINO_PHONE. If
                        // PKG_CHARGE_SCREEN_COVER is installed at 7, it passes its _NO_SDK limit
                        // (7 <= 7), is not old (7 is not below 6), and at the first entry 7 >= 6
                        // returns false. If it is absent, PKG_PTS is tested the same way next.
                        if(minVersion != null && isAppShowChargeScreenLock(context,pkg,minVersion)){
                            return false;
                        }
                    }
                } else {
                    return false;
                }
            }

        } else {
            // With no known package at or below its _NO_SDK limit, the decision is left entirely
            // to AdPriorityChecker.
            return AdPriorityChecker.isPossibleMyPriorityFirst(context);
        }

        // Reached when the order loop ends without finding this package or an entry installed at
        // its minimum, for example when this package is missing from the order.
        return false;
    }

    /**
     * Stops at the first known package installed at a non-zero version not above its _NO_SDK
     * limit.
     */
    private static boolean isAnyVersionedLockAppInstalled(Context context){
        return isAppVersionAtMost(context,PKG_PTS,VERSION_CODE_CHARGELOCK_NO_SDK_PTS) ||
                isAppVersionAtMost(context,PKG_MIRINO_KEYBOARD,VERSION_CODE_CHARGELOCK_NO_SDK_MIRINO_KEYBOARD) ||
                isAppVersionAtMost(context,PKG_MIRINO_PHONE,VERSION_CODE_CHARGELOCK_NO_SDK_MIRINO_PHONE) ||
                isAppVersionAtMost(context, PKG_DOODLE_DOODLE,VERSION_CODE_CHARGELOCK_NO_SDK_DOODLE_DOODLE) ||
                isAppVersionAtMost(context,PKG_CHARGE_SCREEN_COVER,VERSION_CODE_CHARGELOCK_NO_SDK_CHARGE_SCREEN_COVER);
    }

    /**
     * A missing package leaves info null and the result false; a version code of 0 also gives
     * false.
     */
    private static boolean isAppVersionAtMost(Context context, String pkg, int versionCode) {
        boolean result = false;

        if(pkg != null){
            PackageInfo info = null;
            try {
                info = context.getPackageManager()
                        .getPackageInfo(pkg, 0);
            } catch (NameNotFoundException e) {
                result = false;
            }

            if(info != null){
                int installVersion = info.versionCode;
                if( installVersion != 0 && installVersion <= versionCode) {
                    result = true;
                }
            }
        }

        return result;
    }

    public static void init() {
        // A missing or unreadable file gives null, and parsing is skipped.
        String fileData = (String) readTextFile(ordFilePath);
        if (fileData != null) {
            try {
                // Parse errors are swallowed below and leave mChargeOrd as it was before this
                // call.
                Packet<ChargeLockOrd> ord = (Packet<ChargeLockOrd>) parserToClass(fileData);
                if (ord != null) {
                    mChargeOrd = ord.getData();
                }
            } catch (Exception e) {
            }
        }

        // Default order with lastUpdateTime 0. This is used when neither the file nor an earlier
        // call supplied one.
        if (mChargeOrd == null) {
            mChargeOrd = new ChargeLockOrd();
            mChargeOrd.lastUpdateTime = 0;
            mChargeOrd.ord = mDefaultOrd;
        }
    }

    /**
     * The declared ClassNotFoundException is caught by the general catch in init.
     */
    public static Object parserToClass(String value) throws ClassNotFoundException {
        return Packet.toPacket(value);
    }

    /**
     * Returns the file's lines joined with no separator, or null if the file is missing or any
     * read error occurs.
     */
    private static Object readTextFile(String path) {
        Object result = null;

        try {
            File f = new File(path);
            if (f.exists()) {

                FileInputStream fis = new FileInputStream(path);
                BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
                String readInfo = "";
                StringBuffer sb = new StringBuffer();
                while ((readInfo = reader.readLine()) != null) {
                    sb.append(readInfo);
                }

                readInfo = sb.toString();

                fis.close();
                reader.close();

                result = readInfo;
            }
        } catch (Exception e) {

        }

        return result;
    }

    /**
     * True when any of the five known packages is installed below its VERSION_CODE_* cutoff.
     */
    public static boolean isOldChargeLockAppExist(Context context) {
        return (isAppExist(context, PKG_PTS,VERSION_CODE_PTS) || isAppExist(context, PKG_CHARGE_SCREEN_COVER,VERSION_CODE_CHARGE_SCREEN_COVER) || isAppExist(context,PKG_MIRINO_KEYBOARD, VERSION_CODE_KEYBOARD)
                || isAppExist(context, PKG_MIRINO_PHONE,VERSION_CODE_MIRINO_PHONE) || isAppExist(context,PKG_DOODLE_DOODLE,VERSION_CODE_DOODLE_DOODLE));
    }

    /**
     * Fixed hierarchy among old apps: PTS, then mirino phone, then keyboard, then doodle, then
     * cover. An app yields if any app above it is installed in any version. Packages outside the
     * list always show the screen.
     */
    public static boolean isMyChargeScreenShowFromOldAppCheck(Context context) {
        // Example: running as PKG_MIRINO_KEYBOARD with PKG_MIRINO_PHONE installed at any version
        // gives false. With neither PKG_PTS nor PKG_MIRINO_PHONE installed, it stays true.
        boolean result = true;

        if (context.getPackageName().equals(PKG_CHARGE_SCREEN_COVER)) {
            if (isAppExist(context, PKG_PTS) || isAppExist(context,PKG_MIRINO_PHONE) || isAppExist(context, PKG_MIRINO_KEYBOARD)
                    || isAppExist(context,PKG_DOODLE_DOODLE)) {
                result = false;
            }
        } else if (context.getPackageName().equals(PKG_DOODLE_DOODLE)) {
            if (isAppExist(context, PKG_PTS) || isAppExist(context, PKG_MIRINO_PHONE) || isAppExist(context, PKG_MIRINO_KEYBOARD)) {
                result = false;
            }
        } else if (context.getPackageName().equals(PKG_MIRINO_KEYBOARD)) {
            if (isAppExist(context, PKG_PTS) || isAppExist(context, PKG_MIRINO_PHONE)) {
                result = false;
            }
        } else if (context.getPackageName().equals(PKG_MIRINO_PHONE)) {
            if (isAppExist(context, PKG_PTS)) {
                result = false;
            }
        }

        return result;
    }

    /**
     * For this package, true when a package ranked above it is installed below its VERSION_CODE_*
     * cutoff. PKG_PTS and packages outside the list get false.
     */
    public static boolean isChargeLockAppExist(Context context) {
        boolean result = false;

        if (context.getPackageName().equals(PKG_CHARGE_SCREEN_COVER)) {
            result = isAppExist(context, PKG_PTS,VERSION_CODE_PTS) || isAppExist(context, PKG_MIRINO_KEYBOARD,VERSION_CODE_KEYBOARD)
                    || isAppExist(context, PKG_MIRINO_PHONE,VERSION_CODE_MIRINO_PHONE) || isAppExist(context, PKG_DOODLE_DOODLE,VERSION_CODE_DOODLE_DOODLE);
        } else if (context.getPackageName().equals(PKG_MIRINO_PHONE)) {
            result = isAppExist(context, PKG_PTS,VERSION_CODE_PTS);
        } else if (context.getPackageName().equals(PKG_MIRINO_KEYBOARD)) {
            result = isAppExist(context, PKG_PTS,VERSION_CODE_PTS) || isAppExist(context, PKG_MIRINO_PHONE,VERSION_CODE_MIRINO_PHONE);
        } else if (context.getPackageName().equals(PKG_DOODLE_DOODLE)) {
            result = isAppExist(context, PKG_PTS,VERSION_CODE_PTS) || isAppExist(context, PKG_MIRINO_KEYBOARD,VERSION_CODE_KEYBOARD)
                    || isAppExist(context, PKG_MIRINO_PHONE,VERSION_CODE_MIRINO_PHONE);
        }

        return result;
    }


    /**
     * Each call starts a new thread running ChargeOrdLoader and returns without waiting for it.
     */
    public static void updateAppOrdFromServer(Context context) {
        Thread thread = new Thread(new ChargeOrdLoader());
        thread.start();
    }

    /**
     * Any installed version, including 0, counts as present.
     */
    public static boolean isAppExist(Context context, String pkg) {
        boolean result = false;

        if(pkg == null) return false;

        PackageInfo info = null;
        try {
            info = context.getPackageManager()
                    .getPackageInfo(pkg, 0);
        } catch (NameNotFoundException e) {
            result = false;
        }

        if (info != null) {
            result = true;
        }

        return result;
    }

    /**
     * Returns true if the package is installed with a non-zero version code below versionCheck.
     */
    public static boolean isAppExist(Context context, String pkg, int versionCheck) {
        boolean result = false;
        if(pkg == null) return false;

        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (NameNotFoundException e) {
            result = false;
        }

        if (info != null) {
            int installVersion = info.versionCode;
            // Strictly below: with versionCheck 86, version 85 gives true and 86 gives false.
            if( installVersion != 0 && installVersion < versionCheck) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Returns true if the package is installed with a non-zero version code of at least versionCheck.
     */
    public static boolean isAppShowChargeScreenLock(Context context, String pkg, int versionCheck) {
        boolean result = false;
        if(pkg == null) return false;

        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (NameNotFoundException e) {
            result = false;
        }

        if (info != null) {
            int installVersion = info.versionCode;
            // Inclusive: with versionCheck 86, version 86 gives true and 85 gives false.
            if( installVersion != 0 && installVersion >= versionCheck) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Replaces any file at path with the packet serialized to JSON by Gson, creating parent
     * directories first. Write errors are printed and not thrown.
     */
    static void writePacketFile(String path, Packet<?> packet) {
        File f = new File(path);
        if (f != null) {
            f.delete();
        }

        String json = packetToJson(packet);

        try {
            f.getParentFile().mkdirs();

            FileOutputStream fos = new FileOutputStream(f);
            // getBytes encodes with the platform default charset.
            fos.write(json.getBytes());
            fos.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String packetToJson(Packet<?> obj) {
        return new Gson().toJson(obj);
    }

    /**
     * For each signing certificate of this package, logs a Base64 SHA digest under the tag "tag".
     * Lookup and algorithm errors are ignored.
     */
    public static void getHashKey(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (android.content.pm.Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("tag",
                        "해쉬키 " + Base64.encodeToString(md.digest(), Base64.DEFAULT) + "패키지 " + context.getPackageName());
            }
        } catch (NameNotFoundException ex) {
        } catch (NoSuchAlgorithmException e) {
        }
    }
}
