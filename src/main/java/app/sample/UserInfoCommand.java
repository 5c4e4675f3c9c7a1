/*
 * Handles command 2029 by copying sixteen JSON fields into a new StringUnscrambler object and
 * storing it with SampleState.putConfig. The field names come from two decoders, BlockBuilder and
 * StringUnscrambler, used in turn. The enabled flag is static, so every instance shares it.
 */
package app.sample;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoCommand extends JsonCommandBase implements ChatCommand {

    public static UserInfoCommand INSTANCE = new UserInfoCommand();
    public static boolean enabled = false;
    public static final int COMMAND_ID = 2029;

    public static final String KEY_1 = BlockBuilder.decode("");
    public static final String KEY_2 = StringUnscrambler.unscramble("");
    public static final String KEY_3 = BlockBuilder.decode("");
    public static final String KEY_4 = StringUnscrambler.unscramble("");
    public static final String KEY_5 = BlockBuilder.decode("");
    public static final String KEY_6 = StringUnscrambler.unscramble("");
    public static final String KEY_7 = BlockBuilder.decode("");
    public static final String KEY_8 = StringUnscrambler.unscramble("");
    public static final String KEY_9 = BlockBuilder.decode("");
    public static final String KEY_10 = StringUnscrambler.unscramble("");
    public static final String KEY_11 = BlockBuilder.decode("");
    public static final String KEY_12 = StringUnscrambler.unscramble("");
    public static final String KEY_13 = BlockBuilder.decode("");
    public static final String KEY_14 = StringUnscrambler.unscramble("");
    public static final String KEY_15 = BlockBuilder.decode("");
    public static final String KEY_16 = StringUnscrambler.unscramble("");
    public static final String KEY_17 = BlockBuilder.decode("");


    @Override
    public int getCommandId() {
        return COMMAND_ID;
    }

    @Override
    public void reset() {

    }

    @Override
    public void handleMessage(PacketBuffer buffer) {
        JsonMessage message2 = JsonMessage.parse(buffer);
        JSONObject json = message2.toJson();
        // A packet that yields no JSON is ignored and nothing is stored.
        if (json == null) {
            return;
        }
        // getInt and getString throw JSONException for a missing field or a value they cannot
        // convert, and the throw skips putConfig, so an object is stored only when all sixteen
        // reads succeed.
        try {
            StringUnscrambler config = new StringUnscrambler();
            config.size = json.getInt(StringUnscrambler.unscramble(""));
            config.text = json.getString(BlockBuilder.decode(""));
            config.label = json.getString(StringUnscrambler.unscramble(""));
            config.name = json.getString(BlockBuilder.decode(""));
            config.mode = json.getInt(StringUnscrambler.unscramble(""));
            config.level = json.getInt(BlockBuilder.decode(""));
            config.state = json.getInt(StringUnscrambler.unscramble(""));
            config.offset = json.getInt(BlockBuilder.decode(""));
            config.tag = json.getString(StringUnscrambler.unscramble(""));
            config.title = json.getString(BlockBuilder.decode(""));
            config.rank = json.getInt(StringUnscrambler.unscramble(""));
            config.index = json.getInt(BlockBuilder.decode(""));
            config.limit = json.getInt(StringUnscrambler.unscramble(""));
            config.kind = json.getInt(BlockBuilder.decode(""));
            config.info = json.getString(StringUnscrambler.unscramble(""));
            config.count = json.getInt(BlockBuilder.decode(""));
            SampleState.putConfig(config);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getName() {
        return StringUnscrambler.unscramble("");
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Writes the static flag, so the change applies to every instance.
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }
}
