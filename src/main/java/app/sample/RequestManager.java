/*
 * Keeps static, process-wide bookkeeping for MessageRequests. processRequest sends a request when
 * ConnectionManager reports CONNECTED and fails it with NOT_CONNECTED when DISCONNECTED.
 * handleRequest files active requests in a map keyed by getResultCode2 and starts their timeouts,
 * and unregister or clearAll remove them. onPacket reads the code from each packet header and
 * hands it to the single PacketListener, which setListener must supply before packets arrive.
 * nextRequestId yields ids cycling through 0 to 9999.
 */
package app.sample;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 응답 대기 중인 요청과 응답 큐를 관리한다.
 */

public class RequestManager {

    /**
     * Writers lock on the map object itself before changing it.
     */
    private static HashMap<Integer, MessageRequest> pendingRequests = new HashMap<Integer, MessageRequest>();
    private static ArrayList<MessageRequest> responseQueue = new ArrayList<MessageRequest>();
    private static int requestCounter = 0;
    private static PacketListener listener;

    public static void setup() {

    }

    public static void teardown() {

    }

    /**
     * 응답을 기다리는 요청은 대기 목록에 등록하고 false를 리턴한다.
     */
    public static boolean handleRequest(MessageRequest req, boolean isSequentical) {
        if (req.isActive()) {
            synchronized (pendingRequests) {
                // A second request with the same getResultCode2 value replaces the first one in
                // the map.
                pendingRequests.put(req.getResultCode2(), req);
            }

            // An idle request is stored without a timeout being started.
            if (!req.isIdle()) {
                req.startTimeout();
            }

            return false;
        } else {
            return true;
        }
    }


    public static void dequeue() {
        synchronized (responseQueue) {
            // Removes the head; on an empty queue ArrayList throws IndexOutOfBoundsException.
            responseQueue.remove(0);
        }
    }

    public static void clearAll() {
        synchronized (pendingRequests) {
            // cancel all the pending requests
            for (MessageRequest key : pendingRequests.values()) {
                // Each pending request is cancelled before the map is emptied, all under the same
                // lock.
                key.cancel();
            }

            // remove all pending requests
            pendingRequests.clear();
        }
    }


    public static void unregister(MessageRequest req) {
        synchronized (pendingRequests) {
            pendingRequests.remove(req.getResultCode2());
        }
    }

    public static boolean processRequest(MessageRequest req) {
        switch (ConnectionManager.getState()) {
            case CONNECTED:
                // The boolean from handleRequest is ignored; the request is sent whether or not it
                // was stored.
                handleRequest(req, false);
                ConnectionManager.send(req);
                return false;
            case DISCONNECTED:
                req.dispatch(null, ErrorCode.NOT_CONNECTED);
                return false;
            // Any other connection state returns true, and the request is neither sent nor failed.
            default:
                return true;
        }
    }

    public static int nextRequestId() {
        return nextCounter();
    }


    public static void onPacket(ByteReader reader) {
        reader.cursorAtSegment(PacketHeader.instance);
        // Positions the reader on the header segment first, then reads the code from the header
        // field at index 1.
        int code = reader.readInt(PacketHeader.instance.getFieldOffset(1));

        switch (code) {
            // Code 3005 returns here and never reaches the listener.
            case 3005:
                return;
        }


        listener.test(code, reader);
    }


    private static int nextCounter() {
        // The counter wraps after 9999: when it holds 10000 it is reset, and 0 is returned.
        if (requestCounter > 9999) {
            requestCounter = 0;
        }
        return requestCounter++;
    }

    public static int getPendingCount() {
        return pendingRequests.size();
    }

    public static MessageRequest peekResponse() {
        synchronized (responseQueue) {
            // Throws IndexOutOfBoundsException when the queue is empty.
            return responseQueue.get(0);
        }
    }


    public static MessageRequest getPending(int msgId) {
        return pendingRequests.get(msgId);
    }

    public static void setListener(PacketListener listener) {
        RequestManager.listener = listener;
    }
}
