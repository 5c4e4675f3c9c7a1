/*
 * Growable byte buffer built on ByteData. Every append, cut and removeHead allocates a new array
 * of the new size, copies the kept bytes and replaces data, so arrays taken earlier from getData()
 * keep the old contents. cut and removeHead shrink this builder and return the removed bytes as a
 * new builder. overwrite and copyRange2 work without resizing.
 */
package app.sample;

import java.util.Arrays;

public class ByteBuilder extends ByteData {

    public ByteBuilder(byte[] bytes)
    {
        super(bytes);
    }

    public void append(byte b)
    {
        // Grows by exactly one byte, so each call copies the whole buffer; 1000 single-byte
        // appends copy about half a million bytes.
        byte[] arr = new byte[this.data.length+1];
        System.arraycopy(this.data, 0, arr, 0, this.data.length);
        arr[this.data.length] = b;
        this.data = arr;
    }



    /**
     * Removes length bytes starting at offset and returns them: with 10 bytes, cut(3,4) returns
     * bytes 3..6 and keeps 6 bytes, 0..2 followed by 7..9. A zero length returns an empty builder
     * and leaves data unchanged.
     */
    public ByteBuilder cut(int offset, int length)
    {
        if(length==0)
        {
            return new ByteBuilder();
        }
        // The removed range is copied out before data is replaced.
        ByteBuilder g = new ByteBuilder(this.data, offset, length);
        byte arr[] = new byte[this.data.length-length];
        System.arraycopy(this.data, 0, arr, 0, offset);
        // The tail after the removed range shifts down to start at offset.
        System.arraycopy(this.data, offset+length, arr, offset, this.data.length - offset - length);
        this.data = arr;
        return g;
    }


    /**
     * Works like cut at offset 0: with 8 bytes, removeHead(3) returns the first 3 and keeps the
     * last 5.
     */
    public ByteBuilder removeHead(int length)
    {
        if(length==0)
        {
            return new ByteBuilder();
        }

        ByteBuilder g = new ByteBuilder(this.data,0,length);

        byte arr[] = new byte[this.data.length-length];
        System.arraycopy(this.data, length, arr, 0, this.data.length - length);
        this.data = arr;
        return g;
    }


    /**
     * Fills a scratch array with b and appends only its first length bytes, so appendRepeated(b,
     * 4) adds four copies of b.
     */
    public void appendRepeated(byte b,int length)
    {
        byte[] arr = new byte[length+1];
        Arrays.fill(arr, b);
        append(arr,length);
    }

    /**
     * Appends the first length bytes of b; b must hold at least that many or arraycopy throws.
     */
    public void append(byte[] b,int length)
    {
        if(length==0) {
            return;
        }
        byte[] arr = new byte[this.data.length + length];
        System.arraycopy(this.data, 0, arr, 0, this.data.length);
        System.arraycopy(b, 0, arr, this.data.length, length);
        this.data = arr;
    }

    public void append(byte[] b,int offset, int length)
    {
        if(length==0) {
            return;
        }

        byte[] arr = new byte[this.data.length + length];
        System.arraycopy(this.data, 0, arr, 0, this.data.length);
        System.arraycopy(b, offset, arr, this.data.length, length);
        this.data = arr;
    }


    /**
     * Appends everything in b from b.offset to the end of b.data, and returns early only when
     * b.data itself is empty.
     */
    public void append(ByteArrayWrapper b)
    {
        if(b.data.length==0)
        {
            return;
        }


        byte[] arr = new byte[this.data.length+b.data.length-b.offset];
        System.arraycopy(this.data, 0, arr, 0, this.data.length);
        System.arraycopy(b.data, b.offset, arr, this.data.length, b.data.length-b.offset);
        this.data = arr;
    }

    /**
     * Appends length bytes of b starting at b.offset.
     */
    public void append(ByteArrayWrapper b, int length)
    {
        if(b.data.length==0)
        {
            return;
        }


        byte[] arr = new byte[this.data.length+length];
        System.arraycopy(this.data, 0, arr, 0, this.data.length);
        System.arraycopy(b.data, b.offset, arr, this.data.length, length);
        this.data = arr;
    }


    public ByteBuilder(ByteData k)
    {
        super(k);
    }

    /**
     * Appends all of k's bytes, using k.length() as the count.
     */
    public void append(ByteData k)
    {
        byte[] arr = new byte[this.data.length+k.length()];
        System.arraycopy(this.data, 0, arr, 0, this.data.length);
        System.arraycopy(k.getData(), 0, arr, this.data.length, k.length());
        this.data = arr;


    }


    public ByteBuilder()
    {
        super();
    }

    /**
     * Copies the first length bytes of k over data starting at offset without resizing, so
     * offset+length must fit within data.
     */
    public void overwrite(byte[] k,int offset, int length)
    {
        System.arraycopy(k,0,data,offset,length);
    }


    /**
     * Returns a copy of length bytes from offset and leaves data untouched.
     */
    public byte[] copyRange2(int offset, int length) {
        byte[] arr = new byte[length];
        System.arraycopy(this.data, offset, arr, 0, length);
        return arr;
    }




    public ByteBuilder(byte[] k,int offset, int length)
    {
        super(k,offset,length);
    }

}
