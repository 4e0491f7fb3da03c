/*
 * Stores all parameters as expand properties, then applies useCustomClose separately when it is
 * present.
 */
package net.daum.adam.publisher.impl.mraid;

import org.json.JSONException;
import org.json.JSONObject;

final class SetExpandPropertiesCommand implements MraidCommandRegistry.Command {

    @Override
    public void execute(JSONObject params, MraidViewController controller) {
        net.daum.adam.publisher.impl.AdSdk.debug(MraidCommandRegistry.TAG, "[setExpandProperties]"); //$NON-NLS-1$
        controller.setExpandProperties(params);

        try {
            // When dispatched from MraidView.executeCommand, every value is a string. getBoolean
            // accepts the text "true" or "false", and any other text throws a JSONException, which
            // is printed.
            if (params.has("useCustomClose")) { //$NON-NLS-1$
                boolean useCustomClose = params.getBoolean("useCustomClose"); //$NON-NLS-1$
                controller.setUseCustomClose(useCustomClose);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
