/*
 * An interface whose single method hands a DeviceInfoChecker result to its implementer.
 */
package app.sample;

public interface ResultCallback {
    void onResult(DeviceInfoChecker info);
}
