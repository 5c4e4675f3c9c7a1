/*
 * Base for a session bound to one connection of type T. It holds a primary and a secondary handler
 * of type H, plus a current and a pending Netty ByteBuf. Subclasses supply the four send
 * overloads, which take a ByteBuf or raw bytes, with or without a ChannelFutureListener. The
 * fields are public; only primaryHandler, buffer and connection have setters, and the no-argument
 * constructor leaves connection null until setConnection is called.
 */
package app.sample;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelFutureListener;

public abstract class ChannelSession<T extends BaseClientHandler,H extends PacketBody>
{
    public H primaryHandler;
    public ByteBuf buffer;
    public  H secondaryHandler;
    public ByteBuf pendingBuffer;
    public  T connection;

    public void setPrimaryHandler(H primaryHandler)
    {
        this.primaryHandler = primaryHandler;
    }

    public ByteBuf getBuffer()
    {
        return buffer;
    }

    public void setBuffer(ByteBuf buffer)
    {
        this.buffer = buffer;
    }

    public ChannelSession(T connection)
    {
        this.connection = connection;
    }

    public H getPrimaryHandler()
    {
        return primaryHandler;
    }

    public H getSecondaryHandler()
    {
        return secondaryHandler;
    }

    public T getConnection()
    {
        return connection;
    }

    public ByteBuf getPendingBuffer()
    {
        return pendingBuffer;
    }

    public ChannelSession()
    {

    }

    public void setConnection(T connection)
    {
        this.connection = connection;
    }

    public abstract void send(ByteBuf bytes);

    /**
     * The listener variants let the caller react when the write future completes.
     */
    public abstract void send(ByteBuf bytes, ChannelFutureListener listener);

    public abstract void send(byte[] bytes);

    public abstract void send(byte[] bytes, ChannelFutureListener listener);

    // Decodes a string obfuscated by XOR with two alternating keys, walking from the end.
    public static String unscramble(String str)
    {
        int n = str.length()-1;
        char[] arr = new char[n+1];
        while(n>=0)
        {
            char c1 = str.charAt(n);
            // Uses the same scheme as ByteData.unscramble but with 0x3f for the last character and
            // 0x20 for the one before it.
            c1 ^= 0x3f;
            arr[n--] = c1;
            // An odd-length string stops here after its first character, which takes 0x3f.
            if(n<0)
            {
                break;
            }
            c1 = str.charAt(n);
            c1 ^= 0x20;
            arr[n--] = c1;
        }
        return new String(arr);
    }
}
