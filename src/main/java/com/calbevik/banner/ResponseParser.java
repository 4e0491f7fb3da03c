/*
 * Adapts AssetLoader.parseResponse to Apache HttpClient's ResponseHandler, keeping the url so each
 * parsed HttpResponse2 records where it came from; fetchSync casts the returned Object back.
 */
package com.calbevik.banner;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

final class ResponseParser implements ResponseHandler {    
    final String url;
    
    ResponseParser(String url) {
        this.url = url;
    }
    
    public HttpResponse2 parse(HttpResponse response) throws IOException {
        return AssetLoader.parseResponse(url, response);
    }

    @Override    
    public Object handleResponse(HttpResponse response) throws IOException {        
        return parse(response);
    }
}
