/*
 * Volley error listener that shows a long toast with one fixed decoded message for any request
 * failure, without the error's details.
 */
package app.sample;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorToastListener implements Response.ErrorListener {
    public final RequestOwner owner;

    public ErrorToastListener(RequestOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Uses the application context, so the toast does not depend on the host's own context.
        Context context = owner.host.getContext().getApplicationContext();
        Toast.makeText(context, SocketReader.decodeXor(""), Toast.LENGTH_LONG).show();
    }
}
