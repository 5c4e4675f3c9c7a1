package app.sample;

import java.util.ArrayList;

/**
 * The base of the JSON commands: each clears its own state on {@link #reset()}, and lists the
 * status fields of its message ({@link JsonMessage#buildMap}).
 */
public abstract class JsonCommandBase {
    private final ArrayList<StatusInfo> queue = new ArrayList<StatusInfo>();

    public abstract void reset();

    public ArrayList<StatusInfo> getQueue() {
        return queue;
    }
}
