/*
 * Builds a full-screen view that is shown while the phone charges. It inflates a single layout,
 * then themes and wires its parts: the control buttons, unlock text driven by a ShimmerAnimator,
 * the battery ring and charge details, the rising bubble effect, the ad view with usage figures,
 * the wallpaper, the clock image and the weather block. Nearly every styling step runs only when
 * ChargeLockTheme reports a loaded theme, so without a theme the inflated defaults stay.
 * updateBatteryState turns a battery Intent into the percentage, the charge type and the
 * remaining-time text, reading kernel power-supply files and a hidden platform class by reflection
 * when it can. Timed work goes through several Handlers whose callbacks receive this view, and
 * refreshTheme rebuilds the whole tree and rebinds every view field.
 */
package kr.mirino.phoneusage.lock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Set;

import demo.galmoori.datausage.R;
import kr.mirino.phoneusage.DisplayUtils;
import kr.mirino.phoneusage.PrefStore;
import kr.mirino.phoneusage.lock.shimmer.ShimmerAnimator;
import kr.mirino.phoneusage.lock.shimmer.ShimmerTextView;

/**
 * 충전 중 잠금 화면
 */
public class ChargeScreenLockView extends FrameLayout {

    /**
     * Callback contract for the holder of this view; only one receiver is kept, and
     * setOnScreenLockListener replaces any earlier one.
     */
    public interface LockEventListener {
        public void onUnlock();

        public void onStopFromUserSetting();
    }

    LockEventListener listener;

    public void setOnScreenLockListener(LockEventListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the last task started by sendRequest so that cancelSentRequest can reach it. The field
     * is never cleared after the task ends, so a later cancel lands on a finished AsyncTask, where
     * it has no effect.
     */
    private AsyncTask<?, ?, ?> requestTask;

    /* 터치 시작 좌표 */
    float touchDownX;
    float touchDownY;

    /**
     * Groups the views that animateBubble moves as one bubble. Either field may stay null, and
     * animateBubble skips a null view, so a bubble can be a circle, an icon or both.
     */
    public class BubbleContainer {
        CircleView circleView = null;
        ImageView iconView = null;
    }

    private Context context;

    private View softMenuBar;
    private RelativeLayout circleContainer;

    private ImageView chargeSepLeft, chargeSepRight;
    private AnimationDrawable adUpAnimation, adDownAnimation;

    int bubbleRange = 150;
    /**
     * Number of delayed messages startBubbleEffect posts to bubbleHandler; each message carries
     * its own index from 0 to bubbleCount - 1 in msg.obj.
     */
    private int bubbleCount = 20;
    /**
     * Height in dp of the area bubbles travel through; animateBubble converts it to pixels and
     * takes its quarter and fifth to set the horizontal band.
     */
    private int bubbleSize = 250;

    //  날씨 화면
    private FrameLayout weatherContainer;

    ScrollView lockScrollView;
    RelativeLayout adContainer;

    //  AD SERVICE
    private LinearLayout usageContainer;
    private LockDummyView lockAdDummy;
    private View adDecoView;
    LockAdView lockAdView;

    /**
     * stopAdLoad sets this to false, and it does so only when lockAdView exists.
     */
    boolean adLoadActive = false;

    private boolean batteryCharging = false;

    boolean lockActive = false;

    /**
     * Backing canvas and bitmap for the clock image. updateClockTimeInfo recycles the bitmap and
     * makes a new pair on every redraw, so neither should be kept elsewhere across redraws.
     */
    private Canvas clockCanvas;
    private Bitmap clockBitmap;

    //  설정창
    LinearLayout settingLayout;
    LinearLayout adRemoverLayout;
    private ImageView backgroundImage;
    private ImageView clockImage;
    private RelativeLayout chargeDescLayout;

    private ShimmerAnimator shimmerAnimator;
    private ShimmerTextView shimmerText;
    private TextView batteryStateText, chargeRemainTimeText, chargeKindText;
    private ImageView chargeStatusImage, trickleChargeStatusImage;
    private CircleProgressWheel circleProgressWheel;
    private TextView trickleChargeKindText;
    private ImageView centerImage;
    /**
     * The constructor overwrites this default with 5 dp in pixels, for example 15 at density 3.0
     * (the float product is truncated to an int).
     */
    int marginPx = 10;
    RelativeLayout inChargeLayout;

    /**
     * Instance of the platform's hidden PowerProfile class, created by reflection on each
     * plugged-in battery update; it is used only to read the battery capacity.
     */
    private Object powerProfile;

    private boolean fastChargeSupported = false;
    //  0: 일반 충전, 1: HVC 충전, 2: 급속 충전, 3: 저속 충전
    private int chargeType = 0;
    /**
     * A value of -1 means no percentage has been recorded yet. updateBatteryState writes this only
     * inside its theme-loaded branch, and initChargeViews reads it to restore the ring after
     * refreshTheme rebuilds the views; powerUnpluged also compares it with 100.
     */
    private int batteryLevel = -1;

    //  날씨 정보 갱신
    private Handler weatherHandler = new Handler(new WeatherLocationCallback(this));

    /**
     * Handler whose callback is a ScrollToTopCallback holding this view; other classes post to it
     * through this package-visible field.
     */
    Handler chargeHandler = new Handler(new ScrollToTopCallback(this));

    /**
     * Receives the delayed clock message that scheduleClockUpdate posts under updateMessageId.
     */
    private Handler timerHandler = new ScrollToBottomHandler(this);

    /**
     * The Message.what value shared by scheduleClockUpdate and cancelClockUpdate, so that
     * removeMessages drops only the clock updates and leaves any other messages on timerHandler
     * alone.
     */
    private final int updateMessageId = 2;

    //  슬라이드 애니메이션 핸들러
    Handler slideUpHandler = new Handler(new SlideUpCallback(this));

    Handler slideDownHandler = new Handler(new SlideDownCallback(this));

    //  원형 이펙트
    Handler bubbleHandler = new Handler(new BubbleEffectCallback(this));

    /**
     * Created once per view and only reloaded after that; every init method asks it isThemeLoaded,
     * so it must exist before any of them runs.
     */
    ChargeLockTheme themeConfig;

    /**
     * Full constructor; the two shorter constructors chain into it. It inflates the layout into
     * this FrameLayout, loads the theme and then runs the same init sequence that refreshTheme
     * repeats.
     */
    public ChargeScreenLockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        // Display density times 5 gives 5 dp in pixels; at density 2.0 that is 10.
        marginPx = (int)(getContext().getResources().getDisplayMetrics().density * 5);

        // Inflating with this view as the root attaches the layout right away, which every later
        // findViewById depends on.
        LayoutInflater.from(getContext()).inflate(R.layout.view_charge_screen_lock, this);

        themeConfig = new ChargeLockTheme(context);

        // loadIni runs only when a theme exists; otherwise isThemeLoaded stays false and each init
        // method skips its styling branch.
        if ( themeConfig.isThemeExist() ) {
            themeConfig.loadIni();
        }

        // Each init step looks up views in the freshly inflated tree. layoutWeatherInfo runs last
        // and may post a weather refresh to weatherHandler.
        initControlButtons();
        initShimmerText();
        initChargeViews();
        startBubbleEffect();
        initAdViews();
        initWallpaper();
        initClock();
        layoutWeatherInfo();
    }

    /**
     * Stops both ad frame animations and the ad loading, then asks the VM twice for a garbage
     * collection. Any exception along the way is swallowed, so a partly built view can still be
     * torn down.
     */
    public void destroy() {

        try {
            if (adUpAnimation != null) {
                adUpAnimation.stop();
            }
            if (adDownAnimation != null) {
                adDownAnimation.stop();
            }

            if (lockAdView != null) {
                lockAdView.stopAdLoad();
            }

            System.gc();
            System.gc();
        } catch (Exception e) { }
    }

