/*
 * Plays one video ad from an AdResponse on a SurfaceView placed inside a parent ManVideoPlayer,
 * with two text overlays: a countdown or end notice, and a details link. The three-argument
 * constructor reads the media URL and the listeners from the parent. initView builds the views and
 * attaches this view to the parent. Surface creation then leads to playVideo, which prepares a
 * MediaPlayer asynchronously. Playback starts only after both onPrepared and a real video size
 * have arrived; startPlayback then loads the tracking URLs, computes the quartile seconds and
 * schedules the countdown task. Completion, errors and lifecycle events report a code to the
 * PlayerListener where one is set, and call selfDestoryPlayer, which detaches the view and
 * releases the player.
 */
package com.dorretec.android.view_new;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorretec.android.device2.DeviceInfo;
import com.dorretec.android.data.AdResponse;
import com.dorretec.android.device.LocationHelper;
import com.dorretec.android.device.NetworkChecker;
import com.dorretec.android.listener.RunningStartListener;
import com.dorretec.android.view.ManVideoPlayer;

import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * This view is itself the buffering, completion, prepared, size, error and surface callback for
 * its MediaPlayer and SurfaceHolder. All of those callbacks read and write the same fields. The
 * field-initialised Handlers are bound to the looper of the thread that constructs the view.
 */
public class ManVideoPlayer_new_chg extends RelativeLayout implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener, SurfaceHolder.Callback, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnErrorListener {
	/**
	 * 재생 성공 코드
	 */
	public static final int MAN_PLAYER_SUCCESS = 0;
	/**
	 * 재생 완료 코드
	 */
	public static final int MAN_PLAYER_COMPLETE = 1;
	/**
	 * 재생 중 스킵 버튼을 누를경우 반환코드
	 */
	public static final int MAN_PLAYER_SKIP = 2;
	/**
	 * 재생 중 ADCLICK 버튼 누를경우 반환코드
	 */
	public static final int MAN_PLAYER_ADCLICK = 3;
	/**
	 * 재생 중 IncomingCall 처리 코드
	 */
	public static final int MAN_PLAYER_INCOMING_CALL = 4;
	/**
	 * 재생 중 플레이어 강제 종료된 경우 반환코드
	 */
	public static final int MAN_PLAYER_DESTORY = 5;
	/**
	 * 재생 중 다른 이유로인해 종료될 경우 반환코드(Network, 모바일광고 Video PlayError등)
	 */
	public static final int MAN_PLAYER_FINISH_OTHER_REASON = -1;
	/**
	 * 광고 실행 시작신호( 성공 )
	 */
	public static final int MAN_PLAYER_AD_START = 7;

	/**
	 * View modes read by arrangeVideo to size the surface; m_nType starts as MODE_WIDE.
	 */
	public static final int MODE_NORMAL = 0;

	public static final int MODE_WIDE = 1;

	public static final int MODE_STRETCH = 2;

	public static final int MODE_ORIGNAL = 3;

	/**
	 * 네트워크로 전송해야할 단말정보를 다 얻어오지 못한경우
	 */
	public static final int MAN_API_TYPE_ERROR = -300;
	/**
	 * 네트워크 상태 불안정으로 통신이 불가능한 오류 코드
	 */
	public static final int NETWORK_ERROR = -100;

	/**
	 * 맨 가동 서버 선택이상 코드
	 */
	public static final int MAN_SERVER_ERROR = -200;

	/**
	 * 잘못된 MAN_ID로 생성된 경우의 오류 코드
	 */
	public static final int MAN_ID_BAD = -600;

	/**
	 * 맨 가동후 OK받았는데. 광고가 없을경우의 코드
	 */
	public static final int MAN_ID_NO_AD = -700;

	/**
	 * 정의되지 않은 에러가 나온 경우의 코드
	 */
	public static final int MAN_ETC_ERROR = -800;

	/**
	 * 잘못된 APP_ID로 생성된 경우의 오류 코드
	 */
	public static final int MAN_APP_ID_ERROR = -400;

	/**
	 * 크리에이티 선택시 에러가 난경우
	 */
	public static final int MAN_CREATIVE_ERROR = -900;

	/**
	 * 광고 window에 적용된 지면의 ID가 잘못된 경우
	 */
	public static final int MAN_WINDOW_ID_ERROR = -500;

	String logTag = "ManVideoPlayer_new";

	/**
	 * Set by onVideoSizeChanged and zeroed by reset; arrangeVideo asks the player for the size
	 * directly instead of reading these.
	 */
	private int videoWidth, videoHeight;

	private final String apiVersion = "3";

	private final String moviePath = DeviceInfo.Domain + "/movie.mezzo";

	Context context;

	/**
	 * Becomes true in onPrepared and is cleared at the start of each playVideo.
	 */
	private boolean isPrepared = false;

	SurfaceView mPreview;

	private SurfaceHolder surfaceHolder;

	/**
	 * Null means no active player. Most public methods test it. releasePlayer sets it back to
	 * null, and surfaceCreated starts playback only while it is null.
	 */
	public MediaPlayer mMediaPlayer = null;

	ManVideoPlayer parentPlayer = null;

