/*
 * Sets the controller's custom-close flag from the required useCustomClose parameter; the strings
 * "true" and "false" both work, and a missing or non-boolean value becomes a useCustomClose error
 * event.
 */
package net.daum.adam.publisher.impl.mraid;

import org.json.JSONObject;

final class UseCustomCloseCommand implements MraidCommandRegistry.Command {

    @Override
    public void execute(JSONObject params, MraidViewController controller) {
        net.daum.adam.publisher.impl.AdSdk.debug(MraidCommandRegistry.TAG, "[usecustomclose]"); //$NON-NLS-1$
        try {
            boolean useCustomClose = params.getBoolean("useCustomClose"); //$NON-NLS-1$
            controller.setUseCustomClose(useCustomClose);
        } catch (Exception e) {
            controller.fireErrorEvent(e.getMessage(), "useCustomClose"); //$NON-NLS-1$
        }
    }

}
