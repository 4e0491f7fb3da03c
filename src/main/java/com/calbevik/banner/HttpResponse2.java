package com.calbevik.banner;

import java.io.UnsupportedEncodingException;

/**
 * Result of one HTTP exchange. The single-URL constructor means no response (isSuccess false);
 * every other constructor means a response arrived with a status code. Body is stored as bytes or
 * text, and each getter converts from the other form through UTF-8. Either getter returns null
 * when there is no body.
 */
class HttpResponse2 {
  private boolean success;
  private String url;
  private byte[] data;
  private int statusCode;
  private String contentType;
  private String text;

  HttpResponse2(String url) {
    this.url = url;
    this.success = false;
  }

  HttpResponse2(String url, int statusCode) {
    this(url, statusCode, null, null, null);
  }

  HttpResponse2(String url, int statusCode, String type, String text) {
    this(url, statusCode, type, null, text);
  }

  HttpResponse2(String url, int statusCode, String type, byte[] data) {
    this(url, statusCode, type, data, null);
  }

  private HttpResponse2(String url, int statusCode, String type, byte[] data, String text) {
    this.url = url;
    this.success = true;
    this.statusCode = statusCode;
    this.contentType = type;
    this.data = data;
    this.text = text;
  }

  public boolean isSuccess() {
    return this.success;
  }

  public int getStatusCode() {
    return this.statusCode;
  }

  public String getContentType() {
    return this.contentType;
  }

  public String getText() {
    String result = null;
    if (this.text != null) {
      result = this.text;
    } else if (this.data != null) {
      try {
        result = new String(this.data, "UTF-8");
      } catch (UnsupportedEncodingException e) {
      }
    }
    return result;
  }

  public byte[] getBytes() {
    byte[] result = null;
    if (this.data != null) {
      result = this.data;
    } else if (this.text != null) {
      try {
        result = this.text.getBytes("UTF-8");
      } catch (UnsupportedEncodingException e) {
      }
    }
    return result;
  }
}
