package com.calbevik.banner;

/**
 * Outcome of a load step. A failure carries an error code and a null payload; a success carries a
 * null error and a payload, either AdData or an AdListResponse.
 */
class AdResult {
  private boolean success;
  private AdListener.AdErrorCode error;
  private Object payload;

  public AdResult(boolean success, AdListener.AdErrorCode error, Object payload) {
    this.success = success;
    this.error = error;
    this.payload = payload;
  }

  public static AdResult failure(AdListener.AdErrorCode error) {
    return new AdResult(false, error, null);
  }

  public static AdResult success(Object payload) {
    return new AdResult(true, null, payload);
  }

  public boolean isSuccess() {
    return this.success;
  }

  public AdListener.AdErrorCode getError() {
    return this.error;
  }

  public Object getPayload() {
    return this.payload;
  }
}
