/*
 * Plain holder pairing a Slot list with a separately stored count.
 */
package app.sample;

import java.util.ArrayList;

public class SlotGroup {
   public ArrayList<Slot> items;
   public int count;

   public SlotGroup(ArrayList<Slot> items, int count) {
      this.items = items;
      this.count = count;
   }
}
