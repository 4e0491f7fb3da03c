/*
 * Passes the command's parameters to the controller to create a calendar event; any exception
 * becomes an error event tagged with the createCalendarEvent action.
 */
package net.daum.adam.publisher.impl.mraid;

import org.json.JSONObject;

final class CreateCalendarEventCommand implements MraidCommandRegistry.Command {

    @Override
    public void execute(JSONObject params, MraidViewController controller) {
        try {
            controller.createCalendarEvent(params);
        } catch (Exception exception) {
            controller.fireErrorEvent(exception.getMessage(), "createCalendarEvent"); //$NON-NLS-1$
        }
    }
}
