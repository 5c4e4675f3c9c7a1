/*
 * Handles chat command 2016 by parsing the reply into JSON and reading an integer room number from
 * it. A positive room is stored in SampleState and followed at once by an enter request.
 * Otherwise, if no room was stored before, the player host gets HAS_NOT_CHATROOM and its screen is
 * closed. The static connected flag backs isEnabled and setEnabled, and sendChatRoomRequest builds
 * the outgoing request.
 */
package app.sample;

import org.json.JSONException;
import org.json.JSONObject;

import umcm.player.player.PlayerState;

public class ChatRoomHandler extends JsonCommandBase implements ChatCommand {

    public static final int TYPE_CHAT = 2016;
    public static final String firstKey = XorStringDecoderB.decode("");
    public static final String secondKey = BlockBuilder.decode("");
    public static final String thirdKey = XorStringDecoderB.decode("");
    public static final String fourthKey = BlockBuilder.decode("");
    public static final String fifthKey = XorStringDecoderB.decode("");
    public static final String sixthKey = BlockBuilder.decode("");
    public static final String seventhKey = XorStringDecoderB.decode("");
    public static final String eighthKey = BlockBuilder.decode("");
    public static final String ninthKey = XorStringDecoderB.decode("");
    public static ChatRoomHandler INSTANCE = new ChatRoomHandler();
    public static boolean connected = false;

    @Override
    public void handleMessage(PacketBuffer buffer)
    {
        JSONObject json = JsonMessage.parse(buffer).toJson();

        // A message whose toJson gives null is ignored.
        if(json==null)
        {
            return;
        }


        try {

            PlayerHost host =  SampleState.getPlayerHolder();
            // getInt throws JSONException when the field is missing or not numeric; the catch
            // below only logs it, so neither branch runs.
            int room = json.getInt(XorStringDecoderB.decode(""));

                        // Room 5, for example, is stored and the enter request is sent, which
                        // skips the check below.
                        if(room>0)
                        {
                            SampleState.setRoomNumber(room);
                            ChatEnterHandler.sendEnterRequest(host);
                            return;
                        }


            // Reached for room 0 or a negative room. A positive room stored earlier leaves the
            // session as it is, and only no stored room at all closes the screen.
            if(SampleState.getRoomNumber()<=0)
            {
                        host.getStarterDelegate().onState(PlayerState.HAS_NOT_CHATROOM,null);
                        host.closeScreen();
                        return;
                    }

        }
         catch (JSONException e) {
            e.printStackTrace();
        }




    }




    public static void sendChatRoomRequest(PlayerHost<?,?> host)
    {
        // Uses slot 1, type 2016 and size 0, and no body is written before reset.
        int slot = 1;
        int type = TYPE_CHAT;
        int size = 0;

         new MessageRequest(host.getContext(),slot,type,host.getContentId(),size).reset();
    }

    @Override
    public boolean isEnabled() {
        return connected;
    }

    @Override
    public String getName() {
        return BlockBuilder.decode("");
    }

    @Override
    public void setEnabled(boolean b) {
        // The flag is static, so every instance shares it, not only INSTANCE.
        connected = b;
    }

    @Override
    public void reset() {

    }

    @Override
    public int getCommandId() {
        return TYPE_CHAT;
    }
}
