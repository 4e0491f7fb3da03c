package net.daum.adam.publisher.impl.mraid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.CalendarContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Locale;

import net.daum.adam.common.util.IntentUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Carries out the page's mraid:// commands for one MraidView: state, close, open, expand and
 * orientation properties, custom close, calendar events, video, pictures, and the ready, change and
 * error events sent back to the page (window.mraidbridge of mraid.js).
 */
public class MraidViewController {

    private final MraidView view;
    private final MraidConstants.PlacementType placementType;
    private MraidConstants.State state = MraidConstants.State.LOADING;

    private final JSONObject properties = new JSONObject();
    private final JSONObject expandProperties = new JSONObject();
    private boolean allowOrientationChange = true;
    private String forceOrientation = "none"; //$NON-NLS-1$
    private Integer originalOrientation;
    private boolean useCustomClose;

    private final LoadingOptions loadingOptions;
    private final DelayOptions delayOptions = new DelayOptions();

    public MraidViewController(MraidView view, MraidConstants.PlacementType placementType) {
        this.view = view;
        this.placementType = placementType;
        // an interstitial covers the screen, so it shows a loading dialog while its page loads
        this.loadingOptions = new LoadingOptions(placementType == MraidConstants.PlacementType.INTERSTITIAL);
    }

    /** Keeps the command's parameters (e.g. open's url). */
    void applyProperties(JSONObject params) {
        copy(params, properties);
    }

    /** Opens the url given with the open command. */
    void open() {
        String url = properties.optString("url"); //$NON-NLS-1$
        if (url.length() == 0) {
            fireErrorEvent("No url to open", "open"); //$NON-NLS-1$ //$NON-NLS-2$
            return;
        }
        view.handleUrl(url);
        if (view.getOnOpenListener() != null) {
            view.getOnOpenListener().onOpen();
        }
    }

    /** An expanded or resized ad goes back to default; a default ad is hidden. */
    void closeExpanded() {
        if (state.isExpanded() || state.isResized()) {
            updateState(MraidConstants.State.DEFAULT);
        } else if (state == MraidConstants.State.DEFAULT) {
            updateState(MraidConstants.State.HIDDEN);
        }
        if (view.getOnCloseListener() != null) {
            view.getOnCloseListener().onClose();
        }
    }

