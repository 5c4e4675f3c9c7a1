/*
 * Callback that receives a Bitmap together with an extra untyped argument.
 */
package app.sample;

import android.graphics.Bitmap;

public interface BitmapCallback
{
    void onBitmap(Bitmap bitmap, Object arg);
}
