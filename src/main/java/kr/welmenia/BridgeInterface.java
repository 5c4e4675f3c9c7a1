/*
 * Keeps the Context given to its constructor in a public field.
 */
package kr.welmenia;

import android.content.Context;

public class BridgeInterface
{
    private static final String TAG = "BridgeInterface";

    public Context mContext;



    public BridgeInterface(Context c)
    {
        mContext = c;
    }

}
