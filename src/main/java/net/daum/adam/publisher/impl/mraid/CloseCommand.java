/*
 * Applies the close command's parameters to the controller first, then closes the expanded view.
 */
package net.daum.adam.publisher.impl.mraid;

import org.json.JSONObject;

final class CloseCommand implements MraidCommandRegistry.Command {

    @Override
    public void execute(JSONObject params, MraidViewController controller) {
        controller.applyProperties(params);
        controller.closeExpanded();
    }

}
