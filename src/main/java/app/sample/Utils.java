/*
 * Stateless static helpers. They reverse the byte order of ints and doubles, parse and format
 * numbers, reshape fixed-position date strings, look up device and network values and print a
 * console hex dump. Many patterns and separators come from decoder calls, so the exact output text
 * is set there. No method shares state. Only hexDump is synchronized, which keeps two concurrent
 * dumps from interleaving their output.
 */
package app.sample;

import android.content.Context;
import android.content.res.ColorStateList;
import android.telephony.TelephonyManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Enumeration;

public final class Utils {

    public static final long FRAME_MASK = -2147481280L;
    public static final ColorStateList COLOR_LIGHT_RED = ColorStateList.valueOf(-3062716);
    public static final ColorStateList COLOR_DARK_GRAY = ColorStateList.valueOf(-13421773);
    public static final ColorStateList COLOR_GREEN = ColorStateList.valueOf(-11630169);

    /**
     * Splits the bits into eight bytes, least significant first, and reassembles them with a[0] on
     * top, reversing the byte order. For example, 1.0's bits 0x3FF0000000000000 become
     * 0x000000000000F03F. Masking with 255 keeps sign extension out of each byte.
     */
    public static double reverseDoubleBytes(final double n) {
        final long v = Double.doubleToLongBits(n);
        final long[] a = new long[8];
        for (int i = 0; i < 8; i++) a[i] = (v >>> (8 * i)) & 255;
        final long n2 = a[0] << 56;
        final long n3 = a[1] << 48;
        final long n4 = a[2] << 40;
        final long n5 = a[3] << 32;
        final long n6 = a[4] << 24;
        final long n7 = a[5] << 16;
        final long n8 = a[6] << 8;
        return Double.longBitsToDouble(n2 | n3 | n4 | n5 | n6 | n7 | n8 | a[7]);
    }

