package app.sample;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Session-wide helpers of the player: the connection, its sends and the stop request.
 */
public class AppHelper {
    private static volatile boolean stopRequested;
    private static Context context;
    private static Handler handler;
    private static final Runnable heartbeatTask = new HeartbeatRunnable();
    private static int portCode;
    private static String sessionId;

    /** Asks the running session to stop sending; a reconnect is no longer attempted. */
    public static void stopSending() {
        stopRequested = true;
    }

    public static boolean isStopRequested() {
        return stopRequested;
    }

    /**
     * Connects to the chat server (host, port); the connection's events go to the callback
     * (a failed connect or a broken one as NETWORK_ERROR).
     */
    public static void connect(Context ctx, String host, String port, final Callback callback) {
        context = ctx;
        stopRequested = false;
        closeClient();
        portCode = Integer.parseInt(port.trim());
        ByteBufSender client = new ByteBufSender(host, portCode);
        ConnectionManager.setClient(client);
        client.connect(new ChatEventListener() {
            @Override
            public void onEvent(NettyClient c, ChatEvent event) {
                if (event == ChatEvent.CONNECTED) {
                    ConnectionManager.setState(ChatState.CONNECTED);
                } else {
                    ConnectionManager.setState(event == ChatEvent.DISCONNECTED ? ChatState.DISCONNECTED : ChatState.ERROR);
                }
                boolean failed = event == ChatEvent.CONNECT_FAILED || event == ChatEvent.ERROR;
                callback.handle(failed ? ChatEvent.NETWORK_ERROR : event);
            }
        });
    }

    /** Connected: the login (1011) goes out. */
    public static void onChatConnected() {
        PlayerHost<?, ?> holder = SampleState.getPlayerHolder();
        LoginResponseHandler.sendLoginRequest(holder, holder.getStarterDelegate().isLogin());
    }

    /** The room was entered: the heartbeat (2003) runs every 30 s from now. */
    public static void start(Context ctx, int room, String path, String url) {
        context = ctx;
        sessionId = path;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacks(heartbeatTask);
        handler.postDelayed(heartbeatTask, 30000);
    }

    /** The session's state is dropped: heartbeat, pending requests, room. */
    public static void clear() {
        if (handler != null) {
            handler.removeCallbacks(heartbeatTask);
        }
        RequestManager.clearAll();
        SampleState.setEntered(false);
    }

    /** The session ends: the connection is closed and its state dropped. */
    public static void stop() {
        stopRequested = true;
        closeClient();
        clear();
    }

    private static void closeClient() {
        ByteBufSender client = ConnectionManager.getClient();
        ConnectionManager.setClient(null);
        ConnectionManager.setState(ChatState.DISCONNECTED);
        if (client != null) {
            client.close();
        }
    }

    public static Context getContext() {
        return context;
    }

    public static int getPortCode() {
        return portCode;
    }

    public static String getToken() {
        PlayerHost<?, ?> holder = SampleState.getPlayerHolder();
        return holder != null ? holder.getToken() : null;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static Runnable getHeartbeatTask() {
        return heartbeatTask;
    }

    public static String getSessionId() {
        return sessionId;
    }
}
