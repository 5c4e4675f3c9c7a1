/*
 * Decodes command 3013 into a MessageHeader and passes it to the current MediaModel. initFields
 * declares the field layout: one entry of (9, 1) followed by five of (16, 4). handleMessage reads
 * the buffer against INSTANCE's layout into a list, takes the first value as a string and the
 * other five as integers, and maps them by position onto the header. The enabled flag is static,
 * so it is shared by every instance.
 */
package app.sample;

import java.util.ArrayList;

public class ChatMessageHandler extends BlockBuilder implements ChatCommand {
    public static final int SEQUENCE_FIELD_SIZE = 4;
    public static final int TYPE_CONTROL = 5;
    public static final int TYPE_ENTRY = 4;
    public static final int FLAGS_FIELD_SIZE = 4;
    public static final int LENGTH_FIELD_SIZE = 4;
    public static final int TYPE_INFO = 21;
    public static final int COMMAND_ID = 3013;
    public static final int TYPE_FIELD_SIZE = 4;
    public static final int COUNT_FIELD_SIZE = 4;
    public static final int TYPE_BASE = 1;
    public static final int TYPE_HEADER = 3;
    public static final int TYPE_NONE = 0;
    public static final int PREFIX_FIELD_SIZE = 1;
    public static final int TYPE_EXTENDED = 2;
    public static final String TAG = XorStringDecoderB.decode("");
    /**
     * INSTANCE is created from PacketHeader.instance, and handleMessage reads incoming buffers
     * against INSTANCE's fields.
     */
    public static ChatMessageHandler INSTANCE = new ChatMessageHandler(PacketHeader.instance);
    public static boolean enabled = false;

    public ChatMessageHandler() {}

    public ChatMessageHandler(BlockBuilder other) {
        super(other);
    }

    @Override
    public int getCommandId() {
        return COMMAND_ID;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ChatMessageHandler.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String getName() {
        return MediaModel.xorDecode("");
    }

    @Override
    public void initFields() {
        // The decoded list follows this order: index 0 is cast to String, and indexes 1 to 5 are
        // cast to Integer in handleMessage.
        addEntry(9, 1);
        addEntry(16, 4);
        addEntry(16, 4);
        addEntry(16, 4);
        addEntry(16, 4);
        addEntry(16, 4);
    }

    @Override
    public void handleMessage(PacketBuffer messageBuffer) {
        MediaModel model = (MediaModel) SampleState.getPlayerHolder().getModel();
        // With no model, the message is dropped before any decoding.
        if (model == null) {
            return;
        }

        ValueListDecoder decoder = ValueListDecoder.forConnection(messageBuffer);
        ArrayList<Object> decoded = decoder.read(INSTANCE);

        MessageHeader header = new MessageHeader();
        String typeStr = (String) decoded.get(0);
        // Only the first character is kept; an empty string would throw here.
        header.prefix = typeStr.charAt(0);
        int typ = (Integer) decoded.get(1);
        header.type = typ;
        // Index 3 goes to flags and index 2 to count.
        int sid = (Integer) decoded.get(3);
        header.flags = sid;
        int aid = (Integer) decoded.get(2);
        header.count = aid;
        int eid = (Integer) decoded.get(4);
        header.length = eid;
        int ord = (Integer) decoded.get(5);
        header.sequence = ord;
        int version = model.getVersion();
        // For model version 1 the sequence is shifted down by 1024. For example, a raw value of
        // 1030 becomes 6.
        if (version == 1) {
            ord -= 1024;
            header.sequence = ord;
        }

        model.decodeFrame(header);
    }

}
