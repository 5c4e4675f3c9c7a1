/*
 * Volley response handler that reads an XML reply with a pull parser, copies the text of each
 * recognised element into the shared ConnectionInfo, and then starts the connection. Tag names are
 * compared case-insensitively, and the first matching branch of the chain wins. An address element
 * with empty text, one status element whose lower-cased text equals a set value, or any exception
 * reports a failure state followed by CLOSE_CHAT and returns without connecting. Otherwise the
 * DIRECT connect type calls startDirect and every other type calls start.
 */
package app.sample;

import com.android.volley.Response;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import umcm.player.player.PlayerState;

public class LoginResponseListener implements Response.Listener<String> {
    public final ConnectionInfo info;

    public LoginResponseListener(ConnectionInfo info) {
        this.info = info;
    }

    @Override
    public void onResponse(String response) {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(response));
            // 1 is END_DOCUMENT, 2 is START_TAG
            int eventType = parser.getEventType();
            // The loop runs until END_DOCUMENT; only START_TAG events are examined.
            while (eventType != 1) {
                // getName returns null for non-tag events, but the name is only used when the
                // event is START_TAG.
                String name = parser.getName();
                if (eventType == 2) {
                    if (name.compareToIgnoreCase(ChannelSession.unscramble("")) == 0) {
                        // nextText consumes the element's text and leaves the parser on its end
                        // tag, so the next() at the bottom of the loop moves past the whole
                        // element.
                        this.info.address = parser.nextText();
                        if (this.info.address == null) {
                            this.info.delegate.onState(PlayerState.GET_CONNECT_INFO_FAIL, null);
                            this.info.delegate.onState(PlayerState.CLOSE_CHAT, null);
                            return;
                        }
                        if (this.info.address.equals("")) {
                            this.info.delegate.onState(PlayerState.GET_CONNECT_INFO_FAIL, null);
                            this.info.delegate.onState(PlayerState.CLOSE_CHAT, null);
                            return;
                        }
                    } else if (name.compareToIgnoreCase(TextDecoder.xorDecode("")) == 0) {
                        if (this.info.extraSource != null) {
                            // The extra text is read only when extraSource is set; otherwise extra
                            // is cleared and next() steps over the element's text as a non-tag
                            // event.
                            this.info.extra = parser.nextText();
                        } else {
                            this.info.extra = null;
                        }
                    } else if (name.compareToIgnoreCase(ChannelSession.unscramble("")) == 0) {
                        this.info.serverName = parser.nextText();
                    } else if (name.compareToIgnoreCase(TextDecoder.xorDecode("")) == 0) {
                        this.info.channelName = parser.nextText();
                    } else if (name.compareToIgnoreCase(ChannelSession.unscramble("")) == 0) {
                        String s = parser.nextText();
                        // split takes the decoded separator as a regular expression and drops
                        // trailing empty pieces.
                        this.info.servers = s.split(TextDecoder.xorDecode(""));
                    } else if (name.compareToIgnoreCase(ChannelSession.unscramble("")) == 0) {
                        // The text is read and thrown away, so the element is skipped.
                        parser.nextText();
                    } else if (name.compareToIgnoreCase(TextDecoder.xorDecode("")) == 0) {
                        String s = parser.nextText();
                        // The text is lower-cased before the comparison, so the match is
                        // case-insensitive on the element's value.
                        if (ChannelSession.unscramble("").equals(s.toLowerCase())) {
                            this.info.delegate.onState(PlayerState.CONNECT_FAIL, TextDecoder.xorDecode(""));
                            this.info.delegate.onState(PlayerState.CLOSE_CHAT, null);
                            return;
                        }
                    } else if (name.compareToIgnoreCase(ChannelSession.unscramble("")) == 0) {
                        this.info.token = parser.nextText();
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            // Parser setup errors and malformed XML both report GET_CONNECT_INFO_FAIL and then
            // CLOSE_CHAT, the same pair used for an empty address.
            this.info.delegate.onState(PlayerState.GET_CONNECT_INFO_FAIL, null);
            this.info.delegate.onState(PlayerState.CLOSE_CHAT, null);
            return;
        }
        // This point is reached only after the parse reaches END_DOCUMENT with no early return.
        if (this.info.connectType == ConnectType.DIRECT) {
            this.info.startDirect();
            return;
        }
        this.info.start();
    }
}
