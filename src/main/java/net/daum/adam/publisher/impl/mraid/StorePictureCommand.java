/*
 * Copies every parameter into a Bundle and asks the controller to store the picture named by the
 * "uri" value, passing the whole Bundle along.
 */
package net.daum.adam.publisher.impl.mraid;

import android.os.Bundle;
import android.webkit.URLUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class StorePictureCommand implements MraidCommandRegistry.Command {

    @Override
    public void execute(JSONObject params, MraidViewController controller) {

        try {
            Bundle data = new Bundle();
            // getString turns each value into text, so the Bundle holds strings only; a
            // JSONException here becomes a storePicture error event.
            for (Iterator<String> it = params.keys(); it.hasNext();) {
                String key = it.next();
                data.putString(key, params.getString(key));
            }

            String url = data.getString("uri"); //$NON-NLS-1$
            // A missing uri, or one that URLUtil rejects, such as "pic.png" with no scheme, fires
            // an "Invalid picture url" error instead.
            if ((url != null) && URLUtil.isValidUrl(url)) {
                controller.storePicture(url, data);
            } else {
                controller.fireErrorEvent("Invalid picture url", "storePicture"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        } catch (JSONException exception) {
            controller.fireErrorEvent(exception.getMessage(), "storePicture"); //$NON-NLS-1$
        }
    }
}
