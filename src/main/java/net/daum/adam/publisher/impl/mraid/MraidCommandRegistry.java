package net.daum.adam.publisher.impl.mraid;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** The mraid:// commands a page can send (the host of the URL), each to its Command. */
final class MraidCommandRegistry {

    static final String TAG = "MraidCommandRegistry"; //$NON-NLS-1$

    interface Command {
        void execute(JSONObject params, MraidViewController controller);
    }

    private static final Map<String, Command> COMMANDS = new HashMap<String, Command>();

    static {
        COMMANDS.put("close", new CloseCommand()); //$NON-NLS-1$
        COMMANDS.put("createCalendarEvent", new CreateCalendarEventCommand()); //$NON-NLS-1$
        COMMANDS.put("open", new OpenCommand()); //$NON-NLS-1$
        COMMANDS.put("playVideo", new PlayVideoCommand()); //$NON-NLS-1$
        COMMANDS.put("ready", new ReadyCommand()); //$NON-NLS-1$
        COMMANDS.put("setExpandProperties", new SetExpandPropertiesCommand()); //$NON-NLS-1$
        COMMANDS.put("setOrientationProperties", new SetOrientationPropertiesCommand()); //$NON-NLS-1$
        COMMANDS.put("storePicture", new StorePictureCommand()); //$NON-NLS-1$
        COMMANDS.put("useCustomClose", new UseCustomCloseCommand()); //$NON-NLS-1$
    }

    static void dispatch(String command, JSONObject params, MraidViewController controller) {
        Command handler = COMMANDS.get(command);
        if (handler == null) {
            controller.fireErrorEvent("Unsupported command", command); //$NON-NLS-1$
        } else {
            handler.execute(params, controller);
        }
    }
}
