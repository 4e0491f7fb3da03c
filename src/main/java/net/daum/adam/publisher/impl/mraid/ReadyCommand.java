/*
 * Stores the ready command's parameters as expand properties, then fires the ready event; a
 * JSONException from firing is caught here.
 */
package net.daum.adam.publisher.impl.mraid;

import org.json.JSONException;
import org.json.JSONObject;

final class ReadyCommand implements MraidCommandRegistry.Command {

    @Override
    public void execute(JSONObject params, MraidViewController controller) {
        controller.setExpandProperties(params);

        try {
            controller.fireReadyEvent();
        } catch (JSONException e) {
        }
    }

}