	/**
	 * This flag and isReady below are the two halves of the start gate checked in onPrepared and
	 * onVideoSizeChanged; reset clears both.
	 */
	private boolean hasVideoSize = false;

	private boolean isReady = false;

	private NetworkChecker deviceInfo = null;

	/**
	 * URL read from the mediafile JSON object; playVideo does nothing while it is empty.
	 */
	private String mediaSrc = "";

	/**
	 * This URL and the click-through URL below are filled in startPlayback and used by
	 * openClickThrough; an empty value skips that step.
	 */
	private String clickTrackingUrl = "";

	private String clickThroughUrl = "";

	private String impressionUrl = "";

	private String extraUrl = "";

	private String infoA = "";

	private String infoB = "";

	String infoC = "";

	String infoD = "";

	String osName = "Android OS";

	private String infoE = "";

	private String infoF = "";

	boolean skipEnabled = false;

	private boolean bMoviePlay = false;

	/**
	 * Set only at the end of a successful startPlayback; PlayMulty clears it so a replay can start
	 * again.
	 */
	private boolean playbackStarted = false;

	private boolean flagS = false;

	AdResponse adData = null;

	Drawable countBackground = null;

	private ProgressBar mProgressBar = null;

	/**
	 * Runs the layout tasks for surface sizing; onConfigurationChanged adds a one-second delay.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Queue for the countdown runnable posted 200 ms after playback starts; reset removes it from
	 * here.
	 */
	Handler delayHandler = new Handler();

	/**
	 * Only stored by setOrientationChange; the surface size is decided by m_nType below.
	 */
	private int m_nOrderType = MODE_WIDE;

	private int m_nType = MODE_WIDE;

	private int m_nOrgType = 0;

	private int m_nFirstLoad = 0;

	TextView mTextView = null;

	/**
	 * The countdown task chosen in startPlayback. reset removes it from both mPreview and
	 * delayHandler, because setRestart reposts it on mPreview.
	 */
	Runnable mRunnable = null;

	/**
	 * clickType and heightType act as selectors for getImgSize: passing clickType yields a width,
	 * and any other value yields a height.
	 */
	int clickType = 1;

	private int heightType = 0;

	/**
	 * Skip offset in seconds, parsed in initView. A value above zero selects the countdown text
	 * and SkipCountdownTask; getPlayerSecond also returns it before the position passes one
	 * second.
	 */
	int m_nlimtSec = 0;

	private String m_strClickApi = null;

	private String m_strErrrorApi = null;

	com.dorretec.android.listener.PlayerListener playerListener = null;

	private com.dorretec.android.listener.MediaErrorListener errorListener = null;

	private RunningStartListener startListener = null;

	private ImageView logoImage = null;

	TextView detailView = null;

	private TelephonyManager mTelManager = null;

	private CallStateListener callStateListener = null;

	/**
	 * Stays -1 until playback completes or a call rings; onResume reports whatever value it holds.
	 */
	private int stateCode = -1;

	/**
	 * Duration in whole seconds, rounded up, so 15400 ms becomes 16.
	 */
	int totalDuration = 0;

	/**
	 * Compared by trackProgress against the quartile marks below; startPlayback resets it to 0.
	 */
	int m_nCurrentSeconds = 0;

	/**
	 * Whole seconds truncated from the player duration. The quartile marks derive from it: for 30
	 * s, mid is 15, first is 7 and third is 22.
	 */
	private int m_nTotalSecond = 0;

	private int m_nMidSeconds = 0;

	private int m_nFirstQuartileSeconds = 0;

	private int m_nThirdQuartileSeconds = 0;

	private String m_strStart = "";

	private String m_strFirstQuartile = "";

	private String m_strMid = "";

	private String m_strThirdQuatile = "";

	String m_strSkip = "";

	private String m_strComplete = "";

	/**
	 * Click offset parsed from the videoclicks "offset" value; a missing or unparseable value
	 * gives 0.
	 */
	int clickofFset = 0;

	boolean startReported = false;

	/**
	 * Last buffering percentage reported by the player.
	 */
	int bufUpdate = 0;

	private Handler playHandler = new Handler();

	boolean firstProgressReported = false;

	/**
	 * Receives the ChgPlaybackStallTask posted 5000 ms after start().
	 */
	private Handler completeHandler = new Handler();

	boolean flagB = false;

	int nCount = 0;

	Handler mainHandler = new InvalidateHandler(this);

	/**
	 * Reacts only to CALL_STATE_RINGING, recording MAN_PLAYER_INCOMING_CALL in stateCode. It does
	 * not pause playback; the code is passed on later by onResume. Other states leave stateCode
	 * unchanged.
	 */
	public class CallStateListener extends PhoneStateListener {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {

