/*
 * Plays one video ad from JSON ad data inside a full-size black layout, with click, skip and
 * countdown overlays and tracking requests sent on background threads. The JSON constructor stores
 * context and parentView and then calls setData, which fills the ad fields and the parent's
 * listeners; initView then builds the views and attaches this view to parentView. The
 * surfaceCreated callback then calls playVideo, which prepares the stream asynchronously. Playback
 * starts only after both onPrepared and onVideoSizeChanged have reported. Completion, errors,
 * lifecycle calls and detaching all lead to selfDestoryPlayer, which removes the view and frees
 * the player, timers, phone listener and bitmaps.
 */
package com.dorretec.android.view_old;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorretec.android.view.ManVideoPlayer;
import com.dorretec.android.listener.MediaErrorListener;
import com.dorretec.android.listener.PlayerListener;
import com.dorretec.android.listener.RunningStartListener;
import com.dorretec.android.device.LocationHelper;
import com.dorretec.android.device.NetworkChecker;
import com.dorretec.android.device2.DeviceInfo;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Registers itself as every MediaPlayer listener in playVideo and as the SurfaceHolder callback in
 * initView, so all playback and surface events for this ad arrive at the overrides below.
 */
public class ManVideoPlayer_old extends RelativeLayout implements MediaPlayer.OnBufferingUpdateListener, 
																MediaPlayer.OnCompletionListener, 
																MediaPlayer.OnErrorListener, 
																MediaPlayer.OnPreparedListener, 
																MediaPlayer.OnVideoSizeChangedListener, 
																SurfaceHolder.Callback {
	/**
	 * Negative result codes passed to PlayerListener.onManPlayerReceive; of these, this class
	 * itself reports MAN_APP_ID_ERROR (empty ids or bad ad data) and MAN_ETC_ERROR (playVideo
	 * failed).
	 */
	public static final int NETWORK_ERROR = -100;		// 네트웍 에러
	public static final int MAN_SERVER_ERROR = -200;		// API 서버 에러
	public static final int MAN_API_TYPE_ERROR = -300;
	public static final int MAN_APP_ID_ERROR = -400;		// AppId 로 설정된 값이 없음
	public static final int MAN_WINDOW_ID_ERROR = -500;
	public static final int MAN_ID_BAD = -600;
	public static final int MAN_ID_NO_AD = -700;
	public static final int MAN_ETC_ERROR = -800;
	public static final int MAN_CREATIVE_ERROR = -900;
	
	/**
	 * Status codes also sent through onManPlayerReceive; playerState keeps the latest one that was
	 * recorded and onResume reports it again.
	 */
	public final static int MAN_PLAYER_SUCCESS			= 0;	// 정상재생 Success
	public final static int MAN_PLAYER_COMPLETE 		= 1;	// 재생 완료
	public final static int MAN_PLAYER_SKIP				= 2;	// 사용자 Skip
	public final static int MAN_PLAYER_ADCLICK			= 3;	// 광고 클릭
	public final static int MAN_PLAYER_INCOMING_CALL	= 4;	// 외부 전화 착신
	public final static int MAN_PLAYER_DESTORY			= 5;	// 플레이어 Stop시 
	public final static int MAN_PLAYER_AD_START			= 7;	// 광고 재생 시작
	public final static int MAN_PLAYER_FINISH_OTHER_REASON		= -1; // 기타 이유 
	
	/**
	 * Sizing rules read by arrangeVideo to choose the surface's fixed size.
	 */
	public static final int MODE_NORMAL = 0;
	public static final int MODE_WIDE = 1;
	public static final int MODE_STRETCH = 2;
	public static final int MODE_ORIGNAL = 3;
	
	String logTag = "ManVideoPlayer";
	private final String movieBaseUrl = DeviceInfo.Domain + "/movie.player";
	
	/**
	 * Set from onVideoSizeChanged and zeroed by resetState; arrangeVideo reads the size from the
	 * player directly instead.
	 */
	private int videoWidth;
	private int videoHeight;
	
	SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;
	
	/**
	 * Cleared at the start of playVideo and set again by onPrepared.
	 */
	private boolean prepared = false;
	MediaPlayer mediaPlayer = null;	//MediaPlayer
	
	/**
	 * Two readiness gates: whichever of onPrepared and onVideoSizeChanged arrives second sees both
	 * flags true and calls startPlayback.
	 */
	private boolean videoSizeReady = false;
	private boolean preparedReady = false;
	
	private NetworkChecker adDataManager = null;
	
	/****************** AdData 부 ***********************/
	private String version = "";
	private String cmpNo = "";
	private String adsNo = "";
	private String imgNo = "";
	/**
	 * Stream URL used as the MediaPlayer data source; setData appends the screen size to it as a
	 * path tail.
	 */
	private String movieApi = "";
	private String clickApi = "";
	private String randingUrl = "";
	private String impsApi = "";
	private String tntApi = "";
	/**
	 * Progress tracking base URL; setData appends a unique s_key once, and getQsec then adds a sec
	 * value for each report.
	 */
	private String qsecApi = "";
	private String csecApi = "";
	private String clickActionType = "";
	/**
	 * Raw skip seconds from the ad data; startPlayback parses it into m_nlimtSec, which decides
	 * which timer task runs.
	 */
	private String skipSec = "";
	private String logoIconUrl = "";
	/****************** AdData 부 ***********************/
	
	Drawable defaultDrawable = null;
	private int countIndex = -1;
	
	private ImageView logoImage = null;
	private TextView countText = null;
	private ProgressBar loadingBar = null;
	
	/**
	 * Each Handler is bound to the looper of the thread that builds the view, so posted tasks run
	 * on that thread; mainHandler carries sizing tasks and timerHandler the progress task.
	 */
	private Handler mainHandler = new Handler();
	private Handler timerHandler = new Handler();
	
	private int orientation = Configuration.ORIENTATION_PORTRAIT; // 화면 회전 Flag ( 기본값 세로 )
	/**
	 * Applied by startPlayback through setVideoMode, so a mode set before playback still takes
	 * effect when the video starts.
	 */
	private int videoMode = MODE_WIDE;	// MODE_NORMAL , MODE_WIDE , MODE_STRETCH , MODE_ORIGNAL
	/**
	 * Display density captured in setData to pick which logo icon key to read.
	 */
	private int densityDpi = 0;
	/**
	 * Numeric click mode parsed in onAdClick; empty means clicks do nothing.
	 */
	private String clickOption = "";
	
	private String cateContent = "";	// AD 카테고리 정보 
	private String cateCode = "";      // 카테고리 코드 정보 
	
	LinearLayout countLayout = null;
	Runnable progressTask = null;
	
	/**
	 * Skip limit in seconds; above 0 selects ProgressTimerTask, 0 selects CountdownTask, and
	 * getPlayerSecond falls back to it near the start.
	 */
	public int m_nlimtSec = 0;			// 제한시간 (Sec)
	public int m_nRemainCount = -1;		// 남은 카운트
	public int m_nFiveMultiple = 0;
	
	private String tempUrl = null;
	
	private String extraUrl = null;
	
	
	/**
	 * Sent as the os parameter in every URL built by buildAdUrl.
	 */
	private final String osCode = "3"; // OS 코드 
	private String userAge = ""; // 사용자 연령
	private String userGender = ""; // 사용자 성별
	String latitude = ""; //위도
	String longitude = ""; //경도
	String osName = "Android OS"; //해당 OS 이름
	
	/**
	 * Filled by initalize only when both values are non-empty.
	 */
	private String adId = ""; // 사용자가 발급 받은 AppId
	private String adKey = ""; // 사용자가 발급 받은 AppKey
	
	boolean started = false;
	private boolean errorFlag = false;
	/**
	 * Set only in startPlayback, so the readiness callbacks start playback at most once per
	 * instance.
	 */
	private boolean playingStarted = false;
	private boolean finished = false;
	
	/**
	 * Supplies the listeners and the user age and gender, and receives this view in initView.
	 */
	ManVideoPlayer parentView;
	Context context;
	ImageView skipButton = null;
	ImageView adClickButton = null;
	
	// Listener
	PlayerListener playerListener = null;
	private MediaErrorListener errorListener = null;
	private RunningStartListener startListener = null;
	
	/**
	 * Registered for call-state events in initView and unregistered in finalize.
	 */
	private TelephonyManager telephonyManager = null; 
	private PhoneCallListener phoneListener = null;
	
	/**
	 * Starts at -1, the same value as MAN_PLAYER_FINISH_OTHER_REASON, until completion or a
	 * ringing call changes it.
	 */
	int playerState = -1;
	/**
	 * Whole-second duration rounded up, set in startPlayback and sent as the final sec value in
	 * onCompletion.
	 */
	private int totalSeconds = 0;
	int bufferPercent = 0;
	boolean switchPending = false;
	
	/**
	 * Carries the RestartTask that initView posts five seconds after building the views.
	 */
	private Handler postHandler = new Handler();
	
	boolean pendingFlag = false;
	
	private String[] adUrls = new String[] { // 테스트 광고 리스트
		"http://vod.adserver.example/vod.player/20150520191821/1000/1000/",
		"http://vod.adserver.example/vod.player/20150529134825/1000/1000/",
		"http://vod.adserver.example/vod.player/20150615145529/1000/1000/"
	};

	int countdownSec = 0;
	
	Handler messageHandler = new MessageHandler(this);

	/**
	 * constructor
	 */
	public ManVideoPlayer_old(Context context, ManVideoPlayer parentView, JSONObject data) {
		super(context);

		// Both fields must be set before setData, which reads display metrics from context and
		// listeners from parentView.
		this.context = context;
		this.parentView = parentView;

		adDataManager = new NetworkChecker(context);
		
		setData(data);
		
	}
	
	/**
	 * Layout-inflation constructor; parentView stays null and no ad data is set here.
	 */
	public ManVideoPlayer_old(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		adDataManager = new NetworkChecker(context);
	}

	/**
	 * Minimal constructor that also leaves adDataManager null.
	 */
	public ManVideoPlayer_old(Context context) {
		super(context);
		this.context = context;
	}

	public void initalize(String appId, String appKey_or_adUnitId) {
		// Empty or null ids report MAN_APP_ID_ERROR and return, keeping any earlier adId and
		// adKey.
		if (appId == null || appId.length() <= 0
				|| appKey_or_adUnitId == null || appKey_or_adUnitId.length() <= 0) {
			
			if (playerListener != null) {
				playerListener.onManPlayerReceive(parentView,
						MAN_APP_ID_ERROR);
			}

			return;
		}
		
		adId = appId;
		adKey = appKey_or_adUnitId;
		
	}

	/**
	 * Called directly by setfinish on every teardown, and by the garbage collector as usual for
	 * finalize; it releases the player, cancels timer runs and stops call-state listening.
	 */
	@Override
	protected void finalize() {
		releasePlayer();
		resetState();

		if (telephonyManager != null && phoneListener != null) {
			telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
		} // if
	}
	
	
	
	/**
	 * Reads every key with getString, which throws when a key is missing; the catch then reports
	 * MAN_APP_ID_ERROR, so fields read before the missing key keep their new values and later ones
	 * keep their old values.
	 */
	public void setData(JSONObject adData) {
																		
		try {
			// 내부 리스너에 부모 View 의 리스너를 설정
			playerListener = parentView.gettManVideoPlayerListner();
			errorListener = parentView.getManVideoPlayerErrorListner();
			startListener = parentView.getManVideoPlayerStartListner();
			
			version = adData.getString("version");
			cmpNo = adData.getString("cmp_no");
			adsNo = adData.getString("ads_no");
			imgNo = adData.getString("img_no");
			movieApi = adData.getString("movie_api");
			clickApi = adData.getString("click_api");
			randingUrl = adData.getString("randing_url");
			impsApi = adData.getString("imps_api");
			tntApi = adData.getString("tnt_api");
			qsecApi = adData.getString("qsec_api");
			// Appending once keeps a single s_key for the whole ad: qsecApi "Q" becomes
			// "Q&s_key=<uuid>", and getQsec(0) then yields "Q&s_key=<uuid>&sec=0".
			String apiParmat = getUniqueKey();
			qsecApi += apiParmat;
			
			// Because the key has just been appended, this test passes whenever qsec_api was read,
			// so the zero-second report goes out when data is set, before any playback.
			if( qsecApi != null && qsecApi.length() > 0){
				SendRequestAd_Server(getQsec(0), true);
			}
			
			csecApi = adData.getString("csec_api");
			clickActionType = adData.getString("click_action_type");
			skipSec = adData.getString("skip");
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			densityDpi = dm.densityDpi;
			// 광고 AD 클릭 옵션 값
			clickOption = adData.getString("click_option"); 

			// Low, medium and high densities read small_icon, xhigh reads big_icon, and xxhigh and
			// every other density read hd_icon.
			switch(densityDpi)
			{
				case DisplayMetrics.DENSITY_LOW:
				case DisplayMetrics.DENSITY_MEDIUM: 
				case DisplayMetrics.DENSITY_HIGH: 
					logoIconUrl=adData.getString("small_icon");	 
					break;
					
				case DisplayMetrics.DENSITY_XHIGH: 
					logoIconUrl=adData.getString("big_icon");
					break;
					
				case DisplayMetrics.DENSITY_XXHIGH:
					logoIconUrl=adData.getString("hd_icon");	 
					break;
					
				default: 
					logoIconUrl=adData.getString("hd_icon");	 
					break;
			}

				// 화면 크기를 영상 요청 URL 에 추가
				if (movieApi != null && movieApi.length() > 0) {
					WindowManager w = (WindowManager) context
							.getSystemService(Context.WINDOW_SERVICE);
					Display dis = w.getDefaultDisplay();

					if (dis != null) {
						int width = dis.getWidth();
						int height = dis.getHeight();

						movieApi += width + "/" + height;
					} // end if
				} // end if

		} catch (Exception ex) {
			
			// Receive .. 응답 처리
			if ( playerListener != null) {
				playerListener.onManPlayerReceive(
						parentView, MAN_APP_ID_ERROR);
			}
			return;
		}

	}

	/**
	 * 영상 재생 리스너 설정
	 * 
	 * @param listener
	 *            : 영상 재생에 따른 리스너 설정
	 */
	public void setManVideoPlayerListner(PlayerListener listener) {
		// A null listener is ignored here and keeps the current one, whereas
		// setManVideoPlayerStartListner accepts null and clears it.
		if (listener != null)
			playerListener = listener;
	}

	/**
	 * 영상 재생 Error 리스너 설정
	 * 
	 * @param listener
	 *            : 영상 재생 Error 에 따른 리스너 설정
	 */
	public void setManVideoPlayerErrorListner(MediaErrorListener listener) {
		if (listener != null)
			errorListener = listener;
	}

	public void setManVideoPlayerStartListner(RunningStartListener listener) {
		startListener = listener;
	}

	
	
	/**
	 * Children are added in a fixed order, and RelativeLayout draws later children on top, so the
	 * surface sits at the back and the loading spinner above everything; attaching to parentView
	 * at the end leads to surfaceCreated and then playVideo.
	 */
	public void initView() {
		
		try {
			
			// 배경 Layout
			RelativeLayout nativeLayout = new RelativeLayout(context);
			nativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			nativeLayout.setBackgroundColor(Color.BLACK);

			// SurfaceView 
			if (surfaceView != null)
				surfaceView = null;

			// A new SurfaceView and holder are made on every call; the holder callback is what
			// eventually starts playback.
			surfaceView = new SurfaceView(context);
			RelativeLayout.LayoutParams svlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			svlp.addRule(RelativeLayout.CENTER_IN_PARENT);

			if (surfaceHolder != null)
				surfaceHolder = null;

			// SurfaceView 설정
			surfaceHolder = surfaceView.getHolder();
			surfaceHolder.addCallback(this);
			// Push buffers are what MediaPlayer output needed on early platform versions; newer
			// versions ignore this setting.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			surfaceView.setFocusable(true);
			surfaceView.setFocusableInTouchMode(true);
			surfaceView.requestFocus();

			loadingBar = new ProgressBar(context, null, android.R.attr.progressBarStyle);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);

			
			
			RelativeLayout.LayoutParams cilp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			cilp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			cilp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			// Margins come from getGapDensty, so each overlay sits a density-dependent number of
			// pixels from the edges.
			cilp.bottomMargin = getGapDensty();

			adClickButton = new ImageView(context);
			adClickButton.setImageDrawable(getAdClickImage());
			adClickButton.setVisibility(View.GONE);

			RelativeLayout.LayoutParams chlp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			chlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			chlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			chlp.topMargin = getGapDensty();
			chlp.rightMargin = getGapDensty();

			skipButton = new ImageView(context);
			skipButton.setImageDrawable(null);
			skipButton.setVisibility(View.GONE);
			skipButton.setOnClickListener(new SkipClickListener(this));

			countLayout = new LinearLayout(context);
			LinearLayout.LayoutParams colp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			countLayout.setLayoutParams(colp);
			// The count badge starts with the image for 5 and stays hidden until a timer task
			// changes it.
			countLayout.setBackgroundDrawable(getCountImage(5));
			countLayout.setGravity(Gravity.CENTER); 
			countLayout.setVisibility(View.GONE);

			RelativeLayout.LayoutParams colpRight = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			colpRight.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			colpRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			colpRight.bottomMargin = getGapDensty();
			colpRight.rightMargin = getGapDensty();

	
			RelativeLayout.LayoutParams rootLayoutPrarms = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

			LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			
			nativeLayout.setGravity(Gravity.CENTER);
			
			addView(nativeLayout);

			nativeLayout.addView(surfaceView, svlp);
			nativeLayout.addView(adClickButton, cilp);
			nativeLayout.addView(skipButton, chlp);
			nativeLayout.addView(countLayout, colpRight);
			nativeLayout.addView(loadingBar, lp);
		
			// Attaching to the parent is what gives the surface a window, so playback starts only
			// after this line.
			parentView.addView(this);
			adClickButton.setOnClickListener(new AdClickListener(this));
			countLayout.setOnClickListener(new CountClickListener(this));
			
			phoneListener = new PhoneCallListener();
			// If the telephony lookup or registration throws, the view still plays, only without
			// incoming-call tracking.
			try {
				telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				telephonyManager.listen(phoneListener,
						PhoneStateListener.LISTEN_CALL_STATE);
			} catch (Exception e) {
			}
			
			
			if(logoIconUrl!=null && logoIconUrl.length()>0) { // 로고 이미지 로딩
				// Logo loading runs on its own thread, so the view is shown without waiting for
				// the icon.
				getLogoIconImage(logoIconUrl);
			}
			
			postHandler.postDelayed(new RestartTask(this), 5000);
			
	} catch (Exception ex) {
		
		// Any failure while building the views reports FINISH_OTHER_REASON and then tears the
		// player down at once.
		if (playerListener != null && parentView != null) {
			playerListener.onManPlayerReceive(parentView, MAN_PLAYER_FINISH_OTHER_REASON);
		} // if
	
		selfDestoryPlayer();
	} // catch
		
	}

	/**
	 * Detaching always runs the full teardown; selfDestoryPlayer removes the view and also calls
	 * setfinish, so teardown can run twice, and each step checks for null before it frees
	 * anything.
	 */
	@Override
	protected void onDetachedFromWindow()
	{
		setfinish();
		super.onDetachedFromWindow();
	}

	/**
	 * Frees the player and timers first, then the overlay bitmaps.
	 */
	public void setfinish() {
		finalize();
		finalizeimage();
	}

	/**
	 * Recycles the bitmaps behind the count badge and both buttons and clears their drawable
	 * callbacks, so the bitmap memory is freed once the view is gone.
	 */
	public void finalizeimage() {
		Drawable bitdrawable = null;

		if (countLayout != null) {
			bitdrawable = countLayout.getBackground();

			if (bitdrawable != null) {

				if (bitdrawable instanceof BitmapDrawable) {
					Bitmap bmp = ((BitmapDrawable) bitdrawable).getBitmap();
					if (bmp != null) {
						bmp.recycle();
					} // if
				} // if

				bitdrawable.setCallback(null);
			} // if

		} // if

		if (adClickButton != null) {
			releaseImage(adClickButton);
		} // if

		if (skipButton != null) {
			releaseImage(skipButton);
		} // if

	}

	/**
	 * @return the extraUrl
	 */
	final String getExtraUrl() {
		return extraUrl;
	}

	/**
	 * Resizing is posted rather than done inline and only when a player exists, since before that
	 * there is no video size to fit.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		if (surfaceHolder != null && mediaPlayer != null) {
			mainHandler.post(new SizeChangedTask(this));
		} // if
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		// The null check keeps a surface that is created again from starting a second player while
		// one already exists.
		if (holder != null && mediaPlayer == null) {
			playVideo();
		} // if

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
		// A zero width or height, which MediaPlayer reports while the size is still unknown, is
		// ignored and does not count as ready.
		if (width != 0 && height != 0) {
			videoSizeReady = true;
			videoWidth = width;
			videoHeight = height;

			if (preparedReady && videoSizeReady && playingStarted == false) {
				startPlayback();
			} // if

		} // if

	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Marks readiness, then starts playback only if the video size has already arrived.
		prepared = true;
		preparedReady = true;

		if (preparedReady && videoSizeReady && playingStarted == false) {
			startPlayback();
		} // if
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {

		playerState = MAN_PLAYER_COMPLETE;
		// Reports the rounded-up duration as the final second, so a 15.3 s clip sends sec=16.
		SendRequestAd_Server(getQsec(totalSeconds), true);

		if ( playerListener != null) {
			playerListener.onManPlayerReceive(parentView,
					MAN_PLAYER_COMPLETE);
		}

		selfDestoryPlayer();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		// The error goes to the listener before teardown; returning false tells MediaPlayer that
		// the error was not handled here.
		if (errorListener != null)
			errorListener.onError(mp, what, extra);

		selfDestoryPlayer();
		return false;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		bufferPercent = percent;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes every touch that the overlay children leave, so nothing under
		// this view reacts to it.
		return true;
	}

	/**
	 * Resets before releasing and then nulls the field, so later null checks in the other methods
	 * see that no player exists.
	 */
	private void releasePlayer() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/*
	 * 자막 처리를 위함
	 */
	static MediaPlayer createMediaPlayer(Context context) {

		// On API 19 and later, builds a SubtitleController through reflection with a null time
		// provider and listener, sets its private mHandler to a Handler on the calling thread, and
		// attaches it as the player's subtitle controller with a null anchor; any failure,
		// including an IllegalAccessException on the field, returns the plain player.
		MediaPlayer mediaPlayer = new MediaPlayer();

		if (Build.VERSION.SDK_INT >= 19) {

			try {
				Class<?> cMediaTimeProvider = Class
						.forName("android.media.MediaTimeProvider");
				Class<?> cSubtitleController = Class
						.forName("android.media.SubtitleController");
				Class<?> iSubtitleControllerAnchor = Class
						.forName("android.media.SubtitleController$Anchor");
				Class<?> iSubtitleControllerListener = Class
						.forName("android.media.SubtitleController$Listener");

				Constructor<?> constructor = cSubtitleController
						.getConstructor(new Class[] {
								Context.class,
								cMediaTimeProvider,
								iSubtitleControllerListener });

				Object subtitleInstance = constructor.newInstance(context,
						null, null);

				Field f = cSubtitleController.getDeclaredField("mHandler");

				f.setAccessible(true);
				try {
					f.set(subtitleInstance, new Handler());
				} catch (IllegalAccessException e) {
					return mediaPlayer;
				} finally {
					// Access to the field is restored whether or not the set succeeded.
					f.setAccessible(false);
				}

				Method setsubtitleanchor = mediaPlayer.getClass().getMethod(
						"setSubtitleAnchor", cSubtitleController,
						iSubtitleControllerAnchor);

				setsubtitleanchor.invoke(mediaPlayer, subtitleInstance, null);

			} catch (Exception e) {
				
			}
		}
		return mediaPlayer;
	}

	/**
	 * Zeroes the size and timing state and removes pending progress-task runs from both queues it
	 * may have been posted to, so a new playback starts from clean gates.
	 */
	private void resetState() {

		m_nFiveMultiple = 0;
		totalSeconds = 0;
		videoWidth = 0;
		videoHeight = 0;
		preparedReady = false;
		videoSizeReady = false;

		if (surfaceView != null)
			surfaceView.removeCallbacks(progressTask);
		if (timerHandler != null)
			timerHandler.removeCallbacks(progressTask);
	}

	/**
	 * Runs once per instance when both readiness flags are set: it notifies the start listener,
	 * hides the spinner, applies the video mode, starts the player, sends the impression and tnt
	 * requests, and schedules the progress timer.
	 */
	private void startPlayback() {
		if (startListener != null)
			startListener.onReceiveRunningStart(this, 1);

		if (loadingBar != null)
			loadingBar.setVisibility(View.GONE);

		setVideoMode(videoMode);

		mediaPlayer.start();
		playingStarted = true;

		if (impsApi != null && impsApi.length() > 0) {
			SendRequestAd_Server(impsApi, true);
		}

		if (tntApi != null && tntApi.length() > 0) {
			SendRequestAd_Server(tntApi, false);
		}
		
		if (skipSec != null && skipSec.length() > 0) {
			// 광고 데이터의 SKIP 시간 값 삽입
			m_nlimtSec = Integer.parseInt(skipSec);
		}

		// Duration is in milliseconds: 15300 gives 15.3, so totalSeconds is 16 while the timer
		// task gets 15; an unknown duration of -1 gives totalSeconds 0 and a residue of -1.
		double dRemainSec = (double) mediaPlayer.getDuration() * 0.001;
		double nRemainSec = Math.ceil(dRemainSec);
		int nResidue = (int) Math.floor(dRemainSec);
		totalSeconds = (int) nRemainSec;

		// Both timer tasks are posted after 200 ms on timerHandler; which one runs depends only on
		// whether a skip limit was set.
		if (m_nlimtSec > 0) {
			progressTask = new ProgressTimerTask(this, nResidue);
			timerHandler.postDelayed(progressTask, 200);
		} else {
			progressTask = new CountdownTask(this, nResidue);
			timerHandler.postDelayed(progressTask, 200);
		}
	}

	public void playVideo() {
		// An empty stream URL makes this a no-op, so nothing plays and no error is reported.
		if (movieApi != null && movieApi.length() > 0) {

			resetState();
			try {

				prepared = false;
				if (mediaPlayer == null)
					mediaPlayer = createMediaPlayer(context);
				surfaceView.setVisibility(View.VISIBLE);
				mediaPlayer.setDataSource(movieApi);
				mediaPlayer.setDisplay(surfaceHolder);
				// prepareAsync returns at once; the prepared and size callbacks arrive later
				// through the player's event handler, so the listeners set on the next lines are
				// already in place when they fire.
				mediaPlayer.prepareAsync();
				mediaPlayer.setOnBufferingUpdateListener(this);
				mediaPlayer.setOnCompletionListener(this);
				mediaPlayer.setOnPreparedListener(this);
				mediaPlayer.setOnErrorListener(this);
				mediaPlayer.setOnVideoSizeChangedListener(this);
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setScreenOnWhilePlaying(true);
				
				
			} catch (Exception ex) {
				// A failure here reports MAN_ETC_ERROR but keeps the view and any created player.
				if (playerListener != null) {
					playerListener.onManPlayerReceive(parentView, MAN_ETC_ERROR);
				}
				ex.printStackTrace();
			} // catch
			
		}
	}

	/**
	 * 
	 * 현재 영상 모드에 맞추어 동영상 표시 크기를 변경한다.
	 */
	public void arrangeVideo() {
		MediaPlayer mpMpHolder = mediaPlayer;
		int width = 0;
		int height = 0;
		try {

			if (mpMpHolder != null) {
				int videoWidth = mediaPlayer.getVideoWidth();
				int videoHeight = mediaPlayer.getVideoHeight();
				int myWidth = getWidth();
				int myHeight = getHeight();

				// Integer division truncates before scaling: a view 1080 px wide gives 1080/16*9 =
				// 603 in MODE_WIDE and 1080/4*3 = 810 in MODE_NORMAL; an unknown mode leaves the
				// size at 0 by 0.
				switch (videoMode) {
					case MODE_NORMAL:
	
						width = myWidth;
						height = myWidth / 4 * 3;
						break;
					case MODE_WIDE:
	
	
						width = myWidth;
						height = myWidth / 16 * 9;
						break;
					case MODE_STRETCH:
						width = myWidth;
						height = myHeight;
						break;
					case MODE_ORIGNAL:
						// 원본
						if (videoWidth > myWidth && videoHeight > myHeight) {
							width = myWidth;
							height = myWidth / 4 * 3;
						} else {
							width = videoWidth;
							height = videoHeight;
						}
	
						break;
				}
	
				if (surfaceHolder != null) {
					surfaceHolder.setFixedSize(width, height);
				}
			}
		} catch (Exception ex) {

			
		}
	}

	public void setOrientationChange(int orientation) {
		this.orientation = orientation;
	}

	/**
	 * @param mode
	 *            {@link #MODE_NORMAL}, {@link #MODE_WIDE},
	 *            {@link #MODE_STRETCH}, {@link #MODE_ORIGNAL}
	 */
	public void setVideoMode(int mode) {
		// The mode is stored at once, but resizing is posted only when a surface and player exist;
		// otherwise startPlayback applies the stored mode.
		videoMode = mode;

		if (surfaceHolder != null && mediaPlayer != null)
			mainHandler.post(new VideoModeTask(this));
	}

	/**
	 * 폰의 밀도로 부터 해당 광고를 재생시 스키프 버튼의 위치를 잡아줍니다.
	 */
	public int getGapDensty() {

		// Pixel gap for the overlay margins: 10 up to high density, 16 at xhigh, 20 at xxhigh, 48
		// at xxxhigh; other densities get 20 above 240 dpi, so 420 dpi gives 20, and 16 otherwise.
		int residual = 0;

		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		switch (dm.densityDpi) {
			case DisplayMetrics.DENSITY_LOW:
				residual = 10;
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				residual = 10;
				break;
	
			case DisplayMetrics.DENSITY_HIGH:
				residual = 10;
				break;
	
			case DisplayMetrics.DENSITY_XHIGH:
				residual = 16;
				break;
	
			case DisplayMetrics.DENSITY_XXHIGH:
				residual = 20;
				break;
	
			case DisplayMetrics.DENSITY_XXXHIGH:
				residual = 48;
				break;
	
		
			default:
	
				if (dm.densityDpi > 240) {
					residual = 20;
				} else
	
					residual = 16;
				break;
		}

		return residual;
	}

	/**
	 * Picks the click-button asset by density and returns null if opening or decoding fails, so
	 * the button then shows no image.
	 */
	public Drawable getAdClickImage() {
		AssetManager as = context.getAssets();
		InputStream is = null;
		Bitmap bm = null;
		BitmapFactory.Options opts = null;
		BitmapDrawable bmDrawable = null;
		

		try {

			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			
			switch (dm.densityDpi) {
				case DisplayMetrics.DENSITY_LOW:
					is = as.open("left_adclick_high.png");
					break;
				case DisplayMetrics.DENSITY_MEDIUM:
					is = as.open("left_adclick_high.png");
					break;
		
				case DisplayMetrics.DENSITY_HIGH:
					is = as.open("left_adclick_high.png");
					break;
		
				case DisplayMetrics.DENSITY_XHIGH:
					is = as.open("left_adclick_exhigh.png");
					break;
		
				case DisplayMetrics.DENSITY_XXHIGH:
					is = as.open("left_adclick_exxhigh.png");
					break;
		
				case DisplayMetrics.DENSITY_XXXHIGH:
					is = as.open("left_adclick_exxhigh.png");
					break;
		
			
				default:
		
					if (dm.densityDpi > 240) {
						is = as.open("left_adclick_exxhigh.png");
					} else
		
						is = as.open("left_adclick_exhigh.png");
					break;
			}

			opts = new BitmapFactory.Options();
			// Assets are treated as medium-density images and scaled to the screen, so at 480 dpi
			// the bitmap is decoded at three times its asset size.
			opts.inDensity = DisplayMetrics.DENSITY_MEDIUM;
			opts.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
			opts.inScaled = true;
			bm = BitmapFactory.decodeStream(is,null,opts);
			bmDrawable = new BitmapDrawable(bm);
			is.close();

		} catch (Exception ex) {
		
		}

		return bmDrawable;
	}

	/**
	 * Value -1 selects the skip image, 1 to 10 the matching digit and any other value the 10
	 * image; the asset suffix follows density, so getCountImage(5) at 420 dpi opens
	 * count_5_exxhigh.png scaled by 420/160.
	 */
	public Drawable getCountImage(int value) {
		AssetManager as = context.getAssets();
		InputStream is = null;
		Bitmap bm = null;
		BitmapFactory.Options opts = null;
		BitmapDrawable bmDrawable = null;

		try {

			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			
			switch (dm.densityDpi) {
				case DisplayMetrics.DENSITY_LOW:
					switch (value) {
						case -1:
							is = as.open("count_skip_high.png");
							break;
						case 1:
							is = as.open("count_1_high.png");
							break;
						case 2:
							is = as.open("count_2_high.png");
							break;
						case 3:
							is = as.open("count_3_high.png");
							break;
						case 4:
							is = as.open("count_4_high.png");
							break;
						case 5:
							is = as.open("count_5_high.png");
							break;
						case 6:
							is = as.open("count_6_high.png");
							break;
						case 7:
							is = as.open("count_7_high.png");
							break;
						case 8:
							is = as.open("count_8_high.png");
							break;
						case 9:
							is = as.open("count_9_high.png");
							break;
						case 10:
							is = as.open("count_10_high.png");
							break;
						default:
							is = as.open("count_10_high.png");
							break;
					}
		
					break;
				case DisplayMetrics.DENSITY_MEDIUM:
					switch (value) {
						case -1:
							is = as.open("count_skip_high.png");
							break;
						case 1:
							is = as.open("count_1_high.png");
							break;
						case 2:
							is = as.open("count_2_high.png");
							break;
						case 3:
							is = as.open("count_3_high.png");
							break;
						case 4:
							is = as.open("count_4_high.png");
							break;
						case 5:
							is = as.open("count_5_high.png");
							break;
						case 6:
							is = as.open("count_6_high.png");
							break;
						case 7:
							is = as.open("count_7_high.png");
							break;
						case 8:
							is = as.open("count_8_high.png");
							break;
						case 9:
							is = as.open("count_9_high.png");
							break;
						case 10:
							is = as.open("count_10_high.png");
							break;
						default:
							is = as.open("count_10_high.png");
							break;
					}

					break;
				case DisplayMetrics.DENSITY_HIGH:
						switch (value) {
						case -1:
							is = as.open("count_skip_high.png");
							break;
						case 1:
							is = as.open("count_1_high.png");
							break;
						case 2:
							is = as.open("count_2_high.png");
							break;
						case 3:
							is = as.open("count_3_high.png");
							break;
						case 4:
							is = as.open("count_4_high.png");
							break;
						case 5:
							is = as.open("count_5_high.png");
							break;
						case 6:
							is = as.open("count_6_high.png");
							break;
						case 7:
							is = as.open("count_7_high.png");
							break;
						case 8:
							is = as.open("count_8_high.png");
							break;
						case 9:
							is = as.open("count_9_high.png");
							break;
						case 10:
							is = as.open("count_10_high.png");
							break;
						default:
							is = as.open("count_10_high.png");
							break;
					}

					break;
				case DisplayMetrics.DENSITY_XHIGH:
						switch (value) {
						case -1:
							is = as.open("count_skip_exhigh.png");
							break;
						case 1:
							is = as.open("count_1_exhigh.png");
							break;
						case 2:
							is = as.open("count_2_exhigh.png");
							break;
						case 3:
							is = as.open("count_3_exhigh.png");
							break;
						case 4:
							is = as.open("count_4_exhigh.png");
							break;
						case 5:
							is = as.open("count_5_exhigh.png");
							break;
						case 6:
							is = as.open("count_6_exhigh.png");
							break;
						case 7:
							is = as.open("count_7_exhigh.png");
							break;
						case 8:
							is = as.open("count_8_exhigh.png");
							break;
						case 9:
							is = as.open("count_9_exhigh.png");
							break;
						case 10:
							is = as.open("count_10_exhigh.png");
							break;
						default:
							is = as.open("count_10_exhigh.png");
							break;
					}

					break;
				case DisplayMetrics.DENSITY_XXHIGH:
						switch (value) {
						case -1:
							is = as.open("count_skip_exxhigh.png");
							break;
						case 1:
							is = as.open("count_1_exxhigh.png");
							break;
						case 2:
							is = as.open("count_2_exxhigh.png");
							break;
						case 3:
							is = as.open("count_3_exxhigh.png");
							break;
						case 4:
							is = as.open("count_4_exxhigh.png");
							break;
						case 5:
							is = as.open("count_5_exxhigh.png");
							break;
						case 6:
							is = as.open("count_6_exxhigh.png");
							break;
						case 7:
							is = as.open("count_7_exxhigh.png");
							break;
						case 8:
							is = as.open("count_8_exxhigh.png");
							break;
						case 9:
							is = as.open("count_9_exxhigh.png");
							break;
						case 10:
							is = as.open("count_10_exxhigh.png");
							break;
						default:
							is = as.open("count_10_exxhigh.png");
							break;
					}

					break;
				case DisplayMetrics.DENSITY_XXXHIGH:
						switch (value) {
						case -1:
							is = as.open("count_skip_exxhigh.png");
							break;
						case 1:
							is = as.open("count_1_exxhigh.png");
							break;
						case 2:
							is = as.open("count_2_exxhigh.png");
							break;
						case 3:
							is = as.open("count_3_exxhigh.png");
							break;
						case 4:
							is = as.open("count_4_exxhigh.png");
							break;
						case 5:
							is = as.open("count_5_exxhigh.png");
							break;
						case 6:
							is = as.open("count_6_exxhigh.png");
							break;
						case 7:
							is = as.open("count_7_exxhigh.png");
							break;
						case 8:
							is = as.open("count_8_exxhigh.png");
							break;
						case 9:
							is = as.open("count_9_exxhigh.png");
							break;
						case 10:
							is = as.open("count_10_exxhigh.png");
							break;
						default:
							is = as.open("count_10_exxhigh.png");
							break;
					}

					break;
		
				
				default:
		
					// Densities not listed above use the largest assets above 240 dpi and the
					// xhigh set at or below it.
					if (dm.densityDpi > 240) {
						switch (value) {
							case -1:
								is = as.open("count_skip_exxhigh.png");
								break;
							case 1:
								is = as.open("count_1_exxhigh.png");
								break;
							case 2:
								is = as.open("count_2_exxhigh.png");
								break;
							case 3:
								is = as.open("count_3_exxhigh.png");
								break;
							case 4:
								is = as.open("count_4_exxhigh.png");
								break;
							case 5:
								is = as.open("count_5_exxhigh.png");
								break;
							case 6:
								is = as.open("count_6_exxhigh.png");
								break;
							case 7:
								is = as.open("count_7_exxhigh.png");
								break;
							case 8:
								is = as.open("count_8_exxhigh.png");
								break;
							case 9:
								is = as.open("count_9_exxhigh.png");
								break;
							case 10:
								is = as.open("count_10_exxhigh.png");
								break;
							default:
								is = as.open("count_10_exxhigh.png");
								break;
						}
						
					} else {
						switch (value) {
						case -1:
							is = as.open("count_skip_exhigh.png");
							break;
						case 1:
							is = as.open("count_1_exhigh.png");
							break;
						case 2:
							is = as.open("count_2_exhigh.png");
							break;
						case 3:
							is = as.open("count_3_exhigh.png");
							break;
						case 4:
							is = as.open("count_4_exhigh.png");
							break;
						case 5:
							is = as.open("count_5_exhigh.png");
							break;
						case 6:
							is = as.open("count_6_exhigh.png");
							break;
						case 7:
							is = as.open("count_7_exhigh.png");
							break;
						case 8:
							is = as.open("count_8_exhigh.png");
							break;
						case 9:
							is = as.open("count_9_exhigh.png");
							break;
						case 10:
							is = as.open("count_10_exhigh.png");
							break;
						default:
							is = as.open("count_10_exhigh.png");
							break;
					}
					}
					
					
					break;
			}

			opts = new BitmapFactory.Options();
			opts.inDensity = DisplayMetrics.DENSITY_MEDIUM;
			opts.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
			opts.inScaled = true;

			// Returns null on any failure, which leaves the count badge without a background.
			bm = BitmapFactory.decodeStream(is,null,opts);
			bmDrawable = new BitmapDrawable(bm);
			is.close();
		} catch (Exception ex) {
			

		}

		return bmDrawable;
	}

	// ------------------------------------------
	// 광고 클릭 URL 파라미터 생성
	// -------------------------------------------
	private String buildAdUrl(String prefix, String ad_clickURL) {
		// Returns the prefix followed by device, OS, age, gender and location parameters; an empty
		// landing URL omits randing_url, so case 2 of onAdClick sends no landing target while case
		// 3 includes it.
		String ret = "";

		if (ad_clickURL != null && ad_clickURL.length() > 0) {
			// The landing URL is encoded before it is appended, so any '&' inside it stays part
			// of the randing_url value.
			ad_clickURL = DeviceInfo.getGoogleAdvertiseIDParameter(context)
					+ DeviceInfo.getDeviceInfo(context, "4")
					+ "&os="
					+ osCode
					+ "&age="
					+ parentView.getUserAge()
					+ "&gender="
					+ parentView.getUserGender()
					+ "&ratitude="
					+ LocationHelper.m_strlatitude
					+ "&longitude=" 
					+ LocationHelper.m_strlongitude
					+ "&randing_url="
					+ Uri.encode(ad_clickURL)
					+ DeviceInfo.getRandParam();
		} else {
			ad_clickURL = DeviceInfo.getGoogleAdvertiseIDParameter(context)
					+ DeviceInfo.getDeviceInfo(context, "4")
					+ "&os="
					+ osCode
					+ "&age="
					+ parentView.getUserAge()
					+ "&gender="
					+ parentView.getUserGender()
					+ "&ratitude="
					+ LocationHelper.m_strlatitude
					+ "&longitude="
					+ LocationHelper.m_strlongitude
					+ DeviceInfo.getRandParam();
		} // else

		// The prefix already carries its own query fragment, for example a click URL ending in
		// &sec=N, so the parameters are simply appended.
		ret = prefix + ad_clickURL;
		return ret;
		
	}

	
	public void SendRequestAd_Server(String _url, boolean isClient) {
		// Each request runs on a new thread, so this call returns at once and the requests have no
		// set order among themselves.
		new QsecRequestThread(this,isClient,_url).start();
	}
	
	
	/*  ---------------------------------------- 
	 *  로고 아이콘 이미지 로딩
	 *  ---------------------------------------- */
	public void getLogoIconImage(String url) {
		// A null url throws here; an empty one loads nothing.
		if (url.length() > 0) {
			new Thread(new LogoImageLoader(this, url)).start();
		}
	}
	
	
		
	public void selfDestoryPlayer() {
		
		try {
			// The local parentView shadows the field and refers to whatever ViewGroup currently
			// holds this view.
			ViewGroup parentView = (ViewGroup) this.getParent();

			if (parentView != null) {
				parentView.removeView(this);
			} // if
		} catch (Exception ex) {
			
		} // catch

		// Teardown runs even if removing the view failed.
		setfinish();
	}

	public void onResume() {
		// Reports the last recorded state: -1 if nothing happened, 1 after completion, 4 after a
		// ringing call.
		if ( playerListener != null) {
			playerListener.onManPlayerReceive(parentView,
					playerState);
		}

	}

	public void onPause() {
		// Pausing the host ends the ad instead of pausing it; with no player this does nothing.
		if (mediaPlayer != null) {
			selfDestoryPlayer();
		}

	}

	public void onDestory() {
		if (mediaPlayer != null) {
			selfDestoryPlayer();
		}
	}
	
	
	public void onBackPressed() {
		if (mediaPlayer != null) {
			selfDestoryPlayer();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		// 화면 회전시 동영상 표시를 다시 맞추도록 지연 처리
		if (surfaceHolder != null && mediaPlayer != null) {
			// Posted one second later so the new layout has its final size before the video is
			// refitted.
			ReconfigureTask ResizeRunble = new ReconfigureTask(this);
			mainHandler.postDelayed(ResizeRunble, 1000);
		}
	}

	/**
	 * Recycles the ImageView's bitmap and clears its drawable callback; any other drawable only
	 * has its callback cleared.
	 */
	private void releaseImage(ImageView iv) {
		Drawable bitdrawable = null;

		if (iv != null) {
			bitdrawable = iv.getDrawable();

			if (bitdrawable != null) {

				if (bitdrawable instanceof BitmapDrawable) {
					Bitmap bmp = ((BitmapDrawable) bitdrawable).getBitmap();
					if (bmp != null) {
						bmp.recycle();
					} // if
				} // if

				bitdrawable.setCallback(null);
			} // if

		} // if

	}

	// -------------------------------------------
	// 광고 클릭 처리부 로직 (click_option 값에 따라 처리)
	// -------------------------------------------
	final void onAdClick() {
		// click_option must parse as an integer or this throws NumberFormatException; an empty
		// option ignores the click. Options 1 and any unknown value send tracking and open the
		// landing page directly, option 2 opens the click URL with no landing target, and option 3
		// opens the click URL carrying the encoded landing URL.
		if (clickOption != null && clickOption.length() > 0) {
		int option = Integer.parseInt(clickOption);
		int playerSecond = getPlayerSecond();
		switch(option){
			// 광고사에서 명시되어진 비지니스 로직에따라 다른방식으로 처리할수있도록 처리함.
			case 1:  
				// Sends click and csec reports, then opens the landing page itself.
				if (clickApi != null && clickApi.length() > 0) {
					SendRequestAd_Server( getSec( playerSecond ), true);
				}
				
				if( csecApi != null && csecApi.length() > 0){
					SendRequestAd_Server(getCsec( playerSecond ), true);
				}
				
				if (randingUrl != null && randingUrl.length() > 0) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(randingUrl));
			     	// NEW_TASK is needed because context may not be an Activity, and starting an
			     	// activity from such a context requires this flag.
			     	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        context.startActivity(intent);   
				}
				break;
				
			case 2:
				// Only the csec report is sent; the click URL, opened in the browser, takes the
				// place of the click request.
				if( csecApi != null && csecApi.length() > 0){
					SendRequestAd_Server(getCsec( playerSecond ), true);
				}
				
				if (clickApi != null && clickApi.length() > 0) {
					String url = buildAdUrl ( getSec(playerSecond ) , "");
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			     	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        context.startActivity(intent);   
				}
				break;
			
				
			case 3:                   
				// Like option 2, but the opened URL also carries the landing page as randing_url.
				if( csecApi != null && csecApi.length() > 0){
					SendRequestAd_Server(getCsec( playerSecond ), true);
				}

				if (clickApi != null && clickApi.length() > 0) {
					String url = buildAdUrl ( getSec(playerSecond ) , randingUrl);
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			     	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        context.startActivity(intent);   
				}

				break;
			default:    
				// Unknown options behave like option 1.
				if (clickApi != null && clickApi.length() > 0) {
					SendRequestAd_Server( getSec( playerSecond ), true);
				}
				
				if( csecApi != null && csecApi.length() > 0){
					SendRequestAd_Server(getCsec( playerSecond ), true);
				}
				
				if (randingUrl != null && randingUrl.length() > 0) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(randingUrl));
			     	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        context.startActivity(intent);   
				}
				break;
		}
		}
	}

	/**
	 * 현재 재생 위치(초)를 반환한다. 0 이하이면 제한시간을 반환한다.
	 */
	public int getPlayerSecond() {
		// Whole seconds by integer division, so 2500 ms gives 2; anything below 1000 ms, or no
		// player, gives 0, which is then replaced by the skip limit.
		int nPositionSec = 0;
		if (mediaPlayer != null) {
			nPositionSec = mediaPlayer.getCurrentPosition() / 1000;
		} // if

		if (nPositionSec <= 0) {
			nPositionSec = m_nlimtSec;
		} // if

		return nPositionSec;
	}

	public String getUniqueKey() {
		
		// A new random value on every call; setData calls this once per ad.
		return "&s_key=" + UUID.randomUUID().toString();
	}
	
	public String getQsec(int nValue) {
		
		// With qsecApi "Q", getQsec(7) returns "Q&sec=7"; getCsec and getSec build the same way
		// from csecApi and clickApi.
		String secText = "&sec=" + Integer.toString(nValue);
		secText = qsecApi + secText;

		return secText;
	}

	public String getCsec(int nValue) {
		
		String secText = "&sec=" + Integer.toString(nValue);
		secText = csecApi + secText;

		return secText;
	}

	public String getSec(int nValue) {
		
		String secText = "&sec=" + Integer.toString(nValue);
		secText = clickApi + secText;

		return secText;
	}
	
	
	public boolean isPlaying() {
		if (mediaPlayer != null)
			return mediaPlayer.isPlaying();
		else
			return false;
	}

	/**
	 * Pauses the player and removes pending progress-task runs from the surface view's queue;
	 * setRestart reposts the task there after 150 ms.
	 */
	public void setPause() {
		if (mediaPlayer != null) {
			mediaPlayer.pause();

			if (progressTask != null && surfaceView != null) {
				surfaceView.removeCallbacks(progressTask);
			} // if
		}
	}

	public void setRestart() {
		if (mediaPlayer != null) {
			mediaPlayer.start();

			if (progressTask != null && surfaceView != null) {
				surfaceView.removeCallbacks(progressTask);
				surfaceView.postDelayed(progressTask, 150);
			} // if

		}
	}

	public void setCateContent(String value, String code) {
		cateContent = value;
		cateCode = code; // 카테고리 코드 값 삽입
	}

	/**
	 * Position in milliseconds, or -1 when no player exists.
	 */
	public int getVideoCurrentDuration() {
		if (mediaPlayer != null) {
			return mediaPlayer.getCurrentPosition();
		}
		return -1;
	}
	
	/**
	 * Only a ringing call is recorded; the state stays 4 until onCompletion overwrites it, and
	 * other call states are ignored.
	 */
	public class PhoneCallListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			if (state == TelephonyManager.CALL_STATE_RINGING) {
				playerState = MAN_PLAYER_INCOMING_CALL;
			}
		}
	}

}
