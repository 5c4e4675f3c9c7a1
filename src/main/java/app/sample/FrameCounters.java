package app.sample;

/**
 * One field of a {@link BlockBuilder}: its type code, its size and its offset in the packet.
 */
public class FrameCounters {
    public int count;
    public int level;
    public int width;
}
