package com.calbevik.banner;

/**
 * One untyped result slot; each implementer casts the result to the type it expects.
 */
interface Callback2 {
  void onResult(Object result);
}
