package app.sample;

import android.view.KeyEvent;
import android.view.View;

import umcm.player.chat.ChatModeActivity;

public class ChatEnterKeyListener implements View.OnKeyListener {
        /**
     * The outer activity instance holding the listener
     * 持有监听器的外部活动实例
     */
    public final ChatModeActivity activity;

    /**
     * Constructs a new key listener for a chat input field.
     * 为聊天输入字段构造一个新的按键监听器。
     *
     * @param activities The chat mode activity owning the callback
     *                  拥有回调的聊天模式活动
     */
    public ChatEnterKeyListener(ChatModeActivity activities) {
        this.activity = activities;
    }

    /**
     * Listens for hardware key events, specifically the Enter/Return key release.
     * 监听硬件按键事件，特别是回车键释放。
     *
     * @param view    The view receiving the key event
     *                接收按键事件的视图
     * @param keyCode The code of the key pressed
     *                按下的键代码
     * @param event   The details of the key event
     *                按键事件的详细信息
     * @return false in all cases to allow other listeners to process the event
     *         在所有情况下返回false以允许其他监听器处理事件
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Check if the key action is "Up" (released) and the key is the Enter key
        // 检查按键动作是否为“抬起”（松开）且按键为回车键
        if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Retrieve the current text from the input field and convert it to a string
            // 从输入字段检索当前文本并转换为字符串
            String msg = ChatModeActivity.getInputField(activity).getText().toString();

            // Pass the retrieved text on to be sent
            // 将检索到的文本传递出去以便发送
            ChatModeActivity.getChatClient(activity).send(msg);

            // Clear the input field for the next message
            // 清除输入字段以供下一条消息使用
            ChatModeActivity.getInputField(activity).setText("");
        }
        return false; // Return false to allow the event to be propagated further
        // 返回false以允许事件进一步传播
    }
}
