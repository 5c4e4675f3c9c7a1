package app.sample;

/**
 * The icon of a dialog.
 */
public enum IconType {
    INFO,
    ALERT;

    public static int valueOf(IconType type) {
        return type == ALERT ? android.R.drawable.ic_dialog_alert : android.R.drawable.ic_dialog_info;
    }
}
