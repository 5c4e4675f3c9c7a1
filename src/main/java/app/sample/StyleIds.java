/*
 * Holds ten integer style identifiers, STYLE_ID_0 to STYLE_ID_9, each one greater than the one
 * before; they are mutable static fields, not constants.
 */
package app.sample;

public final class StyleIds {
    public static int STYLE_ID_0 = 2130968576;
    public static int STYLE_ID_1 = 2130968577;
    public static int STYLE_ID_2 = 2130968578;
    public static int STYLE_ID_3 = 2130968579;
    public static int STYLE_ID_4 = 2130968580;
    public static int STYLE_ID_5 = 2130968581;
    public static int STYLE_ID_6 = 2130968582;
    public static int STYLE_ID_7 = 2130968583;
    public static int STYLE_ID_8 = 2130968584;
    public static int STYLE_ID_9 = 2130968585;
}
