/*
 * Supplies a video player starter with fixed settings and reacts to the player's state reports.
 * The starter made in the field initializer gets this object as its delegate, so the player
 * library calls back into the getters for context, vendor data, font and option values, and into
 * onState when something happens. onState picks a reaction by state: it stops the current starter
 * outright, shows a dialog whose button stops it, shows a notice only, logs poll data, or shows a
 * toast. The activity passed to the constructor is what getContext returns, while dialogs and
 * toasts use the context carried in the state's object.
 */
package kr.welmenia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.List;

import umcm.common.EnqueteInfo;
import umcm.common.vendor.VendorData;
import umcm.player.AbsStarterDelegate;
import umcm.player.VideoStarter;
import umcm.player.chat.MacroButtonFormat;
import umcm.player.player.PlayerState;

public class PlayerCallBack implements AbsStarterDelegate {
    private String TAG = "PlayerCallBack";

    private Activity activity;
    /**
     * Built with this delegate at construction; setStarter can replace it, and every stop() in
     * onState goes to whichever starter is current when the dialog button or state arrives.
     */
    private VideoStarter starter = new VideoStarter(this);

    /**
     * The activity is stored as given, with no null check, and getContext hands it back unchanged.
     */
    public PlayerCallBack(Activity activity){
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public boolean isAuthForChat() {
        return true;
    }

    @Override
    public boolean isLogin() {
        return true;
    }

    @Override
    public int getPrimary() {
        return 0;
    }

    @Override
    public VendorData getVenderData() {
        // A new VendorData with the same three fixed values is built on every call, so each caller
        // gets its own instance.
        return new VendorData("139", 259, "SCTV");
    }

    @Override
    public boolean isHideChatList() {
        return false;
    }

    @Override
    public String getFontColor() {
        return "#000000";
    }

    @Override
    public int getFontSize() {
        return 3;
    }

    @Override
    public int getOption() {
        return 2;
    }

    @Override
    public int getNotificationIconId() {
        return R.drawable.launcher;
    }

    public void setStarter(VideoStarter starter) {
        this.starter = starter;
    }

    @Override
    public ViewGroup getViewGroup() {
        return null;
    }

    @Override
    public List<MacroButtonFormat> getMacroButtonFormatList() {
        return null;
    }

    /**
     * The type of object depends on the state: the dialog and toast cases cast it to Context, the
     * poll cases to EnqueteInfo, so a mismatched object throws ClassCastException.
     */
    @Override
    public String onState(PlayerState state, Object object) {
        Log.i("UMCM", "MainActivity | onState : " + state + ", object : " + object);

        switch (state){
            case REQUIRE_LOGIN:
                // Unlike the dialog cases below, this one is built on the calling thread instead
                // of being posted to the main looper. Only the confirm button stops playback; the
                // cancel listener is empty, so the dialog just closes and the starter keeps
                // running.
                new AlertDialog.Builder((Context)object)
                        .setTitle("안내")
                        .setMessage("로그인이 필요합니다.")
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                starter.stop();
                            }
                        })
                        .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
                break;

            case CONNECT_FAIL:
                // Stops without asking the user; CLOSE_CHAT below does the same.
                starter.stop();
                break;

            case USE_DATA_NETWORK:
                // Posting to the main looper builds the dialog on the UI thread whatever thread
                // reported the state. The positive button has no listener, so it only closes the
                // dialog and playback continues; only the negative button stops the starter.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder((Context)object)
                                .setMessage("이통사 네트워크 사용시 과다한 통신요금이 청구될 수 있습니다. 계속하시겠습니까?")
                                .setPositiveButton("확인", null)
                                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        starter.stop();
                                    }
                                })
                                .show();
                    }
                });
                break;
            case ENABLE_CHAT_BLOCK_ME:
                // Notices only: neither chat-block case touches the starter.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder((Context)object)
                                .setMessage("채팅이 금지되어 있습니다.")
                                .setPositiveButton("확인", null)
                                .show();
                    }
                });
                break;
            case ENABLE_CHAT_BLOCK_ALL:
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder((Context)object)
                                .setMessage("전체 채팅이 금지되어 있습니다")
                                .setPositiveButton("확인", null)
                                .show();
                    }
                });
                break;
            case CLOSE_CHAT:
                starter.stop();
                break;

            case ENQUETE_RECEIVED:
                // The loop reads exactly ten answers, so an answer array shorter than ten throws
                // ArrayIndexOutOfBoundsException; entries are numbered from one, so answer[0] is
                // logged as "1.".
                EnqueteInfo info = (EnqueteInfo)object;

                Log.i("UMCM", "질문 : " + info.question);
                for(int i= 0;i<10;i++) Log.i("UMCM", (i+1) + ". 답변 : " + info.answer[i]);
                break;
            case ENQUETE_RESULT:
                EnqueteInfo result = (EnqueteInfo)object;

                Log.i("UMCM", "질문 : " + result.question + " | 총 답변 수 : " + result.totalAnswerCount);
                // answerCount is indexed alongside answer, so it also needs at least ten entries.
                for(int i= 0;i<10;i++) Log.i("UMCM", (i+1) + ". 답변 : " + result.answer[i] + " | 답변 수 : " + result.answerCount[i]);
                break;

            case EXIST_BAN_WORD:
                // The toast is shown directly on the calling thread, like the login dialog,
                // without going through the main looper.
                Toast.makeText((Context)object, "금지어가 포함되어 있어 전송되지 않습니다.", Toast.LENGTH_SHORT).show();
                break;
        }
        // null is returned for every state, including those the switch does not handle.
        return null;
    }
}