    public boolean isThemeLoaded() {

        return themeConfig.isThemeLoaded();
    }

    /**
     * Both shorter constructors chain down to the three-argument one, passing null for attrs and 0
     * for defStyle.
     */
    public ChargeScreenLockView(Context context) {
        this(context, null);
    }

    public ChargeScreenLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reloads the theme file and rebuilds every child from scratch. The steps run in the same
     * order as in the constructor, so the view fields all point at the new views when the method
     * returns.
     */
    public void refreshTheme() {

        themeConfig.loadIni();

        // Removing the old children before inflating again keeps two copies of the layout from
        // stacking inside this FrameLayout.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.view_charge_screen_lock, this);

        initControlButtons();
        initShimmerText();
        initChargeViews();
        startBubbleEffect();
        initAdViews();
        initWallpaper();
        initClock();
        layoutWeatherInfo();

        initAdViews();
    }

    /**
     * Puts the weather block inside the inflated container and, only with a loaded theme, places
     * and styles it from percentage coordinates before filling it with the last stored weather.
     */
    private void layoutWeatherInfo() {

        weatherContainer = (FrameLayout) findViewById(R.id.layout_weather_container);

        View weatherInfoContent = LayoutInflater.from(getContext()).inflate(R.layout.view_weather_info, null);
        weatherContainer.addView(weatherInfoContent);

        //	테마가 설정된 경우만 디스플레이 한다.
        if ( themeConfig.isThemeLoaded() ) {

            // x is the device width, and y is the activity height minus the status bar; the
            // theme's percentages are applied to this area.
            int x = DisplayUtils.getDeviceWidth(context);
            int y = DisplayUtils.getActivityHeight(getContext()) - DisplayUtils.getStatusBarHeight(getContext());

            //	날씨 정보 레이아웃 기준 크기
            int overThirdX = DisplayUtils.PxFromDp(getContext(), 140);
            int overThirdY = DisplayUtils.PxFromDp(getContext(), 60);

            Point weatherInfoPoint = themeConfig.getWeatherInfoPosition();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) weatherContainer.getLayoutParams();

            // The theme point gives percentages of the area. For example, with x = 1080 and
            // point.x = 80 the margin is 864; if the block width overThirdX comes to 420, only 216
            // pixels remain, so the next check pulls the margin back to 660 to keep the block on
            // screen.
            int marginX = weatherInfoPoint.x * x / 100;
            int marginY = weatherInfoPoint.y * y / 100;

            // A value of exactly 50 means centred: half the area minus half the block. The
            // overflow clamp applies only to values other than 50.
            if ( weatherInfoPoint.x == 50 ) {

                marginX = x / 2 - overThirdX / 2;
            } else {

                //  오른쪽에서 범위 너머로 나갈 경우
                if ( (x - marginX) < overThirdX )   marginX = x - overThirdX;
            }

            if ( weatherInfoPoint.y == 50 ) {

                marginY = y / 2 - overThirdY / 2;
            } else {

                //  아래서 범위 너머로 나갈 경우
                if ( (y - marginY) < overThirdY )   marginY = y - overThirdY;
            }

            // Extra theme margins apply only at the exact edges: a left margin is added at 0 and a
            // right margin is subtracted at 100. Values in between get no extra margin.
            if ( weatherInfoPoint.x == 0 ) {

                marginX += DisplayUtils.PxFromDp(getContext(), themeConfig.getWeatherInfoLeftMargin());
            } else if ( weatherInfoPoint.x == 100 ) {

                marginX -= DisplayUtils.PxFromDp(getContext(), themeConfig.getWeatherInfoRightMargin());
            }

            params.topMargin = marginY;
            params.leftMargin = marginX;

            weatherContainer.setLayoutParams(params);

            // Each text view is optional in the inflated weather layout, so each is null-checked,
            // and any styling failure is swallowed so that placement still takes effect.
            try {

                TextView weatherTempTxt = (TextView) weatherContainer.findViewById(R.id.txt_weather_temp);
                TextView weatherLocationTxt = (TextView) weatherContainer.findViewById(R.id.txt_weather_location);
                TextView dustStateTxt = (TextView) weatherContainer.findViewById(R.id.txt_dust_state);

                if (weatherTempTxt != null) {

                    if ( themeConfig.isShowWeatherInfoTempText() == true ) {

                        weatherTempTxt.setVisibility(View.VISIBLE);
                        weatherTempTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, themeConfig.getWeatherInfoTempFontSize());
                        weatherTempTxt.setTextColor(themeConfig.getWeatherInfoTempTextColor());
                    } else {

                        weatherTempTxt.setVisibility(View.INVISIBLE);
                    }
                }

                if (weatherLocationTxt != null) {

                    if ( themeConfig.isShowWeatherInfoLocation() == true ) {

                        weatherLocationTxt.setVisibility(View.VISIBLE);
                        weatherLocationTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, themeConfig.getWeatherInfoLocationFontSize());
                        weatherLocationTxt.setTextColor(themeConfig.getWeatherInfoLocationFontColor());
                    } else {

                        weatherLocationTxt.setVisibility(View.INVISIBLE);
                    }
                }

