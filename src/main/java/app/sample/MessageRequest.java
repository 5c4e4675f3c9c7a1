/*
 * A request that writes an outgoing message into the secondary ByteReader and reads the reply from
 * primary through indexed field descriptors. A caller writes the header and body, then start or
 * startWith stores a Handler plus either a RequestTask or a RequestListener and hands the request
 * to RequestManager. When a reply or error arrives, dispatch cancels the timeout and routes the
 * result to the listener, the task or the error task. startTimeout and cancel arm and disarm a
 * timeout task on one Timer that every request shares.
 */
package app.sample;

import android.content.Context;
import android.os.Handler;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;


public class MessageRequest extends TimedRequest<ByteReader>  {
    /**
     * When set, dispatch decodes the reply with this block and posts task; when null, it calls
     * listener directly.
     */
    private BlockBuilder blockBuilder = null;
    /**
     * Holds the descriptors that the read helpers look up by index; both start paths and reset set
     * it to null.
     */
    private BlockBuilder rootBlock = null;
    private RequestListener listener = null;
    private RequestTask task = null;
    private RequestTask errorTask = null;
    private Context context = null;

    private boolean sent = false;
    private boolean active = false;
    private boolean looping = true;
    private boolean cancelled = false;
    private boolean released = false;
    private boolean pending = false;
    private boolean timerArmed = false;

    /**
     * Stays -1 until writeHeader copies the request id here; printState may later replace it with
     * a fresh id.
     */
    private int resultCode = -1;
    private Handler handler = null;
    private ModalDialog dialog = null;
    private boolean showDialog = false;
    private String tag = "";
    private ErrorCode errorCode = ErrorCode.SUCCESS;

    private ArrayList<?> results = null;

    private TimerTask timeoutTask = null;

    private byte[] payload = null;

    public static final int TIMEOUT_MS = 0x7530;   // 30 s

    private static Timer timer2 = new Timer();

    public MessageRequest() {
        secondary = new ByteReader();
    }

    public MessageRequest(Context context, ByteReader primary) {
        this.context = context;
        this.primary = primary;
    }

    public MessageRequest(Context context, byte[] buffer) {
        this.context = context;
        this.payload = buffer;
    }

    public MessageRequest(Context context, int payloadSize, int sessionId, int requestId, String checksum, int version) {
        this.context = context;
        secondary = new ByteReader();
        writeHeader(sessionId, requestId, checksum, version);
    }

    public MessageRequest(Context context, int sessionId, int requestId, String checksum, int version) {
        this.context = context;
        secondary = new ByteReader();
        writeHeader(sessionId, requestId, checksum, version);
    }

    /**
     * Fields are written at the requested widths 4, 4, 49, 4, 4 and 4: session id, request id,
     * checksum, version and two zero ints. For example, request id 2003 sets resultCode to 2003
     * and marks the request as sent.
     */
    public void writeHeader(int sessionId, int requestId, String checksum, int version) {
        secondary.writeInt(sessionId, 4);
        secondary.writeInt(requestId, 4);
        secondary.writeString(checksum, 49);
        secondary.writeInt(version, 4);
        secondary.writeInt(0, 4);
        secondary.writeInt(0, 4);

        sent = true;
        resultCode = requestId;
    }

