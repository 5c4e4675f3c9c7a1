/*
 * Requests entry into the current chat room and turns the server's reply, packet 2027, into a
 * PlayerState reported to the player host's starter delegate. sendEnterRequest builds a JSON body
 * with the room number from SampleState and writes it through a MessageRequest. handleMessage
 * accepts only a reply for that same room and then maps its state code. Code 1 installs
 * ActionRegistry as RequestManager's listener, marks the session entered and starts AppHelper.
 * Every other outcome reports a failure state and closes the screen.
 */
package app.sample;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import umcm.player.player.AbsPlayerController;
import umcm.player.player.PlayerState;

public class ChatEnterHandler extends JsonCommandBase implements ChatCommand {

    public final static int PROTOCOL_ID = 2027;
    public final static String KEY_G = ChannelSession.unscramble("");
    public final static String KEY_C = XorStringDecoderA.decode("");
    public final static String KEY_A = ChannelSession.unscramble("");

    public final static String KEY_L = XorStringDecoderA.decode("");
    public final static String KEY_F = ChannelSession.unscramble("");
    public final static String KEY_FF = XorStringDecoderA.decode("");
    public final static String KEY_D = ChannelSession.unscramble("");
    public final static String KEY_A2 = XorStringDecoderA.decode("");

    public final static String KEY_C2 = ChannelSession.unscramble("");
    public final static String KEY_K = XorStringDecoderA.decode("");

    public final static String KEY_E = ChannelSession.unscramble("");
    public final static String KEY_I = XorStringDecoderA.decode("");

    public static ChatEnterHandler INSTANCE = new ChatEnterHandler();
    public static boolean enabled = false;

    public static void sendEnterRequest(final PlayerHost<?, ?> playerHolder) {
        try {
            // An UnsupportedEncodingException or JSONException is caught below and only logged, so
            // the caller gets no sign that nothing was written.
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(XorStringDecoderA.decode(""), SampleState.getRoomNumber());
            jsonObject.put(ChannelSession.unscramble(""), 1);
            jsonObject.put(XorStringDecoderA.decode(""), "");
            jsonObject.put(ChannelSession.unscramble(""), "");
            // sizeInBytes is passed to both the MessageRequest constructor and writeBytes, so it
            // must describe the same encoded form as the bytes array.
            final int sizeInBytes = jsonObject.toString().getBytes(XorStringDecoderA.decode("")).length;
            final byte[] bytes = jsonObject.toString().getBytes(ChannelSession.unscramble(""));
            final MessageRequest messageRequest = new MessageRequest(playerHolder.getContext(), 1, PROTOCOL_ID, playerHolder.getPath(), sizeInBytes);
            messageRequest.writeBytes(bytes, sizeInBytes);
            messageRequest.reset();
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        } catch (JSONException ex2) {
            ex2.printStackTrace();
        }

    }

    @Override
    public void handleMessage(PacketBuffer he) {
        PlayerState playerstate;

        final JSONObject json = JsonMessage.parse(he).toJson();
        // An unreadable reply counts as a failed entry: ENTER_FAIL is reported with the host's
        // context, and then the screen is closed.
        if (json == null) {
            final PlayerHost<?, ? extends AbsPlayerController> playerHolder = SampleState.getPlayerHolder();
            playerHolder.getStarterDelegate().onState(PlayerState.ENTER_FAIL,
                    playerHolder.getContext());
            playerHolder.closeScreen();
            return;
        }
        try {
            final PlayerHost playerHost = SampleState.getPlayerHolder();
            final int room = json.getInt(XorStringDecoderA.decode(""));
            // A reply for any room other than the one in SampleState falls through to the
            // HAS_NOT_CHATROOM report after this block.
            if (SampleState.getRoomNumber() == room) {
                final int state = json.getInt(ChannelSession.unscramble(""));
                playerstate = PlayerState.ENTER_FAIL;
                // Codes map as follows: 2 gives HAS_NOT_CHATROOM, 4 gives FULL_MEMBER and 5 gives
                // MASTER_NICK. Any other code, such as 3 or 0, keeps ENTER_FAIL. Each of these
                // reports its state with null and closes the screen.
                if (state != 1) {
                    if (state != 2) {
                        if (state != 4) {
                            if (state != 5) {
                                playerstate = PlayerState.ENTER_FAIL;
                            } else {
                                playerstate = PlayerState.MASTER_NICK;
                            }
                        } else {
                            playerstate = PlayerState.FULL_MEMBER;
                        }
                    } else {
                        playerstate = PlayerState.HAS_NOT_CHATROOM;
                    }
                    playerHost.getStarterDelegate().onState(playerstate, null);
                    playerHost.closeScreen();
                    return;
                }
                // This point is reached only for state 1. The registry's handlers are installed as
                // the listener only after entry is confirmed.
                RequestManager.setListener(ActionRegistry.getInstance());
                SampleState.setEntered(true);
                playerHost.getStarterDelegate().onState(PlayerState.ENTERED_CHATROOM, null);
                // AppHelper receives the room number confirmed by the reply, together with the
                // host's path and content id.
                AppHelper.start(playerHost.getContext(),
                        room, playerHost.getPath(),
                        playerHost.getContentId());
                playerHost.getController().showNotice(XorStringDecoderA.decode(""));
                return;
            }
            playerHost.getStarterDelegate().onState(PlayerState.HAS_NOT_CHATROOM, null);
            playerHost.closeScreen();
            return;
        } catch (JSONException e) {
            // A missing or mistyped key is handled like an unreadable reply: ENTER_FAIL is
            // reported with the context, and the screen is closed.
            e.printStackTrace();
            final PlayerHost<?, ? extends AbsPlayerController> playerHolder = SampleState.getPlayerHolder();
            playerHolder.getStarterDelegate().onState(PlayerState.ENTER_FAIL, playerHolder.getContext());
            playerHolder.closeScreen();
        }
        return;

    }

    @Override
    public int getCommandId() {
        return PROTOCOL_ID;
    }

    @Override
    public String getName() {
        return ChannelSession.unscramble("");
    }

    @Override
    public void setEnabled(boolean _enabled) {
        enabled = _enabled;

    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void reset() {
    }
}
