/*
 * Loads and shows a full-screen "ending" ad, with one ad list for portrait and one for landscape.
 * loadEndingAd sends request types 4 and 5 through AdRequestSender, and the replies come back
 * through onNetResponseListener. There each list is parsed, its ready flag is set, and the images
 * are preloaded. show2 picks the list for the current orientation and opens an EndingAdDialog over
 * it, then reports the outcome to the result listener. On failure it may offer a retry dialog, and
 * it sends tracking event 9. close dismisses the dialog and then either tells the event listener
 * or finishes the host Activity. Build the object with a Context and call loadEndingAd before
 * show2.
 */
package com.igaworks.displayad.spot;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.igaworks.displayad.common.DialogText;
import com.igaworks.displayad.common.DisplayAdLogger;
import com.igaworks.displayad.common.DisplayUtil;
import com.igaworks.displayad.common.ImageLoader;
import com.igaworks.displayad.common.ResponseParser;
import com.igaworks.displayad.interfaces.IEndingAdEventCallbackListener;
import com.igaworks.displayad.interfaces.IEndingAdResultCallbackListener;
import com.igaworks.displayad.interfaces.NetResponseListener;
import com.igaworks.displayad.model.AdContent;
import com.igaworks.displayad.model.AdImage;
import com.igaworks.displayad.net.AdRequestSender;
import com.igaworks.util.IgawBase64;

import java.util.ArrayList;

public class EndingAd implements NetResponseListener {
	
	private String logTag = "IgawEndingSpot";
	private Context context;
	/**
	 * Set true by loadEndingAd as soon as the requests are sent, not when replies arrive, and
	 * cleared only by resetState.
	 */
	private boolean loaded;
	private ArrayList portraitAds = null;
	private ArrayList landscapeAds = null;
	
	/**
	 * Only the two loaders set these flags, and reset does not clear them. After reset a flag can
	 * stay true while its list is empty, so show2 also checks the list size.
	 */
	private boolean portraitReady = false;
	private boolean landscapeReady = false;
	
	private SdkConfig sdkConfig;
	private AdRequestSender trackingSender;
	private DialogText dialogText;
	/**
	 * Holds the dialog opened by show2. close sets it back to null after dismissing it.
	 */
	Dialog dialog;
	
	private IEndingAdEventCallbackListener eventListener;
	private IEndingAdResultCallbackListener resultListener;
	
	private static DisplayAdLogger sharedStore = new DisplayAdLogger();
	
	public EndingAd() {
		super();
		resetState();
	}

	/**
	 * This is the only constructor that sets sdkConfig and trackingSender.
	 */
	public EndingAd(Context context) {
		super();
		this.context = context;
		resetState();
		
		// The no-argument constructor skips this setup, so sdkConfig and trackingSender stay null
		// and loading or tracking through such an instance fails inside the catch blocks.
		sdkConfig = DisplayAdSpotController.attachAndInit(context, false).getConfig();
		trackingSender = new AdRequestSender(this.context);

		ImageLoader.init(this.context);
		this.dialogText = DialogText.getInstance(this.context);
	}
	
