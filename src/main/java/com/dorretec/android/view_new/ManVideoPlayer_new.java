/*
 * Plays one video ad inside a parent ManVideoPlayer and reports the outcome and tracking events.
 * initView builds a black container holding a SurfaceView, a loading spinner, a skip-countdown
 * label and an ad-info label, then attaches itself to the parent view. When the surface is
 * created, playVideo prepares a MediaPlayer asynchronously. startPlayback runs only after both
 * onPrepared and a non-zero onVideoSizeChanged have arrived; it reads the tracking URLs from
 * AdResponse, fires the impression and schedules a progress task. Completion, errors and the
 * host's lifecycle calls all end in selfDestoryPlayer, which detaches the view and releases the
 * player. The size helpers map the screen dimension to fixed pixel tables.
 */
package com.dorretec.android.view_new;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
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

import com.dorretec.android.device2.DeviceInfo;
import com.dorretec.android.data.AdResponse;
import com.dorretec.android.listener.MediaErrorListener;
import com.dorretec.android.listener.PlayerListener;
import com.dorretec.android.listener.RunningStartListener;
import com.dorretec.android.device.LocationHelper;
import com.dorretec.android.device.NetworkChecker;
import com.dorretec.android.view.ManVideoPlayer;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The view handles every MediaPlayer and SurfaceHolder callback itself, so the flags below are
 * shared state between those callbacks and the host's lifecycle calls.
 */
public class ManVideoPlayer_new extends RelativeLayout implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener,SurfaceHolder.Callback {
	
	String logTag = "ManVideoPlayer_new";

	TextView skipCountdownView = null;

	SurfaceView surfaceView;
	private SurfaceHolder surfaceHolder;

	public MediaPlayer mMediaPlayer = null;

	private int videoWidth;
	private int videoHeight;
	/**
	 * sizeKnown is set by onVideoSizeChanged and readyToPlay by onPrepared. Both must be true
	 * before startPlayback runs, and resetState clears both so a new prepare waits again.
	 */
	private boolean sizeKnown = false;
	private boolean readyToPlay = false;

	private final String movieUrl = DeviceInfo.Domain + "/movie.mezzo";

	private boolean prepared = false;

	/**
	 * arrangeVideo reads these modes: NORMAL gives a 4:3 box at the layout width, WIDE a 16:9 box,
	 * STRETCH fills the layout, and ORIGNAL keeps the native size unless the video is larger in
	 * both dimensions.
	 */
	public static final int MODE_NORMAL = 0;
	public static final int MODE_WIDE = 1;
	public static final int MODE_STRETCH = 2;
	public static final int MODE_ORIGNAL = 3;

	/**
	 * Result codes passed to PlayerListener.onManPlayerReceive. lastResultCode holds one of them
	 * for onResume to report later.
	 */
	public static final int MAN_PLAYER_SUCCESS = 0;
	public static final int MAN_PLAYER_COMPLETE = 1;
	public static final int MAN_PLAYER_SKIP = 2;
	public static final int MAN_PLAYER_ADCLICK =3;
	public static final int MAN_PLAYER_INCOMING_CALL =4;
	public static final int MAN_PLAYER_DESTORY = 5;
	public static final int MAN_PLAYER_FINISH_OTHER_REASON = -1;

	public static final int NETWORK_ERROR = -100;
	public static final int MAN_SERVER_ERROR = -200;
	public static final int MAN_API_TYPE_ERROR= -300;
	public static final int MAN_APP_ID_ERROR = -400;
	public static final int MAN_WINDOW_ID_ERROR = -500;
	public static final int MAN_ID_BAD = -600;
	public static final int MAN_ID_NO_AD = -700;
	public static final int MAN_ETC_ERROR = -800;
	public static final int MAN_CREATIVE_ERROR = -900;
	
	private NetworkChecker adHelper = null;

	private String mediaSrc = "";
	private String clickTrackingUrl = "";
	private String clickThroughUrl = "";
	private String impressionUrl = "";

	private String pendingText = "";

	private Drawable placeholderDrawable = null;

	private ProgressBar progressBar = null;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds this view.
	 * progressHandler runs the re-layout tasks and timerHandler runs the progress task.
	 */
	private Handler mainHandler = new Handler();
	private Handler progressHandler = new Handler();
	private Handler timerHandler = new Handler();

	private int orientation = Configuration.ORIENTATION_PORTRAIT;
	private int videoMode = MODE_WIDE;
	private int spareCounter = 0;

	Runnable progressTask = null;

	int sampleSeconds = 5;
	private Thread playerThread = null;

	int retryCount = 0;

	boolean pausedFlag = false;

	int wideMode = MODE_WIDE;
	int normalMode = MODE_NORMAL;

	
	/**
	 * Parsed from adData's skip offset in initView. A value above zero shows the countdown text,
	 * selects ProgressUpdateTask and serves as getPlayerSecond's fallback.
	 */
	int skipOffsetSeconds = 0;

	private int lastCallState = -1;

	private String pendingUrl = null;
	private String pendingPath = null;
	private final String adVersion = "3";

	
	private String trackingCode = "";


	private String adTitle = "";

	
	String adCaption = "";
	String adLabel = "";
	String osName = "Android OS";

	private String adMessage = "";

	private String adTypeLabel = "";

	boolean finished = false;
	boolean active = false;
	private boolean released = false;
	private boolean playbackStarted = false;
	private boolean layoutDone = false;
	/**
	 * onResume clears this. When it is false, playVideo creates no new player and startPlayback
	 * schedules no progress task.
	 */
	private boolean autoPlay = true;

