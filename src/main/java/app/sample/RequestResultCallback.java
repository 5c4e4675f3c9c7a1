package app.sample;

public interface RequestResultCallback<T extends TimedPlayerBase<PacketBuffer>> {
    void onResult(T model);
}
