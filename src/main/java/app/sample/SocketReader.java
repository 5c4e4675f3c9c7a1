/*
 * Reads a socket on its own thread into a 100 KiB buffer and cuts the byte stream into frames. The
 * Writer computes each frame's length from the buffered bytes. Each complete frame goes to
 * onFrame, and then the leftover bytes move to the front of the buffer. readPos counts buffered
 * bytes and frameLength holds the pending frame's length, or 0 until it is known, so a frame split
 * across reads resumes where it stopped. End of stream, a bad length or an I/O error reports
 * DISCONNECTED to the SocketConnection and ends the loop.
 */
package app.sample;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class SocketReader implements Runnable {

    /**
     * Volatile so that flags set from other threads are seen by the read loop.
     */
    private volatile boolean paused = false;
    private volatile boolean stopped = false;
    private SocketConnection errorHandler;
    private Writer frameParser;
    private Socket socket;
    private byte[] buffer;
    private int readPos = 0;
    private int frameLength = 0;
    private int minLength = 0;
    private static final int BUFFER_SIZE = 100 * 1024;
    private DataInputStream input;

    public SocketReader(SocketConnection chatRoomHost, Writer handler) throws Exception {
        this.errorHandler = chatRoomHost;
        this.socket = chatRoomHost.socket;
        this.frameParser = handler;
        input = new DataInputStream(socket.getInputStream());
        buffer = new byte[BUFFER_SIZE];
        minLength = frameParser.getMinLength();
    }

    @Override
    public void run() {
        while (!stopped) {
            // While paused, the loop spins without reading or sleeping.
            if (paused) {
                continue;
            }
            try {
                // Reads only into the free space after the bytes already buffered.
                int length = input.read(buffer, readPos, BUFFER_SIZE - readPos);
                if (length < 0) {
                    errorHandler.onDisconnected(ErrorCode.DISCONNECTED);
                    stopped = true;
                    continue;
                }
                readPos += length;

                // More than minLength bytes must be buffered before a length is computed; with
                // minLength 8 and a 20-byte frame, the length is computed and kept after 12 bytes,
                // and after 25 bytes one frame is delivered and 5 bytes remain.
                while (readPos > minLength) {
                    if (frameLength == 0) {
                        frameLength = frameParser.computeFrameLength(buffer);
                        // A length that is not positive or is larger than the buffer could never
                        // be completed, so the connection is treated as lost.
                        if (frameLength <= 0 || frameLength > BUFFER_SIZE) {
                            frameLength = 0;
                            errorHandler.onDisconnected(ErrorCode.DISCONNECTED);
                            stopped = true;
                            break;
                        }
                    }

                    if (readPos < frameLength) {
                        break;
                    }

                    ByteBuilder byteBuilder;
                    byteBuilder = new ByteBuilder(buffer, 0, frameLength);
                    frameParser.onFrame(byteBuilder);
                    readPos -= frameLength;
                    // Moves the leftover bytes of the next frame to the start of the buffer.
                    System.arraycopy(buffer, frameLength, buffer, 0, readPos);
                    frameLength = 0;
                }
            } catch (SocketTimeoutException ex) {
                // A read timeout is printed and the loop reads again.
                ex.printStackTrace();
            } catch (IOException ex) {
                errorHandler.onDisconnected(ErrorCode.DISCONNECTED);
                stopped = true;
                ex.printStackTrace();
            } catch (Exception ex) {
                String msg = ex.getMessage();
                // With no message, a disconnect is reported and run returns without setting
                // stopped.
                if (msg == null) {
                    errorHandler.onDisconnected(ErrorCode.DISCONNECTED);
                    return;
                }
                // Only this one message stops the loop; other exceptions are printed and reading
                // goes on.
                if (msg.equals(decodeXor(""))) {
                    errorHandler.onDisconnected(ErrorCode.DISCONNECTED);
                    stopped = true;
                }
                ex.printStackTrace();
            }
        }
    }

    public void onStop() {
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * Closing the input can make a blocked read fail with an IOException, which the loop handles
     * as a disconnect.
     */
    public void setStopped(boolean stopped) {
        this.stopped = stopped;
        if (input == null) {
            return;
        }
        try {
            this.input.close();
        } catch (Exception ignored) {
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Same scheme as DeviceInfo.decodeXor, but with 'w' for the last character and 6 for the one
     * before it, alternating backwards.
     */
    public static String decodeXor(String s) {
        char[] xorDst = new char[s.length()];
        int size = s.length();
        for (int i = size - 1; i >= 0; i--) {
            xorDst[i] = ((char) ((char) s.charAt(i) ^ 'w'));
            i--;
            if (i < 0) {
                break;
            }
            xorDst[i] = ((char) ((char) s.charAt(i) ^ 6));
        }
        return new String(xorDst);

    }
}