	private ImageView logoView = null;
	TextView adInfoView = null;
	PlayerListener playerListener = null;
	private MediaErrorListener errorListener = null;
	private RunningStartListener startListener = null;
	private TelephonyManager telephonyManager = null;
	AdResponse adData = null;
	
	private CallStateListener callStateListener = null;

	/**
	 * Reported by onResume. onCompletion sets it to MAN_PLAYER_COMPLETE and CallStateListener sets
	 * it to MAN_PLAYER_INCOMING_CALL when a call rings.
	 */
	private int lastResultCode = MAN_PLAYER_FINISH_OTHER_REASON;
	private int totalSeconds = 0;
	int elapsedSeconds = 0;
	
	/**
	 * Quartile marks in whole seconds, computed in startPlayback and compared for equality against
	 * elapsedSeconds in trackProgress.
	 */
	private int durationSeconds = 0;
	private int midpointSeconds = 0;
	private int firstQuartileSeconds = 0;
	private int thirdQuartileSeconds = 0;
	
	private String startApi = "";
	private String firstQuartileApi = "";
	private String midpointApi = "";
	private String thirdQuartileApi = "";
	String skipApi = "";
	private String completeApi = "";
	
	/**
	 * Increases each time mediaSrc is read from adData, in the constructor and in setMPlayer.
	 */
	private int loadCount = 0;
	int clickOffsetSeconds = 0;
	int adDurationSeconds = 0;

	private Handler postHandler = new Handler();
	int bufferPercent = 0;

	boolean ready = false;
	boolean stopped = false;
	private Handler delayHandler = new Handler();

	Context context;

	ManVideoPlayer playerView;

	/**
	 * Share of the close-button height, in percent, taken off the countdown label's height in
	 * initView.
	 */
	int skipPercent = 15;

	boolean wasPlaying = false;

	private LayoutParams layoutParams = null;

	boolean adVisible = false;
	int elapsedTicks = 0;

	private Handler resumeHandler = new PlayerInvalidateHandler(this);


	/**
	 * Inflation constructor. It sets only context and adHelper, so playerView, adData, mediaSrc
	 * and the listeners stay null until they are set elsewhere.
	 */
	public ManVideoPlayer_new(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		adHelper = new NetworkChecker(context);
	}

	/**
	 * Reads mediafile_src from adData's mediafiles JSON before it fetches the three listeners from
	 * playerView. A failure while reading the source therefore leaves playerListener null, and no
	 * MAN_ETC_ERROR is sent before teardown.
	 */
	public ManVideoPlayer_new(Context context, ManVideoPlayer playerView,
			AdResponse adData) {
		super(context);

		try {
			this.context = context;
			this.playerView = playerView;
			this.adData = adData;
			loadCount++;

			mediaSrc = this.adData.getMediafiles().getJSONObject("mediafile").getString("mediafile_src");
			playerListener = this.playerView.gettManVideoPlayerListner();
			errorListener = this.playerView.getManVideoPlayerErrorListner();
			startListener = this.playerView.getManVideoPlayerStartListner();

		} catch (Exception e) {
			if(playerListener!=null&&this.playerView!=null)
				this.playerListener.onManPlayerReceive(this.playerView, MAN_ETC_ERROR);
			selfDestoryPlayer();
		}

		// Sits outside the try, so adHelper exists even after a failed constructor has already
		// torn the view down.
		adHelper = new NetworkChecker(context);

	}



	/**
	 * selfDestoryPlayer's cleanup step: it releases the player, clears playback state, unregisters
	 * the call listener and then hides both overlay labels.
	 */
	public void setfinish() {  
		

		this.finalize();

		finalizeimage(); 

	}
	



	/**
	 * Runs the same release as setfinish when the object is finalized. Registering with
	 * LISTEN_NONE stops the call-state callbacks.
	 */
	@Override
	protected void finalize() {
		releasePlayer();
		resetState();
		if (this.telephonyManager != null && this.callStateListener != null) {
			telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		}
	};


	/**
	 * Passes life_value to adData, then reads mediafile_src again so the next playVideo uses
	 * whatever source adData now returns. Any failure reports MAN_ETC_ERROR and tears down.
	 */
	public void setMPlayer(int life_value) {
		try {

			adData.setAdvalue(life_value);

			mediaSrc = adData.getMediafiles().getJSONObject("mediafile").getString("mediafile_src");

			loadCount++;

		} catch (Exception e) {
			if (playerListener != null && playerView != null)
				this.playerListener.onManPlayerReceive(this.playerView, MAN_ETC_ERROR);
			selfDestoryPlayer();
		}

	}

	/**
	 * A null argument is ignored, so the listener taken from playerView in the constructor stays
	 * in place.
	 */
	public void setManVideoPlayerListner(PlayerListener playerListener) {
		if (playerListener != null)
			this.playerListener = playerListener;
	}

	public void setManVideoPlayerErrorListner(MediaErrorListener errorListener) {
		if (errorListener != null)
			this.errorListener = errorListener;
	}

	/**
	 * Unlike the two setters above, this one accepts null and so can clear the start listener.
	 */
	public void setManVideoPlayerStartListner(RunningStartListener runstartListener) {
		this.startListener = runstartListener;
	}