			switch (state) {
			case TelephonyManager.CALL_STATE_RINGING:

				stateCode = MAN_PLAYER_INCOMING_CALL;
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Layout-inflation constructor. It sets only the context and the NetworkChecker; adData and
	 * parentPlayer stay null, and only the other constructor fills them.
	 */
	public ManVideoPlayer_new_chg(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		deviceInfo = new NetworkChecker(context);
	}

	public ManVideoPlayer_new_chg(Context context, ManVideoPlayer parent, AdResponse addata) {
		super(context);

		try {
			this.context = context;
			parentPlayer = parent;
			adData = addata;
			m_nFirstLoad++;

			JSONObject jobj = addata.getMediafiles().getJSONObject("mediafile");
			mediaSrc = jobj.getString("mediafile_src");

			playerListener = parentPlayer.gettManVideoPlayerListner();

			errorListener = parentPlayer.getManVideoPlayerErrorListner();

			startListener = parentPlayer.getManVideoPlayerStartListner();

		} catch (Exception e) {

			if (playerListener != null) {
				playerListener.onManPlayerReceive(parent, MAN_ETC_ERROR);
			}
			// The view has no parent yet at this point, so teardown skips removal and goes
			// straight to setfinish.
			selfDestoryPlayer();

			e.printStackTrace();
		}

		deviceInfo = new NetworkChecker(context);
	}

	/**
	 * Releases the player and clears state and call listening first, then recycles the overlay
	 * bitmaps.
	 */
	public void setfinish() {
		finalize();
		finalizeimage();
	}

	@Override
	protected void finalize() {

		// release nulls mMediaPlayer, reset drops the queued countdown runnable, and LISTEN_NONE
		// stops call-state callbacks.
		releasePlayer();
		reset();
		if (mTelManager != null && callStateListener != null)
			mTelManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);

	}

	/**
	 * Switches adData to another ad entry and rereads its media URL; playback is not restarted
	 * here.
	 */
	public void setMPlayer(int addatano) {

		try {
			adData.setAdvalue(addatano);
			JSONObject jobj = adData.getMediafiles().getJSONObject("mediafile");
			mediaSrc = jobj.getString("mediafile_src");

		} catch (Exception e) {
			if (playerListener != null) {
				playerListener.onManPlayerReceive(parentPlayer, MAN_ETC_ERROR);
			}
			selfDestoryPlayer();
		}
	}

	/**
	 * A null argument keeps the previous listener. The error-listener setter behaves the same way,
	 * while setManVideoPlayerStartListner accepts null.
	 */
	public void setManVideoPlayerListner(com.dorretec.android.listener.PlayerListener manVideoPlayerListner) {
		if (manVideoPlayerListner != null) {
			playerListener = manVideoPlayerListner;
		}
	}

	public void setManVideoPlayerErrorListner(com.dorretec.android.listener.MediaErrorListener manErrorListner) {
		if (manErrorListner != null) {
			errorListener = manErrorListner;

		}
	}

	public void setManVideoPlayerStartListner(RunningStartListener mListener) {
		startListener = mListener;

	}

	/**
	 * Must run after the three-argument constructor, because it reads adData and adds this view to
	 * parentPlayer. Playback begins later, when the surface it creates reports surfaceCreated.
	 */
	public void initView() {

		RelativeLayout main = new RelativeLayout(context);

		main.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		main.setBackgroundColor(Color.BLACK);
		mPreview = new SurfaceView(context);

		LayoutParams SurfacelLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		SurfacelLp.addRule(RelativeLayout.CENTER_IN_PARENT);

		surfaceHolder = mPreview.getHolder();
		// This registration is what leads to playVideo via surfaceCreated.
		surfaceHolder.addCallback(this);
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		mPreview.setFocusable(true);

		mPreview.setFocusableInTouchMode(true);

		mPreview.requestFocus();

		mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyle);

		LayoutParams progressLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		progressLp.addRule(RelativeLayout.CENTER_IN_PARENT);

		LayoutParams skipLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		skipLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		skipLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		skipLp.bottomMargin = getGapDensty(2);

		mTextView = new TextView(context);
		mTextView.setId(1);
		LinearLayout.LayoutParams mTextLayout = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		mTextView.setLayoutParams(mTextLayout);
		mTextView.setBackgroundDrawable(getCountImage(5));
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextPx(1));

		// 스킵 오프셋이 있으면 남은 초를, 없으면 종료 안내 문구를 표시
		try {

			if (adData.getSkipoffset().length() > 0)
				m_nlimtSec = (int) DeviceInfo.getHHtoSec(adData.getSkipoffset());
		} catch (Exception e) {
			m_nlimtSec = 0;
		}

		System.out.println("m_nlimtSec :"+m_nlimtSec);

