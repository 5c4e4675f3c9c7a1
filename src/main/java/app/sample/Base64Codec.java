package app.sample;

import java.math.BigInteger;

/**
 * Static utility routines for converting to and from base-64, for
 * converting bytes to hex strings, for converting between byte and int
 * arrays, and for getting the unsigned bytes of a <code>BigInteger</code>.
 */

public class Base64Codec {

    private static String[] hexDigits = {
            SocketReader.decodeXor(""), ByteData.unscramble(""), SocketReader.decodeXor(""), ByteData.unscramble(""),
            SocketReader.decodeXor(""), ByteData.unscramble(""), SocketReader.decodeXor(""), ByteData.unscramble(""),
            SocketReader.decodeXor(""), ByteData.unscramble(""), SocketReader.decodeXor(""), ByteData.unscramble(""),
            SocketReader.decodeXor(""), ByteData.unscramble(""), SocketReader.decodeXor(""), ByteData.unscramble("")
    };

    /**
     * Decodes a base 64 string into a byte array.
     */

    public static final byte[] decodeBase64(String base64) throws NumberFormatException {
        String tmp = "";
        {
            for (int i = 0; i < base64.length(); i++) {
                char c = base64.charAt(i);
                if (c == '\n') {
                    continue;
                } else {
                    if ((c >= 65 && c <= 90) || (c >= 97 && c <= 122) ||
                            (c >= 48 && c <= 57) || c == 43 || c == 47) {
                        tmp = tmp + c;
                    } else {
                        if (c == 61) {
                            break;
                        } else {
                            throw new NumberFormatException();
                        }
                    }
                }
            }
            int len = tmp.length();
            int num_bytes = 3 * (len / 4);
            int left_over = len % 4;
            if (left_over == 1) {
                throw new NumberFormatException();
            } else {
                if (left_over == 2) {
                    tmp = tmp + SocketReader.decodeXor("");
                    len += 2;
                    num_bytes++;
                } else {
                    if (left_over == 3) {
                        tmp = tmp + ByteData.unscramble("");
                        len++;
                        num_bytes += 2;
                    }
                }
            }
            byte[] ret = new byte[num_bytes];
            for (int i = 0; i < len / 4; i++) {
                byte[] b_arr = decodeBase64Group(tmp.substring(4 * i, 4 * (i + 1)));
                for (int j = 0; j < b_arr.length; j++)
                    ret[3 * i + j] = b_arr[j];
            }
            return ret;
        }
    }

    private static final char base64Char(int c) {
        if (c < 26) {
            return (char) (c + 65);
        } else {
            if (c < 52) {
                return (char) (c + 71);
            } else {
                if (c < 62) {
                    return (char) (c - 4);
                } else {
                    if (c == 62) {
                        return '+';
                    } else {
                        return '/';
                    }
                }
            }
        }
    }

    /**
     * Encodes a chunk of a byte array into base 64.
     */

    public static final String encodeBase64Bytes(byte[] bytes, int len) {
        int num_tritos = len / 3;
        int left_over = len % 3;
        String tmp = "";
        {
            for (int i = 0; i < num_tritos; i++)
                tmp += encodeThreeBytes(bytes[3 * i], bytes[3 * i + 1], bytes[3 * i + 2]);
            if (left_over == 1) {
                tmp += encodeOneByte(bytes[len - 1]);
            } else {
                if (left_over == 2) {
                    tmp += encodeTwoBytes(bytes[len - 2], bytes[len - 1]);
                }
            }
            String ret = "";
            int ascii_len = tmp.length();
            int num_64s = ascii_len / 64;
            int extra = ascii_len % 64;
            for (int i = 0; i < num_64s; i++)
                ret += tmp.substring(64 * i, 64 * (i + 1)) + ByteData.unscramble("");
            if (extra > 0) {
                ret += tmp.substring(64 * num_64s, ascii_len);
                ret += SocketReader.decodeXor("");
            }
            return ret;
        }
    }

    /**
     * Encodes a byte array's contents into base 64.
     */

    public static final String encodeBase64(byte[] bytes) {
        return encodeBase64Bytes(bytes, bytes.length);
    }

    /**
     * For turning byte arrays into printable strings.
     */

    public static final String byteToHex(byte b) {
        int msb, lsb = 0, maskedB = b;
        if (maskedB < 0) {
            maskedB += 256;
        }
        msb = maskedB / 16;
        lsb = maskedB % 16;
        return (hexDigits[msb] + hexDigits[lsb]);
    }

    /**
     * Turns an array of bytes into a string of two table entries per byte.
     */

    public static final String bytesToHex(byte[] bytes) {
        String ret = "";
        for (byte aByte : bytes) {
            ret += byteToHex(aByte);
        }
        return ret;
    }

    /**
     * Reads a big-endian 32bit int from an array of bytes.
     */

    private static final int readInt(byte[] buf, int base) {
        // Bounds check is done for us...
        int tmp1 = ((int) buf[base]) << 24;
        int tmp2 = ((int) buf[base + 1] & 0xFF) << 16;
        int tmp3 = ((int) buf[base + 2] & 0xFF) << 8;
        int tmp4 = (int) buf[base + 3] & 0xFF;
        return tmp1 + tmp2 + tmp3 + tmp4;
    }

