/*
 * A predicate over an int and a packet buffer, answering true or false.
 */
package app.sample;

public interface PacketListener {
    boolean test(int i, PacketBuffer packetBuffer);
}
