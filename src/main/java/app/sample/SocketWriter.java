/*
 * Writes request packets to a SocketConnection's output stream and reports each one to a
 * WriteCallback. writePacket sends the bytes of the packet's secondary buffer. A timeout or other
 * failure dispatches WRITE_FAILED to the packet, while one specific exception message is treated
 * as a lost connection and marks the writer closed. The suspended and closed flags are set through
 * setters and close.
 */
package app.sample;

import java.io.DataOutputStream;
import java.net.SocketTimeoutException;

public class SocketWriter implements Runnable {

    private SocketConnection socket;
    private boolean suspended;
    private DataOutputStream output;
    private boolean closed;
    private WriteCallback listener;

    public SocketWriter(SocketConnection socket, WriteCallback listener) throws Exception
    {
        this.suspended = false;
        this.closed = false;
        this.listener = null;
        this.socket = socket;
        // Opening the stream here makes construction throw if the socket cannot supply one.
        this.output = new DataOutputStream(socket.socket.getOutputStream());
        this.listener =listener;
    }


    public void writePacket(TimedRequest<? extends PacketBuffer> packet)
    {
        if(packet==null) {
            return;
        }

        // The whole outgoing buffer is written in one call.
        ByteData data = packet.getSecondary().getBuffer();
        try
        {
            output.write(data.getData());
        }
        catch (SocketTimeoutException ex)
        {
            packet.dispatch(null, ErrorCode.WRITE_FAILED);
            return;
        }
        catch (Exception ex)
        {
            String msg = ex.getMessage();

            // A null message never matches, because equals(null) is false.
            if(RequestSender.unscramble("").equals(msg))
            {
                // The connection is told it was lost, and no failure is dispatched to this packet.
                socket.onDisconnected(ErrorCode.CONNECTION_LOST);
                closed = true;
                return;
            }

            packet.dispatch(null, ErrorCode.WRITE_FAILED);
            return;
        }
        finally
        {
            // The finally block runs on every path, including after a failure, so the listener
            // sees each non-null packet whether or not it was written.
            if(listener!=null)
            {
                listener.onData(packet);
            }
        }



    }


    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public boolean isClosed()
    {
        return closed;
    }

    public void close()
    {
        closed = true;
        if(output!=null)
        {
            try {
                output.close();
            } catch (Exception e) {
            }
        }
    }

    public void close(boolean b)
    {
        // Unlike close(), this sets closed to the given value, so close(false) closes the stream
        // while isClosed() still reports false.
        closed = b;
        if(output!=null)
        {
            try {
                output.close();
            } catch (Exception e) {
            }
        }
    }

    public boolean isSuspended() {
        return suspended;
    }

    @Override
    public void run() {

    }
}
