/*
 * Hides the given progress bar when the WebView reports that a page has finished loading; the
 * dialog reference is only stored.
 */
package app.sample;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class LoadingWebViewClient extends WebViewClient {
    public final ChatHistoryDialog page;
    public final ProgressBar progressBar;

    public LoadingWebViewClient(ChatHistoryDialog page, ProgressBar progressBar) {
        this.page = page;
        this.progressBar = progressBar;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        progressBar.setVisibility(View.GONE);
    }
}
