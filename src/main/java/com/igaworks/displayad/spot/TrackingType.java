package com.igaworks.displayad.spot;

/** What a tracking event reports; its ordinal is sent as trackingTypeCode. */
public enum TrackingType {
	REQEUST, IMPRESSION, IMPRESSION_FAIL, CLICK
}
