package com.calbevik.banner;

/**
 * One ad entry of an ad list response. parseResponse does not set label or imageData.
 */
class AdData {
    public AdListResponse slot; // ad slot response that created this ad data.
    public int index;           // index of this ad data in ad list response.
    
    public String name;
    public String version;
    public String creative;
    public String label;
    public String imageUrl;
    public byte[] imageData; 
    public Object reward;
}
