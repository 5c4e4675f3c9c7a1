package app.sample;

/**
 * A type that the code names only in declarations (no member of it is used).
 */
public class BufferOwner {
}
