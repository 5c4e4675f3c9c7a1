/*
 * Abstract AlertDialog.Builder that adds one helper, which turns an IconType into the icon
 * argument through IconType.valueOf before calling setIcon.
 */
package app.sample;

import android.app.AlertDialog;
import android.content.Context;

public abstract class ThemedDialogBuilder extends AlertDialog.Builder {
    public ThemedDialogBuilder(Context context) {
        super(context);
    }

    public void setIconFromEnum(IconType enumValue) {
        setIcon(IconType.valueOf(enumValue));
    }
}
