/*
 * Parsed ad-server reply: request identity, slot type, timestamp, size, ads.
 */
package com.calbevik.banner;

import java.util.List;

class AdListResponse {
    DeviceIdentity request;
    
    String type;
    String timestamp;
    int width;
    int height;
    List ads; // List<AdData>
}