    /** The calendar's new-event screen, filled from description, summary, location, start and end. */
    void createCalendarEvent(JSONObject params) throws JSONException, ParseException {
        Intent intent = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI);
        intent.putExtra(CalendarContract.Events.TITLE, params.getString("description")); //$NON-NLS-1$
        intent.putExtra(CalendarContract.Events.DESCRIPTION, params.optString("summary")); //$NON-NLS-1$
        intent.putExtra(CalendarContract.Events.EVENT_LOCATION, params.optString("location")); //$NON-NLS-1$
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, parseDate(params.getString("start"))); //$NON-NLS-1$
        if (params.has("end")) { //$NON-NLS-1$
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, parseDate(params.getString("end"))); //$NON-NLS-1$
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }

    /** Milliseconds, or a W3C date such as 2017-06-01T10:00:00+0900. */
    private static long parseDate(String value) throws ParseException {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(value).getTime(); //$NON-NLS-1$
        }
    }

    void playVideo(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(uri), "video/*"); //$NON-NLS-1$
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (IntentUtils.isIntentAvailable(view.getContext(), intent)) {
            view.getContext().startActivity(intent);
        } else {
            fireErrorEvent("No video player", "playVideo"); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    /** Downloads the picture into the Pictures folder; a failure goes back to the page. */
    void storePicture(final String url, Bundle data) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    dir.mkdirs();
                    String name = Uri.parse(url).getLastPathSegment();
                    if (name != null) {
                        name = new File(name).getName();
                        if (name.length() == 0 || ".".equals(name) || "..".equals(name)) { //$NON-NLS-1$ //$NON-NLS-2$
                            name = null;
                        }
                    }
                    File file = new File(dir, name == null ? "mraid_" + System.currentTimeMillis() : name); //$NON-NLS-1$
                    InputStream in = new URL(url).openStream();
                    OutputStream out = new FileOutputStream(file);
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0;) {
                        out.write(buf, 0, n);
                    }
                    out.close();
                    in.close();
                } catch (final Exception e) {
                    view.post(new Runnable() {
                        public void run() {
                            fireErrorEvent("Picture not stored: " + e.getMessage(), "storePicture"); //$NON-NLS-1$ //$NON-NLS-2$
                        }
                    });
                }
            }
        }).start();
    }

    void setExpandProperties(JSONObject params) {
        copy(params, expandProperties);
    }

    void setOrientationProperties(JSONObject params) {
        allowOrientationChange = !"false".equals(params.optString("allowOrientationChange")); //$NON-NLS-1$ //$NON-NLS-2$
        forceOrientation = params.optString("forceOrientation", "none"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * With apply, the host activity takes the forced orientation, or keeps its current one when
     * orientation changes are not allowed; without, it gets back the orientation it had before.
     */
    void applyOrientation(boolean apply) {
        if (!(view.getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) view.getContext();
        if (!apply) {
            if (originalOrientation != null) {
                activity.setRequestedOrientation(originalOrientation);
                originalOrientation = null;
            }
            return;
        }
        if (originalOrientation == null) {
            originalOrientation = activity.getRequestedOrientation();
        }
        int current = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if ("portrait".equals(forceOrientation)) { //$NON-NLS-1$
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if ("landscape".equals(forceOrientation)) { //$NON-NLS-1$
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(allowOrientationChange ? originalOrientation : current);
        }
    }

    /** With a custom close the ad draws its own close button, so the SDK's is turned off. */
    void setUseCustomClose(boolean useCustomClose) {
        this.useCustomClose = useCustomClose;
        if (view.getOnCloseButtonStateChangeListener() != null) {
            view.getOnCloseButtonStateChangeListener().onCloseButtonStateChange(!useCustomClose);
        }
    }

    void fireErrorEvent(String message, String action) {
        view.injectJavaScript("window.mraidbridge.fireErrorEvent(" + JSONObject.quote(message) + "," //$NON-NLS-1$ //$NON-NLS-2$
                + JSONObject.quote(action) + ");"); //$NON-NLS-1$
        if (view.getOnErrorListener() != null) {
            view.getOnErrorListener().onError(message, action);
        }
    }

    /** Tells the page its placement, state and properties, then that the ad is ready. */
    void fireReadyEvent() throws JSONException {
        state = MraidConstants.State.DEFAULT;
        JSONObject change = new JSONObject();
        change.put("placementType", placementType.toString()); //$NON-NLS-1$
        change.put("state", state.toString()); //$NON-NLS-1$
        change.put("expandProperties", expandProperties); //$NON-NLS-1$
        change.put("useCustomClose", useCustomClose); //$NON-NLS-1$
        view.injectJavaScript("window.mraidbridge.fireChangeEvent(" + change + ");" //$NON-NLS-1$ //$NON-NLS-2$
                + "window.mraidbridge.fireReadyEvent();"); //$NON-NLS-1$
    }

    /** Sets the state and tells the page. */
    void updateState(MraidConstants.State newState) {
        state = newState;
        view.injectJavaScript("window.mraidbridge.fireChangeEvent({\"state\":\"" + newState + "\"});"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    void setState(MraidConstants.State newState) {
        state = newState;
    }

    MraidConstants.State getState() {
        return state;
    }

    void release() {
        applyOrientation(false);
    }

    /** The view has its size: the page learns it (in dp). */
    void onLayoutReady() {
        float density = view.getResources().getDisplayMetrics().density;
        view.injectJavaScript("window.mraidbridge.fireChangeEvent({\"size\":{\"width\":" //$NON-NLS-1$
                + Math.round(view.getWidth() / density) + ",\"height\":" + Math.round(view.getHeight() / density) + "}});"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    LoadingOptions getLoadingOptions() {
        return loadingOptions;
    }

    DelayOptions getDelayOptions() {
        return delayOptions;
    }

    private static void copy(JSONObject from, JSONObject to) {
        try {
            for (Iterator<String> it = from.keys(); it.hasNext();) {
                String key = it.next();
                to.put(key, from.get(key));
            }
        } catch (JSONException e) {
        }
    }

    static final class LoadingOptions {
        private final boolean enabled;

        LoadingOptions(boolean enabled) {
            this.enabled = enabled;
        }

        boolean isLoadingDialogEnabled() {
            return enabled;
        }
    }

    /** Set by LoadCheckThread when the page takes long to load. */
    static final class DelayOptions {
        private volatile boolean delayed;

        boolean isDelayed() {
            return delayed;
        }

        void setDelayed(boolean delayed) {
            this.delayed = delayed;
        }
    }
}
