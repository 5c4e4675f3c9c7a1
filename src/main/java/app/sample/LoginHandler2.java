/*
 * Builds the login command with id 30001 and keeps its enabled state in a static flag. sendLogin
 * puts four fields into a JSON object: the host's content id, the stored room number, an empty
 * string and zero. It encodes the object and writes it into a MessageRequest of that length before
 * calling reset. handleMessage only parses the incoming message.
 */
package app.sample;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginHandler2 extends JsonCommandBase implements ChatCommand
{
    public static final int TYPE_LOGIN = 30001;
    public static final String firstKey = XorStringDecoderB.decode("");
    public static final String secondKey = XorStringDecoderA.decode("");
    public static final String thirdKey = XorStringDecoderB.decode("");
    public static final String fourthKey = XorStringDecoderA.decode("");
    public static final String fifthKey = XorStringDecoderB.decode("");
    public static LoginHandler2 INSTANCE = new LoginHandler2();
    public static boolean loggedIn = false;



    /**
     * Sends whatever room number SampleState holds at call time, such as the value ChatRoomHandler
     * stored from a positive room reply.
     */
    public static void sendLogin(PlayerHost<?,?> ph)
    {
        int slot = 1;
        int type = TYPE_LOGIN;
        int kength = 0;
        try {
            JSONObject m = new JSONObject();
            m.put(XorStringDecoderB.decode(""),ph.getContentId());
            m.put(XorStringDecoderA.decode(""),SampleState.getRoomNumber());
            m.put(XorStringDecoderB.decode(""),"");
            m.put(XorStringDecoderA.decode(""),0);
            // The encoded byte count, not the character count, sizes both the request and the
            // write.
            kength = m.toString().getBytes(XorStringDecoderB.decode("")).length;
            byte[] l = m.toString().getBytes(XorStringDecoderA.decode(""));

            MessageRequest r = new MessageRequest(ph.getContext(),slot,type,ph.getPath(),kength);
            r.writeBytes(l,kength);
            r.reset();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getCommandId()
    {
        return TYPE_LOGIN;
    }

    @Override
    public String getName()
    {
        return XorStringDecoderA.decode("");
    }

    @Override
    public void handleMessage(PacketBuffer buffer) {
        JsonMessage.parse(buffer).toJson();
    }

    @Override
    public boolean isEnabled()
    {
        return loggedIn;
    }

    @Override
    public void setEnabled(boolean x)
    {
        // Static flag shared by every instance and read by isEnabled.
        loggedIn = x;
    }

    @Override
    public void reset()
    {

    }
}