	/**
	 * Offers a second try after a failed show. The positive button only dismisses. The negative
	 * button calls show2 with isFinish true, so a second failure does not open another retry
	 * dialog. Any exception while building the dialog leads to close, which finishes the Activity
	 * when no event listener is set.
	 */
	private void showRetryDialog(final Context context, final String spotKey){
		try{
			if(dialogText == null){
				dialogText = DialogText.getInstance(context);
			}else{
				dialogText.refresh();
			}
			
			String title = context.getApplicationInfo().name;
			String message = dialogText.message;
			
			AlertDialog.Builder alert = new AlertDialog.Builder(context);
			
			alert.setMessage(message);
			alert.setTitle(title);
			alert.setCancelable(false);
			alert.setPositiveButton(dialogText.positiveButtonText,  new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			
			alert.setNegativeButton(dialogText.negativeButtonText, new DialogInterface.OnClickListener()  {
				public void onClick(DialogInterface dialog, int which) {
					// Uses the context field that show2 stored through setContext, not the
					// parameter of the enclosing method.
					show2(EndingAd.this.context, spotKey, true);
					dialog.dismiss();
				}
			});
			
			AlertDialog confirmAlert = alert.create();
			confirmAlert.show();
		}catch (Exception e) {
			this.close();
		}
	}
	
	/**
	 * Builds tracking params with an empty network name, Base64-encodes them and sends event type
	 * 9. Errors are swallowed. The reply reaches onNetResponseListener, which ignores type 9.
	 */
	private void sendEndingTracking(String spotKey){
		try {
			String reqParams = sdkConfig.buildTrackingParams(context, "", spotKey, false);
			String reqEndingParams = IgawBase64.encodeString(reqParams);
			trackingSender.sendEvent(9, reqEndingParams, this);
		} catch (Exception e) {}
	}
	
	/**
	 * Parses the portrait list and marks it ready only when it is non-empty. It then preloads the
	 * first image of each ad that is not yet loaded into a throwaway ImageView at 450 by 675 times
	 * the display scale; for example, a scale of 2.0 gives 900 by 1350. A null parse result makes
	 * the loop throw, and the catch clears the flag. A non-Activity context throws at the cast and
	 * also clears it, even when ads were parsed.
	 */
	private void loadPortraitAds(String json){
		try {
			if (json != null && json.length() > 0) {
				portraitAds = ResponseParser.parseEndingAds(json);

				if (portraitAds != null && portraitAds.size() > 0) {
					portraitReady = true;
				}else{
					portraitReady = false;
				}
				
				// preload the image of every ad
				for (int i = 0; i < portraitAds.size(); i++) {
					final AdContent ci = (AdContent) portraitAds.get(i);
					if (ci != null && !ci.isLoaded()) {
						ImageView image = new ImageView(context);
						DisplayUtil.init((Activity)context);
						double r = DisplayUtil.getScale();
						ImageLoader.loadImage(
								((AdImage) ci.getImages().get(0)).getImageUrl(), image,
								(int) (r * 450), (int) (r * 675)
								);
					}				
				}
				
			}
		} catch (Exception e) {
			portraitReady = false;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			System.gc();
		}
	}
	
	private void resetState() {
		loaded = false;
	}

	/**
	 * Same flow as loadPortraitAds, for the landscape list, with a preload size of 600 by 400
	 * times the scale.
	 */
	private void loadLandscapeAds(String json){
		try {
			if (json != null && json.length() > 0) {
				landscapeAds = ResponseParser.parseEndingAds(json);

				if (landscapeAds != null && landscapeAds.size() > 0) {
					landscapeReady = true;
				}else{
					landscapeReady = false;
				}
				// preload the image of every ad
				for (int i = 0; i < landscapeAds.size(); i++) {
					final AdContent ci = (AdContent) landscapeAds.get(i);
					if (ci != null && !ci.isLoaded()) {
						ImageView image = new ImageView(context);
						DisplayUtil.init((Activity)context);
						double r = DisplayUtil.getScale();
						ImageLoader.loadImage(
								((AdImage) ci.getImages().get(0)).getImageUrl(), image,
								(int) (r * 600), (int) (r * 400)
								);
					}				
				}
			}
		} catch (Exception e) {
			landscapeReady = false;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			System.gc();
		}
	}
	
	private void clearAds() {
		if (portraitAds != null) {
			portraitAds.clear();
		}
		if (landscapeAds != null) {
			landscapeAds.clear();
		}
	}

	/**
	 * Reports only the flag, not the list size.
	 */
	private boolean hasPortraitAds() {
		return portraitReady;
	}
	
	private boolean hasLandscapeAds() {
		return landscapeReady;
	}

	
	// ************** public functions ***************
	
	public void reset() {
		clearAds();
		resetState();
	}
		
	public void setContext(Context c) {
		this.context = c;
	}
	
	
	/**
	 * Needs an Activity context, because orientation and theme are read from it; a
	 * ClassCastException goes to the catch path. The listeners passed to the dialog constructor
	 * route dismiss to notifyCancel and cancel to close. The listeners set after show make both
	 * dismiss and cancel call close. Every failure branch does the same three steps: tell the
	 * result listener, offer a retry unless isFinish is true, and send ending tracking.
	 */
	public void show2(Context context, String spotKey, boolean isFinish) {
		try {
			setContext(context);
			int themeStyle = getThemeStyle(context);
			if(isLandscape((Activity)context)){
				// Reached with loaded false when loadEndingAd was never called, or after reset.
				if(loaded && hasLandscapeAds()){
					if(landscapeAds != null && landscapeAds.size() > 0){
						dialog = new com.igaworks.displayad.activity.EndingAdDialog(
								context, themeStyle, landscapeAds, new DialogInterface.OnDismissListener() {
									public void onDismiss(DialogInterface dialog) {
										notifyCancel();
									}
								}, new DialogInterface.OnCancelListener() {
									public void onCancel(DialogInterface dialog) {
										close();
									}
								}
								);
						
						dialog.show();
						dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							public void onDismiss(DialogInterface dialog) {
								close();
							}
						});
						
						dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								close();
							}
						});
						
						if (resultListener != null) {
							resultListener.OnEndingAdShowed();
						}
					}else{
						if (resultListener != null) {
							resultListener.OnEndingAdFailedToShow();
						}
						if(!isFinish){
							showRetryDialog(context, spotKey);
						}
						sendEndingTracking(spotKey);
					}
				}else{
					if (resultListener != null) {
						resultListener.OnEndingAdFailedToShow();
					}
					if(!isFinish){
						showRetryDialog(context, spotKey);
					}
					sendEndingTracking(spotKey);
				}
			}else{
				if(loaded && hasPortraitAds()){
					if(portraitAds != null && portraitAds.size() > 0){
						dialog = new com.igaworks.displayad.activity.EndingAdDialog(
								context, themeStyle, portraitAds, new DialogInterface.OnDismissListener() {
									public void onDismiss(DialogInterface dialog) {
										notifyCancel();
									}
								}, new DialogInterface.OnCancelListener() {
									public void onCancel(DialogInterface dialog) {
										close();
									}
								}
								);
						
						dialog.show();
						dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							public void onDismiss(DialogInterface dialog) {
								close();
							}
						});
						dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								close();
							}
						});
						if (resultListener != null) {
							resultListener.OnEndingAdShowed();
						}
					}else{
						if (resultListener != null) {
							resultListener.OnEndingAdFailedToShow();
						}
						if(!isFinish){
							showRetryDialog(context, spotKey);
						}
						sendEndingTracking(spotKey);
					}
				}else{
					if (resultListener != null) {
						resultListener.OnEndingAdFailedToShow();
					}
					if(!isFinish){
						showRetryDialog(context, spotKey);
					}
					sendEndingTracking(spotKey);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (resultListener != null) {
				resultListener.OnEndingAdFailedToShow();
			}
			if(!isFinish){
				showRetryDialog(context, spotKey);
			}
			sendEndingTracking(spotKey);
		}
	}
	
	public void setEventCallbackListener(IEndingAdEventCallbackListener callbackListener) {
		eventListener = callbackListener;
	}

	public void setResultCallbackListener(IEndingAdResultCallbackListener callbackListener) {
		resultListener = callbackListener;
	}

	/**
	 * Until the controller reports initialized, this re-posts itself every 200 ms on a Handler
	 * tied to the calling thread's Looper. An exception from that check is swallowed and loading
	 * goes on. Both orientations are always requested. Only the sending order changes, so the
	 * current orientation goes out first, and the replies are handled whenever they arrive.
	 */
	public void loadEndingAd(final String spotKey) {
		
		try {
			if(!DisplayAdSpotController.getInstance().isInitialized()) 
			{
				Handler h = new Handler();
				h.postDelayed(new Runnable() {
					public void run() {
						loadEndingAd(spotKey);
					}
				}, 200 );
				
				Log.d(logTag, "loadEndingAd >> sdk initializing...");
				return;
			} 
		} 
		catch (Exception e) {
		}
		
		loaded = true;
		// request the current orientation's ads first
		if(isLandscape(((Activity)context))) {
			trackingSender.request(5,
					"", spotKey, this);
			trackingSender.request(4,
					"", spotKey, this);
		} 
		else {
			trackingSender.request(4,
					"", spotKey, this);
			trackingSender.request(5,
					"", spotKey, this);
		}
	}

	/**
	 * Only ORIENTATION_LANDSCAPE counts as landscape. Portrait, square and undefined all return
	 * false.
	 */
	public boolean isLandscape(Activity activity){
		boolean isLandscape = false;
		
		int rotation = activity.getResources().getConfiguration().orientation;
		
		switch (rotation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			isLandscape = true;
			break;
		}
		
		return isLandscape;
	}

	/**
	 * Uses the fullscreen translucent theme when the Activity window has FLAG_FULLSCREEN set.
	 * Otherwise, and for any non-Activity context (caught), it uses the translucent no-title
	 * theme.
	 */
	public int getThemeStyle(Context context){
		int themeStyle = android.R.style.Theme_Translucent_NoTitleBar;
		try {
			if ((((Activity)context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN)
			{
				themeStyle = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
			}
		}catch (Exception e) {
		}
		return themeStyle;
	}

	/**
	 * The dialog's dismiss listener from show2 calls close again. Clearing the field means a
	 * repeated call finds no showing dialog and skips the dismiss. With an event listener set,
	 * true is passed to it; without one, the host Activity is finished.
	 */
	public void close() {
		try {
			if(dialog != null && dialog.isShowing()){
				dialog.dismiss();	
				dialog = null;
			}
		} catch (Exception e) {}
		
		if (eventListener != null) {
			eventListener.OnBtnClickListener(true);
		} else {
			Activity activity = (Activity) context;
			if (activity != null)
				activity.finish();
		}
	}

	/**
	 * Passes false, unlike close, so the listener can tell a cancel from a close.
	 */
	public void notifyCancel() {
		if (eventListener != null) {
			eventListener.OnBtnClickListener(false);
		}
	}

	/**
	 * Routes type 4 to the portrait loader and type 5 to the landscape loader. isFailed is not
	 * checked, so a failed reply's text still goes to the parser.
	 */
	@Override
	public void onNetResponseListener(int requestType, String response, String requestParams, boolean isFailed) {

		switch (requestType) {
	        case 4: {
	        	loadPortraitAds(response);
	        	break;
	        } 
	        
	        case 5 : {
	        	loadLandscapeAds(response);
	        	break;
	        } 
		}
		
	}
	
}
