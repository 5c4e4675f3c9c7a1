/*
 * Abstract Runnable carrying a value and a second Runnable from its constructor; subclasses supply
 * run.
 */
package app.sample;

public abstract class ValueTask<T> implements Runnable {
    public Runnable runnable;
    public T value;

    public ValueTask(T t, Runnable runnable) {
        this.value = t;
        this.runnable = runnable;
    }

    public T getValue() {
        return this.value;
    }
}
