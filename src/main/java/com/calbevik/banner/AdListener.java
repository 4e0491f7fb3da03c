package com.calbevik.banner;

/**
 * Callbacks for load results and clicks. A failed load carries exactly one error code.
 */
public interface AdListener {
    public enum AdErrorCode {
        NO_FILL,            // no ad.
        NETWORK_ERROR,      // errored in network communication.
        BAD_SLOT_ID,        // server rejected the slot id (HTTP 403).
        INTERNAL_ERROR,     // Unknown internal error.
    }
    
    public void onAdLoaded();
    public void onAdLoadFailed(AdErrorCode errorCode);    
    public void onAdClicked();
}
