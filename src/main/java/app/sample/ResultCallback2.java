package app.sample;

public interface ResultCallback2<T extends TimedPlayerBase<PacketBuffer>> {
    void onResult(T model);
}
