/*
 * Shows an incoming push message over the lock screen and lets the user open the link it carries
 * or close the screen. onCreate reads the title, message, type and id from the push extras, then
 * parses the link from the JSON string in extra "d" under key "l". It then sets the window flags,
 * inflates the layout and wires both buttons to onClick. Open passes the link and message id on to
 * ActMain, and close only finishes.
 */
package kr.welmenia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.apms.sdk.bean.PushMsg;

import org.json.JSONException;
import org.json.JSONObject;

import util.L;

public class ActPush extends Activity implements View.OnClickListener {
    private static final String TAG = "ActPush";

    private String pushLink; // Push 에서 받은 링크
    /**
     * Push message id, kept so the open button can forward it to ActMain together with the link.
     */
    private String msgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 타이틀 바를 안보이게 한다.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The title-less window feature above has to be requested before setContentView further
        // down, or the framework throws.
        Intent pushIntent = getIntent();

        // Push Lib 에서 전달 받은 데이터 읽음.
        PushMsg pushMsg = new PushMsg(pushIntent.getExtras());
        String notiTitle = pushMsg.notiTitle; // 푸시 제목.
        String notiMsg = pushMsg.notiMsg; // 푸시 메시지
        String msgType = pushMsg.msgType; // 메시지 타입
        msgId = pushMsg.msgId; // 푸시 아이디


        // 디버깅 로그
        L.d(TAG, "notiTitle :" + notiTitle);
        L.d(TAG, "notiMsg :" + notiMsg);
        L.d(TAG, "msgType :" + msgType);
        L.d(TAG, "msgId :" + msgId);


        // get link
        String json = getIntent().getStringExtra("d");
        // Example: extra "d" holding {"l":"x"} sets pushLink to "x".
        L.d(TAG, "json :" + json);
        try {
            // If "d" or its "l" key is missing, pushLink stays null, and the open button then
            // only closes this screen.
            JSONObject pushData = new JSONObject(json);
            pushLink = pushData.getString("l");
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }

        // 잠금화면을 넘어 표시한다.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // The lock-screen flags are added before the layout is set, so the first frame already
        // shows over the keyguard.
        setContentView(R.layout.act_push);

        ((TextView) findViewById(R.id.msgTv)).setText(notiMsg == null ? "" : notiMsg);

        findViewById(R.id.openBt).setOnClickListener(this);
        findViewById(R.id.closeBt).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View vw) {
        switch (vw.getId()) {
            case R.id.closeBt:
                finish();
                break;

            case R.id.openBt:
                // An empty link is handled like a missing one, so open just closes this screen.
                if (pushLink == null || pushLink.equals("")) {
                    finish();
                    break;
                }
                Intent intent = new Intent(ActPush.this, ActMain.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing ActMain at the top of its task,
                // which gets this intent through onNewIntent, instead of starting another instance
                // above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("push_link", pushLink);
                intent.putExtra("msgId", msgId);
                startActivity(intent);
                break;
        }
    }
}
