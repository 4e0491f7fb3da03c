/*
 * Stores the orientation properties from the command and applies them at once by passing true to
 * applyOrientation, whereas clearContent passes false.
 */
package net.daum.adam.publisher.impl.mraid;

import org.json.JSONObject;

final class SetOrientationPropertiesCommand implements MraidCommandRegistry.Command {

    @Override
    public void execute(JSONObject params, MraidViewController controller) {
        net.daum.adam.publisher.impl.AdSdk.debug(MraidCommandRegistry.TAG, "[setOrientationProperties]"); //$NON-NLS-1$
        controller.setOrientationProperties(params);
        controller.applyOrientation(true);

    }

}
