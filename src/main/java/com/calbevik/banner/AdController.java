/*
 * Drives one banner slot: it starts ad loads, shows a loaded ad while the slot is both visible and
 * on a lit screen, and repeats loads on a timer. loadAd and RefreshTask call requestAd, which asks
 * AdLoader for the next ad; the result comes back through LoadCallback to handleLoadResult. Shown
 * ads are posted to the handler as DisplayTask, which renders through adRenderer and reports
 * through adRequester. Visibility and screen changes switch location updates and the refresh timer
 * on and off. Shared state is guarded by lock, and listener calls are made outside it.
 */
package com.calbevik.banner;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicReference;

class AdController {

  /**
   * Package-visible, as adRenderer is, because DisplayTask reaches both through the controller.
   */
  AdRequester adRequester;

  AdRenderer adRenderer;

  private Context context;

  /**
   * Handler() binds to the Looper of the constructing thread, so the controller must be built on a
   * thread that has one, and every render runs there.
   */
  private Handler handler;
  
  private AdLoader adLoader;
  
  private AdView adView;
  
  private Timer timer;

  private LocationProvider locationProvider;
  
  private DeviceInfo deviceInfo;
  
  /**
   * Kept atomic so load, refresh and click paths on other threads read the current listener
   * without taking lock.
   */
  private AtomicReference listenerRef = new AtomicReference();

  static final String TAG = AdController.class.getName();
  
  /**
   * Guards loading, pendingLoads, currentAd, adShown, refreshTask, requested, visible and
   * screenOn; setVisible and setScreenOn hold it around updateVisibility.
   */
  private Object lock = new Object();
  
  /**
   * Counts requests waiting on the load in flight; each one gets its own listener call when the
   * load ends.
   */
  private int pendingLoads;
  
  private boolean loading = false;

  private AdData currentAd = null;
  
  private boolean adShown = false;
  
  private TimerTask refreshTask = null;

  /**
   * Stays false until the first requestAd; until then, becoming active starts location updates but
   * neither shows an ad nor starts the timer.
   */
  private boolean requested = false;

  private boolean visible = false;

  private boolean screenOn;

  public AdController(Context context, AdView adView, String appid, boolean produciton) {
    this.context = context;
    this.adView = adView;
    this.deviceInfo = new DeviceInfo(context);
    this.locationProvider = new LocationProvider(context);
    this.adRequester = new AdRequester(context, this.deviceInfo, this.locationProvider, appid, produciton);
    this.adLoader = new AdLoader(context, this.adRequester);
    this.adRenderer = new AdRenderer(context, adView, this.adRequester, this);
    this.handler = new Handler();
    this.timer = new Timer();
    // Read once here; after that only setScreenOn changes it.
    this.screenOn = readScreenOn();
  }
  
  private void showAd(AdData ad) {
    handler.post(new DisplayTask(this, ad));
  }

  // lets the load callback reach the private result handler
  static void deliverLoadResult(AdController controller, AdResult result) {
    // Runs on whatever thread AdLoader's callback chain completes on.
    controller.handleLoadResult(result);
  }

  /**
   * Ends the load in flight. For example, two loadAd calls while loading leave pendingLoads at 2,
   * so the listener gets two onAdLoaded calls. A failed result does not restart the refresh timer.
   */
  private void handleLoadResult(AdResult result) {
    int c = 0;
    synchronized(lock) {
      loading = false;
      c = pendingLoads;
      pendingLoads = 0;
      if (result.isSuccess()) {
        currentAd = (AdData) result.getPayload();
        // A success that arrives while hidden is kept with adShown false; updateVisibility shows
        // it on the next inactive-to-active change.
        if(visible && screenOn) {
          showAd(currentAd);
          adShown = true;
        }
        else {
          adShown = false;
        }
        startRefresh();
      }
    }
    // The count was copied under lock, so listener code runs without holding it.
    AdListener listener = (AdListener)listenerRef.get();
    if(listener != null) {
      for(int i = 0; i < c; ++i) {
        if(result.isSuccess())
          listener.onAdLoaded();
        else
          listener.onAdLoadFailed(result.getError());
      }
    }
  }
  
  /**
   * Acts only on changes of the combined visible-and-screen-on state. Changes that leave it
   * unchanged just store the new flags.
   */
  private void updateVisibility(boolean visible, boolean screenOn) {
    boolean wasActive = this.visible && this.screenOn;
    boolean isActive = visible && screenOn;
    this.visible = visible;
    this.screenOn = screenOn;
    if(!wasActive && isActive) {
      this.locationProvider.startUpdates();
      if(requested) {
        if(currentAd != null && !adShown) {
          showAd(currentAd);
          adShown = true;
        }
        startRefresh();
      }
    } else if(wasActive && !isActive) {
      this.locationProvider.stopUpdates();
      cancelRefresh();
    }
  }

  /**
   * Starts a new load only when no unshown ad is waiting and none is in flight. When an unshown ad
   * is waiting, a first try reports onAdLoaded at once instead.
   */
  private void requestAd(boolean isFirstTry) { // call this directly when first loading or manual retry
    boolean load = false;
    boolean notify = false;
    synchronized(lock) {
      this.requested = true;
      if(currentAd == null || adShown) {
        if(!loading) {
          loading = true;
          load = true;
        }
        // A refresh that finds a load already running adds no count. A loadAd call in the same
        // case adds one, so it is still answered when that load ends.
        if(load || isFirstTry)
          pendingLoads++;
      } else {
        // an ad is already loaded but not yet shown
        notify = true;
      }
    }
  
    if(load)
      adLoader.requestNextAd(new LoadCallback(this));
    if(notify && isFirstTry) {
      AdListener listener = (AdListener)this.listenerRef.get();
      if(listener != null) {
        listener.onAdLoaded();
      }
    }
  }

  private void startRefresh() {
    cancelRefresh();
    refreshTask = new RefreshTask(this);
    // Delay and period are both 0x7530 ms, which is 30000 ms: the first refresh comes 30 s after
    // scheduling, then every 30 s. The call comes after cancelRefresh, so only one task stays
    // scheduled.
    timer.scheduleAtFixedRate(refreshTask, 0x7530, 0x7530);
  }

  private void cancelRefresh() {
    if(refreshTask != null) {
      refreshTask.cancel();
      refreshTask = null;
    }
  }
  
  /**
   * Called on the Timer thread by RefreshTask; it never counts as a first try.
   */
  final void onRefresh() { // call on refresh
    requestAd(false);
  }

  private boolean readScreenOn() {
    return ((PowerManager)this.context.getSystemService(Context.POWER_SERVICE)).isScreenOn();
  }

  public void loadAd() {
    requestAd(true);
  }

  public void setListener(AdListener value) {
    listenerRef.set(value);
  }
  
  public void setVisible(boolean value) {
    synchronized(lock) {
      updateVisibility(value, this.screenOn);
    }
  }

  public void onClick() {
    AdListener listener = (AdListener)listenerRef.get();
    if(listener != null) {
      listener.onAdClicked();
    }
  }

  public void setScreenOn(boolean value) {
    synchronized(lock) {
      updateVisibility(this.visible, value);
    }
  }
}
