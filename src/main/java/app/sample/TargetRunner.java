/*
 * Defers a callback: run passes whatever target setTarget stored to onResult, or null if none was
 * set.
 */
package app.sample;

public abstract class TargetRunner<T extends TimedRequest<PacketBuffer>> implements Runnable, RequestResultCallback<T> {

    private T target;

    public void setTarget(T target) {
        this.target = target;
    }

    @Override
    public void run() {
        onResult(target);
    }
}
