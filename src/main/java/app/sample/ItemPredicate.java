package app.sample;

public interface ItemPredicate {
    boolean test(int i, PacketBuffer packetBuffer);
}
