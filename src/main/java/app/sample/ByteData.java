/*
 * Wraps a byte array in the public data field. Constructors can read a whole stream, copy an array
 * or range, encode a string, or allocate zeros, and each one that takes bytes copies them.
 * getData() returns that array itself. slice and copyRange copy sections out, and matches and
 * contentEquals compare content byte by byte.
 */
package app.sample;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ByteData {

    public byte[] data;

    /**
     * Reads until read returns zero or less, so size is only the chunk size: size 4 on a 10-byte
     * stream reads chunks of 4, 4 and 2. A size of 0 makes read return 0 at once, which leaves
     * data empty.
     */
    public ByteData(InputStream in,int size) throws IOException
    {


        int amount = 0;
        byte[] arr = new byte[size];
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        do
        {
            amount = in.read(arr);
            if(amount>0)
                bs.write(arr,0,amount);
        }
        while(amount>0);

        this.data = bs.toByteArray();

    }

    public ByteData(byte[] bytes)
    {
        // Delegates to the range constructor, so the array is copied rather than shared.
        this(bytes, 0, bytes.length);
    }

    public ByteData(String str)
    {
        // Encodes with the platform default charset.
        this(str.getBytes());
    }

    public ByteData slice(int offset, int length)
    {
        byte[] arr = this.getData();
        byte[] k = new byte[length];
        System.arraycopy(arr,offset,k,0,length);
        return new ByteData(k);
    }

    public ByteData()
    {
        this.data = new byte[0];
    }

    public byte[] copyRange(int offset, int length) {
        byte[] result = new byte[length];
        System.arraycopy(this.data,offset,result,0,length);
        return result;
    }

    /**
     * True for the same object or for another ByteData with identical bytes; any other type, and
     * null, gives false.
     */
    public boolean matches(Object k)
    {
        if(k==this)
        {
            return true;
        }

        if(k instanceof ByteData)
        {
            ByteData other = (ByteData)k;
            return contentEquals(other);
        }
        else
        {
            return false;
        }

    }

    public boolean contentEquals(ByteData other)
    {
        // Comparing lengths first keeps the loop from indexing past otherBytes.
        if(length()!=other.length())
        {
            return false;
        }

        byte[] bytes = this.getData();
        byte[] otherBytes = other.getData();

        for(int i=0;i<bytes.length;i++)
        {
            if(bytes[i]!=otherBytes[i])
            {
                return false;
            }
        }


        return true;
    }

    /**
     * Zero-filled buffer of the given length.
     */
    public ByteData(int length)
    {
        this.data = new byte[length];
    }

    public ByteData(byte[] arr,int offset,int length)
    {
        data = new byte[length];
        System.arraycopy(arr,offset,data,0,length);
    }

    public ByteData(ByteData bb)
    {
        this(bb.getData());
    }

    public int length()
    {
        return data.length;
    }

    public byte[] getData()
    {
        return data;
    }

    // Decodes a string obfuscated by XOR with two alternating keys, walking from the end.
    public static String unscramble(String str)
    {
        int n = str.length()-1;
        char[] arr = new char[n+1];
        while(n>=0)
        {
            char c1 = str.charAt(n);
            c1 = (char) (c1 ^ 0x5b);
            arr[n--] = c1;
            // The last character always takes 0x5b and the keys alternate toward the start: for
            // three characters, indexes 2, 1 and 0 take 0x5b, 0x12 and 0x5b. An odd-length string
            // ends the loop here.
            if(n<0)
            {
                break;
            }
            c1 = str.charAt(n);
            c1 = (char) (c1 ^ 0x12);
            arr[n--] = c1;
        }
        return new String(arr);
    }

}
