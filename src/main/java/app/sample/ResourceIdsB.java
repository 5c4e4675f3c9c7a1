/*
 * Five mutable static int fields whose decimal values equal the hexadecimal numbers in their
 * names; for example, 0x7F090000 is 2131296256.
 */
package app.sample;

public final class ResourceIdsB {
    public static int RES_7F090001 = 2131296257;
    public static int RES_7F090004 = 2131296260;
    public static int RES_7F090003 = 2131296259;
    public static int RES_7F090000 = 2131296256;
    public static int RES_7F090002 = 2131296258;

}
