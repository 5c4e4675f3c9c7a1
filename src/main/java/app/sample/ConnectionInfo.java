package app.sample;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import umcm.player.AbsStarterDelegate;
import umcm.player.chat.ChatModeActivity;
import umcm.player.player.PlayerActivity;
import umcm.player.player.PlayerState;
import umcm.player.zsplayer.ZSPlayerActivity;

/**
 * What one viewing needs to connect: the content, how to reach it, and the host's delegate that
 * hears every {@link umcm.player.player.PlayerState}.
 */
public class ConnectionInfo {
    /**
     * Where the connect info (XML, LoginResponseListener) and the VOD info of a content id are
     * fetched: the system properties kr.welmenia.umcm.connectinfo and kr.welmenia.umcm.vodinfo.
     * This code names neither address, so both are blank by default.
     */
    static String connectInfoUrl() {
        return System.getProperty("kr.welmenia.umcm.connectinfo", "");
    }

    static String vodInfoUrl() {
        return System.getProperty("kr.welmenia.umcm.vodinfo", "");
    }

    public final AbsStarterDelegate delegate;

    public String contentId;
    public String location;
    public String vodRegistId;
    public String registId;
    public String roomNumber;
    public ConnectType connectType;
    public boolean vodMode;
    public boolean radioMode;
    public String masterAddress;
    public String port;
    public String nickname;

    public String address;
    public String extraSource;
    public String extra;
    public String serverName;
    public String channelName;
    public String[] servers;
    public String token;

    public ConnectionInfo(AbsStarterDelegate delegate) {
        this.delegate = delegate;
    }

    /** Live on a master of this network (LiveSet.setLocal): its address is known already. */
    public void startLocal() {
        address = masterAddress;
        startDirect();
    }

    /** Live by master nick or room number, or chat only: fetches the connect info first. */
    public void startConnection() {
        StringRequest request = new StringRequest(Request.Method.GET, connectInfoUrl(),
                new LoginResponseListener(this), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        delegate.onState(PlayerState.GET_CONNECT_INFO_FAIL, null);
                        delegate.onState(PlayerState.CLOSE_CHAT, null);
                    }
                });
        Volley.newRequestQueue(delegate.getContext()).add(request);
    }

    /** VOD: a URL (setVodPlayer) plays at once; a content id (setVodPlayerByID) is looked up first. */
    public void startVod() {
        if (location != null && location.length() > 0) {
            Context context = delegate.getContext();
            PlayerSessionHolder.getInstance().info = this;
            context.startActivity(new Intent(context, ZSPlayerActivity.class)
                    .putExtra(ZSPlayerActivity.EXTRA_TITLE, contentId)
                    .putExtra(ZSPlayerActivity.EXTRA_URL, location));
            return;
        }
        StringRequest request = new StringRequest(Request.Method.GET, vodInfoUrl() + contentId,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String url) {
                        location = url.trim();
                        if (location.length() > 0) {
                            startVod();
                        } else {
                            delegate.onState(PlayerState.GET_VOD_INFO_FAIL, null);
                        }
                    }
                }, new VodInfoErrorListener(this));
        Volley.newRequestQueue(delegate.getContext()).add(request);
    }

    /** The connect info has come: the chat screen (chat only) or the player opens. */
    public void start() {
        if (address == null) { // the connect info named no address (its tag names are hidden)
            delegate.onState(PlayerState.GET_CONNECT_INFO_FAIL, null);
            delegate.onState(PlayerState.CLOSE_CHAT, null);
            return;
        }
        int colon = address.lastIndexOf(':');
        if (colon > 0) {
            port = address.substring(colon + 1);
            address = address.substring(0, colon);
        }
        open(connectType == ConnectType.CHAT ? ChatModeActivity.class : PlayerActivity.class);
    }

    /** The player opens on the known address at once. */
    public void startDirect() {
        open(PlayerActivity.class);
    }

    private void open(Class<?> screen) {
        Context context = delegate.getContext();
        PlayerSessionHolder.getInstance().info = this;
        context.startActivity(new Intent(context, screen));
    }
}
