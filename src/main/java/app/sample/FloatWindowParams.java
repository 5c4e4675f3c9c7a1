/*
 * Builds layout parameters for a floating StandOutWindow. The base constructor sets up a 200 by
 * 200 window whose type depends on the platform level, makes it non-focusable, and places it at a
 * staggered default position. That position comes from the window id and a count read from
 * StandOutWindow.A. The other overloads chain into each other: one adds the size, the next
 * explicit coordinates, then offset and extra, then spacing. Coordinates accept sentinels: UNSET
 * keeps the computed default, Integer.MAX_VALUE aligns to the right or bottom edge of the default
 * display, and Integer.MIN_VALUE centers.
 */
package app.sample;

import android.view.Display;
import android.view.WindowManager;

import wei.mark.standout.StandOutWindow;

public class FloatWindowParams extends WindowManager.LayoutParams {
   // Passed as x or y to keep the computed default position.
   public static final int UNSET = -2147483647;
   public static final int ZERO_X = 0;
   public static final int ZERO_Y = 0;
   public static final int CENTER = Integer.MIN_VALUE;
   public static final int MAX_X = Integer.MAX_VALUE;
   public static final int MAX_Y = Integer.MAX_VALUE;
   public int spacing;
   public final StandOutWindow window;
   public int offset;
   public int maxWidth;
   public int maxHeight;
   public int extra;

   public FloatWindowParams(StandOutWindow window, int id) {
      // Window type 2038 is used on API 26 and later, and 2002 before that; the flags 262176 and
      // format -3 are fixed.
      super(200, 200, android.os.Build.VERSION.SDK_INT >= 26 ? 2038 : 2002, 262176, -3);
      this.window = window;
      int windowFlags = window.M_15(id);
      this.setFocusable(false);
      // Bit 512 is added unless the flag set returned by M_15 for this id contains FLAG_9.
      if (!ObfuscationUtils.hasFlag(windowFlags, BitFlags.FLAG_9)) {
         this.flags |= 512;
      }

      // The default position uses the 200 by 200 size, because the sized constructor sets width
      // and height only after this. computeY reads the x just stored, so x must be computed first.
      this.x = this.computeX(id, this.width);
      this.y = this.computeY(id, this.height);
      this.gravity = 51;
      this.spacing = 10;
      this.extra = 0;
      this.offset = 0;
      this.maxWidth = Integer.MAX_VALUE;
      this.maxHeight = Integer.MAX_VALUE;
   }

   public FloatWindowParams(StandOutWindow window, int id, int width, int height, int x, int y, int offset, int extra) {
      this(window, id, width, height, x, y);
      this.offset = offset;
      this.extra = extra;
   }

   public FloatWindowParams(StandOutWindow window, int id, int width, int height) {
      this(window, id);
      this.width = width;
      this.height = height;
   }

   public FloatWindowParams(StandOutWindow window, int id, int width, int height, int x, int y, int offset, int extra, int spacing) {
      this(window, id, width, height, x, y, offset, extra);
      this.spacing = spacing;
   }

   public FloatWindowParams(StandOutWindow window, int id, int width, int height, int x, int y) {
      this(window, id, width, height);
      // UNSET is checked before the edge sentinels, so MAX_VALUE or MIN_VALUE passes through to
      // the edge logic below. The edge logic uses the width argument: for example, a display width
      // of 1080, width 300 and x = MIN_VALUE give x = (1080 - 300) / 2 = 390.
      if (x != -2147483647) {
         this.x = x;
      }

      if (y != -2147483647) {
         this.y = y;
      }

      Display display = window.c.getDefaultDisplay();
      int displayWidth = display.getWidth();
      int displayHeight = display.getHeight();
      if (this.x == Integer.MAX_VALUE) {
         this.x = displayWidth - width;
      } else if (this.x == Integer.MIN_VALUE) {
         this.x = (displayWidth - width) / 2;
      }

      if (this.y == Integer.MAX_VALUE) {
         this.y = displayHeight - height;
      } else {
         if (this.y == Integer.MIN_VALUE) {
            this.y = (displayHeight - height) / 2;
         }

      }
   }

   private int computeX(int id, int width) {
      int displayWidth = ((StandOutWindow)this.window).c.getDefaultDisplay().getWidth();
      int windowCount = StandOutWindow.A.M();
      // Example: with a count of 2, id 3, display width 1080 and width 200, x is (200 + 300) % 880
      // = 500.
      return (windowCount * 100 + id * 100) % (displayWidth - width);
   }

   private int computeY(int id, int height) {
      Display display = ((StandOutWindow)this.window).c.getDefaultDisplay();
      int displayWidth = display.getWidth();
      int displayHeight = display.getHeight();
      int windowCount = StandOutWindow.A.M();
      // Uses this.x and this.width rather than parameters, and 20000 * id is divided with integer
      // division before the additions. Continuing the example with display height 1920 and height
      // 200: 60000 / 880 = 68, then (500 + 68 + 200) % 1720 = 768.
      return (this.x + 20000 * id / (displayWidth - this.width) + windowCount * 100) % (displayHeight - height);
   }

   /**
    * Clears or sets bit 8, Android's FLAG_NOT_FOCUSABLE, so passing false stops the window from
    * taking input focus.
    */
   public void setFocusable(boolean focusable) {
      if (focusable) {
         this.flags &= ~8;
      } else {
         this.flags |= 8;
      }

   }
}
