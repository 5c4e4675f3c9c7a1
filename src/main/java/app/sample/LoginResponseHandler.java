/*
 * Builds and sends the login request and handles its reply. sendLoginRequest fills a JSON object
 * from the holder's path, vendor data and user level, encodes it to bytes and writes them into a
 * MessageRequest tagged with LOGIN_CODE. handleMessage reads the integer result from the reply. A
 * result of 1 moves on to the chat room request through ChatRoomHandler; any other value reports
 * LOGIN_FAIL and closes the screen. As in the other command handlers, the static running flag
 * backs isEnabled and setEnabled.
 */
package app.sample;

import android.util.Log;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import umcm.player.player.AdditionalInfoManager;
import umcm.player.player.PlayerState;

/**
 * login 요청 메시지를 전송하고 응답 메시지를 처리한다.
 */
public class LoginResponseHandler extends JsonCommandBase implements ChatCommand {

    /**
     * Serves both as the command id this handler reports and as the code placed on the outgoing
     * login request.
     */
    public static final int LOGIN_CODE = 1011;
    public static final String KEY_1 = XorStringDecoderA.decode("");
    public static final String KEY_2 = RequestSender.unscramble("");

    public static final String KEY_3 = XorStringDecoderA.decode("");
    public static final String KEY_4 = RequestSender.unscramble("");

    public static final String KEY_5 = XorStringDecoderA.decode("");

    public static final String KEY_6 = RequestSender.unscramble("");

    public static final String KEY_7 = XorStringDecoderA.decode("");
    public static final String KEY_8 = RequestSender.unscramble("");

    public static final String KEY_9 = XorStringDecoderA.decode("");

    public static final String KEY_10 = RequestSender.unscramble("");
    public static final String KEY_11 = XorStringDecoderA.decode("");
    public static final String KEY_12 = RequestSender.unscramble("");
    public static final String KEY_13 = XorStringDecoderA.decode("");
    public static final String KEY_14 = RequestSender.unscramble("");
    public static final String KEY_15 = XorStringDecoderA.decode("");
    public static final String KEY_16 = RequestSender.unscramble("");
    public static final String KEY_17 = XorStringDecoderA.decode("");
    public static final String KEY_18 = RequestSender.unscramble("");
    public static final String KEY_19 = XorStringDecoderA.decode("");
    public static final String KEY_20 = RequestSender.unscramble("");


    /**
     * 내부적으로 사용되는 핸들러의 인스턴스
     */
    public static LoginResponseHandler INSTANCE = new LoginResponseHandler();
    public static boolean running = false;

    public static void sendLoginRequest(PlayerHost<?, ?> radioHolder, boolean isLogin) {
        // Logs at error level each time a login request is built.
        Log.e(XorStringDecoderA.decode(""),
                RequestSender.unscramble(""));

        JSONObject clientInfo = null;
        try {
            clientInfo = new JSONObject();
            clientInfo.put(XorStringDecoderA.decode(""), "");
            clientInfo.put(RequestSender.unscramble(""), radioHolder.getPath());

            // The vendor number is written twice, here and further down, each time under its own
            // key.
            clientInfo.put(XorStringDecoderA.decode(""),
                    radioHolder.getStarterDelegate().getVenderData().getVenderNumber());
            // A value derived from the vendor number by SampleState.vendorDelay.
            clientInfo.put(RequestSender.unscramble(""),
                    SampleState.vendorDelay(radioHolder.getStarterDelegate().getVenderData().getVenderNumber()));
            // User level is read from the holder's context through AdditionalInfoManager.
            clientInfo.put(XorStringDecoderA.decode(""), AdditionalInfoManager.getUserLevel(radioHolder.getContext()));
            clientInfo.put(RequestSender.unscramble(""),
                    radioHolder.getStarterDelegate().getVenderData().getSiteId());
            clientInfo.put(XorStringDecoderA.decode(""), 0);
            clientInfo.put(RequestSender.unscramble(""), "");

            clientInfo.put(XorStringDecoderA.decode(""), 0);
            clientInfo.put(RequestSender.unscramble(""), "");

            clientInfo.put(XorStringDecoderA.decode(""),
                    radioHolder.getStarterDelegate().getVenderData().getVenderNumber());
            clientInfo.put(RequestSender.unscramble(""), 0);
            clientInfo.put(XorStringDecoderA.decode(""), 0);
            clientInfo.put(RequestSender.unscramble(""), "");
            clientInfo.put(XorStringDecoderA.decode(""), "");
            // isLogin is carried as 1 or 0 rather than as a JSON boolean.
            clientInfo.put(RequestSender.unscramble(""), isLogin ? 1 : 0);

            // Length is counted in encoded bytes rather than characters, because a multibyte
            // character takes more than one byte.
            final int msgSize = clientInfo.toString().getBytes(XorStringDecoderA.decode("")).length;

            byte[] bytes = clientInfo.toString().getBytes(RequestSender.unscramble(""));

            // Both this constructor and writeBytes receive msgSize, the byte count measured above.
            MessageRequest request = new MessageRequest(radioHolder.getContext(), 1, LOGIN_CODE, radioHolder.getPath(), msgSize);
            request.writeBytes(bytes, msgSize);
            request.reset();
        } catch (UnsupportedEncodingException e) {
            // Both exceptions are thrown before the MessageRequest is constructed, so a failure
            // here builds no request at all.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void reset() {

    }

    @Override
    public String getName() {
        return RequestSender.unscramble("");
    }

    @Override
    public int getCommandId() {
        return LOGIN_CODE;
    }

    @Override
    public boolean isEnabled() {
        return running;
    }

    @Override
    public void setEnabled(boolean b) {
        running = b;
    }

    @Override
    public void handleMessage(PacketBuffer buffer) {
        JSONObject obj = null;
        int result = 0;

        // An unparseable reply is dropped without reporting a login failure or closing anything.
        obj = JsonMessage.parse(buffer).toJson();
        if (obj == null) {
            return;
        }

        try {
            PlayerHost<?, ?> radioHolder = SampleState.getPlayerHolder();

            result = obj.getInt(XorStringDecoderA.decode(""));

            // Only 1 proceeds; for example, both 0 and 2 take the failure branch.
            if (result == 1) { // success
                // A successful login chains directly into the chat room request.
                ChatRoomHandler.sendChatRoomRequest(radioHolder);
            } else {
                // 로그인 실패
                radioHolder.getStarterDelegate().onState(PlayerState.LOGIN_FAIL, null);
                // The screen closes only after LOGIN_FAIL has been reported, so the delegate is
                // notified first.
                radioHolder.closeScreen();
            }

        } catch (JSONException e) {
            // A reply without the result key ends here, so neither the room request nor the
            // failure report happens.
            e.printStackTrace();
        }
    }
}