	/**
	 * Requires playerView and context. Any exception not caught locally reports
	 * MAN_PLAYER_FINISH_OTHER_REASON and destroys the player.
	 */
	public void initView() {
		try {
		
			
			RelativeLayout ninethLayout = new RelativeLayout(context);
			ninethLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			ninethLayout.setBackgroundColor(Color.BLACK);
			
			surfaceView = new SurfaceView(context);
			
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);


			p.addRule(RelativeLayout.CENTER_IN_PARENT);		
			
			surfaceHolder = surfaceView.getHolder();
			surfaceHolder.addCallback(this);
			// This surface type is needed by MediaPlayer on old Android releases; newer releases
			// ignore it.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			
			surfaceView.setFocusable(true);
			surfaceView.setFocusableInTouchMode(true);
			surfaceView.requestFocus();


			progressBar = new ProgressBar(context,null,android.R.attr.progressBarStyle);
			
			RelativeLayout.LayoutParams p_progress = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);

			p_progress.addRule(RelativeLayout.CENTER_IN_PARENT);
			
			RelativeLayout.LayoutParams l_p2 = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 
					LayoutParams.WRAP_CONTENT);

			
			l_p2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			l_p2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// An argument other than 1 selects the larger gap column, for example 32 px on a
			// 720-pixel device.
			l_p2.bottomMargin = this.getGapDensty(2);
		
			skipCountdownView = new TextView(context);
			skipCountdownView.setId(1);

	
			LinearLayout.LayoutParams p_block = new LinearLayout.LayoutParams(  LayoutParams.WRAP_CONTENT,  LayoutParams.WRAP_CONTENT);
			skipCountdownView.setLayoutParams(p_block);
	

			skipCountdownView.setBackgroundColor(Color.parseColor("#99000000"));
			skipCountdownView.setTextColor(Color.parseColor("#ffffff"));
			skipCountdownView.setPadding(10,0,10,0);
			skipCountdownView.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.getTextPx(2));
			skipCountdownView.setShadowLayer(3,0,0, Color.parseColor("#000000"));
			skipCountdownView.setGravity(Gravity.CENTER);
			skipCountdownView.setVisibility(View.GONE);
			
			//닫기
			skipCountdownView.setHeight(getImgSize(this.normalMode,true) - (Math.round(getImgSize(this.normalMode,true) * this.skipPercent / 100) + 3));



			// A missing or malformed skip offset leaves 0, which takes the duration branch below.
			try
			{
				if(adData != null && adData.getSkipoffset().length() > 0)
				{
					skipOffsetSeconds =  (int)DeviceInfo.getHHtoSec(adData.getSkipoffset());
				}
			}
			catch(Exception e)
			{
				skipOffsetSeconds = 0;
			}

			if(skipOffsetSeconds > 0) {


				// The number starts at index 3, and the span ends one before the last character so
				// it covers only the digits. For 15 the text is 6 characters long and the span is
				// [3,5).
				SpannableStringBuilder ssbuilder = new SpannableStringBuilder("광고 "+skipOffsetSeconds+"초");	
				ssbuilder.setSpan(new AbsoluteSizeSpan(getTextPx(2)), 3, ssbuilder.length() -1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				skipCountdownView.append(ssbuilder);



			} 
			else 
			{
				// Any exception while parsing the duration is not caught here. It reaches the
				// outer catch and tears the player down.
				if(adData != null && adData.getDuration().length() > 0)
				{
					adDurationSeconds = (int)DeviceInfo.getHHtoSec(adData.getDuration());

				}
			}
			

			
			 RelativeLayout.LayoutParams l_p  = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, 
					LayoutParams.WRAP_CONTENT);
			 
			l_p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			l_p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);	
			// The ids set on the two labels let this ABOVE rule place the ad-info label over the
			// countdown label.
			l_p.addRule(RelativeLayout.ABOVE,skipCountdownView.getId());
				
	
			// On a 720-pixel device this is 20 + 32 + 76 = 128 px. getImgSize returns 76 for the
			// normal mode whether or not a skip offset exists.
			l_p.bottomMargin = this.getGapDensty(1)+
			this.getGapDensty(2)+this.getImgSize(this.normalMode ,
							skipOffsetSeconds>0);
	
		
			adInfoView = new TextView(context);
			adInfoView.setText("광고정보 더보기");
			SpannableStringBuilder ssbuilder = new SpannableStringBuilder("광고정보 더보기");	

			// Shrinks only the character at index 4, the space between the words, to half the
			// countdown text size.
			ssbuilder.setSpan(new AbsoluteSizeSpan((int) skipCountdownView.getTextSize()/2), 4, 5,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);	
			adInfoView.setText(ssbuilder);
			adInfoView.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.getTextPx(2));
			adInfoView.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL));
			adInfoView.setBackgroundColor(Color.parseColor("#99000000"));
			// The minimum width is the wide close-button size, for example 252 px at 720.
			adInfoView.setMinimumWidth(this.getImgSize(this.wideMode ,true));
			adInfoView.setPadding(10,0,10,0);
			adInfoView.setHeight(this.getImgSize(this.normalMode ,true));
			adInfoView.setTextColor(Color.parseColor("#f7f524"));
			adInfoView.setGravity(Gravity.CENTER);
			adInfoView.setVisibility(View.GONE);				
			adInfoView.setId(2);
			adInfoView.setShadowLayer(3,0,0, Color.parseColor("#000000"));

			
			// Children are added in drawing order, so the progress bar, added last, draws over the
			// surface.
			addView(ninethLayout);
			
			
			ninethLayout.addView(surfaceView,p);
			ninethLayout.addView(skipCountdownView,l_p2);
			ninethLayout.addView(adInfoView,l_p);
			ninethLayout.addView(progressBar,p_progress);
			
			// Attaching to playerView lets the surface be created. surfaceCreated then calls
			// playVideo, so playback starts only after this line.
			playerView.addView(this);
		
			
			adInfoView.setOnClickListener(new AdInfoClickListener(this));
			skipCountdownView.setOnClickListener(new EndClickListener(this));
			
		
			this.callStateListener = new CallStateListener();
			// A missing telephony service or permission is swallowed here, so the ad still plays
			// without call detection.
			try {
				this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);

			} catch (Exception e) {}
			
		
			if(adData == null){

				if(playerListener != null && playerView != null)
					this.playerListener.onManPlayerReceive(this.playerView, MAN_PLAYER_FINISH_OTHER_REASON);
				selfDestoryPlayer();
			}
				// delayHandler runs PlaybackStallTask 5000 ms after initView.
				this.delayHandler.postDelayed( new PlaybackStallTask(this) , 5000);		
		} catch (Exception e) {
			if (this.playerListener != null && this.playerView != null) 
				this.playerListener.onManPlayerReceive(this.playerView, MAN_PLAYER_FINISH_OTHER_REASON);

			selfDestoryPlayer();

		}

	}

	/**
	 * Null checks cover a teardown that happens before initView has created the labels.
	 */
	public void finalizeimage() {
		
		if(skipCountdownView !=null) skipCountdownView.setVisibility(View.GONE);
		
		if(adInfoView !=null) adInfoView.setVisibility(View.GONE);

	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// Acts only once a player exists. The re-layout is posted to progressHandler instead of
		// being done inside the size-change callback.
		if (surfaceHolder != null && mMediaPlayer != null) {
			 progressHandler.post(new DeferredArrangeVideoTask(this));
		}
	}


	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Creates the player only when none exists, so a recreated surface does not start a second
		// playback.
		if (holder != null && mMediaPlayer == null) this.playVideo();
	}

	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
	
		// Zero dimensions mean the size is not known yet. They are ignored, so the start gate
		// keeps waiting.
		if (width == 0 || height == 0) {		
		
			return;
		}

		sizeKnown = true;
		videoWidth = width;
		videoHeight = height;


		// Whichever of onPrepared and this callback arrives second starts playback.
		// playbackStarted blocks a second start when the size changes later.
		if (readyToPlay && sizeKnown && playbackStarted == false) {
			startPlayback();
		}
	}

	@Override
	public void onPrepared(MediaPlayer arg0) {
	
		prepared = true;
		readyToPlay = true;

		if (readyToPlay && sizeKnown && playbackStarted == false) {
			startPlayback();
		}
	}

	/**
	 * Sends the completion beacon and notifies the listener before teardown, while playerView and
	 * completeApi are still set.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
	
		lastResultCode = MAN_PLAYER_COMPLETE;
		SendRequestAd_Server(this.completeApi,true);
		if(playerListener != null) playerListener.onManPlayerReceive(this.playerView, MAN_PLAYER_COMPLETE);
		selfDestoryPlayer();
	}
	
	/**
	 * Setting sizeKnown ahead of time makes the next start wait only for onPrepared. PlayVideoTask
	 * is posted instead of run inline.
	 */
	public void PlayMulty() {

		releasePlayer();
		playbackStarted = false;
		sizeKnown = true;
		adVisible = true;

		this.postHandler.post( new PlayVideoTask(this) );
	}
	

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		// Forwards the raw what/extra codes to errorListener and then tears down.
		if(errorListener != null) errorListener.onError(mp, what, extra);
		selfDestoryPlayer();
		return false;
	}
	

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		bufferPercent = percent;
	}



	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consumes every touch that reaches this layout, so views underneath never receive it. The
		// two labels handle their own clicks.
		return true;
	}


	private void releasePlayer() {


		try {
			// Setting the field to null after release lets surfaceCreated and playVideo create a
			// fresh player. Exceptions from reset or release are swallowed.
			if (mMediaPlayer != null) {
				mMediaPlayer.reset();
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
		} catch (Exception e) {}
	}
	
	static MediaPlayer createMediaPlayer(Context context) {
		MediaPlayer mediaPlayer = new MediaPlayer();

		// Attaches a SubtitleController with its own handler to the player via reflection
		if (Build.VERSION.SDK_INT >= 19) {
			// Any reflection failure, such as a class or method missing on a given release, is
			// swallowed and the plain player is returned.
			try {
				Class mediaTimeProviderClass = Class.forName("android.media.MediaTimeProvider");
				Class subtitleControllerClass = Class.forName("android.media.SubtitleController");
				Class anchorClass = Class.forName("android.media.SubtitleController$Anchor");
				Class listenerClass = Class.forName("android.media.SubtitleController$Listener");
				Constructor constructor = subtitleControllerClass.getConstructor(new Class[]{Context.class, mediaTimeProviderClass, listenerClass});
				Object subtitleInstance = constructor.newInstance(context, null, null);
				Field f = subtitleControllerClass.getDeclaredField("mHandler");
				f.setAccessible(true);
				try {
					f.set(subtitleInstance, new Handler());
				} catch (IllegalAccessException e) {
					// An early return here skips attaching the anchor; the finally block still
					// restores the field's accessibility.
					return mediaPlayer;
				} finally {
					f.setAccessible(false);
				}
				Method setsubtitleanchor = mediaPlayer.getClass().getMethod("setSubtitleAnchor", subtitleControllerClass, anchorClass);
				setsubtitleanchor.invoke(mediaPlayer, subtitleInstance, null);
			} catch (Exception e) {
			}
		}
		return mediaPlayer;
	}

	private void resetState() {


		totalSeconds = 0;
		videoWidth = 0;
		videoHeight = 0;
		readyToPlay = false;
		sizeKnown = false;

		// progressTask may be queued on either surfaceView, by setRestart, or on timerHandler, by
		// startPlayback, so both are cleared.
		if (surfaceView != null && progressTask != null) surfaceView.removeCallbacks(progressTask);
		if (timerHandler != null && progressTask != null) timerHandler.removeCallbacks(progressTask);

	
	}


	/**
	 * Requires a prepared mMediaPlayer and a non-null adData. Any failure reports MAN_ETC_ERROR
	 * and tears down.
	 */
	private void startPlayback() {

		// The start listener is notified before start() is called, even if the start then fails.
		if(startListener != null) startListener.onReceiveRunningStart(this, 1);

		try {

			if (progressBar != null)
				progressBar.setVisibility(View.GONE);
			setVideoMode(videoMode);


			mMediaPlayer.start();


			this.startApi = adData.getStart_api();
			this.firstQuartileApi = adData.getFirstQuartile_api();
			this.midpointApi = adData.getMidpoint_api();
			this.thirdQuartileApi = adData.getThirdQuartile_api();


			this.completeApi= adData.getComplete_api();
			this.thirdQuartileApi= adData.getThirdQuartile_api();
			this.skipApi= adData.getSkip_api();

			// getString throws when clickthrough is missing, and that fails the whole start. The
			// offset and clicktracking entries below fall back on their own.
			this.clickThroughUrl = adData.getVideoclicks().getString("clickthrough");
			try {
				this.clickOffsetSeconds = (int)DeviceInfo.getHHtoSec(adData.getVideoclicks().getString("offset"));
			} catch (Exception e) {
				clickOffsetSeconds = 0;
			}

			try {
				this.clickTrackingUrl = adData.getVideoclicks().getString("clicktracking");
			} catch (Exception e) {
				this.clickTrackingUrl ="";
			}


			this.impressionUrl = adData.getImpression_api();
			if (this.impressionUrl != null && this.impressionUrl.length() > 0)
				this.SendRequestAd_Server(this.impressionUrl,true);

			// For a 30000 ms video: durationSeconds is 30, midpoint 15, first quartile 7 and third
			// quartile 22. totalSeconds rounds up, so 30500 ms gives 31 while durationSeconds
			// stays 30.
			this.durationSeconds = mMediaPlayer.getDuration() / 1000;
			this.elapsedSeconds  = 0;
			this.midpointSeconds = (this.durationSeconds) / 2;
			this.firstQuartileSeconds = (this.midpointSeconds) / 2;
			this.thirdQuartileSeconds = (this.midpointSeconds) + (this.firstQuartileSeconds);


			playbackStarted = true;
			totalSeconds = (int) Math.ceil(mMediaPlayer.getDuration() * 0.001d);


		} catch (Exception e) {



			if (playerListener != null)	playerListener.onManPlayerReceive(playerView, MAN_ETC_ERROR);
			selfDestoryPlayer();

		}

		
		// A positive skip offset selects ProgressUpdateTask and any other value selects
		// ProgressUpdateAltTask. Either runs 200 ms later on timerHandler, and neither is
		// scheduled when autoPlay is false.
		if(skipOffsetSeconds > 0 && autoPlay)
		{
			progressTask = new ProgressUpdateTask(this);
			timerHandler.postDelayed(this.progressTask,200);
		}
		else if(autoPlay)
		{
			progressTask = new ProgressUpdateAltTask(this);
			timerHandler.postDelayed(this.progressTask,200);
		}

	}

	public void setloction(String str,int sec)
	{
		// A new Handler uses the calling thread's looper, so the caller must own one.
		Handler handler = new Handler();
		handler.post(new CountdownTextTask(this,str,sec));
	}


	/**
	 * Each beacon fires on a call where elapsedSeconds equals its mark exactly. A mark skipped
	 * over never fires, and repeating a value fires it again.
	 */
	void trackProgress(int t) {

		if (elapsedSeconds == 1) {
			if (startApi != null && startApi.length() > 0) SendRequestAd_Server(startApi,true);
		}

		try {
			// Progress URLs are paired by index with the chargeoffset entries. An exception, such
			// as a bad offset or a shorter list, stops the loop silently, but the quartile checks
			// below still run.
			if (adData.getProgress_api().size() > 0) { 
				for (int i = 0; i < adData.getProgress_api().size(); i++) {
					if (elapsedSeconds == ((int)DeviceInfo.getHHtoSec((String)adData.getChargeoffset().get(i))))  SendRequestAd_Server((String)adData.getProgress_api().get(i),true);
				}
			}

		} catch (Exception e) {}

		// Short videos make marks coincide. At 3 s the first quartile is 0 while the midpoint and
		// third quartile are both 1; at 1 s all three are 0 and fire on the same call.
		if (firstQuartileSeconds == elapsedSeconds) {
			if (firstQuartileApi != null && firstQuartileApi.length() > 0) SendRequestAd_Server(firstQuartileApi,true);
		}

		if (midpointSeconds == elapsedSeconds) {
			if (midpointApi != null && midpointApi.length() > 0) SendRequestAd_Server(midpointApi,true);
		}

		if (thirdQuartileSeconds == elapsedSeconds) {
			if (thirdQuartileApi != null && thirdQuartileApi.length() > 0) SendRequestAd_Server(thirdQuartileApi,true);
		}
	}

	public void playVideo() {
		// An empty source does nothing. If autoPlay is false and no player exists, setDataSource
		// fails and the catch reports MAN_ETC_ERROR.
		if (mediaSrc != null && mediaSrc.length() > 0) 
		{

			resetState();

			try 
			{
				prepared = false;
				if(mMediaPlayer == null && autoPlay) 
				{
					mMediaPlayer = createMediaPlayer(context);
				}

				
				surfaceView.setVisibility(View.VISIBLE);
				mMediaPlayer.setDataSource( mediaSrc.trim() );
				mMediaPlayer.setDisplay(surfaceHolder);
				mMediaPlayer.prepareAsync();
				mMediaPlayer.setOnBufferingUpdateListener(this);
				mMediaPlayer.setOnCompletionListener(this);
				mMediaPlayer.setOnPreparedListener(this);
				mMediaPlayer.setOnErrorListener(this);
				mMediaPlayer.setOnVideoSizeChangedListener(this);

				
				// The music stream makes the ad follow the media volume keys.
				mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mMediaPlayer.setScreenOnWhilePlaying(true);

			} 
			catch (Exception e) 
			{
				if(this.playerListener !=null)
					this.playerListener.onManPlayerReceive(this.playerView, MAN_ETC_ERROR);
				
				selfDestoryPlayer();
			}

		}
	}

	/**
	 * Integer division rounds the height down. A 1080-pixel width gives 603 in WIDE (67*9) and 810
	 * in NORMAL. An unknown mode leaves a 0x0 fixed size.
	 */
	public void arrangeVideo() {
		
		int w = 0;
		int h = 0;
		
		MediaPlayer mp = this.mMediaPlayer;
		
		try {
			if (mp != null) {
				
				int vWidth = this.mMediaPlayer.getVideoWidth();
				int vHeight = this.mMediaPlayer.getVideoHeight();
				
				int layoutWidth = getWidth();
				int layoutHeight = getHeight();
				
				switch (videoMode) {
				case MODE_NORMAL:
					w = layoutWidth;
					h = ((layoutWidth/4)*3);
					break;
				case MODE_WIDE:
					w = layoutWidth;
					h = ((layoutWidth/16)*9);
					break;
				case MODE_STRETCH:
					w = layoutWidth;
					h = layoutHeight;
					break;
				case MODE_ORIGNAL:
					// The video is scaled down only when both of its dimensions exceed the layout.
					// If only one exceeds it, the native size is used.
					if (vWidth > layoutWidth && vHeight > layoutHeight) {
						w = layoutWidth;
						h = ((layoutWidth/4)*3);
					} else {
						w = vWidth;
						h = vHeight;
					}
					break;
				}

				if (surfaceHolder != null)	surfaceHolder.setFixedSize(w, h);
			}
		} catch (Exception e) { }
	}

	public void setOrientationChange(int orientation) {

		this.orientation = orientation;		


	}

	/**
	 * When no surface or player exists yet, the mode is only stored; startPlayback applies it.
	 */
	public void setVideoMode(int videoMode) {

		this.videoMode = videoMode;				

		if (surfaceHolder != null && mMediaPlayer != null)
			progressHandler.post( new PlayerArrangeTask(this) );

	}

	/**
	 * Keyed by density bucket. LOW, MEDIUM and HIGH give 10 and XHIGH gives 16; any other density,
	 * such as 480 dpi, keeps 20.
	 */
	public int getGapDensty() {

		int cou = 20;

		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		switch (dm.densityDpi) {
		case DisplayMetrics.DENSITY_LOW: //120
			cou = 10;
			break;

		case DisplayMetrics.DENSITY_MEDIUM://160
			cou = 10;
			break;		

		case DisplayMetrics.DENSITY_HIGH://240
			cou = 10;
			break;			

		case DisplayMetrics.DENSITY_XHIGH://320
			cou = 16;
			break;


		}

		return cou;
		
	}

	/**
	 * Keyed by getDevicePx. An argument of 1 picks the smaller value and any other argument the
	 * larger one.
	 */
	public int getGapDensty(int isTextGb) {
	
		int cou = 0;

		int text = getDevicePx(); 
		
		switch (text) {

		case 720:
			cou = isTextGb==1 ? 20 : 32;
			break;
			
		case 800:
			cou = isTextGb==1 ? 15 : 24;
			break;
			
		case 1080:
			cou = isTextGb==1 ? 30 : 48;
			break;
		
		case 1440:
			cou = isTextGb==1 ? 45 : 72;
			break;
			
		case 320:
			cou = isTextGb==1 ? 10 : 16;
			break;

		default:
		
			// The checks run in order and later ones overwrite earlier ones. For 900 the result is
			// 20/32, for 600 it is 10/16, and for 2000 it is 45/72. Values of 320 or less other
			// than 320 itself give 0.
			if(text>320) cou = isTextGb==1 ? 10 : 16;
			if(text>800) cou = isTextGb==1 ? 15 : 24; 
			if(text>720) cou = isTextGb==1 ? 20 : 32; 
			if(text>1080) cou = isTextGb==1 ? 30 : 48; 
			if(text>1440) cou = isTextGb==1 ? 45 : 72; 
			break;
		}

		return cou;
		
	}

	/**
	 * Same lookup scheme as getGapDensty(int), with a smaller table.
	 */
	public int getGapDensty2(int isTextGb) {

		int cou = 0;

		int text = getDevicePx();
		DisplayMetrics m = new DisplayMetrics();
		
		switch (text) {

		case 720:
			cou = isTextGb==1 ? 14 : 23;
			break;
			
		case 800:
			cou = isTextGb==1 ? 11 : 15;
			break;
			
		case 1440:
			cou = isTextGb==1 ? 32 : 45;
			break;
			
		case 1080:
			cou = isTextGb==1 ? 21 : 34;
			break;
			
		case 320:
			cou = isTextGb==1 ? 7 : 10;
			break;

		default:
			
			if(text>320) cou = isTextGb==1 ? 7 : 10;
			if(text>800) cou = isTextGb==1 ? 11 : 15;	
			if(text>720) cou = isTextGb==1 ? 14 : 23;
			if(text>1080) cou = isTextGb==1 ? 21 : 34; 
			if(text>1440) cou = isTextGb==1 ? 32 : 45; 
			break;
		}

		return cou;

	}

	/**
	 * A result depends on the isclsbtn flag only when mod equals wideMode. At 720 a wide close
	 * button is 252 and a wide non-button is 486; both normal cases are 76.
	 */
	public int getImgSize(int mod,boolean isclsbtn) {

		int cou = 0;

		int text = getDevicePx();

		switch (text) {

		case 720:
			cou = isclsbtn == true ?  mod == wideMode ? 252 : 76   : mod == wideMode ? 486 : 76;
			break;
			
		case 800:
			cou = isclsbtn == true ?  mod == wideMode ? 175 : 52   : mod == wideMode ? 314 : 52;
			break;
			
		case 1440:
			cou = isclsbtn == true ?  mod == wideMode ? 446 : 142   : mod == wideMode ? 886 : 142;
			break;
			
		case 1080:
			cou = isclsbtn == true ?  mod == wideMode ? 336 : 102   : mod == wideMode ? 606 : 102 ;
			break;
			
		case 320:
			cou = isclsbtn == true ?  mod == wideMode ? 116 : 44   : mod == wideMode ? 216 : 44;
			break;

		default:
			if(text>320) cou = isclsbtn == true ?  mod == wideMode ?  116: 44   : mod == wideMode ? 216 : 44;
			if(text>800) cou = isclsbtn == true ?  mod == wideMode ?  175: 52   : mod == wideMode ? 314 : 52; 
			if(text>720) cou = isclsbtn == true ?  mod == wideMode ?  252: 76   : mod == wideMode ? 486 : 76; 
			if(text>1080) cou = isclsbtn == true ? mod == wideMode ?  336: 102  : mod == wideMode ? 606 : 102; 
			if(text>1440) cou = isclsbtn == true ?  mod == wideMode ? 446 : 142   : mod == wideMode ? 886 : 142; 
			break;
		}

		return cou;
		
	}   

	/**
	 * An argument of 1 picks the smaller size. For example, at 1080 an argument of 2 gives 47 px,
	 * the size used by both labels.
	 */
	public int getTextPx(int  isTextGb) {

		int cou = 0; 
		int text = getDevicePx();
		
		switch (text) {

		case 720:
			cou = isTextGb==1 ? 27 : 32;
			break;
			
		case 800:
			cou = isTextGb==1 ? 18 : 21;
			break;
			
		case 1440:
			cou = isTextGb==1 ? 54 : 63;
			
			break;
		case 1080:
			cou = isTextGb==1 ? 40 : 47;
			break;
			
		case 320:
			cou = isTextGb==1 ? 12 : 14;
			break;

		default:
			
			if(text>320) cou = isTextGb==1 ? 12 : 14;
			if(text>800) cou = isTextGb==1 ? 18 : 21;
			if(text>720) cou = isTextGb==1 ? 27 : 32;
			if(text>1080) cou = isTextGb==1 ? 40 : 47;
			if(text>1440) cou = isTextGb==1 ? 54 : 63; 
			break;
		}

		return cou;

	}
	
	/**
	 * Returns the width at rotation 0° or 180° and the height at 90° or 270°. A phone with a
	 * native 1080x1920 display therefore gives 1080 in both orientations. With no display it
	 * returns 0, and every lookup table then gives 0.
	 */
	public int getDevicePx() {


		int text = 0;
		int text_wid = 0;
		int text_hig = 0;
		
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();						
		
		if (display != null)		
		{ 				

			text_wid = display.getWidth();
			text_hig  = display.getHeight();
			
		}

		text = "1".equals(ManVideoPlayer_new.getOrientations(context))   ?  text_wid :text_hig ; 


		return text;

	}
	
	/**
	 * Returns "2" for 90° and 270° and "1" otherwise, as a string that getDevicePx compares.
	 */
	public static String getOrientations(Context context) {	

		String sClientOrientation = "1";

		WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		Display defaultDisplay = windowManager.getDefaultDisplay();	

		switch(defaultDisplay.getOrientation())
		{
		case Surface.ROTATION_90 :
			
			sClientOrientation = "2";
			break;
			
		case Surface.ROTATION_270 :
			
			sClientOrientation = "2";
			break;
			
		case Surface.ROTATION_0 :
			
			sClientOrientation = "1";
			break;
			
		case Surface.ROTATION_180 :
			
			sClientOrientation = "1";

			break;

		default:
			sClientOrientation = "1";

		}		

		return sClientOrientation;
	}

	public  Drawable getCountImage(int pxValue) {

		BitmapDrawable drawable = null;

		AssetManager mgr = context.getAssets();
		InputStream is;
		try {
			is = mgr.open("click_icon.png");


			// The bitmap is decoded as if drawn at 160 dpi and scaled to the device density, so a
			// 320 dpi screen doubles its dimensions. Any failure returns null.
			Options options = new Options(); 
			options.inDensity = DisplayMetrics.DENSITY_DEFAULT; 			

			int displayDensity = context.getResources().getDisplayMetrics().densityDpi;				
			int targetDensity = displayDensity;

			options.inTargetDensity = targetDensity;
			options.inScaled = true; 

			Bitmap bitmap = BitmapFactory.decodeStream(is,null,options); 

			drawable = new BitmapDrawable(bitmap);



			is.close();
		} catch (Exception e) { }

		return drawable;

	}

	
	public void SendRequestAd_Server(String url,boolean is)
	{
		// Each beacon runs on its own new thread, so the UI thread never waits on the network and
		// concurrent beacons have no set order.
		Thread th = new ReportThread(this,url);
		th.start();
	}
	/**
	 * Expects options filled by a bounds-only decode. Each axis ratio is rounded and the smaller
	 * one is used: 4000x3000 into 1000x1000 gives 3.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {


			final int halfHeight = Math.round((float)height / (float)reqHeight);
			final int halfWidth = Math.round((float)width / (float)reqWidth);


			inSampleSize = halfHeight < halfWidth ? halfHeight : halfWidth;
		}


		return inSampleSize;
	}

	public void selfDestoryPlayer() { 
		
		
		// Detaching comes first, and a failure there is swallowed so the cleanup in setfinish
		// still runs. On a repeat call mMediaPlayer is already null and the release is skipped.
		try { 
			if((ViewGroup)this.getParent() != null) 		
			((ViewGroup)this.getParent()).removeView(this); 
		
		} catch (Exception e) { } 
		
		this.setfinish();

	} 

	
	public void onResume() {
		// Clearing autoPlay stops a new player from being created. The stored result is reported
		// whether or not a player existed, for example MAN_PLAYER_INCOMING_CALL after a ringing
		// call.
		autoPlay= false;

		if(mMediaPlayer != null) selfDestoryPlayer();

		if (playerListener != null && playerView != null) playerListener.onManPlayerReceive(this.playerView, lastResultCode);
		
	}

	public void onPause() {
		if(mMediaPlayer != null) selfDestoryPlayer();
	}

	/**
	 * Stops the LocationHelper GPS trace as well, but only when a player exists.
	 */
	public void onDestory() {
		if(mMediaPlayer != null) {

			LocationHelper.GpsTraceStop();
			selfDestoryPlayer();

		}		
	}

	public void onBackPressed() {
		if(mMediaPlayer != null) selfDestoryPlayer();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (surfaceHolder != null && mMediaPlayer != null) {
			// Waits 1000 ms before re-arranging, on progressHandler.
			ArrangeVideoTask task = new ArrangeVideoTask(this);
			progressHandler.postDelayed(task, 1000);
		}
	}


	/**
	 * Records only the ringing state, without pausing. onResume later reports the recorded code.
	 */
	public class CallStateListener extends PhoneStateListener {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {

			if (state == TelephonyManager.CALL_STATE_RINGING) {

				ManVideoPlayer_new.this.lastResultCode = MAN_PLAYER_INCOMING_CALL;

			}
				
		}
	}

	/**
	 * The tracking beacon is sent before the browser opens. FLAG_ACTIVITY_NEW_TASK allows
	 * startActivity from a non-Activity context, and a failure such as having no handler is
	 * swallowed.
	 */
	final void onAdClicked() {
		if (this.clickTrackingUrl != null && this.clickTrackingUrl.length() > 0) this.SendRequestAd_Server(this.clickTrackingUrl,true);

		if (this.clickThroughUrl != null && this.clickThroughUrl.length() > 0) {
			try {
				playSoundEffect(android.view.SoundEffectConstants.CLICK);

				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.clickThroughUrl));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (Exception ex1) {
			}
		}
	}
	
	public int getPlayerSecond() {
		int t = 0;
		
		if (mMediaPlayer != null) {

			t = mMediaPlayer.getCurrentPosition() / 1000;

		}
		
		// Returns whole seconds of position. During the first second, or with no player, it
		// returns skipOffsetSeconds instead: at 800 ms with an offset of 5 it returns 5.
		return (t > 0) ? t : skipOffsetSeconds;
	}


	public boolean isPlaying() {
		return ((mMediaPlayer != null) ? mMediaPlayer.isPlaying() : false);
	}

	public void setPause() {
		if (mMediaPlayer != null) 
		{
			mMediaPlayer.pause();
			// Removes only the copy of progressTask queued on surfaceView.
			if(progressTask !=null && surfaceView !=null) surfaceView.removeCallbacks(progressTask);
		}
	}

	public void setRestart() {
		if (mMediaPlayer != null)
		{	
			mMediaPlayer.start();
			if(progressTask !=null && surfaceView !=null) 
			{
				// Removing the task first keeps two copies of progressTask from being queued
				// before it is posted again.
				surfaceView.removeCallbacks(progressTask);
				surfaceView.postDelayed(progressTask,150); 
			}

		}
	}
	
	public int getVideoCurrentDuration() {
		// Position in milliseconds, or -1 when no player exists.
		return ((mMediaPlayer != null) ? mMediaPlayer.getCurrentPosition() : -1);
	}
	

}
