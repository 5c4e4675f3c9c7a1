package app.sample;

/**
 * The 21-byte media sub-header that follows the packet header (3013).
 */
public class MessageHeader {
    public char prefix;
    public int type;
    public int count;
    public int flags;
    public int length;
    public int sequence;
}