    public boolean isLooping() {
        return looping;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void onRawData(byte[] data, DataInputStream input, ErrorCode error) {
    }

    @Override
    public void onMessage(ErrorCode errorCode) {
    }

    public Object getExtra() {
        return null;
    }

    /**
     * Cancels the timeout first so the timer cannot fire after a reply. On success the data
     * becomes primary; a released request drops an error silently; a pending one carries on with
     * the error; otherwise only errorTask is posted, if it is set.
     */
    @Override
    public void dispatch(ByteReader data, ErrorCode error) {
        sendPending();

        errorCode = error;

        if (error == ErrorCode.SUCCESS) {
            primary = data;
        } else if (released) {
            return;
        } else if (pending) {
            // a pending request goes on to the handlers below
        } else {
            if (errorTask != null) {
                errorTask.setOwner(this);
                handler.post(errorTask);
            }
            return;
        }

        // startWith leaves blockBuilder null and sets listener, while start sets the block and the
        // task, so this check picks whichever callback was registered.
        if (blockBuilder == null) {
            listener.onEvent(this);
        } else {
            // Decode the values described by the block, then post the task to the handler
            if (errorCode == ErrorCode.SUCCESS) {
                // Decoding runs only on success, so a pending request with an error still posts
                // task, with results left unchanged.
                try {
                    results = decodeValues(blockBuilder);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    System.out.println(BlockBuilder.decode(""));
                    System.out.println(StringDecoder.decode(""));
                    System.out.println(BlockBuilder.decode(""));
                    // On a decode failure the error task is posted in place of the normal task.
                    if (errorTask != null) {
                        errorTask.setOwner(this);
                        handler.post(errorTask);
                    }
                    return;
                }
            }

            task.setOwner(this);
            handler.post(task);
        }
    }

    public boolean isIdle() {
        return (listener == null && task == null);
    }

    /**
     * Clears the handler and callbacks and marks the request inactive, then resubmits it to
     * RequestManager and returns that result; the errorTask set by setCallbacks is kept.
     */
    public boolean reset() {
        blockBuilder = null;
        rootBlock = null;
        handler = null;
        listener = null;
        task = null;
        active = false;
        return RequestManager.processRequest(this);
    }

    /**
     * Descriptor type 5 is read as a float and widened to double; any other type is read as a
     * double.
     */
    public double readDoubleValue(int index) {
        BlockField vi = rootBlock.getItem(index);
        if (vi.type == 5) {
            return primary.readFloat(vi);
        } else {
            return primary.readDouble(vi);
        }
    }

    /**
     * Type 4 returns primary.remaining for that descriptor; any other type is read as a short and
     * widened to int.
     */
    public int readIntValue(int index) {
        BlockField vi = rootBlock.getItem(index);
        if (vi.type == 4) return primary.remaining(vi);
        return primary.readShort(vi);
    }

    public char readChar(int index) {
        return primary.readChar(rootBlock.getItem(index));
    }

    public String readStringValue(int index) {
        return primary.readStringAt(rootBlock.getItem(index));
    }

    public ByteData readSegment(int index) {
        return primary.readSegmentAt(rootBlock.getItem(index));
    }

    public byte[] getPayload() {
        return payload;
    }

    /**
     * Logs the sent and looping flags, then gives a request whose header was written a new id from
     * RequestManager, so startWith renumbers it while start keeps the header's id.
     */
    private void printState() {
        System.out.println(BlockBuilder.decode("") + sent);
        System.out.println(StringDecoder.decode("") + looping);

        if (sent) {
            resultCode = RequestManager.nextRequestId();
        }
    }

    public boolean startWith(Handler handler, RequestListener listener) {
        blockBuilder = null;
        rootBlock = null;
        this.handler = handler;
        this.listener = listener;
        task = null;
        active = true;

        printState();

        return RequestManager.processRequest(this);
    }

    /**
     * A null task returns false before any state changes; unlike startWith, no new id is drawn.
     */
    public boolean start(Handler handler, RequestTask task, BlockBuilder block) {
        if (task == null) return false;
        blockBuilder = block;
        rootBlock = null;
        this.handler = handler;
        this.task = task;
        listener = null;
        active = true;

        return RequestManager.processRequest(this);
    }

    public boolean isActive() {
        return active;
    }

    public Context getContext() {
        return context;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    @Override
    public void restart() {
        // Cancelling first means the old timeout is stopped before the new one is scheduled.
        cancel();
        startTimeout();
    }

    /**
     * Synchronized so cancels from different threads do not interleave; the retry dialog is
     * dismissed only when showDialog is set and a dialog is attached.
     */
    @Override
    public synchronized void cancel() {
        if (timerArmed) {
            timeoutTask.cancel();
            if (showDialog && dialog != null) {
                ModalDialog.dismissCurrent();
            }
        }
        timerArmed = false;
    }

    // Static field accessors
    public static Context contextOf(MessageRequest request) {
        // These static accessors give other classes read and write access to a request's private
        // context, tag, dialog and timer flag.
        return request.context;
    }

    public static String tagOf(MessageRequest request) {
        return request.tag;
    }

    public static ModalDialog dialogOf(MessageRequest request) {
        return request.dialog;
    }

    public static ModalDialog setDialog(MessageRequest request, ModalDialog dialog) {
        request.dialog = dialog;
        return dialog;
    }

    public static boolean isTimerArmed(MessageRequest request) {
        return request.timerArmed;
    }

    public static boolean setTimerArmed(MessageRequest request, boolean armed) {
        request.timerArmed = armed;
        return armed;
    }

    /**
     * A new RequestTimeoutTask is made each time because a java.util.TimerTask that was scheduled
     * or cancelled cannot be scheduled again. When showDialog is set, the retry runnable goes to
     * the front of the handler's queue, so handler must be set.
     */
    public void startTimeout() {
        timeoutTask = new RequestTimeoutTask(this);
        timer2.schedule(timeoutTask, TIMEOUT_MS);
        timerArmed = true;

        if (showDialog) {
            handler.postAtFrontOfQueue(new RetryDialogRunnable(this));
        }
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    private void sendPending() {
        cancel();
    }

    public void setCallbacks(Handler handler, RequestTask task) {
        this.handler = handler;
        errorTask = task;
    }

    public ArrayList<?> getResults() {
        return results;
    }

    public ArrayList<Object> decodeValues(BlockBuilder block) {
        return ValueListDecoder.forConnection(primary).read(block);
    }

    public ArrayList<Object> readValues(BlockBuilder block) {
        return ValueListDecoder.forConnection(primary).readWithOffset(block);
    }

    public int getResultCode2() {
        return resultCode;
    }

    /**
     * Each numeric write helper fills a temporary array and appends a fixed number of bytes to
     * secondary: 4 for int, 2 for short and 8 for double.
     */
    public void writeInt(int value) {
        byte[] buffer = ByteCodec.putInt(new byte[4], 0, value);

        secondary.writeBytes(buffer, 4);
    }

    public void writeShort(short value) {
        byte[] buffer = ByteCodec.shortToBytes(value);

        secondary.writeBytes(buffer, 2);
    }

    public void writeDouble(double value) {
        byte[] buffer = ByteCodec.doubleToBytes(value);

        secondary.writeBytes(buffer, 8);
    }

    /**
     * Writes a fixed-width field in the platform default charset: longer text is cut at length and
     * shorter text is padded with zeros, so "abc" with length 5 gives a, b, c, 0, 0.
     */
    public void writeString(String value, int length) {
        byte[] buffer = new byte[length];
        byte[] bytes = value.getBytes();
        System.arraycopy(bytes, 0, buffer, 0, Math.min(bytes.length, length));
        secondary.writeBytes(buffer, length);
    }

    public void writeChar(char value) {
        byte[] buffer = new byte[1];

        // The cast keeps only the low 8 bits, so character 0x0141 is written as 0x41.
        buffer[0] = (byte)value;

        secondary.writeBytes(buffer, 1);
    }

    public void writeRaw(String value, int length) {
        secondary.writeString(value, length);
    }

    public String readStringWithLength(int index, int length) {
        return primary.readString(rootBlock.getItem(index), length);
    }

    public void writeFormattedInt(int value, int length) {
        // The format is a decoded prefix, the width as decimal text and a decoded suffix; the
        // bytes of the formatted text are then written with the width as their length.
        String format = StringDecoder.decode("") +
                Integer.toString(length) + BlockBuilder.decode("");
        String result = String.format(format, value);

        try {
            secondary.writeBytes(result.getBytes(StringDecoder.decode("")), length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void writeFormattedDouble(double value, int length) {
        String format = StringDecoder.decode("") +
                Integer.toString(length) + BlockBuilder.decode("");
        String result = String.format(format, value);

        try {
            secondary.writeBytes(result.getBytes(StringDecoder.decode("")), length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void writeZeros(int length) {
        byte[] buffer = new byte[length];
        Arrays.fill(buffer, (byte) 0);
        secondary.writeBytes(buffer, length);
    }

    public void writeFill(byte value, int length) {
        byte[] buffer = new byte[length];
        Arrays.fill(buffer, value);
        secondary.writeBytes(buffer, length);
    }

    public void writeBytes(byte[] buffer, int length) {
        secondary.writeByteArray(buffer, length);
    }

    public void writeBlock(BlockBuilder block) {
        secondary.writeFill((byte) 0, block.getStart());
    }

    public void captureBytes() {
        payload = secondary.toByteArray();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void sendPrimary(boolean restoreRead) {
        // Prints the primary buffer's length with a decoded format, followed by a hex dump of its
        // bytes; sendSecondary does the same for the outgoing buffer.
        System.out.print(String.format(BlockBuilder.decode(""), primary.toByteArray().length));
        Utils.hexDump(primary.toByteArray(), primary.toByteArray().length);
    }

    @Override
    public void sendSecondary(boolean restoreRead) {
        System.out.print(String.format(BlockBuilder.decode(""), secondary.toByteArray().length));
        Utils.hexDump(secondary.toByteArray(), secondary.toByteArray().length);
    }
}