    /**
     * Writes a big-endian 32bit int to an array of bytes.
     */

    private static final void writeInt(int val, byte[] buf, int base) {
        // Bounds check is done for us...
        buf[base] = (byte) (val >> 24);
        buf[base + 1] = (byte) (val >> 16);
        buf[base + 2] = (byte) (val >> 8);
        buf[base + 3] = (byte) val;
    }

    /**
     * Converts byte array containing big-endian numbers to int array.
     <P>
     @param bytes Byte array with big-endian numbers
     @param bytes_pos Index in byte array where conversion should start
     @param ints Int array to hold result
     @param ints_pos Index in int array where conversion should start
     @param len Number of ints to produce
     */

    public static final void bytesToInts(byte[] bytes, int bytes_pos, int[] ints, int ints_pos, int len) {
        for (int i = 0; i < len; i++)
            ints[ints_pos + i] = readInt(bytes, bytes_pos + (i << 2));
    }

    /**
     * Converts int array into byte array containing big-endian numbers.
     <P>
     @param ints Int array with input numbers
     @param ints_pos Index in int array where conversion should start
     @param len Number of ints to convert
     @param bytes Byte array to hold result
     @param bytes_pos Index in byte array where conversion should start
     */

    public static final void intsToBytes(int[] ints, int ints_pos, int len, byte[] bytes, int bytes_pos) {
        for (int i = 0; i < len; i++)
            writeInt(ints[ints_pos + i], bytes, bytes_pos + (i << 2));
    }

    /**
     * Returns the bytes of the given <code>BigInteger</code>, dropping the
     * leading sign byte when the bit length is a multiple of 8.
     <P>
     @param num Multi-precision number
     @return Unsigned byte form of the number
     */

    public static final byte[] toUnsignedBytes(BigInteger num) {
        byte[] byteForm = num.toByteArray();
        if (num.bitLength() % 8 == 0) {
            int bigLen = num.bitLength() / 8;
            byte[] out64 = new byte[bigLen];
            System.arraycopy(byteForm, 1, out64, 0, bigLen);
            return out64;
        }
        return byteForm;
    }

    private static final String encodeOneByte(byte firstByte) {
        int[] d = new int[2];
        d[0] = (firstByte & 0xfc) >>> 2;
        d[1] = (firstByte & 3) << 4;
        String tmp = "";
        for (int i = 0; i < 2; i++) {
            tmp += base64Char(d[i]);
        }
        return tmp + ByteData.unscramble("");
    }

    private static final String encodeTwoBytes(byte firstByte, byte secondByte) {
        int[] d = new int[3];
        d[0] = (firstByte & 0xfc) >>> 2;
        d[1] = (firstByte & 3) << 4;
        d[1] = d[1] | (secondByte & 0xf0) >> 4;
        d[2] = (secondByte & 0xf) << 2;
        String tmp = "";
        for (int i = 0; i < 3; i++) {
            tmp += base64Char(d[i]);
        }
        return tmp + SocketReader.decodeXor("");
    }

    private static final String encodeThreeBytes(byte firstByte, byte secondByte,
                                                 byte thirdByte) {
        int[] d = new int[4];
        d[0] = (firstByte & 0xfc) >>> 2;
        d[1] = (firstByte & 3) << 4;
        d[1] = d[1] | (secondByte & 0xf0) >> 4;
        d[2] = (secondByte & 0xf) << 2;
        d[2] = d[2] | (thirdByte & 0xc0) >> 6;
        d[3] = thirdByte & 0x3f;
        String tmp = "";
        for (int i = 0; i < 4; i++) {
            tmp += base64Char(d[i]);
        }
        return tmp;
    }

    private static final byte[] decodeBase64Group(String base64) {
        int len = 0;
        for (int i = 0; i < base64.length(); i++) {
            if (base64.charAt(i) != '=') {
                len++;
            }
        }
        int[] d = new int[len];
        for (int i = 0; i < len; i++) {
            char currentChar = base64.charAt(i);
            if (currentChar >= 65 && currentChar <= 90) {
                d[i] = currentChar - 65;
            } else {
                if (currentChar >= 97 && currentChar <= 122) {
                    d[i] = currentChar - 71;
                } else {
                    if (currentChar >= 48 && currentChar <= 57) {
                        d[i] = currentChar + 4;
                    } else
                        if (currentChar == 43) {
                            d[i] = 62;
                        } else
                            if (currentChar == 47) {
                                d[i] = 63;
                            }
                }
            }
        }
        byte[] ret = new byte[len - 1];
        switch (len) {
            case 4:
                ret[2] = (byte) (((d[2] & 3) << 6) | d[3]);
            case 3:
                ret[1] = (byte) (((d[1] & 0xf) << 4) | ((d[2] & 0x3C) >>> 2));
            case 2:
                ret[0] = (byte) ((d[0] << 2) | ((d[1] & 0x30) >>> 4));
            default: // Do nothing
                break;
        }
        return ret;
    }

    /**
     * Equality testing of two byte arrays.
     */

    public static final boolean arrayEquals(byte[] a, byte[] b) {
        if (a.length != b.length) {
            return false;
        } else {
            for (int i = 0; i < a.length; i++)
                if (a[i] != b[i])
                    return false;
            return true;
        }
    }
}
