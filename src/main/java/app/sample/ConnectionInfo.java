package app.sample;

import umcm.player.AbsStarterDelegate;

/**
 * What one viewing needs to connect: the content, how to reach it, and the host's delegate that
 * hears every {@link umcm.player.player.PlayerState}.
 */
public class ConnectionInfo {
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

    public ConnectionInfo(AbsStarterDelegate delegate) {
        this.delegate = delegate;
    }

    /** Live on a master of this network (LiveSet.setLocal). */
    public void startLocal() {
    }

    /** Live by master nick or room number, or chat only: fetches the connect info first. */
    public void startConnection() {
    }

    /** VOD: a URL (setVodPlayer) or a content id (setVodPlayerByID). */
    public void startVod() {
    }
}
