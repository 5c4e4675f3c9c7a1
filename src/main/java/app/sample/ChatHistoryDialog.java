/*
 * Builds a dialog that shows a web page in a WebView. The URL comes from the fragment arguments,
 * and the close button dismisses the dialog through DismissClickListener. LoadingWebViewClient is
 * handed the progress bar along with the fragment.
 */
package app.sample;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * 채팅 내역을 보는 웹 뷰 다이얼로그
 */

public class ChatHistoryDialog extends DialogFragment {
    public static final int REQUEST_CODE = 1123;
    public static final String ARG_URL = XorStringDecoderB.decode("");

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments must be set on the fragment before it is shown, or getArguments() returns null
        // here.
        final String url = getArguments().getString(BlockBuilder.decode(""));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because AlertDialog.Builder attaches the view itself through
        // setView.
        View view = inflater.inflate(R.layout.umcm_activity_chat_history, null);

        ImageButton closeButton = (ImageButton) view.findViewById(R.id.umcm_chat_history_close);
        closeButton.setOnClickListener(new DismissClickListener(this));

        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.umcm_chat_history_progressbar);
        final WebView webView = (WebView) view.findViewById(R.id.umcm_chat_history_webview);
        // Passing true also clears disk-cached files, so each opening fetches the page again.
        webView.clearCache(true);
        webView.setWebViewClient(new LoadingWebViewClient(this, progressBar));

        builder.setView(view);

        // A null or empty URL leaves the WebView blank but still returns a dialog with the close
        // button.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

        return builder.create();
    }
}
