/*
 * Turns a Volley string response into chat settings: onResponse walks the text as XML with a pull
 * parser, and for each matching start tag hands its first attribute value to
 * ChatModeController.applySettingTo, trying CommandDispatcher before ActionRegistry. When the
 * whole document parses, the stored controller's connect is called. Any exception instead reports
 * GET_CONNECT_INFO_FAIL through the holder from ChatModeController.getChatHolder(), closes that
 * holder's screen and skips connecting.
 */
package app.sample;

import com.android.volley.Response;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import umcm.player.chat.ChatModeController;
import umcm.player.player.PlayerState;

public class ChatResponseListener implements Response.Listener<String> {
    public final ChatModeController controller;

    public ChatResponseListener(ChatModeController chatHolder) {
        this.controller = chatHolder;
    }

    @Override
    public void onResponse(String s) {
        boolean seen = false;
        try {
            XmlPullParserFactory newInstance = XmlPullParserFactory.newInstance();
            XmlPullParser newPullParser = newInstance.newPullParser();
            newPullParser.setInput(new StringReader(s));
            boolean found = false;
            // Event codes follow XmlPullParser: the loop ends at END_DOCUMENT (1), and only
            // START_TAG (2) events are inspected, so text and end tags pass through untouched.
            for (int eventType = newPullParser.getEventType(); eventType != 1; eventType = newPullParser.next()) {
                String name = newPullParser.getName();
                if (eventType == 2) {
                    if (name.compareToIgnoreCase(ChannelSession.unscramble("")) == 0) {
                        // Only the first attribute is read, so a matching tag with no attributes
                        // makes getAttributeValue(0) throw, which lands in the failure path below.
                        if (newPullParser.getAttributeValue(0).compareToIgnoreCase(BlockBuilder.decode("")) == 0) {
                            found = true;
                        }
                    } else if (name.compareToIgnoreCase(ChannelSession.unscramble("")) != 0) {
                        if (name.compareToIgnoreCase(BlockBuilder.decode("")) == 0) {
                            String attributeValue = newPullParser.getAttributeValue(0);
                            // A false result from the CommandDispatcher attempt is what triggers
                            // the ActionRegistry attempt with the same value.
                            if (!ChatModeController.applySettingTo(this.controller, attributeValue, CommandDispatcher.getInstance())) {
                                ChatModeController.applySettingTo(this.controller, attributeValue, ActionRegistry.getInstance());
                            }
                        }
                    } else if (found) {
                        if (seen) {
                            Logger.info(ChannelSession.unscramble(""));
                            break;
                        }
                        Logger.info(BlockBuilder.decode(""));
                        seen = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ChatModeController.getChatHolder().getStarterDelegate().onState(PlayerState.GET_CONNECT_INFO_FAIL, null);
            ChatModeController.getChatHolder().closeScreen();
            return;
        }
        this.controller.connect();
    }
}