		// For a 5-second offset the text is "5초": the span resizes only the digit characters to
		// getTextPx(2), and the suffix keeps the getTextPx(1) size.
		if (m_nlimtSec > 0) {
			String s = m_nlimtSec + "초";
			SpannableStringBuilder stringbuilder = new SpannableStringBuilder(s);
			stringbuilder.setSpan(new AbsoluteSizeSpan(getTextPx(2)), 0, String.valueOf(m_nlimtSec).length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mTextView.append(stringbuilder);

		} else {
			// Duration is parsed with getHHtoSec; an empty value counts as 0 and takes the last
			// branch, and 14 seconds takes the middle branch.
			int duration;
			if (adData.getDuration().length() > 0)
				duration = (int) DeviceInfo.getHHtoSec(adData.getDuration());
			else
				duration = 0;
			if (duration > 15)
				mTextView.setText("잠시 후 광고가 종료됩니다");
			else if (duration > 13)
				mTextView.setText("15초 내에 광고가 종료됩니다");
			else
				mTextView.setText("잠시 후 광고가 종료됩니다");
		}

		mTextView.setPadding(5, 0, 5, 0);
		// countView is true when a countdown is shown, so width and height come from the countdown
		// rows of getImgSize's table.
		mTextView.setMinimumWidth(getImgSize(clickType, m_nlimtSec > 0 ? true : false));
		mTextView.setHeight(getImgSize(heightType, m_nlimtSec > 0 ? true : false));

		mTextView.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
		mTextView.setBackgroundDrawable(getCountImage(5));
		mTextView.setTextColor(Color.parseColor("#ffffff"));
		mTextView.setGravity(Gravity.CENTER);
		// Both overlays are created hidden.
		mTextView.setVisibility(View.GONE);
		mTextView.setShadowLayer(4, 0, 0, Color.parseColor("#000000"));
		LayoutParams countTextLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		countTextLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		countTextLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		countTextLayout.addRule(RelativeLayout.ABOVE, mTextView.getId());
		int ps = getGapDensty(1);
		int gap = getGapDensty(2);
		// Lifts the details link above the countdown text. At XHIGH density with a countdown, this
		// is 52 + 8 + 40 = 100 px.
		int defaultPs = getImgSize(heightType, m_nlimtSec > 0 ? true : false) + ps + gap;

		countTextLayout.bottomMargin = defaultPs;

		detailView = new TextView(context);
		detailView.setText("자세히보기 >");

		detailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextPx(1));

		detailView.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
		detailView.setWidth(getImgSize(clickType, true));
		detailView.setHeight(getImgSize(heightType, true));

		detailView.setPadding(5, 0, 5, 0);
		detailView.setTextColor(Color.parseColor("#f7f524"));
		detailView.setGravity(Gravity.CENTER);
		detailView.setBackgroundDrawable(getCountImage(5));
		detailView.setVisibility(View.GONE);
		// The ids 1 and 2 let RelativeLayout rules refer to these views.
		detailView.setId(2);
		detailView.setShadowLayer(4, 0, 0, Color.parseColor("#000000"));

		addView(main);

		main.addView(mPreview, SurfacelLp);

		main.addView(mTextView, skipLp);

		main.addView(detailView, countTextLayout);

		main.addView(mProgressBar, progressLp);
		// Attaches this view to the parent player; selfDestoryPlayer later removes it through
		// getParent().
		parentPlayer.addView(this);

		detailView.setOnClickListener(new ChgAdClickListener(this));

		mTextView.setOnClickListener(new ChgEndClickListener(this));

		this.callStateListener = new CallStateListener();
		// A failed telephony registration is ignored; stateCode then never becomes
		// MAN_PLAYER_INCOMING_CALL.
		try {

			mTelManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			mTelManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		} catch (Exception e) {

		}

	}

	/**
	 * Recycles the background bitmaps of both overlays, detaches their callbacks and hides the
	 * views. The views remain in the layout, so they must stay hidden after this.
	 */
	public void finalizeimage() {

		if (mTextView != null) {

			Drawable bd = mTextView.getBackground();

			if (bd != null) {
				if (bd instanceof BitmapDrawable) {
					Bitmap b = ((BitmapDrawable) bd).getBitmap();
					if (b != null)
						b.recycle();
				}
				bd.setCallback(null);
			}

			mTextView.setVisibility(View.GONE);
		}

		if (detailView != null) {
			Drawable bd = detailView.getBackground();

			if (bd != null) {
				if (bd instanceof BitmapDrawable) {
					Bitmap b = ((BitmapDrawable) bd).getBitmap();
					if (b != null)
						b.recycle();
				}
				bd.setCallback(null);
			}

			detailView.setVisibility(View.GONE);
		}

	}

	/**
	 * Works only once a surface and a player exist; the arrangement is posted so that it runs
	 * after the current layout pass.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		if (surfaceHolder != null && mMediaPlayer != null) {

			mHandler.post(new ChgDeferredArrangeVideoTask(this));

		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int j, int k) {
	}

	/**
	 * The null check keeps a recreated surface from opening a second player while one is active.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {

		if (surfaceholder != null && mMediaPlayer == null) {
			playVideo();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {

		// Zero dimensions do not count as a known size, so the gate stays closed.
		if (width == 0 || height == 0) {
			return;
		}

		hasVideoSize = true;

		videoWidth = width;

		videoHeight = height;

		// Playback starts only after both onPrepared and a non-zero video size have arrived, in
		// either order; playbackStarted is set by startPlayback so the second callback does not start it
		// again.
		if (isReady && hasVideoSize && !playbackStarted) {

			startPlayback();

		}
	}

	/**
	 * isReady is the half of the start gate set here.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {

		isPrepared = true;

		isReady = true;

		if (isReady && hasVideoSize && !playbackStarted) {

			startPlayback();
		}

	}

	/**
	 * Sends the completion ping, reports MAN_PLAYER_COMPLETE, then tears down this view.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {

		stateCode = MAN_PLAYER_COMPLETE;

		SendRequestAd_Server(m_strComplete, true);

		if (playerListener != null) {
			playerListener.onManPlayerReceive(parentPlayer, MAN_PLAYER_COMPLETE);
		}
		selfDestoryPlayer();

	}

	/**
	 * Releases the current player, and a posted task starts a replay.
	 */
	public void PlayMulty() {

		releasePlayer();

		playbackStarted = false;
		// Marking the size as known lets onPrepared alone start the replay without waiting for
		// another size callback, and clearing playbackStarted allows startPlayback to run once more.
		hasVideoSize = true;

		flagB = true;
		playHandler.post(new ChgPlayVideoTask(this));

	}