                if (dustStateTxt != null) {

                    dustStateTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, themeConfig.getDustFontSize());
                    dustStateTxt.setTextColor(themeConfig.getDustFontColor());
                }
            } catch (Exception e) { }


            // Shows the values already stored first, then asks for a newer update only if the
            // stored one is not from the current hour.
            updateWeatherText();
            refreshWeatherInfo();
        }
    }

    //  날씨 최신화
    public void refreshWeatherInfo() {

        // The stored value is an hour of the day kept as a string. Only the hour is compared, so a
        // value saved at 14 matches any 14 o'clock; when there is no stored value, a refresh is
        // always requested.
        String lastUpdateHour = (String) PrefStore.load(getContext(), "pref_key_str_last_update_weather_time");
        if ( lastUpdateHour != null ) {

            int current = Calendar.getInstance().get( Calendar.HOUR_OF_DAY );
            int hour = Integer.valueOf(lastUpdateHour);
            if ( current == hour ) {

                //  현재시간과 최신화시간이 같다면 무시
                return;
            }
        }

        //  최신화 안된 경우 최신화
        weatherHandler.sendEmptyMessageDelayed(0, 30);
    }

    /**
     * Fills the weather block from values kept in PrefStore. It hides the block when the theme
     * turns weather off or when the state or the temperature has never been stored.
     */
    final void updateWeatherText() {

        //  테마가 로딩 되어 있어야한다.
        if ( themeConfig.isThemeLoaded() == false ) {

            return;
        }

        final String state = (String) PrefStore.load(getContext(), "pref_key_str_last_update_weather_wf");
        final String temp = (String) PrefStore.load(getContext(), "pref_key_str_last_update_weather_temp");
        final String location = (String) PrefStore.load(getContext(), "pref_key_str_last_update_weather_short_location");

        boolean showWeatherInfo = themeConfig.isShowWeatherInfo();

        if ( showWeatherInfo ) {

            // The state and the temperature are both needed, because the icon comes from the state
            // and the main text from the temperature; the location and dust values are optional.
            if (state == null || temp == null) {

                //	기본 값이 없는 경우 표시하지 않음
                weatherContainer.setVisibility(View.GONE);
            } else {

                weatherContainer.setVisibility(View.VISIBLE);

                try {
                    //  기본 텍스트뷰
                    TextView weatherTempTxt = (TextView) weatherContainer.findViewById(R.id.txt_weather_temp);
                    TextView weatherLocationTxt = (TextView) weatherContainer.findViewById(R.id.txt_weather_location);
                    ImageView weatherImage = (ImageView) weatherContainer.findViewById(R.id.img_weather_icon);

                    // The stored temperature is parsed as a float and rounded, so "23.6" is shown
                    // as 24˚ and "-0.4" as 0˚. A value that cannot be parsed throws into the catch
                    // below, which skips the icon, location and dust updates.
                    weatherTempTxt.setText(Math.round(Float.valueOf(temp)) + "˚");

                    Drawable drawableWeather = themeConfig.getDrawableWeatherState(state);
                    weatherImage.setImageDrawable(drawableWeather);

                    if ( location != null )     weatherLocationTxt.setText(location);

                    TextView dustStateTxt = (TextView) weatherContainer.findViewById(R.id.txt_dust_state);
                    final ImageView dustIcon = (ImageView) weatherContainer.findViewById(R.id.img_dust_state);

                    final String dustState = (String) PrefStore.load(getContext(), "pref_key_str_last_update_dust_state");
                    // With a stored dust state the text form is shown; the dust icon is set to
                    // GONE in both branches.
                    if ( dustState != null ) {

                        dustStateTxt.setVisibility(View.VISIBLE);
                        dustStateTxt.setText(themeConfig.getStringDustState(dustState));
                        dustIcon.setVisibility(View.GONE);
                    } else {

                        dustStateTxt.setVisibility(View.GONE);
                        dustIcon.setVisibility(View.GONE);
                    }
                } catch (Exception e) { }
            }
        } else {

            weatherContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the navigation-bar placeholder, attaches the three click listeners and swaps in the
     * theme's more icon when the theme provides one.
     */
    private void initControlButtons() {

        softMenuBar = findViewById(R.id.view_soft_menu_bar);

        // Only on devices with a soft navigation bar does the placeholder get that bar's height
        // and a black fill; otherwise it keeps its layout height.
        if ( DisplayUtils.hasSoftNavigationBar(getContext()) ) {

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) softMenuBar.getLayoutParams();

            layoutParams.height = DisplayUtils.getNavigationBarHeight(getContext());

            softMenuBar.setLayoutParams(layoutParams);

            softMenuBar.setBackgroundColor(0xFF000000);
        }

        //  더보기 버튼
        findViewById(R.id.btn_more).setOnClickListener(new ToggleVisibilityListener(this));

        //  잠금기능 설정창
        settingLayout = (LinearLayout) findViewById(R.id.layout_setting);

        //  상단 레이아웃 클릭시 이벤트
        settingLayout.findViewById(R.id.req_top_layout).setOnClickListener(new OpenThemeStorageListener(this));

        //  하단 레이아웃 클릭시 이벤트, 잠금화면 끄기 팝업
        settingLayout.findViewById(R.id.req_bottom_layout).setOnClickListener(new StopServicePopupListener(this));

        // A theme without a more icon returns null here, and the layout's default image stays.
        if ( themeConfig.isThemeLoaded() ) {

            final Drawable drawableIconMore = themeConfig.getDrawableIconMore();
            if ( drawableIconMore != null ) {

                ((ImageView)findViewById(R.id.btn_more)).setImageDrawable(drawableIconMore);
            }
        }
    }

    /**
     * Binds the unlock text, sets the content touch listener and starts a new ShimmerAnimator. The
     * animator starts even without a theme and then runs with its own default colours and
     * duration.
     */
    private void initShimmerText() {

        shimmerText = (ShimmerTextView) findViewById(R.id.txt_shimmer);
        // The touch listener is attached to layout_content, not to the text, so a gesture anywhere
        // on the content area reaches ChargeScreenTouchListener.
        findViewById(R.id.layout_content).setOnTouchListener(new ChargeScreenTouchListener(this));
        shimmerAnimator = new ShimmerAnimator();

        //  테마 로딩이 된 경우
        if ( themeConfig.isThemeLoaded() ) {

            shimmerText.setTextColor(themeConfig.getUnlockTextColor());
            shimmerText.setReflectionColor(themeConfig.getUnlockReflectionColor());
            shimmerAnimator.setDuration( themeConfig.getUnlockTextDuration() );
        }

        shimmerAnimator.start(shimmerText);
    }

    /**
     * Places the battery ring, binds every charge-status view and applies the theme's colours,
     * widths and images to the ring and its texts. The click listeners for the two status areas
     * are attached whether or not a theme is loaded.
     */
    private void initChargeViews() {

        circleContainer = (RelativeLayout) findViewById(R.id.layout_circle_container);
        RelativeLayout.LayoutParams circleLp = (RelativeLayout.LayoutParams) circleContainer.getLayoutParams();
        // The ring container starts one 5.4th of the activity height down; for a height of 1920
        // that is 355 pixels, after the float is truncated.
        circleLp.topMargin = (int) ( DisplayUtils.getActivityHeight(getContext()) / 5.4f );

        circleContainer.setLayoutParams(circleLp);

        inChargeLayout = (RelativeLayout) findViewById(R.id.layout_in_charge);
        circleProgressWheel = (CircleProgressWheel) findViewById(R.id.circle_progress_wheel);

        centerImage = (ImageView) findViewById(R.id.img_center);

        batteryStateText = (TextView) findViewById(R.id.txt_battery_state);
        chargeRemainTimeText = (TextView) findViewById(R.id.txt_charge_remain_time);
        chargeStatusImage = (ImageView) findViewById(R.id.img_charge_status);
        chargeKindText = (TextView) findViewById(R.id.txt_kind_of_charge);
        chargeSepLeft = (ImageView) findViewById(R.id.img_charge_sep_left);
        chargeSepRight = (ImageView) findViewById(R.id.img_charge_sep_right);
        trickleChargeStatusImage = (ImageView) findViewById(R.id.img_trickle_charge_status);
        trickleChargeKindText = (TextView) findViewById(R.id.txt_kind_of_trickle_charge);

        chargeDescLayout = (RelativeLayout) findViewById(R.id.layout_charge_desc);

        if(themeConfig.isThemeLoaded()){

            if (themeConfig.isShowChargeStatusMsg() == true) {
                chargeDescLayout.setVisibility(View.VISIBLE);
                chargeRemainTimeText.setTextColor(themeConfig.getChargeStatusFontColor());
                trickleChargeKindText.setTextColor(themeConfig.getChargeStatusFontColor());
                chargeKindText.setTextColor(themeConfig.getChargeStatusFontColor());

                int batStateFontPosition = themeConfig.getCircleChargeFontPosition();

                RelativeLayout.LayoutParams batStateFontRl = (RelativeLayout.LayoutParams) batteryStateText.getLayoutParams();

                // A font position of exactly 50 centres the percentage text vertically; any other
                // value is a percentage of a 190 dp box. For example, 30 with a box of 570 pixels
                // gives a top margin of 171.
                if ( batStateFontPosition == 50 ) {

                    // -1 is RelativeLayout.TRUE, which turns the CENTER_VERTICAL rule on for this
                    // view.
                    batStateFontRl.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                } else {

                    batStateFontRl.topMargin = batStateFontPosition * DisplayUtils.PxFromDp(getContext(), 190) / 100;
                }

                batteryStateText.setLayoutParams(batStateFontRl);
            } else {

                chargeDescLayout.setVisibility(View.GONE);
            }

            batteryStateText.setTextColor(themeConfig.getBatteryStatusFontColor());
            batteryStateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, themeConfig.getCircleChargeFontSize());

            if (themeConfig.isShowCircleCharacter() == true) {
                centerImage.setVisibility(View.VISIBLE);
                centerImage.setImageDrawable(themeConfig.getDrawableCircleCharacter());
            } else {

                centerImage.setVisibility(View.GONE);
            }

            // A fixed 20 dp padding is applied to the ring whenever a theme is loaded, whatever
            // the theme says.
            int overThirdY = DisplayUtils.PxFromDp(getContext(), 20);
            circleProgressWheel.setPadding(overThirdY);

            //  센터
            circleProgressWheel.setRimColor(themeConfig.getCircleCenterBGLineColor());
            circleProgressWheel.setBarColor(themeConfig.getCircleCenterFillLineColor());

            //  외곽 서클
            circleProgressWheel.setOutCircleColor(themeConfig.getCircleOutLineColor());
            circleProgressWheel.setInCircleColor(themeConfig.getCircleInLineColor());
            circleProgressWheel.setUseImageRotate(themeConfig.isUseCircleLineImageRotate());

            circleProgressWheel.setBarWidth(DisplayUtils.PxFromDp(getContext(), themeConfig.getCircleCenterLineWidth()));
            circleProgressWheel.setRimWidth(DisplayUtils.PxFromDp(getContext(), themeConfig.getCircleRimWidth()));

            circleProgressWheel.setCircleGab(DisplayUtils.PxFromDp(getContext(), themeConfig.getCircleCenterLineGab()));
            circleProgressWheel.setOutCircleWidth(DisplayUtils.PxFromDp(getContext(), themeConfig.getCircleOutLineWidth()));
            circleProgressWheel.setInCircleWidth(DisplayUtils.PxFromDp(getContext(), themeConfig.getCircleInLineWith()));

            if (themeConfig.isUseCircleLineImage() == true) {

                circleProgressWheel.setBitmapArrow(themeConfig.getBitmapCircleArrow(), DisplayUtils.PxFromDp(getContext(), 60));
            }

            // After refreshTheme the new ring starts empty, so the last known percentage is put
            // back; -1 means there is nothing to restore yet.
            if ( batteryLevel != -1 ) {
                circleProgressWheel.setProgress(batteryLevel);
            }
        }

        findViewById(R.id.layout_charge_status).setOnClickListener(new ChargeStatusToggleListener(this));
        findViewById(R.id.layout_trickle_charge_status).setOnClickListener(new TrickleChargeToggleListener(this));
    }

    /**
     * Sizes the ad area, fills the usage texts from PrefStore, connects the ad view listeners and,
     * with a theme, builds the two frame animations.
     */
    private void initAdViews() {

        adDecoView = findViewById(R.id.view_ad_deco);
        lockScrollView = (ScrollView) findViewById(R.id.lock_scrollView);
        adContainer = (RelativeLayout) findViewById(R.id.layout_ad_container);

        adRemoverLayout = (LinearLayout) findViewById(R.id.layout_ad_remover);

        //	가변성 길이 초기화
        int dummyHeight = DisplayUtils.getDeviceWidth(getContext()) - DisplayUtils.PxFromDp(getContext(), 40);
        // The dummy height is the width left after 40 dp, scaled by DisplayUtils.getResizeHeight
        // with a 720 by 480 reference, plus 60 dp. The container then adds another 33 dp on top.
        dummyHeight = DisplayUtils.getResizeHeight(dummyHeight, 720, 480) + DisplayUtils.PxFromDp(getContext(), 60);

        int containerHeight = dummyHeight + DisplayUtils.PxFromDp(getContext(), 33);
        RelativeLayout.LayoutParams containerLp = (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
        containerLp.height = containerHeight;
        adContainer.setLayoutParams(containerLp);

        //  사용량 정보 컨테이너
        usageContainer = (LinearLayout) findViewById(R.id.mirino_usage_container);

        //  데이터 사용량
        final String dataUsageString = (String) PrefStore.load(getContext(), "pref_key_str_charge_lock_usage_data");
        //  통화 사용량
        final String callUsageString = (String) PrefStore.load(getContext(), "pref_key_str_charge_lock_usage_call");
        //  문자 사용량
        final String msgUsageString = (String) PrefStore.load(getContext(), "pref_key_str_charge_lock_usage_msg");

        // Each usage text is set only when a value has been stored, so a missing key leaves the
        // layout's own text.
        if(dataUsageString != null) {
            ((TextView) findViewById(R.id.tv_data_usage)).setText(dataUsageString);
        }

        if(callUsageString != null) {
            ((TextView) findViewById(R.id.tv_call_usage)).setText(callUsageString);
        }

        if(msgUsageString != null) {
            ((TextView) findViewById(R.id.tv_msg_usage)).setText(msgUsageString);
        }

        // The dummy view inside the scroll content gets the same height as the ad area so that the
        // scroll space matches the ad.
        lockAdDummy = (LockDummyView) findViewById(R.id.layout_lock_ad_container);

        LinearLayout.LayoutParams ll =  (LinearLayout.LayoutParams) lockAdDummy.getLayoutParams();
        ll.height = dummyHeight;
        lockAdDummy.setLayoutParams(ll);

        lockAdView = (LockAdView) findViewById(R.id.view_lock_ad);
        lockAdView.setOnLockViewChangeListener(new ChargeScreenAdViewListener(this));

        // The ad background, the title colour and both animations exist only with a theme; without
        // one, adUpAnimation and adDownAnimation stay null, which destroy checks for.
        if (themeConfig.isThemeLoaded()) {

            //  테마가 로딩된경우만 작동함
            lockAdView.setBackgroundColor(themeConfig.getAdBGColor());
            lockAdView.setAdTitleFontColor(themeConfig.getAdTitleFontColor());

            adUpAnimation = new AnimationDrawable();
            adDownAnimation = new AnimationDrawable();

            //	슬라이드 애니메이션
            adUpAnimation.setOneShot(false);
            adDownAnimation.setOneShot(false);

            // The theme is asked for frames 1 to 6 in each direction. A missing frame is skipped,
            // so an animation can hold from zero to six frames, each shown for 200 ms and
            // repeating because one-shot is off.
            for(int i = 1; i <= 6; i++){
                Drawable cacheDrawable = themeConfig.getDrawableAdUp(i);

                if ( cacheDrawable != null ) {

                    adUpAnimation.addFrame(cacheDrawable, 200);
                }

                cacheDrawable = themeConfig.getDrawableAdDown(i);

                if ( cacheDrawable != null ) {

                    adDownAnimation.addFrame(cacheDrawable, 200);
                }
            }

            // Only the up animation is started here; the down animation is built but not started
            // in this class.
            adUpAnimation.start();
        }

        lockAdView.setOnLockAdViewTouchListener(new ChargeScreenAdEventListener(this));
    }

    /**
     * Resizes the ad view and its matching dummy view for the ad format code it receives; the
     * dummy always gets the same height as the ad so that the scroll space fits.
     */
    final void resizeAdLayout(final int screenType, final int adWidth, final int adHeight) {

        switch (screenType) {

            //	띠 스타일(320x50)
            case 19:
            // Codes 19 and 21 use a 320 by 50 strip: 10 dp padding on each side and a height
            // scaled from the width left after 20 dp.
            case 21:

                Log.d("tag", "띠 스타일");

                adContainer.setPadding(DisplayUtils.PxFromDp(getContext(), 10), 0, DisplayUtils.PxFromDp(getContext(), 10), 0);

                int resizeWidth = DisplayUtils.getDeviceWidth(getContext()) - DisplayUtils.PxFromDp(getContext(), 20);
                RelativeLayout.LayoutParams adViewLp = (RelativeLayout.LayoutParams) lockAdView.getLayoutParams();
                adViewLp.height = DisplayUtils.getResizeHeight(resizeWidth, 320, 50);
                lockAdView.setLayoutParams(adViewLp);

                LinearLayout.LayoutParams dummyViewLp = (LinearLayout.LayoutParams) lockAdDummy.getLayoutParams();
                dummyViewLp.height = DisplayUtils.getResizeHeight(resizeWidth, 320, 50);
                lockAdDummy.setLayoutParams(dummyViewLp);
                break;

            //	광고 크기에 맞춘 스타일
            case 23:
                // Code 23 follows the ad's own size, with 20 dp side padding, the width left after
                // 60 dp and an extra 70 dp of height.
                adContainer.setPadding(DisplayUtils.PxFromDp(getContext(), 20), 0, DisplayUtils.PxFromDp(getContext(), 20), 0);

                resizeWidth = DisplayUtils.getDeviceWidth(getContext()) - DisplayUtils.PxFromDp(getContext(), 60);
                adViewLp = (RelativeLayout.LayoutParams) lockAdView.getLayoutParams();
                // An adWidth or adHeight of zero or less is replaced with 300 by 250, which keeps
                // the ratio defined when the caller does not know the size.
                adViewLp.height = DisplayUtils.getResizeHeight(resizeWidth, adWidth <= 0 ? 300 : adWidth, adHeight <= 0 ? 250 : adHeight) + DisplayUtils.PxFromDp(getContext(), 70);
                lockAdView.setLayoutParams(adViewLp);

                dummyViewLp = (LinearLayout.LayoutParams) lockAdDummy.getLayoutParams();
                dummyViewLp.height = DisplayUtils.getResizeHeight(resizeWidth, adWidth <= 0 ? 300 : adWidth, adHeight <= 0 ? 250 : adHeight) + DisplayUtils.PxFromDp(getContext(), 70);
                lockAdDummy.setLayoutParams(dummyViewLp);
                break;

            // Any other code uses the 720 by 480 reference, like initAdViews, but adds 70 dp of
            // height where initAdViews adds 60.
            default:
                Log.d("tag", "기존 스타일");

                adContainer.setPadding(DisplayUtils.PxFromDp(getContext(), 10), 0, DisplayUtils.PxFromDp(getContext(), 10), 0);

                resizeWidth = DisplayUtils.getDeviceWidth(getContext()) - DisplayUtils.PxFromDp(getContext(), 40);
                adViewLp = (RelativeLayout.LayoutParams) lockAdView.getLayoutParams();
                adViewLp.height = DisplayUtils.getResizeHeight(resizeWidth, 720, 480) + DisplayUtils.PxFromDp(getContext(), 70);
                lockAdView.setLayoutParams(adViewLp);

                dummyViewLp = (LinearLayout.LayoutParams) lockAdDummy.getLayoutParams();
                dummyViewLp.height = DisplayUtils.getResizeHeight(resizeWidth, 720, 480) + DisplayUtils.PxFromDp(getContext(), 70);
                lockAdDummy.setLayoutParams(dummyViewLp);
                break;
        }
    }

    /**
     * Posts one clock-update message after timer milliseconds. Repeated calls queue separate
     * messages, which cancelClockUpdate removes all together.
     */
    void scheduleClockUpdate(int timer) {

        Message m = timerHandler.obtainMessage( updateMessageId );
        timerHandler.sendMessageDelayed(m, timer);
    }

    private void cancelClockUpdate() {

        timerHandler.removeMessages(updateMessageId);
    }

    /**
     * Posts bubbleCount messages at once, each with its index and a delay of 100 to 8099 ms, so
     * the bubbles start at spread-out moments. Nothing is posted without a theme or when the theme
     * turns the effect off.
     */
    private void startBubbleEffect() {

        if ( themeConfig.isThemeLoaded() == false || themeConfig.isShowBubbleEffect() == false ) return;

        for ( int i = 0; i < bubbleCount; i++ ) {

            //  버블 인덱스를 전달
            Message msg = new Message();
            msg.obj = i;
            bubbleHandler.sendMessageDelayed(msg, randomInt(8000) + 100);
        }
    }

    /**
     * Gives one bubble a random size, fade, speed and path, then starts the same combined
     * animation on both of its views. The listeners receive the holder, so its next round can
     * start when this one ends.
     */
    void animateBubble(BubbleContainer holder) {

        // The side is 10 dp plus a random part under 20 dp, and the same square params are used
        // for width and height.
        int size = DisplayUtils.PxFromDp(getContext(), 10) + randomInt(DisplayUtils.PxFromDp(getContext(), 20));

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);

        // The starting alpha is 0.20 to 0.99. The end is drawn below the start, so a bubble always
        // fades out; for example, a start of 0.35 gives an end of 0.00 to 0.34.
        float alphaStartValue = (20 + randomInt(80)) / 100f;
        float alphaEndValue = randomInt((int) (alphaStartValue * 100)) / 100f;

        //  bubble duration
        int duration = 3000 + randomInt(10000);

        // Both x values fall in a band from a quarter of the area to a quarter plus a fifth; if
        // bubbleSize comes to 750 pixels, that is 187 up to 336, so bubbles drift sideways only
        // within that band.
        int startX = randomInt(DisplayUtils.PxFromDp(getContext(), bubbleSize) / 5) + DisplayUtils.PxFromDp(getContext(), bubbleSize) / 4;
        int endX = DisplayUtils.PxFromDp(getContext(), bubbleSize) / 4 + randomInt(DisplayUtils.PxFromDp(getContext(), bubbleSize) / 5);

        AlphaAnimation alpha = new AlphaAnimation(alphaStartValue, alphaEndValue);
        alpha.setDuration(duration);

        // The y travel runs from the bottom of the area plus the bubble's size to minus its size,
        // so each bubble rises from below the area to above it. Note the x arguments are passed as
        // endX first and startX second.
        TranslateAnimation translate = new TranslateAnimation(endX, startX, DisplayUtils.PxFromDp(getContext(), bubbleSize) + size, -size);
        translate.setDuration(duration);
        translate.setRepeatCount(0);
        translate.setAnimationListener(new BubbleTranslateListener(this, holder));

        alpha.setAnimationListener(new BubbleAlphaListener(this));

        // Passing false keeps each child's own interpolator; the alpha and the move share one
        // duration, so they end together.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(alpha);
        set.addAnimation(translate);

        // setAlpha puts the view at the starting alpha before the animation runs.
        if ( holder.circleView != null ) {
            holder.circleView.setLayoutParams(params);
            holder.circleView.setAlpha(alphaStartValue);
            holder.circleView.startAnimation(set);
        }

        if ( holder.iconView != null ) {
            holder.iconView.setLayoutParams(params);
            holder.iconView.setAlpha(alphaStartValue);
            holder.iconView.startAnimation(set);
        }
    }

    /**
     * Scales Math.random by value and truncates, which gives 0 to value - 1 for a positive value
     * and 0 when value is 0.
     */
    private int randomInt(final int value) {

        return (int) (value * Math.random());
    }

    /**
     * Without a theme the field stays unbound and the layout's own background image stays.
     */
    private void initWallpaper() {
        if ( themeConfig.isThemeLoaded() ) {

            backgroundImage = (ImageView) findViewById(R.id.img_background);
            final Drawable bitmapDrawable = themeConfig.getDrawableWallPaper();

            backgroundImage.setImageDrawable( bitmapDrawable );
        }
    }

    /**
     * Sizes and places the clock image from theme percentages with the same rules as the weather
     * block, then draws the first frame.
     */
    private void initClock() {

        clockImage = (ImageView) findViewById(R.id.img_clock);

        if (themeConfig.isThemeLoaded()) {

            int x = DisplayUtils.getDeviceWidth(context);
            int y = DisplayUtils.getActivityHeight(getContext()) - DisplayUtils.getStatusBarHeight(getContext());
            // The clock width is a theme percentage of the screen width, and the height keeps the
            // theme image's ratio; for example, 60 percent of 1080 gives 648 pixels wide.
            int overThirdX = themeConfig.getClockRate() * x / 100;
            Point imageSize = themeConfig.getClockSize();
            int overThirdY = DisplayUtils.getResizeHeight(overThirdX, imageSize.x, imageSize.y);

            RelativeLayout.LayoutParams clockLl = (RelativeLayout.LayoutParams) clockImage.getLayoutParams();
            clockLl.width = overThirdX;
            clockLl.height = overThirdY;

            Point clockPoint = themeConfig.getClockPositionPoint();

            //	글자위치에 따라서...
            int marginX = clockPoint.x * x / 100;
            int marginY = clockPoint.y * y / 100;

            if ( clockPoint.x == 50 ) {

                marginX = x / 2 - overThirdX / 2;
            } else {

                //  오른쪽에서 범위 너머로 나갈 경우
                if ( (x - marginX) < overThirdX )    marginX = x - overThirdX;
            }

            if ( clockPoint.y == 50 ) {

                marginY = y / 2 - overThirdY / 2;
            } else {

                //  아래서 범위 너머로 나갈 경우
                if ( (y - marginY) < overThirdY )   marginY = y - overThirdY;
            }

            if ( clockPoint.x == 0 ) {

                marginX += DisplayUtils.PxFromDp(getContext(), themeConfig.getClockLeftMargin());
            } else if ( clockPoint.x == 100 ) {

                marginX -= DisplayUtils.PxFromDp(getContext(), themeConfig.getClockRightMargin());
            }

            clockLl.topMargin = marginY;
            clockLl.leftMargin = marginX;

            clockImage.setLayoutParams(clockLl);

            // This first bitmap is recycled right away by updateClockTimeInfo, which makes its own
            // bitmap for the first frame.
            clockBitmap = Bitmap.createBitmap(imageSize.x, imageSize.y, Bitmap.Config.ARGB_8888);
            clockCanvas = new Canvas(clockBitmap);

            updateClockTimeInfo();
        }
    }

    //  전원 분리 시
    public void powerUnpluged() {

        // The text depends on batteryLevel, which changes only while a theme is loaded; without a
        // theme it stays -1, so this always shows the not-charging text.
        if(batteryLevel == 100){
            chargeRemainTimeText.setText(getContext ().getString (R.string.charge_complete));
            setChargeStatusImageVisible ( View.INVISIBLE );
        }else{
            chargeRemainTimeText.setText(getContext ().getString (R.string.no_charge));
            setChargeStatusImageVisible ( View.INVISIBLE );
        }
        hideBatteryChargePopup();
    }

    /**
     * Shows or hides the two status icons, their labels and both separators together, so they
     * always share one visibility.
     */
    private void setChargeStatusImageVisible(int visible) {

        chargeStatusImage.setVisibility(visible);
        chargeKindText.setVisibility(visible);
        trickleChargeStatusImage.setVisibility(visible);
        trickleChargeKindText.setVisibility(visible);
        chargeSepLeft.setVisibility(visible);
        chargeSepRight.setVisibility(visible);
    }

    /**
     * Redraws the clock at the current time into a new bitmap the size of the theme image. The old
     * bitmap is recycled first so that only one clock bitmap is held at a time.
     */
    public void updateClockTimeInfo() {
        if ( themeConfig.isThemeLoaded() ) {
            Time t = new Time();
            t.setToNow();

            // The image view still shows the old bitmap until setImageBitmap below, so recycle and
            // replacement run back to back on the UI thread.
            if ( clockBitmap != null ) {
                clockBitmap.recycle();
                clockBitmap = null;
            }

            Point imageSize = themeConfig.getClockSize();
            clockBitmap = Bitmap.createBitmap(imageSize.x, imageSize.y, Bitmap.Config.ARGB_8888);
            clockCanvas = new Canvas(clockBitmap);

            themeConfig.makeClockImage(clockCanvas, t);

            clockImage.setImageBitmap(clockBitmap);
        }
    }

    public boolean isBatteryCharging() {

        return batteryCharging;
    }

    /**
     * Reads the stream line by line and puts a newline after each line, so the result always ends
     * with one; for "A=1" with no final newline it returns "A=1\n". The reader is closed, and with
     * it the stream.
     */
    public String convertStreamToString(InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    /**
     * Any failure, including a checked IOException, is rethrown as is through sneakyThrow rather
     * than wrapped, so a caller's catch of Exception still receives it.
     */
    public String getStringFromFile (File f) {
        try {
            FileInputStream fin = new FileInputStream(f);
            String ret = convertStreamToString(fin);
            fin.close();
            return ret;
        }
        catch (Throwable e) {
            throw ChargeScreenLockView.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Turns a battery Intent into the percentage, the charge type, the icons and the
     * remaining-time text. Kernel files, Intent extras, BatteryManager and reflection are
     * consulted only while the Intent reports AC, wireless or USB power.
     */
    public void updateBatteryState(Intent intent) {

        // Despite its name, this holds the plugged source; 0 means no power source, which falls to
        // the last branch below.
        int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

        // The level is scaled to 0 to 100 using the Intent's scale, which defaults to 100 when
        // missing; level 45 on a scale of 50 gives 90.
        int percent = (level*100) / scale;

        int hvc = 0;
        String currVal = "";
        boolean remainTimeActive = false;

        double batteryCapacity = -1;
        // Only when plugged in are the files and extras read; unplugged updates skip straight to
        // the display with hvc 0 and a capacity of -1.
        if (BatteryManager.BATTERY_PLUGGED_AC == rawlevel || BatteryManager.BATTERY_PLUGGED_WIRELESS == rawlevel || BatteryManager.BATTERY_PLUGGED_USB == rawlevel) {

            String filePath = "/sys/class/power_supply/battery/uevent";
            File uEventFile = new File(filePath);
            if( uEventFile.exists () ){

                String uevent = null;

                try {
                    // The battery uevent file is read only up to Android M; on newer releases
                    // remainTimeActive stays false and hvc depends on the Intent extra alone.
                    if ( Build.VERSION.SDK_INT <= Build.VERSION_CODES.M ) {
                        uevent = getStringFromFile(uEventFile);
                        String[] data = uevent.split("\n");

                        // Each line is split on '=' into a key and a value. Lines without a value
                        // are skipped, and a later matching line overwrites currVal.
                        for ( String c : data ) {

                            final String []value = c.split("=");
                            if ( value.length > 1 ) {

                                if("POWER_SUPPLY_TIME_TO_FULL_NOW".equals(value[0])) {

                                    remainTimeActive = true;

                                    currVal = value[1];
                                }

                                // Only these three exact values of POWER_SUPPLY_ONLINE set hvc;
                                // any other value leaves it unchanged.
                                if ( "POWER_SUPPLY_ONLINE".equals(value[0])) {
                                    if("22".equals(value[1]) || "24".equals(value[1]) || "100".equals(value[1])) {
                                        hvc = 1;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }

            // Every extra is walked, but only the key hv_charger matters; a true value marks the
            // charge as hvc even when the uevent file said nothing.
            Bundle extras = intent.getExtras();

            // 그리고 번들 안에 어떤 값들이 들어있는지 Set<String>으로 얻습니다.
            if (extras != null) {
                Set<String> ks = extras.keySet();
                Iterator<String> iterator = ks.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = extras.get(key);

                    if ("hv_charger".equals(key) && ((Boolean) value).booleanValue()) {
                        hvc = 1;
                    }
                }
            }

            int fileValue = 0;
            try {

                // The current is measured for AC and wireless only, and only on Lollipop or later,
                // where getLongProperty exists; USB drops to the else branch and clears
                // fastChargeSupported.
                if (BatteryManager.BATTERY_PLUGGED_AC == rawlevel || BatteryManager.BATTERY_PLUGGED_WIRELESS == rawlevel ) {

                    if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                        BatteryManager bm = (BatteryManager) getContext().getSystemService(Context.BATTERY_SERVICE);

                        long chargerCurrent = 0;

                        // The value from getLongProperty and the CURRENT_MAX value read from the
                        // USB uevent file are both tested against 900 and 2000 below.
                        chargerCurrent = bm.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
                        fileValue = getPowerSupplyCurrentMax();
                        // For brands other than Samsung, a file maximum between 900 and 2000 is
                        // enough, and the live current is divided by 1000 before the next test; on
                        // Samsung the live current is compared as it comes back.
                        if (Build.BRAND.equalsIgnoreCase("samsung") == false) {
                            //삼성이 아닌 모델
                            if (fileValue > 900 && fileValue < 2000) {

                                fastChargeSupported = true;
                            }
                            chargerCurrent /= 1000;
                        }

                        //900mA 이상 출력하면 급속 충전 입니다.
                        if ( (fileValue <= 0 || fileValue >= 2000) && chargerCurrent >= 900 ) {
                            fastChargeSupported = true;
                        }
                    }
                } else {
                    // Nothing here sets fastChargeSupported to false on the AC or wireless path,
                    // so once true it stays true until a USB or an unplugged update clears it.
                    fastChargeSupported = false;
                }

                // The capacity comes from the hidden PowerProfile class through reflection; any
                // failure, whether the class, method or cast, leaves -1, which
                // formatRemainChargeTime treats as unknown.
                powerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(getContext());
                batteryCapacity = (Double) Class
                        .forName("com.android.internal.os.PowerProfile")
                        .getMethod("getAveragePower", java.lang.String.class)
                        .invoke(powerProfile, "battery.capacity");
            } catch (Exception e) {
                e.printStackTrace();
                batteryCapacity = -1;
            }
        }

        //	충전 종류 표시
        if (BatteryManager.BATTERY_PLUGGED_AC == rawlevel) {

            //	일반충전
            if ( hvc == 1) {

                //	hvc 충전
                chargeKindText.setText(R.string.high_charge);

                chargeType = 1;
            } else {

                // Without hvc, AC and wireless use the fastChargeSupported flag, which may still
                // hold a value from an earlier update: type 2 with the high label, or type 0 with
                // the normal label.
                if(fastChargeSupported){
                    chargeKindText.setText(R.string.high_charge);
                    chargeType = 2;
                }else{
                    chargeType = 0;

                    chargeKindText.setText(R.string.normal_charge);
                }
            }

            batteryCharging = true;
        } else if (BatteryManager.BATTERY_PLUGGED_USB == rawlevel) {

            // USB always counts as type 3 with the low label, however much current flows.
            chargeType = 3;
            batteryCharging = true;

            chargeKindText.setText(R.string.low_charge);
        } else if (BatteryManager.BATTERY_PLUGGED_WIRELESS == rawlevel) {

            if ( hvc == 1) {

                //	hvc 충전
                chargeKindText.setText(R.string.high_charge);

                chargeType = 1;
            } else {

                if(fastChargeSupported){
                    chargeKindText.setText(R.string.high_charge);
                    chargeType = 2;
                }else{
                    chargeType = 0;

                    chargeKindText.setText(R.string.normal_charge);
                }
            }

            batteryCharging = true;
        } else {

            // Unplugged: charging is off and the fast flag is cleared, so the next plug-in starts
            // its test fresh.
            batteryCharging = false;
            fastChargeSupported = false;

            chargeKindText.setText(R.string.charging_type);
        }

        // The percentage text is updated even without a theme; only the ring and batteryLevel need
        // one.
        batteryStateText.setText(percent + "%");

        if ( themeConfig.isThemeLoaded() ) {

            try {

                if ( circleProgressWheel != null ) {
                    // setProgress runs only when the percentage changes, except that a ring
                    // showing 0 is brought in line again, which covers a freshly built ring.
                    if (batteryLevel != percent) {
                        //  퍼센트 변경시 적용
                        circleProgressWheel.setProgress(percent);
                        batteryLevel = percent;
                    } else {
                        //  프로그레스가 0일 경우 현재 퍼센트에 맞추어줌
                        if (circleProgressWheel.getProgress() == 0) {
                            circleProgressWheel.setProgress(percent);
                        }
                    }
                }
            } catch (Exception e) { }
        }


        // At 100 percent the complete text and the ok icon are shown only while charging; when
        // unplugged, the not-charging text replaces the complete text just set.
        if ( percent == 100) {

            chargeRemainTimeText.setText(R.string.charge_complete);

            if ( batteryCharging == true ) {

                trickleChargeStatusImage.setImageDrawable(themeConfig.getChargeDescDrawable(getContext(), R.drawable.charging_ok, "charging_ok.png"));
                chargeSepLeft.setImageDrawable(themeConfig.getChargeDescDrawable(getContext(), R.drawable.charging_dot_opacity, "charging_dot_opacity.png"));
                chargeSepRight.setImageDrawable(themeConfig.getChargeDescDrawable(getContext(), R.drawable.charging_dot, "charging_dot.png"));

                chargeStatusImage.setImageDrawable(themeConfig.getChargeDescDrawable(getContext(), R.drawable.charging_hide, "charging_hide.png"));

                setChargeStatusImageVisible ( View.VISIBLE );
            } else {

                chargeRemainTimeText.setText(R.string.no_charge);

                setChargeStatusImageVisible ( View.INVISIBLE );
            }
        } else if ( batteryCharging == true ) {

            chargeStatusImage.setImageDrawable( themeConfig.getChargeDescDrawable(getContext(), R.drawable.charging_hide, "charging_hide.png") );

            //	충전 종류별 아이콘
            if (chargeType == 2) {

                chargeStatusImage.setImageDrawable(themeConfig.getChargeDescDrawable(getContext(), R.drawable.charging_fast, "charging_fast.png"));
            } else if(chargeType == 0) {

                chargeStatusImage.setImageDrawable(themeConfig.getChargeDescDrawable(getContext(), R.drawable.charging_normal, "charging_normal.png"));
            } else if(chargeType == 1) {
                chargeStatusImage.setImageDrawable(themeConfig.getChargeDescDrawable(getContext(), R.drawable.charging_fast, "charging_fast.png"));
            } else if(chargeType == 3) {
                chargeStatusImage.setImageDrawable(themeConfig.getChargeDescDrawable(getContext(), R.drawable.charging_slow, "charging_slow.png"));
            } else {

                chargeStatusImage.setImageDrawable(themeConfig.getChargeDescDrawable(getContext(), R.drawable.charging_normal, "charging_normal.png"));
            }

            chargeSepLeft.setImageDrawable(themeConfig.getChargeDescDrawable(getContext(), R.drawable.charging_dot, "charging_dot.png"));
            chargeSepRight.setImageDrawable(themeConfig.getChargeDescDrawable(getContext(), R.drawable.charging_dot_opacity, "charging_dot_opacity.png"));

            trickleChargeStatusImage.setImageDrawable(themeConfig.getChargeDescDrawable(getContext(), R.drawable.charging_ok_hide, "charging_ok_hide.png") );

            setChargeStatusImageVisible ( View.VISIBLE );

            // When the kernel reported a time to full, that value is shown in seconds; otherwise
            // the time is estimated from the battery capacity, the percentage and the charge type.
            if ( remainTimeActive == true ) {

                int v = Integer.valueOf(currVal);

                StringBuilder result = null;
                // A reported time of zero or less gives the not-set text instead of a duration.
                if(v > 0) {
                    result = new StringBuilder(getContext ().getText (R.string.remain_charge_time).toString ());
                    // The seconds are split into hours and leftover minutes; 5430 gives 1 hour and
                    // 30 minutes. For 1 to 59 seconds neither part is added, so only the prefix
                    // text remains.
                    int hour = v / 3600;
                    int min = (v - hour * 3600) / 60;

                    if (hour > 0) {
                        result.append(hour).append(getContext ().getText (R.string.hour).toString ());
                    }

                    if (min > 0) {
                        if (hour > 0) result.append(" ");
                        result.append(min).append(getContext ().getText (R.string.minute).toString ());
                    }
                } else {
                    result = new StringBuilder(getContext().getText(R.string.remain_charge_time_not_set).toString());
                }

                chargeRemainTimeText.setText(result.toString ());
            } else {

                //	남은 충전시간 산출
                chargeRemainTimeText.setText(formatRemainChargeTime((int)batteryCapacity, percent, chargeType));
            }
        } else {

            chargeRemainTimeText.setText(R.string.no_charge);

            setChargeStatusImageVisible ( View.INVISIBLE );
        }
    }

    /**
     * Reads the AC uevent file when it exists; the text stays in a local, and a read failure is
     * only printed.
     */
    private void getPowerSupplyACCurrentMax () {
        String filePath = "/sys/class/power_supply/ac/uevent";
        File uEventFile = new File(filePath);
        if( uEventFile.exists () ){

            String uevent = null;

            try {
                uevent = getStringFromFile(uEventFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the POWER_SUPPLY_CURRENT_MAX value from the USB uevent file. It gives -1 when the
     * file is missing, unreadable, lacks the key or has a value that is not an integer, and it
     * stops at the first line with the key.
     */
    private int getPowerSupplyCurrentMax () {
        String uevent = null;
        int fileValue = -1;

        String filePath = "/sys/class/power_supply/usb/uevent";
        File uEventFile = new File(filePath);
        if( uEventFile.exists () ) {
            try {
                uevent = getStringFromFile(uEventFile);
                String[] data = uevent.split("\n");

                for ( String c : data ) {

                    final String []value = c.split("=");
                    if ( value.length > 1 && "POWER_SUPPLY_CURRENT_MAX".equals(value[0])) {
                        try {
                            fileValue = Integer.parseInt( value[1] );
                        } catch (Exception e) {}

                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return fileValue;
    }

    /**
     * Builds the remaining-time text from an average capacity and the current percentage; despite
     * its name, capacity is the percent charged, and the method turns it into the percent still
     * missing.
     */
    private String formatRemainChargeTime(final int aveBat, int capacity, final int chargeType) {

        StringBuilder result;

        if ( aveBat <= 0 ) {

            //	배터리 용량을 알 수 없는 경우 1%당 120초로 추정한다.
            capacity = 100 - capacity;
            // Without a known capacity, each missing percent counts as 43200 / 360 = 120 seconds;
            // at 70 percent, 30 missing gives 3600 seconds, shown as 1 hour with no minutes part.
            int ret = 60 * 60 * 12 / 360 * capacity;

            result = new StringBuilder(getContext ().getText (R.string.remain_charge_time).toString ());
            int hour = ret / 3600;
            int min = (ret - hour * 3600) / 60;

            if (hour > 0) {
                result.append(hour).append(getContext ().getText (R.string.hour).toString ());
            }

            if (min > 0) {
                if (hour > 0) result.append(" ");
                result.append(min).append(getContext ().getText (R.string.minute).toString ());
            }
        } else {

            // In ret * capacity / 100 the division is on ints and comes before the float factor;
            // for 3000 and 60 missing percent that gives 1800, and then 1800 * 4.5498037 gives
            // about 8190 seconds for type 0.
            int ret = aveBat;

            capacity = 100 - capacity;

            float v = 0;
            // Each charge type has its own fixed factor; a type outside 0 to 3 gets the not-set
            // text instead of an estimate.
            if ( chargeType == 1 ) {

                v = 2.7988236f;
            } else if ( chargeType == 2 ) {

                v = 2.9627452f;
            } else if ( chargeType == 0 ) {

                v = 4.5498037f;
            } else if ( chargeType == 3 ) {

                v = 8.588235f;
            } else {

                //	 정보가 올바르지 않은 경우 예외처리
                return getContext().getString(R.string.remain_charge_time_not_set).toString();
            }

            //	남은 용량 기준 예상 시간(초)
            float min = ret * capacity / 100 * v;

            result = new StringBuilder(getContext ().getText (R.string.remain_charge_time).toString ());
            // The float seconds are split into whole hours and whole leftover minutes; about 8190
            // seconds gives 2 hours and 16 minutes.
            int hour = (int) (min / 3600f);
            int leftMin = (int) ((min - hour * 3600) / 60f);

            if (hour > 0) {
                result.append(hour).append(getContext ().getText (R.string.hour).toString ());
            }

            if (leftMin > 0) {
                if (hour > 0) result.append(" ");
                result.append(leftMin).append(getContext ().getText (R.string.minute).toString ());
            }
        }

        return result.toString ();
    }

    /**
     * Hides both charge-status popups; powerUnpluged calls this so that neither popup stays open
     * after the power is removed.
     */
    public void hideBatteryChargePopup() {

        findViewById(R.id.layout_charge_status_popup).setVisibility(View.GONE);
        findViewById(R.id.layout_trickle_charge_status_popup).setVisibility(View.GONE);
    }

    /**
     * Cancels any earlier request before starting a new PacketSendTask, so at most one task is
     * tracked. The method is synchronized, so two callers cannot interleave between the cancel and
     * the new assignment.
     */
    public synchronized void sendRequest(String request, Object param, Handler handler) {

        cancelSentRequest();

        PacketSendTask task = new PacketSendTask(this, request, param, handler);
        requestTask = task;
        task.execute((Void) null);
    }

    /**
     * cancel(true) lets AsyncTask interrupt a running background thread; a task that has already
     * finished is left as it is.
     */
    public void cancelSentRequest() {

        if ( requestTask != null ) {
            requestTask.cancel(true);
        }
    }

    /**
     * Passes the check on to the ad view when one is bound; before initAdViews has run, this does
     * nothing.
     */
    public void checkLockScreenAd() {

        if ( lockAdView != null ) {
            lockAdView.checkLockScreenAd();
        }
    }

    public void noRefreshAd() {

        if ( lockAdView != null ) {
            lockAdView.noRefreshAd();
        }
    }

    /**
     * adLoadActive is cleared only when the ad view exists, together with the stop call.
     */
    public void stopAdLoad() {

        if ( lockAdView != null ) {

            adLoadActive = false;
            lockAdView.stopAdLoad();
        }
    }

    /**
     * Pending clock-update messages are removed before the ad starts loading.
     */
    public void startAdLoad() {

        cancelClockUpdate();

        if ( lockAdView != null ) {
            lockAdView.startAdLoad();
        }
    }

    /**
     * Plain Euclidean distance between two points; from (0, 0) to (3, 4) it gives 5.0.
     */
    double distance(float x1, float y1, float x2, float y2) {

        double disX = Math.abs(x1 - x2);
        double disY = Math.abs(y1 - y2);

        return Math.sqrt( Math.pow(disX, 2) + Math.pow(disY, 2) );
    }

    //  검사 예외를 감싸지 않고 그대로 다시 던진다.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable leaves the method
        // unchanged; the RuntimeException return type exists only so that callers can write throw
        // in front of the call.
        throw (T) thrown;
    }
}