    /**
     * Returns the first non-loopback address in enumeration order, which may be IPv4 or IPv6.
     * Returns null if no such address exists or the enumeration throws SocketException.
     */
    public static String getLocalIpAddress() {
        try {
            final Enumeration<NetworkInterface> networkInterfaces = NetworkInterface
                    .getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                final NetworkInterface networkInterface = networkInterfaces.nextElement();
                final Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    final InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Prints n bytes in rows of 16, with an extra separator after the eighth byte of each row.
     * After each full row, the same 16 bytes are echoed as characters. When n is 0, only the
     * opening text is printed.
     */
    public static synchronized void hexDump(final byte[] array, final int n) {
        System.out.print(ValueListDecoder.decodeString(""));
        if (n == 0) {
            return;
        }
        System.out.print(String
                .format(XorStringDecoderA.decode(""), 1));
        int n2 = 0;
        int i = 0;
        while (i < n) {
            System.out.print(String.format(ValueListDecoder.decodeString(""),
                    array[i]));

            if (n2 == 7) {
                System.out.print(XorStringDecoderA.decode(""));
            }

            if (n2 == 15) {
                System.out.print(ValueListDecoder.decodeString(""));
                for (int j = i - 15; j < i + 1; ++j) {
                    if (array[j] > 128) {
                        if (array[j + 1] > 127) {
                            final char[] value = {
                                    (char) array[j],
                                    (char) array[j + 1]
                            };
                            j += 2;
                            System.out.print(new String(value));
                        } else {
                            System.out.print(XorStringDecoderA.decode(""));
                        }
                    } else if (array[j] == 0) {
                        System.out.print(ValueListDecoder.decodeString(""));
                    } else {
                        System.out.print((char) array[j]);
                    }
                }
                System.out.print(XorStringDecoderA.decode(""));
                System.out.print(String.format(ValueListDecoder.decodeString(""), (i + 2)));
                n2 = 0;
            } else {
                ++n2;
            }

            ++i;
        }

        if (n2 < 16) {
            // Pads the unfinished row so its text column lines up. There are three pad strings per
            // missing byte, plus two more when under eight bytes were printed. For example, 5
            // leftover bytes give (16 - 5) * 3 + 2 = 35 pads.
            int padding = (16 - n2) * 3;
            if (n2 < 8) {
                padding += 2;
            }

            int k = 0;
            while (k < padding) {
                System.out.print(XorStringDecoderA.decode(""));
                ++k;
            }
            System.out.print(ValueListDecoder.decodeString(""));
            // Echoes only the bytes of the unfinished row, starting at i - n2, and substitutes
            // zero bytes with a decoded string.
            int l = i - n2;
            while (l < i) {
                System.out.print((array[l] > 127 || array[l] == 0) ? XorStringDecoderA.decode("")
                        : (char) array[l]);
                ++l;
            }
        }

        System.out.print(ValueListDecoder.decodeString(""));
        System.out.print(XorStringDecoderA.decode(""));
    }

    /**
     * Removes every character equal to the decoded separator and parses what remains. Empty input
     * returns 0, but input that is left empty or non-numeric makes parseFloat throw
     * NumberFormatException.
     */
    public static float parseFloatDigits(final String s) {
        if (s.length() == 0) {
            return 0.0f;
        }
        String string = "";
        for (int i = 0; i < s.length(); ++i) {
            if (!s.subSequence(i, i + 1).equals(XorStringDecoderA.decode(""))) {
                string = string + s.subSequence(i, i + 1);
            }
        }
        return Float.parseFloat(string);
    }

    /**
     * The int goes through a String and a Double before locale formatting, so grouping applies.
     * For example, 1234567 prints as 1,234,567 in an English locale.
     */
    public static String formatThousands(final int n) {
        return NumberFormat.getNumberInstance().format(Double.valueOf(String.valueOf(n)));
    }

    /**
     * Expects at least eight characters, split at fixed positions. For example, "12345678" becomes
     * "1234", "56" and "78" joined by decoded separators. Shorter input throws
     * StringIndexOutOfBoundsException.
     */
    public static String formatDateSeparated(final String s) {
        final StringBuilder sb = new StringBuilder();
        sb.insert(0, s.substring(0, 4));
        sb.append(XorStringDecoderA.decode(""));
        sb.append(s.substring(4, 6));
        sb.append(ValueListDecoder.decodeString(""));
        sb.append(s.substring(6, 8));
        return sb.toString();
    }

    /**
     * Same filtering as parseFloatDigits, with its own decoded separator. Double.parseDouble
     * throws on an empty or non-numeric remainder.
     */
    public static double parseDoubleDigits(final String s) {
        if (s.length() == 0) {
            return 0.0;
        }
        String string = "";
        for (int i = 0; i < s.length(); ++i) {
            if (!s.subSequence(i, i + 1).equals(ValueListDecoder.decodeString(""))) {
                string = string + s.subSequence(i, i + 1);
            }
        }
        return Double.parseDouble(string);
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1 before year, month and day go into the decoded
     * pattern.
     */
    public static String currentDateString() {
        final Calendar instance = Calendar.getInstance();
        return String.format(ValueListDecoder.decodeString(""), instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1,
                instance.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Rounds n through a decoded pattern and parses it back. It then chooses one of two
     * DecimalFormat patterns by whether the original, unrounded n is at least 1000. When b is
     * true, a decoded suffix is appended.
     */
    public static String formatCount(final float n, final boolean b) {
        final float n2 = Float.parseFloat(String.format(XorStringDecoderA.decode(""), n));
        String s;
        if (n >= 1000.0f) {
            s = new DecimalFormat(ValueListDecoder.decodeString("")).format(n2);
        } else {
            s = new DecimalFormat(XorStringDecoderA.decode("")).format(n2);
        }
        if (b) {
            final StringBuilder sb = new StringBuilder();
            sb.insert(0, s);
            sb.append(ValueListDecoder.decodeString(""));
            return sb.toString();
        }
        return s;
    }

    /**
     * Resolves a resource by name s and type s2 in the app's own package. Resources.getIdentifier
     * returns 0 when nothing matches.
     */
    public static int getResourceId(final Context context, final String s, final String s2) {
        return context.getResources().getIdentifier(s, s2, context.getPackageName());
    }

    /**
     * Any exception is swallowed and yields an empty string. This covers a null device id, a
     * SecurityException from a missing permission and a null service.
     */
    public static String getDeviceId(final Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(XorStringDecoderA.decode(""));
        try {
            final String deviceId = telephonyManager.getDeviceId();
            return deviceId.trim();
        } catch (Exception ex) {
            return "";
        }
    }

    public static String formatNumber(final double n) {
        return NumberFormat.getNumberInstance().format(n);
    }

    /**
     * Same fixed split as formatDateSeparated, with the two decoded separators drawn in the
     * opposite order.
     */
    public static String formatDateDotted(final String s) {
        final StringBuilder sb = new StringBuilder();
        sb.insert(0, s.substring(0, 4));
        sb.append(ValueListDecoder.decodeString(""));
        sb.append(s.substring(4, 6));
        sb.append(XorStringDecoderA.decode(""));
        sb.append(s.substring(6, 8));
        return sb.toString();
    }

    public static String doubleToString(final double d) {
        return Double.toString(d);
    }

    /**
     * Calendar months 1 to 4 use the previous year and month + 7; for example, month 3 gives 10.
     * Later months use the current year and month - 5; for example, month 9 gives 4. The day is
     * always 1.
     */
    public static String currentSeasonString() {
        final Calendar instance = Calendar.getInstance();
        if (instance.get(Calendar.MONTH) + 1 < 5) {
            return String.format(ValueListDecoder.decodeString(""), instance.get(Calendar.YEAR) - 1,
                    instance.get(Calendar.MONTH) + 8, 1);
        }
        return String.format(XorStringDecoderA.decode(""), instance.get(Calendar.YEAR),
                instance.get(Calendar.MONTH) - 4, 1);
    }

    /**
     * Same filtering as parseFloatDigits. Integer.parseInt also throws for values outside the int
     * range.
     */
    public static int parseDigitsInt(final String s) {
        if (s.length() == 0) {
            return 0;
        }
        String string = "";
        for (int i = 0; i < s.length(); ++i) {
            if (!s.subSequence(i, i + 1).equals(ValueListDecoder.decodeString(""))) {
                string = string + s.subSequence(i, i + 1);
            }
        }
        return Integer.parseInt(string);
    }

    /**
     * Keeps characters 0-3, 5-6 and 8-9 and drops the single-character separators at 4 and 7. For
     * example, "1234x56x78" becomes "12345678". Input needs at least ten characters.
     */
    public static String compactDate(final String s) {
        final StringBuilder sb = new StringBuilder();
        sb.insert(0, s.substring(0, 4));
        sb.append(s.substring(5, 7));
        sb.append(s.substring(8, 10));
        return sb.toString();
    }

    public static String intToString(final int n) {
        return Integer.toString(n);
    }

    /**
     * Rounds through the decoded pattern and parses the result back before applying locale number
     * formatting.
     */
    public static String formatFloat(final float n) {
        final float n2 = Float.parseFloat(String.format(XorStringDecoderA.decode(""), n));
        return NumberFormat.getNumberInstance().format(n2);
    }

    public static String longToString(final long n) {
        return Long.toString(n);
    }

    public static String trimString(final String s) {
        return s.trim();
    }

    /**
     * Reverses the four bytes, so 0x11223344 becomes 0x44332211. Each byte is cast and masked so
     * sign extension stays out of the other bits. Because the four parts do not overlap, + behaves
     * like |.
     */
    public static int reverseIntBytes(final int n) {
        return (((byte) (n & 0xFF)) << 24 & 0xFF000000)
                + (((byte) (n >> 8 & 0xFF)) << 16 & 0xFF0000)
                + (((byte) (n >> 16 & 0xFF)) << 8 & 0xFF00)
                + ((byte) (n >> 24 & 0xFF) & 0xFF);
    }
}