	/**
	 * Forwards the raw what/extra codes to the error listener, then tears down before returning.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int i, int j) {
		if (errorListener != null) {

			errorListener.onError(mp, i, j);
		}
		selfDestoryPlayer();
		return false;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer player, int percent) {
		bufUpdate = percent;
	}

	/**
	 * Consumes every touch so it does not pass to views behind the player.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return true;
	}

	/**
	 * reset() is called before release(), and the field is set to null so later calls become
	 * no-ops. Exceptions are printed, not rethrown.
	 */
	private void releasePlayer() {

		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.reset();
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// API 19 이상에서는 리플렉션으로 SubtitleController를 만들어 자막 앵커로 설정
	static MediaPlayer createMediaPlayer(Context context) {
		// Any reflection failure below is swallowed, and the plain player is still returned.
		MediaPlayer mp = new MediaPlayer();
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			try {
				Class<?> mediaTimeProviderClass = Class.forName("android.media.MediaTimeProvider");
				Class<?> subtitleControllerClass = Class.forName("android.media.SubtitleController");
				Class<?> subtitleControllerAnchorClass = Class.forName("android.media.SubtitleController$Anchor");
				Class<?> subtitleControllerListenerClass = Class.forName("android.media.SubtitleController$Listener");

				Constructor<?> subtitleControllerConstructor = subtitleControllerClass.getConstructor(Context.class,
						mediaTimeProviderClass, subtitleControllerListenerClass);

				Object subtitleInstance = subtitleControllerConstructor.newInstance(context, null, null);

				Field f = subtitleControllerClass.getDeclaredField("mHandler");

				f.setAccessible(true);
				try {
					f.set(subtitleInstance, new Handler());
				} catch (IllegalAccessException e) {
					// If the private handler field cannot be set, the player is returned without a
					// subtitle anchor.
					return mp;
				} finally {
					f.setAccessible(false);
				}

				Method setSubtitleAnchorMethod = mp.getClass().getMethod("setSubtitleAnchor", subtitleControllerClass,
						subtitleControllerAnchorClass);

				setSubtitleAnchorMethod.invoke(mp, subtitleInstance, null);
			} catch (Exception e) {
			}
		}
		return mp;
	}

	/**
	 * Clearing both gate flags makes the next prepare wait again for onPrepared and a size.
	 */
	private void reset() {
		totalDuration = 0;
		videoWidth = 0;
		videoHeight = 0;
		isReady = false;
		hasVideoSize = false;
		if (mPreview != null)
			mPreview.removeCallbacks(mRunnable);

		if (delayHandler != null)
			delayHandler.removeCallbacks(mRunnable);
	}

	/**
	 * Notifies the start listener with 1 before starting. "clickthrough" is required: a missing
	 * key throws, reports MAN_ETC_ERROR and tears down. The "offset" and "clicktracking" keys are
	 * optional.
	 */
	private void startPlayback() {

		if (startListener != null) {
			startListener.onReceiveRunningStart(this, 1);
		}

		try {
			if (mProgressBar != null) {

				mProgressBar.setVisibility(View.GONE);

			}

			setVideoMode(m_nType);

			mMediaPlayer.start();

			completeHandler.postDelayed(new ChgPlaybackStallTask(this), 5000);
			m_strStart = adData.getStart_api();
			m_strFirstQuartile = adData.getFirstQuartile_api();
			m_strMid = adData.getMidpoint_api();
			m_strThirdQuatile = adData.getThirdQuartile_api();
			m_strComplete = adData.getComplete_api();
			m_strThirdQuatile = adData.getThirdQuartile_api();
			m_strSkip = adData.getSkip_api();

			clickThroughUrl = adData.getVideoclicks().getString("clickthrough");

			try {
				clickofFset = (int) DeviceInfo.getHHtoSec(adData.getVideoclicks().getString("offset"));
			} catch (Exception e) {
				clickofFset = 0;
			}

			try {
				clickTrackingUrl = adData.getVideoclicks().getString("clicktracking");
			} catch (Exception e) {
				clickTrackingUrl = "";
			}
			impressionUrl = adData.getImpression_api();
		} catch (Exception e) {

			if (playerListener != null) {
				playerListener.onManPlayerReceive(parentPlayer, MAN_ETC_ERROR);
			}
			selfDestoryPlayer();
			return;
		}

		m_nCurrentSeconds = 0;

		// Integer division: a 30900 ms duration gives 30, then mid 15, first quartile 7 and third
		// quartile 22; for 10 s the marks are 5, 2 and 7.
		m_nTotalSecond = mMediaPlayer.getDuration() / 1000;

		m_nMidSeconds = m_nTotalSecond / 2;

		m_nFirstQuartileSeconds = (m_nTotalSecond / 2) / 2;

		m_nThirdQuartileSeconds = m_nMidSeconds + m_nFirstQuartileSeconds;

		playbackStarted = true;

		// Computed in milliseconds times 0.001 and then rounded up.
		totalDuration = (int) Math.ceil((double) (mMediaPlayer.getDuration()) * 0.001);

		// A skip offset chooses the skip countdown; otherwise the end-warning task runs. Either
		// way it starts 200 ms later.
		if (m_nlimtSec > 0) {

			mRunnable = new SkipCountdownTask(this);
			delayHandler.postDelayed(mRunnable, 200);

		} else {
			mRunnable = new EndWarningTask(this);
			delayHandler.postDelayed(mRunnable, 200);
		}

	}

