/*
 * Chat command whose handleMessage strips a fixed-length prefix from an incoming packet buffer and
 * passes the rest to the current MediaModel's load. One shared INSTANCE is built in the static
 * initializer over PacketHeader.instance, and it is what buffers get tagged with. The enabled flag
 * is static, so setEnabled on any instance changes isEnabled for every instance.
 */
package app.sample;

import android.os.Handler;

public class ConnectionTask extends BlockBuilder implements ChatCommand {
    public static final int COMMAND_INIT = 1;
    public static final int COMMAND_SYNC = 3;
    public static final int COMMAND_START = 1;
    public static final int COMMAND_STOP = 4;
    public static final int COMMAND_PING = 4;
    public static final int COMMAND_ECHO = 4;
    public static final int COMMAND_ACK = 4;
    public static final int COMMAND_CLOSE = 4;
    public static ConnectionTask INSTANCE = null;
    public static final int DELAY_MS = 21;
    public static final int RETRY_COUNT = 5;
    public static final int REPEAT_COUNT = 4;
    public static final int NONE = 0;
    public static final int ERROR_CODE = 3011;
    public static final int LEVEL = 2;
    public static final String TAG;
    public static boolean enabled;
    public Handler handler;

    static {
        TAG = NumberFormats.decodeScrambled("");
        // The static initializer assigns TAG before INSTANCE, so TAG is already set while the
        // shared instance is being built.
        INSTANCE = new ConnectionTask(PacketHeader.instance);
        enabled = false;
    }

    @Override
    public void initFields() {
        addEntry(9, 1);
        addEntry(16, 4);
        addEntry(16, 4);
        addEntry(16, 4);
        addEntry(16, 4);
        addEntry(16, 4);
    }

    public ConnectionTask() {
        // Each instance gets its own MessageHandler bound to it.
        this.handler = new MessageHandler(this);
    }

    @Override
    public String getName() {
        return XorStringDecoderB.decode("");
    }

    @Override
    public int getCommandId() {
        // The reported command id is ERROR_CODE, 3011.
        return ERROR_CODE;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ConnectionTask.enabled = enabled;
    }

    @Override
    public void handleMessage(PacketBuffer buffer) {
        MediaModel player = (MediaModel) SampleState.getPlayerHolder().getModel();
        if (player == null) {
            // Without a current player model the buffer is dropped silently.
            return;
        }
        int temp;
        if (player.getVersion() == 1) {
            temp = 1024;
        } else {
            temp = 0;
        }
        // The slice offset is the header size plus DELAY_MS plus the version extra: with a header
        // size h, version 1 starts at h + 1045 and every other version at h + 21.
        player.load(buffer.setTag(INSTANCE).sliceFrom(PacketHeader.instance.getHeaderSize() + DELAY_MS + temp));
    }

    public ConnectionTask(BlockBuilder header) {
        super(header);
        this.handler = new MessageHandler(this);
    }
}
