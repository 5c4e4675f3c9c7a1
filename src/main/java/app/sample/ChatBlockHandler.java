/*
 * Handles incoming chat-block packets. It parses the packet into JSON and checks that the message
 * targets the player path currently held in SampleState. It then sets or clears the consult state
 * and tells the player's starter delegate that the block was enabled or disabled. The static
 * running flag is shared by every instance and is what isEnabled and setEnabled read and write.
 */
package app.sample;

import org.json.JSONException;
import org.json.JSONObject;

import umcm.player.player.AbsPlayerController;
import umcm.player.player.PlayerState;

public class ChatBlockHandler extends JsonCommandBase implements ChatCommand {

    /**
     * Command id that this handler reports through getCommandId.
     */
    public static final int TYPE_CHAT_BLOCK = 4004;

    public static final String KEY_1 = NetworkUtil.decodeString("");
    public static final String KEY_2 = NetworkUtil.decodeString("");
    public static final String KEY_3 = NetworkUtil.decodeString("");
    public static final String KEY_4 = NetworkUtil.decodeString("");
    public static final String KEY_5 = NetworkUtil.decodeString("");
    public static final String KEY_6 = NetworkUtil.decodeString("");
    public static final String KEY_7 = NetworkUtil.decodeString("");

    public static ChatBlockHandler INSTANCE = new ChatBlockHandler();

    public static boolean running = false;

    @Override
    public void handleMessage(PacketBuffer buffer) {
        JSONObject obj = null;

        // If parsing yields no JSON object, the packet is dropped without any state change.
        obj = JsonMessage.parse(buffer).toJson();
        if (obj == null) {
            return;
        }

        try {

            PlayerHost<?, ? extends AbsPlayerController> radioHolder = SampleState.getPlayerHolder();

            // Both key reads come before any update, so a missing or mistyped key leaves
            // SampleState and the delegate untouched.
            String path = obj.getString(NetworkUtil.decodeString(""));
            // 현재 플레이어의 경로와 같을 때만 처리한다.
            if (radioHolder.getPath().compareToIgnoreCase(path) == 0) {
                int cmd = obj.getInt(NetworkUtil.decodeString(""));

                // Only the value 1 means blocked; any other integer, such as 0 or 2, takes the
                // unblock branch.
                if (cmd == 1) {
                    // 채팅 금지가 설정된 경우
                    SampleState.setConsultRequested();
                    // The consult flag is updated before the delegate is called, so a delegate
                    // reading SampleState already sees the new value.
                    radioHolder.getStarterDelegate().onState(PlayerState.ENABLE_CHAT_BLOCK_ME, radioHolder.getContext());

                } else {

                    // 채팅 금지가 해제된 경우
                    SampleState.clearConsult();
                    radioHolder.getStarterDelegate().onState(PlayerState.DISABLE_CHAT_BLOCK_ME, radioHolder.getContext());
                }

            }


        } catch (JSONException e) {
            // A JSONException from either key read lands here with only a printed stack trace.
            e.printStackTrace();
        }
    }

    @Override
    public int getCommandId() {
        return TYPE_CHAT_BLOCK;
    }

    @Override
    public boolean isEnabled() {
        return ChatBlockHandler.running;
    }

    @Override
    public String getName() {
        return NetworkUtil.decodeString("");
    }

    @Override
    public void setEnabled(boolean b) {
        running = b;
    }

    @Override
    public void reset() {

    }
}
