/*
 * Adapter that renders Spanned chat lines into list rows and reuses recycled views. It shows a
 * history button only on a line whose text equals a fixed decrypted marker string. The static
 * getters expose the activity and room name stored at construction to code holding only the
 * adapter.
 */
package app.sample;

import android.graphics.Color;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;


import umcm.player.LiveSet;

/**
 * 채팅 메시지를 표시하면서 채팅 내역 버튼을 지원한다.
 */
public class ChatMessageAdapter extends ArrayAdapter<Spanned> {
    /**
     * A single listener, built with this adapter, is shared by the history button of every row.
     */
    private View.OnClickListener onItemClickListener = new ChatHistoryClickListener(this);
    private AppCompatActivity activity;
    private String roomName;

    public ChatMessageAdapter(AppCompatActivity activity, int resId, String roomName) {
        super(activity, resId);
        this.roomName = roomName;
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // Inflates a row only when the list supplies no recycled view; otherwise the old row is
        // rebound below.
        if (v == null) {
            LayoutInflater vi;
            vi = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(""));
            v = vi.inflate(R.layout.umcm_chat_mode_chat_item, null);
        }


        TextView message = (TextView) v.findViewById(R.id.umcm_chat_mode_chat_item_message);
        Button button = (Button) v.findViewById(R.id.umcm_chat_mode_chat_item_history);
        button.setOnClickListener(onItemClickListener);

        message.setText(getItem(position));
        message.setIncludeFontPadding(false);
        message.setLineSpacing(message.getTextSize() * 1.2f, 0);

        // Both branches set the color and the visibility, so a recycled row never keeps the marker
        // row's gray text or visible button.
        if (TextUtils.equals(getItem(position).toString(), LiveSet.decryptString(""))) {
            message.setTextColor(Color.GRAY);
            button.setVisibility(View.VISIBLE);
        } else {
            // ARGB value with full alpha, giving a dark gray.
            message.setTextColor(0xff424242);
            button.setVisibility(View.GONE);
        }


        return v;
    }

    public static AppCompatActivity getActivity(ChatMessageAdapter adapter) {
        return adapter.activity;
    }

    public static String getRoomName(ChatMessageAdapter adapter) {
        return adapter.roomName;
    }

}
