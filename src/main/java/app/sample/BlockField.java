package app.sample;

/**
 * One field of a {@link BlockBuilder}: its type code, its size and its offset in the packet.
 */
public class BlockField {
    public int type;
    public int size;
    public int offset;
}