	/**
	 * Every check compares the m_nCurrentSeconds field. Nothing is de-duplicated here, so a second
	 * call at the same second sends the same pings again.
	 */
	void trackProgress(int currentSec) {
		// The impression ping is nested inside the start check, so it is sent only when a start
		// URL exists.
		if (m_nCurrentSeconds == 1 && m_strStart != null && m_strStart.length() > 0) {
			if (impressionUrl != null && impressionUrl.length() > 0)
				SendRequestAd_Server(impressionUrl, true);

			SendRequestAd_Server(m_strStart, true);
		}

		// 현재 초가 과금 오프셋과 같으면 해당 progress 트래킹 호출
		try {
			// Progress URLs and charge offsets are paired by index. Any exception, such as a
			// shorter offset list, silently skips the remaining entries.
			if (adData.getProgress_api().size() > 0) {
				for (int i = 0; i < adData.getProgress_api().size(); i++) {
					if (m_nCurrentSeconds == (int) DeviceInfo.getHHtoSec((String) adData.getChargeoffset().get(i))) {
						SendRequestAd_Server((String) adData.getProgress_api().get(i), true);
					}
				}

			}
		} catch (Exception e) {
		}

		// Each quartile ping needs an exact match of the second and a non-empty URL.
		if (m_nFirstQuartileSeconds == m_nCurrentSeconds && m_strFirstQuartile != null && m_strFirstQuartile.length() > 0) {

			SendRequestAd_Server(m_strFirstQuartile, true);

		}
		if (m_nMidSeconds == m_nCurrentSeconds && m_strMid != null && m_strMid.length() > 0) {

			SendRequestAd_Server(m_strMid, true);
		}

		if (m_nThirdQuartileSeconds == m_nCurrentSeconds && m_strThirdQuatile != null && m_strThirdQuatile.length() > 0) {

			SendRequestAd_Server(m_strThirdQuatile, true);
		}
	}

	/**
	 * Does nothing when mediaSrc is empty. It reuses an existing player, or creates one through
	 * createMediaPlayer. Any setup exception reports MAN_ETC_ERROR and tears down.
	 */
	public void playVideo() {
		if (mediaSrc != null && mediaSrc.length() > 0) {
			reset();
			try {
				isPrepared = false;
				if (mMediaPlayer == null) {
					mMediaPlayer = createMediaPlayer(context);
				}
				mPreview.setVisibility(View.VISIBLE);
				mMediaPlayer.setDataSource(mediaSrc.trim());
				mMediaPlayer.setDisplay(surfaceHolder);
				mMediaPlayer.prepareAsync();
				mMediaPlayer.setOnBufferingUpdateListener(this);
				mMediaPlayer.setOnCompletionListener(this);
				mMediaPlayer.setOnPreparedListener(this);
				mMediaPlayer.setOnErrorListener(this);
				mMediaPlayer.setOnVideoSizeChangedListener(this);
				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mMediaPlayer.setScreenOnWhilePlaying(true);
			} catch (Exception e) {
				if (playerListener != null) {
					playerListener.onManPlayerReceive(parentPlayer, MAN_ETC_ERROR);
				}
				selfDestoryPlayer();
			}
		}
	}

