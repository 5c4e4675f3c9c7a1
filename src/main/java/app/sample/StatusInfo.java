/*
 * Status code with a label; named constants cover codes 0 and 4.
 */
package app.sample;

public class StatusInfo {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_WAITING = 4;

    public int code;
    public String label;
}
