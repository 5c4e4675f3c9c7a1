/*
 * Chooses how a viewing connects; ConnectionInfo.start opens the chat screen only for CHAT.
 */
package app.sample;

/**
 * 視聴の接続種別.
 */
public enum ConnectType {
    LOCAL,
    ROOM_NUMBER,
    CHAT,
    MASTER_NICK,
    VOD,
    DIRECT
}
