package app.sample;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatCommandSender extends JsonCommandBase implements ChatCommand {
    public static final int TYPE_CHAT_COMMAND = 4002;
    public static final String KEY_ACTION;
    public static final String KEY_TOKEN;
    public static final String KEY_ROOM;
    public static final String KEY_MESSAGE;
    public static final String KEY_USER;
    public static final String KEY_TYPE;
    public static final String KEY_CODE;
    public static ChatCommandSender INSTANCE;
    public static boolean enabled;

    static {
        KEY_ACTION = NumberFormats.decodeScrambled("");
        KEY_TOKEN = NumberFormats.decodeScrambled("");
        KEY_ROOM = NumberFormats.decodeScrambled("");
        KEY_MESSAGE = NumberFormats.decodeScrambled("");
        KEY_USER = NumberFormats.decodeScrambled("");
        KEY_TYPE = NumberFormats.decodeScrambled("");
        KEY_CODE = NumberFormats.decodeScrambled("");
        INSTANCE = new ChatCommandSender();
        enabled = false;
    }

    @Override
    public String getName() {
        return NumberFormats.decodeScrambled("");
    }

    @Override
    public int getCommandId() {
        return TYPE_CHAT_COMMAND;
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        ChatCommandSender.enabled = enabled;
    }

    @Override
    public void handleMessage(PacketBuffer buffer) {
        JsonMessage.parse(buffer).toJson();
    }

    public static void sendCommand(PlayerHost<?, ?> playerHolder, String roomId, String userName, int type) {
        try {
            JSONObject json = new JSONObject();
            json.put(NumberFormats.decodeScrambled(""), playerHolder.getUrl());
            json.put(NumberFormats.decodeScrambled(""), SampleState.getState());
            json.put(NumberFormats.decodeScrambled(""), roomId);
            json.put(NumberFormats.decodeScrambled(""), userName);
            json.put(NumberFormats.decodeScrambled(""), type);
            json.put(NumberFormats.decodeScrambled(""), 0);
            int bodyLength = json.toString().getBytes(NumberFormats.decodeScrambled("")).length;
            MessageRequest request = new MessageRequest(playerHolder.getContext(), 2, ChatCommandSender.TYPE_CHAT_COMMAND, playerHolder.getPath(), bodyLength);
            request.writeBytes(json.toString().getBytes(NumberFormats.decodeScrambled("")), bodyLength);
            request.reset();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
