/*
 * Runnable that AssetLoader.fetchAsync runs on a fresh thread. It fetches the url synchronously
 * and hands the never-null response to the callback on that same thread.
 */
package com.calbevik.banner;

import android.content.Context;

final class FetchTask implements Runnable {
    final Context context;
    final String url;
    final Callback2 callback;
    
    FetchTask(Context context, String url, Callback2 callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }
    
    @Override
    public void run() {
        HttpResponse2 result = AssetLoader.fetchSync(context, url);
        callback.onResult(result);
    }

}
