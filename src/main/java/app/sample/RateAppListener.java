/*
 * Dialog click listener that, for any button, starts an activity. Its intent's URI is a decoded
 * prefix followed by the activity's package name.
 */
package app.sample;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import umcm.player.player.PlayerActivity;

public class RateAppListener implements DialogInterface.OnClickListener {

    public final PlayerActivity activity;

    public RateAppListener(final PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        final Intent intent = new Intent(ByteData.unscramble(""),
                Uri.parse(StringUnscrambler.unscramble("")
                                + this.activity.getPackageName()));
        this.activity.startActivity(intent);
    }
}
