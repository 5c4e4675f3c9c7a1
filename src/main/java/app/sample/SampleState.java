package app.sample;

import java.util.ArrayList;

import umcm.common.EnqueteInfo;
import umcm.player.player.AbsPlayerController;

/**
 * 再生セッションの共有状態.
 */
public class SampleState {
    public static boolean vodMode;
    public static boolean active;
    public static boolean flagD;
    public static boolean idChanged;
    public static int lastSid = -1;
    public static int lastIid = -1;
    /** All chat of the room is blocked (ChatBlockAllHandler). */
    public static boolean chatBlockedAll;

    private static int roomNumber;
    private static boolean entered;
    private static boolean consultRequested;
    private static EnqueteInfo enqueteInfo;
    private static StringUnscrambler config;
    private static final ArrayList<Integer> entries = new ArrayList<Integer>();
    private static PlayerHost<?, ? extends AbsPlayerController> playerHolder;

    /** The room number. */
    public static int getRoomNumber() {
        return roomNumber;
    }

    public static void setRoomNumber(int room) {
        roomNumber = room;
    }

    public static PlayerHost<?, ? extends AbsPlayerController> getPlayerHolder() {
        return playerHolder;
    }

    public static void setPlayerHolder(PlayerHost<?, ? extends AbsPlayerController> holder) {
        playerHolder = holder;
    }

    /** The room was entered (true) or left (false). */
    public static void setEntered(boolean value) {
        entered = value;
    }

    public static boolean isChatBlockedAll() {
        return chatBlockedAll;
    }

    /** The session is over: no room is entered. */
    public static boolean isStopped() {
        return !entered;
    }

    public static void setConsultRequested() {
        consultRequested = true;
    }

    public static void clearConsult() {
        consultRequested = false;
    }

    public static boolean isConsultRequested() {
        return consultRequested;
    }

    public static EnqueteInfo getEnqueteInfo() {
        return enqueteInfo;
    }

    public static void setEnqueteInfo(EnqueteInfo info) {
        enqueteInfo = info;
    }

    /** A consult message was deleted on the server: it is no longer listed. */
    public static void removeEntry(int index) {
        entries.remove(Integer.valueOf(index));
    }

    /** The user's settings from the server (2029). */
    public static void putConfig(StringUnscrambler value) {
        config = value;
    }

    /** The delay that this vendor's viewers get: this code knows none. */
    public static int vendorDelay(int vendorNumber) {
        return 0;
    }
}
