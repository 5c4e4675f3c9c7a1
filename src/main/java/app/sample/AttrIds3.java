/*
 * Holds ten mutable static attribute ids. The values span one consecutive range but are assigned
 * out of order, so field order says nothing about id order.
 */
package app.sample;

public final class AttrIds3 {
   public static int ATTR_1 = 2130772184;
   public static int ATTR_2 = 2130772179;
   public static int ATTR_3 = 2130772183;
   public static int ATTR_4 = 2130772182;
   public static int ATTR_5 = 2130772185;
   public static int ATTR_6 = 2130772181;
   public static int ATTR_7 = 2130772188;
   public static int ATTR_8 = 2130772186;
   public static int ATTR_9 = 2130772187;
   public static int ATTR_10 = 2130772180;
}
