/*
 * Reverses byte order: shorts swap their two bytes, ints join two swapped shorts, longs join two
 * swapped ints, and float and double go through their raw bits.
 */
package app.sample;

public class EndianUtils {
    public static long swapLong(long value) {
        long high = (long) swapInt((int) value) << 32;
        return swapInt((int) (value >> 32)) & 0XFFFFFFFFL | high;
    }

    /**
     * The swapped low half becomes the high half and the reverse; the 0xFFFF mask stops sign
     * extension, so 0x11223344 becomes 0x44332211.
     */
    public static int swapInt(int value) {
        int high = swapShort((short) value) << 16;
        return swapShort((short) (value >> 16)) & 0XFFFF | high;
    }

    public static float swapFloat(float value) {
        return Float.intBitsToFloat(swapInt(Float.floatToRawIntBits(value)));
    }

    public static double swapDouble(double value) {
        return Double.longBitsToDouble(swapLong(Double.doubleToRawLongBits(value)));
    }

    public static char swapChar(char value) {
        return (char) (value << 8 | value >> 8 & 0xFF);
    }

    /**
     * The low byte moves up and the masked high byte moves down, so 0x1234 becomes 0x3412.
     */
    public static short swapShort(short value) {
        return (short) (value << 8 | value >> 8 & 0xFF);
    }
}
