/*
 * Reads the "uri" parameter and asks the controller to play it; a missing uri or any exception
 * during playback becomes a playVideo error event.
 */
package net.daum.adam.publisher.impl.mraid;

import org.json.JSONObject;

final class PlayVideoCommand implements MraidCommandRegistry.Command {

    @Override
    public void execute(JSONObject params, MraidViewController controller) {
        try {
            String uri = params.getString("uri"); //$NON-NLS-1$
            controller.playVideo(uri);
        } catch (Exception exception) {
            controller.fireErrorEvent(exception.getMessage(), "playVideo"); //$NON-NLS-1$
        }
    }
}
