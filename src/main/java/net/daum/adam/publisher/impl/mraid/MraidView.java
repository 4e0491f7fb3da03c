/*
 * A WebView that hosts MRAID ad creatives and routes their requests to an MraidViewController.
 * HTML is loaded either directly or fetched over HTTP by ContentLoader, with any "mraid.js" script
 * tag rewritten to the MRAID_JS_URL script first. MraidWebViewClient watches each page load, turns
 * "mraid:" URLs into commands for MraidCommandRegistry, and sends every other link to an outside
 * activity through handleUrl. Once a page has finished, the pageLoaded flag allows injected
 * JavaScript and lets onGlobalLayout tell the controller the layout is ready. Touch events also go
 * to a GestureDetector whose callbacks are handed on to optional gesture listeners.
 */
package net.daum.adam.publisher.impl.mraid;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.URI;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import net.daum.adam.common.ContentLoader;
import net.daum.adam.common.report.CrashReporter;
import net.daum.adam.common.util.IntentUtils;
import net.daum.adam.common.util.ReflectionUtils;
import net.daum.adam.publisher.impl.NetworkStats;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MraidView extends WebView implements ViewTreeObserver.OnGlobalLayoutListener {

    // MRAID v2.0 script
    public static String MRAID_JS_URL = "http://m1.cdn.example/adtc/js/mraid_v2.0.js"; //$NON-NLS-1$

    /**
     * Lazily matches a whole script tag that names "mraid.js" in double quotes; injectMraid splits
     * the HTML on it. Without DOTALL the dots do not cross line breaks, so the tag has to sit on
     * one line to match.
     */
    public static final Pattern MRAID_SCRIPT_PATTERN = Pattern.compile("<script.*?\"mraid.js\".*?/script>"); //$NON-NLS-1$

    /**
     * Null whenever createViewController failed or destroy has run, which is why every caller
     * checks getViewController() before use.
     */
    protected MraidViewController viewController;

    static final String TAG = MraidView.class.getSimpleName();

    /**
     * Set true only in onPageFinished; until then injectJavaScript drops its scripts and
     * onGlobalLayout does nothing.
     */
    private AtomicBoolean pageLoaded = new AtomicBoolean(false);

    /**
     * Fed every touch from dispatchTouchEvent; set to null in destroy, which is why
     * dispatchTouchEvent checks it.
     */
    private GestureDetector gestureDetector;

    /**
     * Logs JavaScript alerts for debugging and otherwise keeps the default WebChromeClient
     * behaviour.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                JsResult result) {

            net.daum.adam.publisher.impl.AdSdk.debug(TAG, "alert message : " + message); //$NON-NLS-1$

            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message,
                JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }
    };

    public MraidView(Context context) {
        this(context, false);
    }

    /**
     * Passes -1 as the default style. Any exception thrown by initSettings is caught here, so the
     * view can exist without a controller.
     */
    public MraidView(Context context, boolean interstitial) {
        super(context, null, -1);

        try {
            initSettings(context, interstitial);
        } catch (Exception e) {
        }
    }

    /**
     * Wraps the script as a "javascript:" URL, e.g. "foo()" becomes "javascript:foo()". It runs
     * only after the page has loaded; earlier calls are dropped, not queued. super.loadUrl is
     * called so that the overriding loadUrl and its HTTP fetch path are skipped.
     */
    public void injectJavaScript(String js) {
        String url = "javascript:" + js; //$NON-NLS-1$
        if (URLUtil.isJavaScriptUrl(url)) {
            try {
                if (getPageLoaded()) {
                    net.daum.adam.publisher.impl.AdSdk.debug(TAG, "[InjectJavaScript] " + js); //$NON-NLS-1$
                    super.loadUrl(url);
                }
            } catch (Exception e) {
                net.daum.adam.publisher.impl.AdSdk.debug(TAG, e.toString(), e);
            }
        }
    }

    /**
     * Sets up the WebView, its clients and its listeners, and creates the view controller last.
     * The controller is built after the clients are attached, so the view is fully set up when it
     * is constructed.
     */
    protected void initSettings(Context context, boolean interstitial) {

        setFocusable(false);
        setFocusableInTouchMode(true);
        setBackgroundColor(Color.TRANSPARENT);

        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString(net.daum.adam.common.util.DeviceInfo.getUserAgent(context));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
            webSettings.setDomStorageEnabled(true);
        }

        webSettings.setSupportMultipleWindows(false);
        webSettings.setSavePassword(false);
        webSettings.setDefaultTextEncodingName("utf-8"); //$NON-NLS-1$
        webSettings.setLoadsImagesAutomatically(true);

        // not allow zoom actions
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);

        webSettings.setAllowFileAccess(true);

        // hide scroll
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);

        // The SDK-wide ad cache flag chooses between default caching and no caching (see
        // setCache).
        setCache(net.daum.adam.publisher.impl.AdSdk.isUseAdCache());

        // from Android API Level 9 on, disable the over scroll bounce
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            net.daum.adam.publisher.impl.AdSdk.debug(TAG, "Disable WebView Overscroll"); //$NON-NLS-1$
            disableOverScroll(this);
        }
        
        // Below Jelly Bean the view is switched to a software layer, again through reflection.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            enableSoftwareLayer(this);
        }

        // Consumes ACTION_MOVE so the WebView itself never scrolls, while other actions pass
        // through. dispatchTouchEvent hands the event to the gesture detector before this listener
        // runs, so gesture listeners still see the moves.
        this.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });

        setWebViewClient(new MraidWebViewClient());
        setWebChromeClient(webChromeClient);

        // gestureListener is a field initializer, so it is already set when the constructor body
        // reaches this point.
        gestureDetector = new GestureDetector(this.getContext(), gestureListener);

        // The listener drives onGlobalLayout and is removed again in destroy.
        getViewTreeObserver().addOnGlobalLayoutListener(this);

        // Interstitial views get the INTERSTITIAL placement type and all others get INLINE.
        createViewController(interstitial);
    }

    protected void createViewController(boolean interstitial) {
        try {
            viewController = new MraidViewController(this,
                    interstitial ? MraidConstants.PlacementType.INTERSTITIAL : MraidConstants.PlacementType.INLINE);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the OVER_SCROLL_NEVER constant and calls setOverScrollMode by reflection, so the code
     * also loads on platforms that lack them. If a lookup fails, the default over-scroll mode
     * stays.
     */
    private static void disableOverScroll(WebView webView) {
        Class<?> clazz = webView.getClass();
        try {
            int TYPE = (Integer) clazz.getField("OVER_SCROLL_NEVER").get(webView); //$NON-NLS-1$

            Method overScrollBy = ReflectionUtils.findMethod(clazz, "setOverScrollMode", //$NON-NLS-1$
                    new Class[] { int.class });
            if (overScrollBy != null) {
                ReflectionUtils.invoke(webView, overScrollBy, Integer.valueOf(TYPE));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Calls setLayerType(LAYER_TYPE_SOFTWARE, null) reflectively; if the method is not found,
     * nothing changes.
     */
    private static void enableSoftwareLayer(MraidView mraidView) {
        try {
            Method m = ReflectionUtils.findMethod(WebView.class, "setLayerType", //$NON-NLS-1$
                    int.class, Paint.class);
            if (m != null) {
                ReflectionUtils.invoke(mraidView, m, Integer.valueOf(View.LAYER_TYPE_SOFTWARE), null);
            }
        } catch (Exception e) {
        }
    }

    private boolean getPageLoaded() {
        return this.pageLoaded.get();
    }

    private void setPageLoaded(boolean val) {
        this.pageLoaded.getAndSet(val);
    }

    /**
     * Holds all the callback slots in one object. Every slot starts null and its getter returns
     * null until it is set, so callers check before invoking.
     */
    static class ListenerHolder {

        private OnErrorListener errorListener;

        private OnExpandListener expandListener;

        private OnResizeListener resizeListener;

        private OnCloseListener closeListener;

        private OnReadyListener readyListener;

        private OnFailureListener failureListener;

        private OnCloseButtonStateChangeListener closeButtonListener;

        private OnOpenListener openListener;
    }

    public interface OnErrorListener {

        public void onError(String message, String action);
    }

    public interface OnExpandListener {

        public void onExpand();
    }

    public OnErrorListener getOnErrorListener() {
        return this.listenerHolder.errorListener;
    }

    public void setOnErrorListener(OnErrorListener errorListener) {
        this.listenerHolder.errorListener = errorListener;
    }

    public OnExpandListener getOnExpandListener() {
        return this.listenerHolder.expandListener;
    }

    public void setOnExpandListener(OnExpandListener expandListener) {
        this.listenerHolder.expandListener = expandListener;
    }

    public interface OnResizeListener {

        public void onResize();
    }

    public OnResizeListener getOnResizeListener() {
        return this.listenerHolder.resizeListener;
    }

    public void setOnResizeListener(OnResizeListener resizeListener) {
        this.listenerHolder.resizeListener = resizeListener;
    }

    public interface OnCloseListener {

        public void onClose();
    }

    public OnCloseListener getOnCloseListener() {
        return this.listenerHolder.closeListener;
    }

    public void setOnCloseListener(OnCloseListener closeListener) {
        this.listenerHolder.closeListener = closeListener;
    }

    public interface OnReadyListener {

        public void onReady();
    }

    public OnReadyListener getOnReadyListener() {
        return this.listenerHolder.readyListener;
    }

    public void setOnReadyListener(OnReadyListener readyListener) {
        this.listenerHolder.readyListener = readyListener;
    }

    public interface OnFailureListener {

        public void onFailure();
    }

    public OnFailureListener getOnFailureListener() {
        return this.listenerHolder.failureListener;
    }

    public void setOnFailureListener(OnFailureListener mraidFailureListener) {
        this.listenerHolder.failureListener = mraidFailureListener;
    }

    public interface OnCloseButtonStateChangeListener {

        public void onCloseButtonStateChange(boolean enable);
    }

    public void setOnCloseButtonStateChange(
            OnCloseButtonStateChangeListener listener) {
        this.listenerHolder.closeButtonListener = listener;
    }

    public OnCloseButtonStateChangeListener getOnCloseButtonStateChangeListener() {
        return this.listenerHolder.closeButtonListener;
    }

    public interface OnOpenListener {

        public void onOpen();
    }

    public OnOpenListener getOnOpenListener() {
        return this.listenerHolder.openListener;
    }

    public void setOnOpenListener(OnOpenListener listener) {
        this.listenerHolder.openListener = listener;
    }

    /**
     * Field initializers run before the constructor body, so the listener setters work during
     * initSettings even though the field is declared here.
     */
    private ListenerHolder listenerHolder = new ListenerHolder();

    /**
     * Returns the view to an empty LOADING state. An expanded or resized ad is closed first and
     * its orientation restored, and only then is the state reset through DEFAULT to LOADING. The
     * body is blanked through injectJavaScript, which has an effect only once the page has loaded.
     */
    public void clearContent() {

        if (getViewController() != null) {
            if (getState().isExpanded() || getState().isResized()) {
                getViewController().closeExpanded();
                getViewController().applyOrientation(false);
            }

            getViewController().updateState(MraidConstants.State.DEFAULT);
            getViewController().setState(MraidConstants.State.LOADING);
        }

        injectJavaScript("document.body.innerHTML='';"); //$NON-NLS-1$

        destroyDrawingCache();
        removeAllViews();
    }

    /**
     * clearContent runs while the controller still exists because it uses the controller. The
     * controller is then released and cleared, and the layout listener is removed before
     * WebView.destroy.
     */
    @Override
    public void destroy() {

        this.clearContent();

        if (this.viewController != null) {
            this.viewController.release();
            this.viewController = null;
        }

        this.webChromeClient = null;
        setOnKeyListener(null);

        this.gestureDetector = null;

        getViewTreeObserver().removeGlobalOnLayoutListener(this);

        super.destroy();
    }

    /**
     * Returns null when there is no controller.
     */
    public MraidConstants.State getState() {
        return getViewController() == null ? null : getViewController().getState();
    }

    /**
     * Opens a clicked link outside the WebView and returns true when it was handed off.
     * "about:blank" returns false so the WebView loads it itself.
     */
    public boolean handleUrl(String urlString) {
        boolean result = false;

        if (urlString.startsWith("about:blank")) { //$NON-NLS-1$
            return result;
        }

        if (urlString.contains("play.google.com")) { //$NON-NLS-1$
            String[] url = urlString.split("details"); //$NON-NLS-1$

            if (url.length > 1) {
                // convert to market scheme
                urlString = "market://details" + url[1]; //$NON-NLS-1$
            }
        }

        Uri uri = Uri.parse(urlString);

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);

        if (isVideoUrl(urlString)) {
            intent.setDataAndType(Uri.parse(urlString), "video/*"); //$NON-NLS-1$
        }

        if (!IntentUtils
                .isIntentAvailable(this.getContext(), intent)) {
            // When nothing can handle the intent, an "intent:" URL that names a package opens that
            // package's market page and counts as handled. Anything else shows an alert, is
            // reported to CrashReporter, and returns false.
            if (urlString.startsWith("intent:") //$NON-NLS-1$
                    && (getIntentPackage(urlString) != null)) {

                String strUri = "market://details?id=" + getIntentPackage(urlString); //$NON-NLS-1$
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUri));
                this.getContext().startActivity(marketIntent);

                result = true;
            } else {
                String str = String.format("%s 링크로 이동할 수 없습니다.", urlString); //$NON-NLS-1$
                new AlertDialog.Builder(this.getContext())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Ad@m Android SDK").setMessage(str).show(); //$NON-NLS-1$

                CrashReporter.getInstance().report(
                        new Throwable(str));
            }
        } else {

            final PackageManager pm = this.getContext().getPackageManager();
            final List<ResolveInfo> activities = pm.queryIntentActivities(intent, 0);
            final int size = activities.size();

            ResolveInfo defaultInfo = null;

            // Chooses the target activity. Any activity marked isDefault replaces the current
            // choice, and the last such one wins. A package containing "com.android" is chosen
            // only while nothing has been chosen yet.
            for (int i = 0; i != size; ++i) {
                ResolveInfo info = activities.get(i);
                String packageName = info.activityInfo.packageName;

                if (info.isDefault
                        || ((defaultInfo == null) && packageName.contains("com.android"))) { //$NON-NLS-1$
                    defaultInfo = info;
                }
            }

            // If nothing was chosen, the last activity in the list is used.
            ResolveInfo resolveInfo = defaultInfo == null ? activities
                    .get(activities.size() - 1) : defaultInfo;

            try {
                String packageName = resolveInfo.activityInfo.packageName;
                String targetClassName = resolveInfo.activityInfo.name;

                intent.setComponent(new ComponentName(packageName, targetClassName));
            } catch (NullPointerException e) {
                CrashReporter.getInstance().report(e);
            }

            // Sent through a PendingIntent with request code 0. Every failure is reported, and the
            // method still returns true.
            try {
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        this.getContext(), 0, intent, 0);
                pendingIntent.send();
            } catch (NullPointerException e) {
                CrashReporter.getInstance().report(e);
            } catch (PendingIntent.CanceledException e) {
                CrashReporter.getInstance().report(e);
            } catch (ActivityNotFoundException e) {
                CrashReporter.getInstance().report(e);
            } catch (Throwable e) {
                CrashReporter.getInstance().report(e);
            }

            result = true;
        }

        return result;
    }

    /**
     * Parses an "intent:" URI and returns its target package, or null when parsing fails or no
     * package is set.
     */
    private static String getIntentPackage(String urlString) {
        try {
            return Intent.parseUri(urlString, Intent.URI_INTENT_SCHEME).getPackage();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A case-sensitive suffix check on the whole string, so "clip.mp4?x=1" or "CLIP.MP4" does not
     * count as video.
     */
    private boolean isVideoUrl(String urlString) {

        return (urlString.endsWith(".mov") //$NON-NLS-1$
                || urlString.endsWith(".avi") //$NON-NLS-1$
                || urlString.endsWith(".mpg") //$NON-NLS-1$
                || urlString.endsWith(".mpeg") //$NON-NLS-1$
                || urlString.endsWith(".wmv") //$NON-NLS-1$
                || urlString.endsWith(".wma") //$NON-NLS-1$
                || urlString.endsWith(".mp4") //$NON-NLS-1$
        || urlString.endsWith(".3pg")); //$NON-NLS-1$
    }

    /**
     * Rewrites the MRAID script tag before the data reaches the WebView.
     */
    @Override
    public void loadData(String data, String mimeType, String encoding) {
        String modifiedData = injectMraid(data);
        super.loadData(modifiedData, mimeType, encoding);
    }

    /**
     * URLs that URLUtil rejects are ignored. HTTP and HTTPS pages are fetched by ContentLoader
     * using this view's user agent, and the result comes back through ViewHandler, which calls
     * loadHtml with the URL as the base. Other valid schemes, such as file: or javascript:, go
     * straight to the WebView.
     */
    @Override
    public void loadUrl(String url) {
        if (URLUtil.isValidUrl(url)) {
            if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                try {
                    new ContentLoader(new ViewHandler(this), getSettings()
                            .getUserAgentString()).load(url);
                } catch (Exception e) {
                    CrashReporter.getInstance().report(e);
                }
            } else {
                super.loadUrl(url);
            }
        }
    }

    /**
     * Loads rewritten HTML as UTF-8 text/html, with baseUrl used to resolve relative links.
     */
    public void loadHtml(String baseUrl, String data) {
        String modifiedData = injectMraid(data);
        loadDataWithBaseURL(baseUrl, modifiedData, "text/html", "utf-8", null); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public void loadPage(String url) {
        loadUrl(url);
    }

    /**
     * Replaces the first matching script tag with a script that loads MRAID_JS_URL. For example,
     * "A<script src=\"mraid.js\"></script>B" splits into "A" and "B" and becomes "A" + injected
     * tag + "B". Later matching tags are dropped because only the pieces between them are
     * appended. HTML with no match is returned unchanged.
     */
    private String injectMraid(String data) {
        String scriptInjectedData = data;

        String[] sp = MRAID_SCRIPT_PATTERN.split(scriptInjectedData);
        if (sp.length > 1) {
        	net.daum.adam.publisher.impl.AdSdk.debug(TAG, "MRAID Injection"); //$NON-NLS-1$
	        StringBuffer sb = new StringBuffer();
            sb = sb.append(sp[0])
                    .append("<script type=\"text/javascript\" src=\"") //$NON-NLS-1$
                    .append(MRAID_JS_URL).append("\"></script>"); //$NON-NLS-1$
        	for (int i = 1, length = sp.length; i != length; ++i) {
                sb = sb.append(sp[i]);
        	}
            scriptInjectedData = sb.toString();
        }
        
        return scriptInjectedData;
    }

    /**
     * Tracks each page load with a LoadCheckThread and an optional loading dialog, and decides
     * which navigations to intercept.
     */
    class MraidWebViewClient extends WebViewClient {

        /**
         * Starts true and is set false when a page finishes or fails; nothing in this class sets
         * it back to true.
         */
        AtomicBoolean loadCheckThreadFlag = null;
        Thread loadCheckThread = null;
        ProgressDialog loadingDialog = null;

        public MraidWebViewClient() {
            loadCheckThreadFlag = new AtomicBoolean(true);
        }

        /**
         * Each start cancels the previous check thread, so only one runs at a time. The loading
         * dialog appears only when isContentDelayed is true. Any exception is logged and reported,
         * and super.onPageStarted still runs.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            try {
                MraidView mraidView = null;
                if (view instanceof MraidView) {
                    mraidView = (MraidView) view;
                }

                cancelLoadCheck();

                if (null == mraidView) {
                    return;
                }

                loadCheckThread = new LoadCheckThread(this, "CheckIfContentDelayLoading", //$NON-NLS-1$
                        mraidView);

                // The priority comes from NetworkStats. If setPriority throws, for example on a
                // value outside the thread priority range, the thread's original priority is
                // restored.
                int prevLoadCheckThreadPriority = loadCheckThread.getPriority();
                try {
                    loadCheckThread.setPriority(NetworkStats.threadPriority.get());
                } catch (Exception e) {
                    loadCheckThread.setPriority(prevLoadCheckThreadPriority);
                }
                loadCheckThread.start();

                if (isContentDelayed(mraidView)) {
                    // show a loading dialog while the content is delayed
                    loadingDialog = ProgressDialog
                            .show(mraidView.getContext(),
                                    "", //$NON-NLS-1$
                                    "페이지를 불러오고 있습니다.\n잠시만 기다려주세요.", false); //$NON-NLS-1$
                    loadingDialog.setCancelable(true);
                    loadingDialog
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {

                                @Override
                                public void onCancel(DialogInterface dialog) {
                                }
                            });
                }

            } catch (final Exception e) {
                net.daum.adam.publisher.impl.AdSdk.debug(TAG, e.toString(), e);
                CrashReporter.getInstance().report(e);
            }

            super.onPageStarted(view, url, favicon);
        }

        /**
         * A failed load stops the check thread and hides the dialog, but pageLoaded is not set and
         * the ready listener is not called.
         */
        @Override
        public void onReceivedError(WebView view, final int errorCode,
                final String description, final String failingUrl) {

            super.onReceivedError(view, errorCode, description, failingUrl);

            loadCheckThreadFlag.set(false);

            MraidView mraidView = null;
            if (view instanceof MraidView) {
                mraidView = (MraidView) view;
            }

            cancelLoadCheck();

            try {
                if (isContentDelayed(mraidView)) {
                    dismissLoadingDialog();
                }
            } catch (Exception e) {
                net.daum.adam.publisher.impl.AdSdk.debug(TAG, e.toString(), e);
            }

            net.daum.adam.publisher.impl.AdSdk.debug(TAG, "Error: " + description); //$NON-NLS-1$

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();

            net.daum.adam.publisher.impl.AdSdk.debug(TAG, "[shouldOverrideUrlLoading] " + url); //$NON-NLS-1$

            MraidView mraidView = null;

            if (view instanceof MraidView) {
                mraidView = (MraidView) view;
            }

            boolean result = false;
            if (null == mraidView) {
                result = false;
            } else {

                if (scheme != null && scheme.equals("mraid")) { //$NON-NLS-1$
                    mraidView.executeCommand(URI.create(url));
                    result = true;
                } else {
                    result = mraidView.handleUrl(url);
                }
            }
            return result;

        }

        /**
         * requestLayout only schedules a layout pass. That pass runs after this callback returns,
         * by which time pageLoaded is true, so onGlobalLayout can report layout readiness. The
         * ready listener is notified after pageLoaded is set, so it can already use
         * injectJavaScript.
         */
        @Override
        public void onPageFinished(WebView view, String url) {

            net.daum.adam.publisher.impl.AdSdk.debug(TAG, "[onPageFinished] " + url); //$NON-NLS-1$

            loadCheckThreadFlag.set(false);

            MraidView mraidView = null;
            if (view instanceof MraidView) {
                mraidView = (MraidView) view;
            }

            if (null != mraidView) {

            	view.requestLayout();
            	view.invalidate();
            	
                cancelLoadCheck();
                
                try {
                    if (isContentDelayed(mraidView)) {
                        dismissLoadingDialog();
                    }
                } catch (Exception e) {
                    net.daum.adam.publisher.impl.AdSdk.debug(TAG, e.toString(), e);
                }
                

                setPageLoaded(true);

                if (null != getOnReadyListener()) {
                    getOnReadyListener().onReady();
                }
            }

        }

        @Override
        public void onLoadResource(WebView view, String url) {
            net.daum.adam.publisher.impl.AdSdk.debug(TAG, "Loaded resource: " + url); //$NON-NLS-1$
            super.onLoadResource(view, url);
        }

        /**
         * Only a live thread is interrupted and forgotten; a thread that has already ended stays
         * referenced until the next page start replaces it.
         */
        private void cancelLoadCheck() {
            if ((loadCheckThread != null) && loadCheckThread.isAlive()) {
                loadCheckThread.interrupt();
                loadCheckThread = null;
            }
        }

        /**
         * Safe to call when no dialog was ever created or it is already hidden.
         */
        final void dismissLoadingDialog() {
            if ((loadingDialog != null) && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        /**
         * True when the controller enables the loading dialog or marks the content as delayed.
         * This same check decides both showing and dismissing the dialog, so the two stay paired.
         */
        private boolean isContentDelayed(MraidView mraidView) {
            return (mraidView != null)
                    && (mraidView.getViewController() != null)
                    && (mraidView.getViewController().getLoadingOptions().isLoadingDialogEnabled() || mraidView
                            .getViewController().getDelayOptions().isDelayed());
        }
    }

    protected void executeCommand(URI uri) {
        net.daum.adam.publisher.impl.AdSdk.debug(TAG, "executeCommand : " + uri.toASCIIString()); //$NON-NLS-1$

        String command = uri.getHost();
        List<NameValuePair> params = URLEncodedUtils.parse(uri, "UTF-8"); //$NON-NLS-1$

        JSONObject arguments = new JSONObject();

        try {
            for (NameValuePair param : params) {
                arguments.put(param.getName(), param.getValue());
            }
        } catch (JSONException e) {
        }

        // Nothing is dispatched when the URI has no host or there is no controller.
        if ((command != null) && (getViewController() != null)) {
            MraidCommandRegistry.dispatch(command, arguments, getViewController());
        }
    }

    /**
     * true keeps default HTTP caching and the drawing cache. false bypasses the cache, deletes
     * cached files, and turns off the drawing cache.
     */
    public void setCache(boolean useCache) {

        if (useCache) {
            // 1. use default cache
            getSettings().setCacheMode(
                    android.webkit.WebSettings.LOAD_DEFAULT);

            // 2. use drawing cache
            setDrawingCacheEnabled(true);

        } else {
            // 1. not use cache
            getSettings().setCacheMode(
                    android.webkit.WebSettings.LOAD_NO_CACHE);
            clearCache(true);

            // 2. not use drawing cache
            setDrawingCacheEnabled(false);
        }
    }

    /**
     * Resumes the WebView while its window is visible and pauses it otherwise. The methods are
     * looked up by reflection so this also runs where they are not public; a failed lookup changes
     * nothing.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        try {
            if (visibility == View.VISIBLE) {
                WebView.class.getMethod("onResume").invoke(this); //$NON-NLS-1$
            } else {
                WebView.class.getMethod("onPause").invoke(this); //$NON-NLS-1$
            }
        } catch (Exception e) {
        }
    }

    /**
     * Converts display rotation to degrees: ROTATION_0 gives 0, ROTATION_90 gives 90, ROTATION_180
     * gives 180, and ROTATION_270 gives -90. Any other value is returned unchanged.
     */
    public int getOrientation() {
        Display mDisplay = getDefaultDisplay();

        int degreeDisplayRotation = mDisplay.getOrientation();
        int orientation = degreeDisplayRotation;

        switch (degreeDisplayRotation) {
        case Surface.ROTATION_0:
            orientation = 0;
            break;
        case Surface.ROTATION_90:
            orientation = 90;
            break;
        case Surface.ROTATION_180:
            orientation = 180;
            break;
        case Surface.ROTATION_270:
            orientation = -90;
            break;
        }

        return orientation;
    }

    protected Display getDefaultDisplay() {
        return ((WindowManager) this.getContext().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * Receives ContentLoader results. It is created with the looper of the thread that called
     * loadUrl, and its weak reference lets a pending message arrive after the view is gone without
     * keeping the view alive.
     */
    private static class ViewHandler extends Handler {

        final WeakReference<MraidView> ownerRef;

        public ViewHandler(MraidView mraidView) {
            super();
            this.ownerRef = new WeakReference<MraidView>(mraidView);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            if (ownerRef == null || ownerRef.get() == null) {
                return;
            }

            try {

                MraidView owner = ownerRef.get();

                // Code 1 reports a network error to the error listener. Code 2 carries HTML in obj
                // and the base URL under "uri", and is loaded only when both are present. Other
                // codes are ignored.
                switch (msg.what) {
                case 1:
                    if (owner.getOnErrorListener() != null) {
                        owner.getOnErrorListener().onError("Network Error", //$NON-NLS-1$
                                "HttpConnection"); //$NON-NLS-1$
                    }
                    break;
                case 2:
                    String data = (String) msg.obj;
                    String uri = null;

                    if (msg.getData() != null) {
                        uri = msg.getData().getString("uri"); //$NON-NLS-1$
                    }

                    if ((uri != null) && (data != null)) {
                        owner.loadHtml(uri, data);
                    }

                    break;
                }
            } catch (Exception e) {
                CrashReporter.getInstance().report(e);
            }
        }
    }

    protected MraidViewController getViewController() {
        return viewController;
    }

    /**
     * Hands each gesture on to its listener when one is set. Without a listener the boolean
     * callbacks return true, so the detector keeps tracking the gesture. dispatchTouchEvent
     * ignores the detector's result, so these return values never change how touches are
     * delivered.
     */
    private final GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {

        @Override
        public boolean onDown(MotionEvent arg0) {

            if (null != gestureDownListener) {
                return gestureDownListener.onDown(arg0);
            } else {
                return true;
            }
        }

        @Override
        public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2,
                float arg3) {
            if (null != gestureFlingListener) {
                return gestureFlingListener.onFling(arg0, arg1, arg2, arg3);
            } else {
                return true;
            }
        }

        @Override
        public void onLongPress(MotionEvent arg0) {
            if (null != gestureLongPressListener) {
                gestureLongPressListener.onLongPress(arg0);
            }
        }

        @Override
        public boolean onScroll(MotionEvent arg0, MotionEvent arg1,
                float arg2, float arg3) {
            if (null != gestureScrollListener) {
                return gestureScrollListener.onScroll(arg0, arg1, arg2, arg3);
            } else {
                return true;
            }
        }

        @Override
        public void onShowPress(MotionEvent arg0) {
            if (null != gestureShowPressListener) {
                gestureShowPressListener.onShowPress(arg0);
            } else {
                return;
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent arg0) {
            if (null != gestureSingleTapUpListener) {
                return gestureSingleTapUpListener.onSingleTapUp(arg0);
            } else {
                return true;
            }
        }

    };

    /**
     * The gesture detector sees every event before normal dispatch. Its exceptions are caught so
     * that the touch still reaches the WebView.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        try {
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(ev);
            }
        } catch (Exception e) {
        }

        return super.dispatchTouchEvent(ev);
    }

    // //////////////////////////////////////////////////////////////////////// 
    // GESTURE 

    public interface OnGestureDownListener {
        boolean onDown(MotionEvent e);
    }

    private OnGestureDownListener gestureDownListener;

    public OnGestureDownListener getOnGestureDownListener() {
        return gestureDownListener;
    }

    public void setOnGestureDownListener(OnGestureDownListener listener) {
        this.gestureDownListener = listener;
    }

    public interface OnGestureFlingListener {
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY);
    }

    private OnGestureFlingListener gestureFlingListener;

    public OnGestureFlingListener getOnGestureFlingListener() {
        return gestureFlingListener;
    }

    public void setOnGestureFlingListener(OnGestureFlingListener listener) {
        this.gestureFlingListener = listener;
    }

    public interface OnGestureLongPressListener {
        public void onLongPress(MotionEvent e);
    }

    private OnGestureLongPressListener gestureLongPressListener;

    public OnGestureLongPressListener getOnGestureLongPressListener() {
        return gestureLongPressListener;
    }

    public void setOnGestureLongPressListener(
            OnGestureLongPressListener listener) {
        this.gestureLongPressListener = listener;
    }

    public interface OnGestureScrollListener {
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                float distanceX, float distanceY);
    }

    private OnGestureScrollListener gestureScrollListener;

    public OnGestureScrollListener getOnGestureScrollListener() {
        return gestureScrollListener;
    }

    public void setOnGestureScrollListener(OnGestureScrollListener listener) {
        this.gestureScrollListener = listener;
    }

    public interface OnGestureShowPressListener {
        public void onShowPress(MotionEvent e);
    }

    private OnGestureShowPressListener gestureShowPressListener;

    public OnGestureShowPressListener getOnGestureShowPressListener() {
        return gestureShowPressListener;
    }

    public void setOnGestureShowPressListener(
            OnGestureShowPressListener listener) {
        this.gestureShowPressListener = listener;
    }

    public interface OnGestureSingleTapUpListener {
        public boolean onSingleTapUp(MotionEvent e);
    }

    private OnGestureSingleTapUpListener gestureSingleTapUpListener;

    public OnGestureSingleTapUpListener getOnGestureSingleTapUpListener() {
        return gestureSingleTapUpListener;
    }

    public void setOnGestureSingleTapUpListener(
            OnGestureSingleTapUpListener listener) {
        this.gestureSingleTapUpListener = listener;
    }

    /**
     * Calls onLayoutReady only after the page has loaded, while the state is LOADING and the view
     * has a non-zero width and height. It runs again on each later layout pass for as long as the
     * controller still reports LOADING.
     */
    @Override
    public void onGlobalLayout() {

        if (getPageLoaded() && (getViewController() != null)) {
            switch (getViewController().getState()) {

                case LOADING : {
                    if (getWidth() > 0 && getHeight() > 0) {
                        getViewController().onLayoutReady();
                    }
                    break;
                }
                    
                default :
                    break;
                    
            }

        }
    }

}
