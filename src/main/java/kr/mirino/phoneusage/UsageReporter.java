/*
 * Builds support reports and hands them to an email app through ACTION_SEND intents. send logs
 * device and usage-provider counts, then calls saveLogcat to write log.txt into the app's
 * shared_prefs directory. It zips that whole directory into the cache with zip and addFileToZip,
 * and attaches the archive through a FileProvider content URI. saveLogcat must run before zip so
 * the fresh log.txt is packed. sendWifiPwdError composes a separate plain-text report, and the
 * other static helpers read logcat, shared_prefs files and message or call-log providers into
 * strings or file copies, sharing no state beyond TAG.
 */
package kr.mirino.phoneusage;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.fennera.sdk.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kr.mirino.phoneusage.adapter.AdapterFactory;
import kr.mirino.phoneusage.callusage.CallUsageProvider;
import kr.mirino.phoneusage.datausage.DataUsageProvider;
import kr.mirino.phoneusage.msgusage.MessageUsageProvider;
import kr.mirino.phoneusage.planadapter.PlanAdapter;

public class UsageReporter {
    /**
     * Log tag for this class's messages; saveLogcat names the same tag in its logcat filter, so
     * lines logged under it can end up in the dumped log.txt.
     */
    public static String TAG = "dphone";

    /**
     * Must be called with a live Activity: it reads the package name, cache dir and resources, and
     * starts the mail activity from it without catching ActivityNotFoundException.
     */
    public static void send(Activity activity) {
        Log.v(TAG, "Build.FINGERPRINT  : " + Build.FINGERPRINT);
        Log.v(TAG, "Build.DEVICE       : " + Build.DEVICE);
        Log.v(TAG, "mirino.PhoneAdapter : " + AdapterFactory.mPhoneAdapter);
        Log.v(TAG, "mirino.PlanAdapter  : " + PlanAdapter.mPlanAdapter);
        // Writes row counts from the usage providers to logcat before the dump, so the counts
        // (hour/day/month for data, log/day/month for calls and messages) land in the log.txt that
        // gets zipped.
        Log.v(TAG, "mirino.data         : "
                + "H: " + UsageUpdater.getContentProviderCount(activity, DataUsageProvider.URI_DATA_HOUR) + "    | "
                + "D: " + UsageUpdater.getContentProviderCount(activity, DataUsageProvider.URI_DATA_DAY) + "    | "
                + "M: " + UsageUpdater.getContentProviderCount(activity, DataUsageProvider.URI_DATA_MONTH));
        Log.v(TAG, "mirino.call         : "
                + "L: " + UsageUpdater.getContentProviderCount(activity, CallUsageProvider.URI_CALL_LOG) + "    | "
                + "D: " + UsageUpdater.getContentProviderCount(activity, CallUsageProvider.URI_CALL_DAY) + "    | "
                + "M: " + UsageUpdater.getContentProviderCount(activity, CallUsageProvider.URI_CALL_MONTH));
        Log.v(TAG, "mirino.msg          : "
                + "L: " + UsageUpdater.getContentProviderCount(activity, MessageUsageProvider.URI_MSG_LOG) + "    | "
                + "D: " + UsageUpdater.getContentProviderCount(activity, MessageUsageProvider.URI_MSG_DAY) + "    | "
                + "M: " + UsageUpdater.getContentProviderCount(activity, MessageUsageProvider.URI_MSG_MONTH));
        // Runs before zip so the freshly written log.txt sits in shared_prefs when the directory
        // is archived; the returned flag only picks the "Error" or "OK" word in the subject.
        boolean isError = saveLogcat(activity.getPackageName());
        Uri uri = null;

        try {
            // The zip stays in the app's own cache; the mail app reads it through a granted content URI.
            File log = new File(zip("/data/data/" + activity.getPackageName() + "/shared_prefs/", activity.getCacheDir() + "/log.zip"));
            // The authority is the package name plus ".fileprovider", which FileProvider requires
            // to match a provider declared for the app, with a path config covering the cache dir;
            // if zip or this call throws, uri stays null and the mail goes out without an
            // attachment.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", log);
        } catch (Exception e){

            e.printStackTrace();
        }
        String stackB="";
        // Appends a one-letter suffix to the app name in the subject when the package name
        // contains the given substring.
        if(activity.getPackageName().contains("mirino")){
            stackB="b";
        }

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("plain/text");
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@example.com"});
        // Subject example: model "SM G900", no exception in the log, stored "err" 0 gives "[App:
        // ver] SMG900 OK p:0"; on an error the two concatenated spaces give "SMG900  Error". "err"
        // defaults to 0 when unset.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "[" + activity.getString(R.string.app_name)+stackB + ": "
                + AppVersionUtils.getVersion(activity, activity.getPackageName()) + "] "
                + Build.MODEL.replace(" ", "") + " " + (isError ? " Error" : "OK") + " p:"+AppUtils.getSharedPreferences(activity).getInt("err",0));
        // The body text comes from a string resource of a different R class than the subject's app
        // name.
        sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(demo.galmoori.datausage.R.string.setting_to_developer_email_title) + "\n");


        // The read grant is added only with an attachment, letting the receiving app open the
        // content URI for this intent.
        if(uri != null){
            sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivity(sendIntent);

    }
    /**
     * Dumps the current logcat buffer into shared_prefs/log.txt, ending each line with CRLF, and
     * returns true when any line contains "Exception".
     */
    public static boolean saveLogcat(String packageName) {
        Process process = null;
        BufferedReader reader = null;
        boolean hasException = false;
        try {
            // -d makes logcat print what is buffered and exit, so readLine below reaches null
            // instead of blocking.
            process = Runtime.getRuntime().exec(new String[] { "logcat", "-d", "AndroidRuntime:E System.err:W dphone:* *:S" });
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            // Opened after the process starts; an IOException here or later lands in the catch,
            // and the method then returns whatever hasException held.
            FileOutputStream fo = new FileOutputStream("/data/data/" + packageName + "/shared_prefs/log.txt");

            String delimiter = "\r\n";
            byte[] delimiterToBytes = delimiter.getBytes();

            String cmdLog;
            hasException = false;

            while ((cmdLog = reader.readLine()) != null) {
                // Plain substring test, so "IOException" or "NullPointerException" count, and a
                // single match anywhere marks the whole dump.
                if (cmdLog.contains("Exception")) {
                    hasException = true;
                }
                fo.write(cmdLog.getBytes());
                fo.write(delimiterToBytes);
            }
            fo.flush();
            fo.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // handle exception
                }
            }
        }
        return hasException;
    }

    /**
     * Returns the logcat dump filtered by the devlog tag as one string with platform line
     * separators, or null if the read fails with an IOException.
     */
    public static String getLogcatString() {
        StringBuilder builder = new StringBuilder();
        String logcat = null;
        Process process = null;
        BufferedReader reader = null;
        try {
            process = Runtime.getRuntime().exec(new String[] { "logcat", "-d", "AndroidRuntime:E devlog:* *:S" });
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String cmdLog;
            String newLine = System.getProperty("line.separator");
            while ((cmdLog = reader.readLine()) != null) {
                builder.append(cmdLog);
                builder.append(newLine);
            }
            logcat = builder.toString();
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // handle exception
                }
            }
        }
        return logcat;
    }

    /**
     * Copies shared_prefs/filename into the directory named by sdCardPath and returns the target
     * File, even when the copy failed after the target was built; it returns null only if an
     * exception fires before then.
     */
    public static File copyFile(String packageName, String filename) {
        final String inFileName = "/data/data/" + packageName + "/shared_prefs/" + filename;
        File dbFile = null;
        try {
            Log.v("devlog", "currentdbpath " + inFileName);
            File dbFile2 = new File(inFileName);

            String sdCardPath = "xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx";
            File directory = new File(sdCardPath);
            dbFile = new File(directory, filename);

            Log.v("devlog", "sd cnawrite " + dbFile2.getAbsolutePath());

            // Creates an empty source file when none exists, so the exists() check passes and a
            // missing file is copied as zero bytes.
            dbFile2.createNewFile();
            if (dbFile2.exists()) {
                Log.v("devlog", "sd exist");
                FileChannel src = new FileInputStream(dbFile2).getChannel();
                FileChannel dst = new FileOutputStream(dbFile).getChannel();
                // Copies the whole source in one call, from position 0 for src.size() bytes.
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
            }
        } catch (Exception e) {

        }
        return dbFile;

    }

    /**
     * Reads a shared_prefs file line by line, ending every line with "\n" including the last;
     * returns null if the file is missing or reading fails.
     */
    public static String readFile(String packageName, String filename) {
        try {
            String inputFileName = "/data/data/" + packageName + "/shared_prefs/" + filename;
            Log.v("devlog", "log fiel location = " + inputFileName);
            FileInputStream fstream = new FileInputStream(inputFileName);
            StringBuffer contents = new StringBuffer();
            String strLine = null;

            InputStreamReader inReader = new InputStreamReader(fstream);
            BufferedReader bufReader = new BufferedReader(inReader);

            while (true) {
                strLine = bufReader.readLine();
                if (strLine == null) {
                    break;
                }
                contents.append(strLine);
                contents.append("\n");
            }
            fstream.close();
            return contents.toString();
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a diagnostic text: build fingerprint, then for the call log, SMS, MMS and several
     * vendor message providers, each column-name header followed by rows walked backward from the
     * highest _id. Each section's failure is caught and recorded as "i " plus the exception
     * message.
     */
    public static String getDeviceCP(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(Build.FINGERPRINT + "\n");
        Cursor cursor = null;

        cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, "_id ASC");

        try {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                sb.append(cursor.getColumnName(i) + " / ");
            }
            // moveToLast then moveToPrevious walks newest to oldest by _id; with fewer than 15
            // rows the cursor moves before the first row, getString throws, and the catch ends
            // this section with an "i ..." line.
            cursor.moveToLast();
            sb.append("\n");
            for (int ii = 0; ii < 15; ii++) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    sb.append(cursor.getString(i) + " / ");
                }
                sb.append("\n");
                cursor.moveToPrevious();
            }
        } catch (Exception e) {
            sb.append("i " + e.getMessage());
        }
        cursor.close();
        sb.append("\nMSG \n");

        try {
            cursor = context.getContentResolver().query(Uri.parse("content://sms"), null, null, null, "_id ASC");

            for (int i = 0; i < cursor.getColumnCount(); i++) {
                sb.append(cursor.getColumnName(i) + " / ");
                Log.v("devlog", "col " + cursor.getColumnName(i));
            }
            cursor.moveToLast();
            sb.append("\n");
            for (int ii = 0; ii < 5; ii++) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // Only the first two characters of a message body are kept: "Hello" becomes
                    // "He", "Hi" stays "Hi" (not longer than 2), and a null body is written as
                    // "null".
                    if (cursor.getColumnName(i).equals("body")) {
                        String body = cursor.getString(i);
                        if (body != null && body.length() > 2) {
                            sb.append(body.subSequence(0, 2) + " / ");
                        } else {
                            sb.append(body + " / ");
                        }
                    } else {
                        sb.append(cursor.getString(i) + " / ");
                    }
                }
                sb.append("\n");
                cursor.moveToPrevious();
            }
        } catch (Exception e) {
            sb.append("i " + e.getMessage());
        }

        cursor.close();

        sb.append("\n\nMMS \n");

        try {
            // A separate cursor variable; it is closed inside the try, so a failure before close
            // leaves it open.
            Cursor mmsCursor = context.getContentResolver().query(Uri.parse("content://mms"), null, null, null, "_id ASC");

            for (int i = 0; i < mmsCursor.getColumnCount(); i++) {
                sb.append(mmsCursor.getColumnName(i) + " / ");
            }
            mmsCursor.moveToLast();
            sb.append("\n");
            for (int ii = 0; ii < 3; ii++) {
                for (int i = 0; i < mmsCursor.getColumnCount(); i++) {
                    if (mmsCursor.getColumnName(i).equals("body")) {
                        String body = mmsCursor.getString(i);
                        if (body != null && body.length() > 2) {
                            sb.append(body.subSequence(0, 2) + " / ");
                        } else {
                            sb.append(body + " / ");
                        }
                    } else {
                        sb.append(mmsCursor.getString(i) + " / ");
                    }
                }
                sb.append("\n");
                mmsCursor.moveToPrevious();
            }

            mmsCursor.close();
        } catch (Exception e) {
            sb.append("i " + e.getMessage());
        }



        // sec mms
        appendProviderRows(context, sb, "SEC", Uri.parse("content://com.sec.mms.provider/message"), "RootID ASC", "Title");

        // lg mms
        appendProviderRows(context, sb, "lg", Uri.parse("content://com.lge.messageprovider/msg/"), null, "xx");

        // lg mms inbox
        appendProviderRows(context, sb, "lg_i", Uri.parse("content://com.lge.messageprovider/msg/inbox"), null, "xx");

        // lg mms outbox
        appendProviderRows(context, sb, "lg_o", Uri.parse("content://com.lge.messageprovider/msg/outbox"), null, "xx");

        return sb.toString();
    }

    /**
     * Appends one provider section: tag line, column names, then up to three rows from the last
     * position backward, cutting the named body column to two characters. A failing single cell is
     * written as "FAIL", while any other exception ends the section with "i " plus the message. A
     * null sortOrder leaves ordering to the provider.
     */
    private static void appendProviderRows(Context context, StringBuilder sb, String tag, Uri uri, String sortOrder, String bodyColumnName) {
        sb.append("\n\n" + tag + "\n");

        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(uri, null, null, null, sortOrder);

            for (int i = 0; i < cursor.getColumnCount(); i++) {
                sb.append(cursor.getColumnName(i) + " / ");
            }
            cursor.moveToLast();
            sb.append("\n");
            for (int ii = 0; ii < 3; ii++) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    if (cursor.getColumnName(i).equals(bodyColumnName)) {
                        String body = cursor.getString(i);
                        if (body != null && body.length() > 2) {
                            sb.append(body.subSequence(0, 2) + " / ");
                        } else {
                            sb.append(body + " / ");
                        }
                    } else {
                        try {
                            sb.append(cursor.getString(i) + " / ");
                        } catch (Exception e) {
                            sb.append("FAIL / ");
                        }
                    }
                }
                sb.append("\n");
                cursor.moveToPrevious();
            }

            cursor.close();
        } catch (Exception e) {
            sb.append("i " + e.getMessage());
        }
    }

    /**
     * Packs a file or directory tree into a zip at output and returns the output path. It throws
     * when input is neither a file nor a directory. The streams are closed in the finally block
     * even when writing fails.
     */
    public static String zip(String input, String output) throws Exception {
        File inputFile = new File(input);
        // 압축 대상의 파일이 디렉토리나 파일이 아니면 Exception 발생
        if (inputFile.isFile() || inputFile.isDirectory()) {} else {
            throw new Exception("압축 대상의 파일을 찾을 수가 없습니다.");
        }

        ZipOutputStream zipOut = null;
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(output);
            bos = new BufferedOutputStream(fos);
            zipOut = new ZipOutputStream(bos);
            // 압축률 (0 ~ 9)
            zipOut.setLevel(8);

            // Passes the original input string so every entry name is cut relative to it.
            addFileToZip(inputFile, input, zipOut);

            zipOut.finish();
        } finally {
            if (zipOut != null)
                zipOut.close();
            if (bos != null)
                bos.close();
            if (fos != null)
                fos.close();
        }
        return output;
    }

    /**
     * Recurses through directories, skipping any named ".metadata" in any case, and writes one
     * entry per regular file; directories get no entries of their own, so empty ones are absent
     * from the archive.
     */
    private static void addFileToZip(File inputFile, String inputFileName, ZipOutputStream zipOut) throws IOException {
        if (inputFile.isDirectory()) {
            if (inputFile.getName().equalsIgnoreCase(".metadata")) {
                return;
            }
            File[] children = inputFile.listFiles();
            for (int i = 0; i < children.length; i++) {
                addFileToZip(children[i], inputFileName, zipOut);
            }
            return;
        }
        BufferedInputStream bis = null;
        try {
            String zipName = inputFile.getPath();
            // entry name is the path relative to the zipped root
            zipName = zipName.substring(inputFileName.length(), zipName.length());
            bis = new BufferedInputStream(new FileInputStream(inputFile));

            ZipEntry ze = new ZipEntry(zipName);
            // Keeps the file's modification time on the entry.
            ze.setTime(inputFile.lastModified());
            zipOut.putNextEntry(ze);

            final int BUFF_SIZE = 2048;
            byte[] buffer = new byte[BUFF_SIZE];
            int size = 0;
            while ((size = bis.read(buffer, 0, buffer.length)) != -1) {
                zipOut.write(buffer, 0, size);
            }
            zipOut.closeEntry();
        } finally {
            if (bis != null)
                bis.close();
        }
    }

    /**
     * Sends a wifi password error report by mail through a chooser; context must be an Activity,
     * since it is cast directly.
     */
    public static void sendWifiPwdError(final Context context, final String idex, final String wifiessid, final String wifipassword) {

        final String[] TO = { "support@example.com" };
        final StringBuffer sb = new StringBuffer();
        final Activity att = (Activity) context;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // The body carries the given id, SSID and password, followed by model, OS version, app
        // version and the telephony device id.
        sb.append("idex : " + idex + "\n");
        sb.append("wifi : " + wifiessid + "\n");
        sb.append("password : " + wifipassword + "\n");

        sb.append("\n\n");
        sb.append("=========" + "\n");
        sb.append("원할한 응대를 위해, 아래의 정보를 함께 전송합니다." + "\n");
        sb.append("휴대폰 기종 : " + Build.MODEL + "\n");
        sb.append("OS 버전 : " + AppVersionUtils.getOsVersion(att) + "\n");
        sb.append("앱 버전 : " + AppVersionUtils.getAppVersion(att) + "\n");
        sb.append("uuid : " + tm.getDeviceId() + "\n");

        sb.append("=========" + "\n");
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "[Report] wifi 비밀번호 오류 신고");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, sb.toString());
        // The cast fails before this point for a non-Activity context, so this check only guards a
        // null context; a missing mail client shows a toast instead of crashing.
        if (att != null) {
            try {
                att.startActivity(Intent.createChooser(emailIntent, "Send mail..."));

            } catch (ActivityNotFoundException ex) {
                Toast.makeText(context, "There is no email client installed.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
