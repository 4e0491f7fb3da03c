/*
 * Shows a full-size web ad with a close button once the shared ad data is ready. Every constructor
 * ends in initView, which registers the view as the AdsManager init listener. Code 1 then triggers
 * initLayout, which builds the container, a JavaScript-enabled WebView loading the cached FULLSIZE
 * URL, and the close button. Any other code shows the message as a toast and calls the close
 * listener. The close listener is also called on a close tap, or when a link opens outside the ad
 * page.
 */
package kr.solbedor.sdk;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.HashMap;

import kr.solbedor.ads.loader.SolbedorImageLoader;
import kr.solbedor.ads.model.AdsResponse;

public class SolbedorAdsView extends RelativeLayout implements AdsManager.DataInitListener {
    /**
     * Optional, and every use checks it for null first. It is package-visible so
     * CloseClickListener can reach it.
     */
    CloseListener listener = null;
    Context context = null;

    private RelativeLayout container = null;
    private WebView webView = null;
    private ImageView closeButton = null;

    /**
     * Sent as CampaignType in the ad URL; it stays 1 unless a constructor or the XML attribute
     * sets it.
     */
    private int adType = 1;

    public interface CloseListener{
        public void onCloseView();
    }

    public SolbedorAdsView(Context context) {
        this(context, (AttributeSet)null);
    }

    public SolbedorAdsView(Context context, int adType){
        this(context, adType,null);
    }
    public SolbedorAdsView(Context context, int adType, CloseListener listener){
        super(context);
        this.adType = adType;
        this.context = context;
        this.listener = listener;
        initView();
    }

    public SolbedorAdsView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    /**
     * When attrs are present, the adType attribute in the sdk.solbedor.kr namespace must be present
     * and numeric; Integer.parseInt throws on a missing or non-numeric value.
     */
    public SolbedorAdsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if( null != attrs ){
            String xmlForAdUnitId = "http://schemas.android.com/apk/lib/sdk.solbedor.kr";
            String titleResId = "adType";
            this.adType = Integer.parseInt( attrs.getAttributeValue(xmlForAdUnitId, titleResId) );
            Utils.Log("Title " + adType);
        }
        initView();
    }

    /**
     * Unlike the three-argument constructor, this one does not read the adType attribute, so
     * adType stays 1.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SolbedorAdsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRest) {
        super(context, attrs, defStyleAttr, defStyleRest);
        this.context = context;
        initView();
    }

    private void initView(){
        setBackgroundResource(android.R.color.white);
        // May call onSolbedorDataInitialized right away if data is already cached, so context must
        // be set before this line in every constructor.
        AdsManager.getInstance(context).init(this);
    }

    private void initLayout(){
        Utils.Log("initLayout... ");
        Point size = Utils.getScreenSize(context);

        // 컨테이너 영역
        container = new RelativeLayout(context);
        container.setBackgroundResource(android.R.color.white);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The 55dp top margin leaves room for the close button, which sits 15dp down and is 25dp
        // tall. The bottom margin is 20dp.
        containerParams.setMargins(0, Utils.dpToPx(context, 55), 0, Utils.dpToPx(context, 20));
        containerParams.addRule(RelativeLayout.ALIGN_BOTTOM);
        container.setLayoutParams(containerParams);
        addView(container);

        webView = new WebView(context);
        RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 20dp side margins inset the page. With WRAP_CONTENT height and CENTER_VERTICAL, the page
        // is centred inside the container.
        webParams.setMargins(Utils.dpToPx(context, 20), 0, Utils.dpToPx(context, 20), 0);
        webParams.addRule(RelativeLayout.CENTER_VERTICAL);
        webView.setLayoutParams(webParams);
        webView.setVerticalScrollBarEnabled(false);
        container.addView(webView);
        // Needed for the page to call into the "solbedor" bridge.
        webView.getSettings().setJavaScriptEnabled(true);
        //페이지 로딩 중에 꾹 눌러서 나오는 long click 이벤트 제거
        webView.setOnLongClickListener(new LongClickBlocker(this));
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
        // HTML 에서 solbedor.~~~ 호출하면 이곳으로 들어옴
        webView.addJavascriptInterface(new JsBridge(context), "solbedor");

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                Utils.Log("shouldOverrideUrlLoading..." + url);
                // /sdk/showadbox 일 때만 웹뷰 로드, 그 외는 외부로 연다.
                if(!url.contains("/sdk/showadbox")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        context.startActivity(intent);
                        if(listener != null) listener.onCloseView();
                    } catch (ActivityNotFoundException e) {
                        Utils.Log(e.toString());
                    }
                    return true;
                }
                return false;
            }
        });

        try {
            final AdsResponse data = AdsManager.getInstance(context).getData();
            HashMap<String,String> header = new HashMap<>();
            // The sequence number is sent both as this header and as the SDK_SEQ query value.
            header.put("SDK_SEQ", String.valueOf(data.getSeq()));
            // Values go into the query without URL encoding. Certification_Code comes from the
            // solbedor_app_key manifest metadata, and height is size.y, the screen height from
            // Utils.getScreenSize.
            String url = String.format("%s?Package_Name=%s&Orientation=%s&Certification_Code=%s&CampaignType=%d&SDK_SEQ=%s&height=%s",
                    data.getAdsData("FULLSIZE").getUrl(), context.getPackageName(), Utils.getOrientation(context), Utils.getMetadata(context, "solbedor_app_key"), adType, String.valueOf(data.getSeq()), String.valueOf(size.y));
            webView.loadUrl(url, header);
        }catch (NullPointerException e){
            Utils.Log(e.toString());
        }

        closeButton = new ImageView(context);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(Utils.dpToPx(context, 25), Utils.dpToPx(context, 25));
        closeParams.setMargins(0, Utils.dpToPx(context, 15), Utils.dpToPx(context, 20), 0);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton.setLayoutParams(closeParams);
        closeButton.setOnClickListener(new CloseClickListener(this));
        addView(closeButton);
        // The loader fetches the icon into the image view under the key btn_close. The empty
        // callback ignores the result, so a failed download leaves a blank 25dp button that still
        // responds to taps.
        SolbedorImageLoader.getInstance(context).download("btn_close", "http://sdk.adnetwork.example/content/images/btn-close.png", closeButton, new EmptyRequestCallback(this));
    }

    // 웹뷰가 들고 있는 자바스크립트 인터페이스를 이용하여 JS 에서 호출 가능한 메소드를 지니고 있다.
    public class JsBridge {
        private Context context;

        JsBridge(Context context) {
            this.context = context;
        }
        @JavascriptInterface
        public void playVideo(){
            Utils.Log("playVideo");
        }
    }

    public void setListener(CloseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSolbedorDataInitialized(int code, String message) {
        Utils.Log("onSolbedorDataInitialized ... " + code);
        if(code == 1) {
            initLayout();
        }
        else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            if(listener != null) listener.onCloseView();
        }
    }

    /**
     * Returns null until initLayout has run.
     */
    public WebView getmWebview(){
        return webView;
    }
}
