package app.sample;

/**
 * One command of the chat protocol, kept by a registry (CommandDispatcher, ActionRegistry) under
 * its id and name, and handed each packet of its id while it is enabled.
 */
public interface ChatCommand {
    int getCommandId();

    String getName();

    boolean isEnabled();

    void setEnabled(boolean enabled);

    void handleMessage(PacketBuffer buffer);
}
