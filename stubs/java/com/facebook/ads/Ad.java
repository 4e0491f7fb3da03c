// Stand-in for the Facebook Audience Network SDK (not served): an ad object.
package com.facebook.ads;

public interface Ad {
}