	/**
	 * Sizes the surface from the view width. For width 1080, NORMAL gives 1080/4*3 = 810 and WIDE
	 * gives 1080/16*9 = 603, since the division truncates first. STRETCH keeps the view height,
	 * and an unknown mode sets 0 x 0.
	 */
	public void arrangeVideo() {
		int fixedWidth = 0;
		MediaPlayer player = this.mMediaPlayer;
		try {
			if (player != null) {
				int mediaWidth = mMediaPlayer.getVideoWidth();
				int mediaHeight = mMediaPlayer.getVideoHeight();
				int width = getWidth();
				int height = getHeight();
				switch (m_nType) {
				case MODE_NORMAL:
					height = width / 4 * 3;
					fixedWidth = width;
					break;
				case MODE_WIDE:
					height = width / 16 * 9;
					fixedWidth = width;
					break;
				case MODE_STRETCH:
					fixedWidth = width;
					break;
				case MODE_ORIGNAL:
					// A video larger than the view in both dimensions falls back to 4:3 of the
					// view width; otherwise its native size is used.
					if (mediaWidth > width && mediaHeight > height) {
						height = width / 4 * 3;
						fixedWidth = width;
					} else {
						height = mediaHeight;
						fixedWidth = mediaWidth;
					}
					break;
				default:
					height = 0;
					break;
				}
				if (surfaceHolder != null) {
					surfaceHolder.setFixedSize(fixedWidth, height);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Starts a new thread for each ping; bPopUp is not read.
	 */
	public void SendRequestAd_Server(String strURL, boolean bPopUp) {

		TrackingPingThread tracking = new TrackingPingThread(this, strURL);
		tracking.start();
	}

	/**
	 * An empty URL does nothing; otherwise the bitmap load runs on a new thread.
	 */
	public void getLogoIconImage(final String urlParam) {

		if (urlParam.length() > 0) {
			new Thread(new BitmapLoadTask(this, urlParam)).start();

		}
	}

	/**
	 * Expects outWidth and outHeight to be already filled, and uses the smaller rounded ratio. For
	 * 1000x500 requested at 300x300, the height ratio rounds 3.33 to 3 and the width ratio rounds
	 * 1.67 to 2, so the result is 2.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			final int shR = Math.round((float) height / (float) reqHeight);
			final int shC = Math.round((float) width / (float) reqWidth);

			inSampleSize = shR < shC ? shR : shC;
		}

		return inSampleSize;
	}

	/**
	 * Removal is skipped when there is no parent, and any exception is ignored, so setfinish
	 * always runs.
	 */
	public void selfDestoryPlayer() {

		try {
			if (((ViewGroup) this.getParent()) != null) {

				((ViewGroup) this.getParent()).removeView(this);
			}
		} catch (Exception e) {

		}
		setfinish();

	}

	/**
	 * Tears down if a player exists, then reports stateCode, which is -1 unless completion or a
	 * ringing call changed it.
	 */
	public void onResume() {
		if (mMediaPlayer != null) {
			selfDestoryPlayer();
		}

		if (playerListener != null)
			playerListener.onManPlayerReceive(parentPlayer, stateCode);
	}

	public void onPause() {
		if (mMediaPlayer != null) {
			selfDestoryPlayer();
		}
	}

	/**
	 * GPS tracing is stopped only while a player exists.
	 */
	public void onDestory() {
		if (mMediaPlayer != null) {
			LocationHelper.GpsTraceStop();
			selfDestoryPlayer();
		}
	}

	public void onBackPressed() {
		if (mMediaPlayer != null) {
			selfDestoryPlayer();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Re-arranges one second later, so the sizing can use the new dimensions.
		if (surfaceHolder != null && mMediaPlayer != null) {

			ChgArrangeVideoTask mArangeVideoTask = new ChgArrangeVideoTask(this);

			mHandler.postDelayed(mArangeVideoTask, 1000);

		}
	}

	public void setOrientationChange(int orientation) {
		m_nOrderType = orientation;
	}

	/**
	 * Before a player exists the mode is only stored; startPlayback applies it by calling
	 * setVideoMode(m_nType).
	 */
	public void setVideoMode(int flag) {
		m_nType = flag;
		if (surfaceHolder != null && mMediaPlayer != null) {

			mHandler.post(new ViewArrangeTask(this));
		}
	}

	/**
	 * gapType 1 returns the small gap and any other value the large one. The pairs are 6/28 for
	 * low through high, 8/40 for XHIGH, 12/60 for XXHIGH, and 16/80 for 560 and XXXHIGH. Unlisted
	 * densities use 12/60 from 420 dpi upward and 8/40 below.
	 */
	public int getGapDensty(int gapType) {
		int Gap = 8;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		switch (metrics.densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
		case DisplayMetrics.DENSITY_MEDIUM:
		case DisplayMetrics.DENSITY_HIGH:
			if (gapType == 1)
				Gap = 6;
			else
				Gap = 28;
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			if (gapType != 1)
				Gap = 40;
			break;
		case DisplayMetrics.DENSITY_XXHIGH:
			if (gapType == 1)
				Gap = 12;
			else
				Gap = 60;
			break;
		case DisplayMetrics.DENSITY_560:
			if (gapType == 1)
				Gap = 16;
			else
				Gap = 80;
			break;
		case DisplayMetrics.DENSITY_XXXHIGH:
			if (gapType == 1)
				Gap = 16;
			else
				Gap = 80;
			break;
		default:
			if (420 <= metrics.densityDpi) {
				if (gapType == 1)
					Gap = 12;
				else
					Gap = 60;
			} else if (gapType != 1) {
				Gap = 40;
			}
			break;
		}

		return Gap;
	}

	/**
	 * 내부 광고의 width,height를 설정하기 위한 함수
	 * @return 이미지의 width or height를 반환
	 */
	public int getImgSize(int widthType, boolean countView) {

		// For low through high density, heights stay 44. At XXHIGH with a countdown, the width is
		// 252 and the height 76.
		int size = 44;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		switch (metrics.densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
		case DisplayMetrics.DENSITY_MEDIUM:
		case DisplayMetrics.DENSITY_HIGH:
			if (countView) {
				if (widthType == clickType)
					size = 116;
			} else {
				if (widthType == clickType)
					size = 216;
			}
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			if (countView) {
				if (widthType == clickType)
					size = 175;
				else
					size = 52;
			} else {
				if (widthType == clickType)
					size = 314;
				else
					size = 52;
			}
			break;
		case DisplayMetrics.DENSITY_XXHIGH:
			if (countView) {
				if (widthType == clickType)
					size = 252;
				else
					size = 76;
			} else {
				if (widthType == clickType)
					size = 486;
				else
					size = 76;
			}
			break;
		case DisplayMetrics.DENSITY_560:
			if (countView) {
				if (widthType == clickType)
					size = 336;
				else
					size = 102;
			} else {
				if (widthType == clickType)
					size = 610;
				else
					size = 102;
			}
			break;
		case DisplayMetrics.DENSITY_XXXHIGH:
			if (countView) {
				if (widthType == clickType)
					size = 336;
				else
					size = 102;
			} else {
				if (widthType == clickType)
					size = 606;
				else
					size = 102;
			}
			break;
		default:
			if (420 <= metrics.densityDpi) {
				if (countView) {
					if (widthType == clickType)
						size = 252;
					else
						size = 76;
				} else {
					if (widthType == clickType)
						size = 486;
					else
						size = 76;
				}
			} else {
				if (countView) {
					if (widthType == clickType)
						size = 175;
					else
						size = 52;
				} else {
					if (widthType == clickType)
						size = 304;
					else
						size = 52;
				}
			}
			break;
		}

		return size;
	}

	/**
	 * textType 1 gives the body size and any other value the larger digit size: 16/24 for low
	 * through high, 24/34 for XHIGH, and 35/48 for XXHIGH.
	 */
	public int getTextPx(int textType) {

		int size = 24;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		switch (metrics.densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
		case DisplayMetrics.DENSITY_MEDIUM:
		case DisplayMetrics.DENSITY_HIGH:
			if (textType == 1)
				size = 16;
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			if (textType != 1)
				size = 34;
			break;
		case DisplayMetrics.DENSITY_XXHIGH:
			if (textType == 1)
				size = 35;
			else
				size = 48;
			break;
		case DisplayMetrics.DENSITY_560:
			if (textType == 1)
				size = 47;
			else
				size = 64;
			break;
		case DisplayMetrics.DENSITY_XXXHIGH:
			if (textType == 1)
				size = 47;
			else
				size = 64;
			break;
		default:
			if (420 <= metrics.densityDpi) {
				if (textType == 1)
					size = 35;
				else
					size = 48;
			} else if (textType != 1) {
				size = 34;
			}
			break;
		}

		return size;
	}

	/**
	 * 버튼 배경 이미지를 반환 (mode와 관계없이 click_icon.png 사용)
	 *@return   png 배경 이미지값
	 */
	public Drawable getCountImage(int mode) {
		// Each call decodes a new bitmap, which finalizeimage later recycles. If anything throws,
		// null is returned.
		AssetManager assetManager = this.context.getAssets();
		BitmapDrawable mDrawable = null;
		InputStream asset = null;

		try {

			if (mode == MODE_STRETCH)
				asset = assetManager.open("click_icon.png");
			else
				asset = assetManager.open("click_icon.png");

			BitmapFactory.Options opt = new BitmapFactory.Options();
			// Scales from 160 dpi to the device density, so a 480 dpi screen gets the image at
			// three times its pixel size.
			opt.inDensity = 160;
			opt.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
			opt.inScaled = true;

			Bitmap bm = BitmapFactory.decodeStream(asset, null, opt);
			mDrawable = new BitmapDrawable(bm);

			asset.close();

		} catch (Exception e) {}
		return mDrawable;
	}

	/**
	 * Sends the click-tracking ping first. The browser intent needs FLAG_ACTIVITY_NEW_TASK because
	 * the context may not be an Activity, and failures to open it are ignored.
	 */
	final void openClickThrough() {
		if (clickTrackingUrl != null && clickTrackingUrl.length() > 0) {
			SendRequestAd_Server(clickTrackingUrl, true);
		}
		if (clickThroughUrl != null && clickThroughUrl.length() > 0) {
			try {
				playSoundEffect(SoundEffectConstants.CLICK);
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickThroughUrl));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Whole seconds of the current position. Under one second, for example at 800 ms, or with no
	 * player, it returns the skip offset instead.
	 */
	public int getPlayerSecond() {
		int second = 0;
		if (mMediaPlayer != null) {
			second = mMediaPlayer.getCurrentPosition() / 1000;
		}
		return second <= 0 ? m_nlimtSec : second;
	}

	public boolean isPlaying() {
		return mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;
	}

	/**
	 * Only the mPreview queue is cleared here; the countdown runnable first posted on delayHandler
	 * stays there.
	 */
	public void setPause() {
		if (mMediaPlayer != null) {
			mMediaPlayer.pause();

			if (mRunnable != null && mPreview != null)
				mPreview.removeCallbacks(mRunnable);

		}

	}

	/**
	 * Removing before reposting keeps a single copy of the countdown runnable on mPreview, which
	 * resumes 150 ms later.
	 */
	public void setRestart() {

		if (mMediaPlayer != null) {

			mMediaPlayer.start();

			if (mRunnable != null && mPreview != null) {
				mPreview.removeCallbacks(mRunnable);
				mPreview.postDelayed(mRunnable, 150);
			}

		}
	}

	/**
	 * Position in milliseconds, or -1 when no player exists.
	 */
	public int getVideoCurrentDuration() {
		int duration = -1;
		if (mMediaPlayer != null) {
			duration = mMediaPlayer.getCurrentPosition();
		}
		return duration;
	}

}
