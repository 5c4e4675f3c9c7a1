/*
 * Decodes a field layout described by a BlockBuilder into a list of values read from a
 * PacketBuffer. read first moves the buffer to the block's start position, while readWithOffset
 * decodes from wherever the buffer already is. Both then walk the block's fields recursively
 * through buildValues, where each field's type code chooses what to read and what value to add.
 * Count fields push their value onto a queue that a later repeating group consumes, so field order
 * matters. That queue lives on the decoder and is never cleared between reads.
 */
package app.sample;

import java.util.ArrayList;

public class ValueListDecoder {
   private BlockBuilder currentRequest;
   private PacketBuffer connection;
   /**
    * First-in, first-out counts from type 10 and 11 fields; each type 12 group takes the oldest
    * one.
    */
   private ArrayList<Integer> nextInts = new ArrayList<>();

   private void buildValues(ArrayList<Object> values, ArrayList<BlockField> fields) {
      for (BlockField field : fields) {
         Integer countValue;
         // Type codes with no case, such as 2, 3, 6 and 7, read nothing and add nothing, which
         // leaves the values list shorter than the field list.
         switch(field.type) {
         case 0:
            values.add(this.connection.readString(field.size));
            break;
         case 1:
            values.add(new Integer(this.connection.readIntegerString(field.size)));
            break;
         case 4:
            values.add(new Integer(this.connection.readInt()));
            break;
         case 5:
            values.add(new Double(this.connection.readDouble()));
            break;
         case 8:
            values.add(this.connection.readSlice(field.size));
            break;
         case 9:
            values.add(String.valueOf(this.connection.readChar()));
            break;
         case 10:
            countValue = new Integer(this.connection.readIntegerString(field.size));
            values.add(countValue);
            this.nextInts.add(countValue);
            break;
         case 11:
            countValue = new Integer(this.connection.readInt());
            values.add(countValue);
            this.nextInts.add(countValue);
            break;
         case 12:
            // A type 12 group with no earlier count queued fails with IndexOutOfBoundsException.
            // Example: a type 11 field that reads 3, followed by a type 12 field, yields three
            // sublists, each decoded from the group's own fields.
            int repeat = this.nextInts.get(0);
            this.nextInts.remove(0);
            ArrayList<ArrayList<Object>> groups = new ArrayList<>();
            values.add(groups);

            for(int index = 0; index < repeat; ++index) {
               ArrayList<Object> group = new ArrayList<>();
               groups.add(group);
               // Nested fields use the same queue, so a count read inside one group instance can
               // feed a later group, whether in that instance or a following one.
               this.buildValues(group, ((GroupField)field).block.getItems());
            }
            break;
         case 13:
            // Type 13 repeats its group a fixed field.size times and leaves the queue untouched.
            repeat = field.size;
            ArrayList<ArrayList<Object>> fixedGroups = new ArrayList<>();
            values.add(fixedGroups);

            for(int index = 0; index < repeat; ++index) {
               ArrayList<Object> group = new ArrayList<>();
               fixedGroups.add(group);
               this.buildValues(group, ((GroupField)field).block.getItems());
            }
            break;
         case 14:
            PacketBuffer buffer = this.connection;
            // Skips field.size bytes and adds a placeholder Object, so later values keep the same
            // index as their fields.
            buffer.setPosition(buffer.getPosition() + field.size);
            values.add(new Object());
            break;
         case 15:
            values.add(new Short(this.connection.readShort()));
            break;
         case 16:
            values.add(new Integer(this.connection.readUnsignedInt()));
         }
      }

   }

   private ValueListDecoder() {
   }

   public static ValueListDecoder forConnection(PacketBuffer connection) {
      ValueListDecoder decoder = new ValueListDecoder();
      decoder.connection = connection;
      return decoder;
   }

   public ArrayList<Object> read(BlockBuilder request) {
      this.currentRequest = request;
      ArrayList<Object> values = new ArrayList<>();
      this.applyPosition(this.currentRequest);
      this.buildValues(values, this.currentRequest.getItems());
      return values;
   }

   public ArrayList<Object> readWithOffset(BlockBuilder request) {
      this.currentRequest = request;
      ArrayList<Object> values = new ArrayList<>();
      // Only records the block, so decoding begins at the buffer's current position instead of the
      // block's start.
      this.setRequest(this.currentRequest);
      this.buildValues(values, this.currentRequest.getItems());
      return values;
   }

   private void applyPosition(BlockBuilder request) {
      this.currentRequest = request;
      this.connection.setPosition(request.getStart());
   }

   private void setRequest(BlockBuilder request) {
      this.currentRequest = request;
   }

   // Undoes the alternating per-character XOR, working from the last character backwards.
   public static String decodeString(String text) {
      int length = text.length();
      char[] chars = new char[length];

      // Positions are paired from the end, so the last character always uses key 68 and the key at
      // a given position depends on its distance from the end. For length 3, indexes 2 and 1 are
      // decoded, then index 0 alone, and the bounds check stops the loop.
      for(int index = length - 1; index >= 0; index -= 2) {
         chars[index] = (char)(text.charAt(index) ^ 68);
         if (index - 1 < 0) {
            break;
         }

         chars[index - 1] = (char)(text.charAt(index - 1) ^ 14);
      }

      return new String(chars);
   }
}
