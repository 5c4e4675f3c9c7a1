/*
 * Static helpers that turn primitives, strings and BigIntegers into byte arrays and back, and
 * encode bytes as hex or Base64 text. The put* methods write into a caller's buffer at an offset
 * and return that same buffer, so calls can be chained; the *ToBytes methods allocate fresh
 * arrays. Every multi-byte writer stores the high byte first. getShort, getInt and bytesToInt read
 * the low byte first, while the *BigEndian readers, getLong, getFloat and getDouble read the high
 * byte first. Base64 encoding maps 3-byte groups through base64Char, and decoding filters the text
 * and then rebuilds bytes group by group in decodeBase64Group.
 */
package app.sample;

import java.math.BigInteger;

public class ByteCodec {
   /**
    * Sixteen entries indexed by a 4-bit value from 0 to 15, which toHex looks up twice per byte;
    * each entry is produced at class load by one of the two string decoders, alternating between
    * them.
    */
   private static String[] hexDigits = new String[]{TextDecoder.xorDecode(""), NumberFormats.decodeScrambled(""), TextDecoder.xorDecode(""), NumberFormats.decodeScrambled(""), TextDecoder.xorDecode(""),
   		NumberFormats.decodeScrambled(""), TextDecoder.xorDecode(""), NumberFormats.decodeScrambled(""), TextDecoder.xorDecode(""), NumberFormats.decodeScrambled(""),
   		TextDecoder.xorDecode(""), NumberFormats.decodeScrambled(""), TextDecoder.xorDecode(""), NumberFormats.decodeScrambled(""), TextDecoder.xorDecode(""), NumberFormats.decodeScrambled("")};

   /**
    * Writes the high byte at offset and the low byte at offset + 1, so 0x1234 gives 0x12 then
    * 0x34; the buffer needs two bytes of room from offset or an ArrayIndexOutOfBoundsException is
    * thrown.
    */
   public static final byte[] putShort(byte[] buffer, int offset, short value) {
      buffer[offset] = (byte)(value >>> 8 & 255);
      buffer[offset + 1] = (byte)(value & 255);
      return buffer;
   }

   public static final String toHex(byte value) {
      int unsigned = value;
      // A negative byte is lifted into 0..255 so the division below never gives a negative index;
      // for example -1 becomes 255, which gives indices 15 and 15.
      if(value < 0) {
         unsigned = value + 256;
      }

      int high = unsigned / 16;
      unsigned %= 16;
      StringBuilder builder = new StringBuilder();
      String highDigit = hexDigits[high];
      return builder.insert(0, highDigit).append(hexDigits[unsigned]).toString();
   }

   /**
    * The most significant byte lands in index 0; for example 0x0102L gives bytes[6] = 1, bytes[7]
    * = 2 and zero everywhere else.
    */
   public static final byte[] longToBytes(long value) {
      byte[] bytes = new byte[8];
      bytes[7] = (byte)((int)(value & 255L));
      bytes[6] = (byte)((int)(value >>> 8 & 255L));
      bytes[5] = (byte)((int)(value >>> 16 & 255L));
      bytes[4] = (byte)((int)(value >>> 24 & 255L));
      bytes[3] = (byte)((int)(value >>> 32 & 255L));
      bytes[2] = (byte)((int)(value >>> 40 & 255L));
      bytes[1] = (byte)((int)(value >>> 48 & 255L));
      bytes[0] = (byte)((int)(value >>> 56 & 255L));
      return bytes;
   }

   /**
    * Stores the IEEE 754 bit pattern through putLong, so eight bytes are written high byte first
    * and getDouble reads them back.
    */
   public static final byte[] putDouble(byte[] buffer, int offset, double value) {
      return putLong(buffer, offset, Double.doubleToLongBits(value));
   }

   /**
    * Encodes the last two bytes when the input length leaves a remainder of 2: their 16 bits
    * become three 6-bit indices, the last one filled out with two zero bits, and a decoded suffix
    * follows them.
    */
   private static final String encodeBase64Pair(byte first, byte second) {
      int[] indices = new int[3];
      // Masking before the shift keeps the sign bits of a negative byte out of the index, so only
      // the top six bits of the byte remain.
      indices[0] = (first & 252) >>> 2;
      indices[1] = (first & 3) << 4;
      indices[1] |= (second & 240) >> 4;
      indices[2] = (second & 15) << 2;
      String result = "";

      StringBuilder builder;
      // The loop's update step rebuilds result after each append, so result holds all three
      // characters once the loop ends.
      for(int index = 0; index < 3; result = builder.toString()) {
         builder = (new StringBuilder()).insert(0, result);
         char digit = base64Char(indices[index]);
         ++index;
         builder.append(digit);
      }

      return (new StringBuilder()).insert(0, result).append(TextDecoder.xorDecode("")).toString();
   }

   /**
    * Copies the whole source, so the buffer needs source.length free bytes from offset.
    */
   public static final byte[] putBytes(byte[] buffer, int offset, byte[] source) {
      System.arraycopy(source, 0, buffer, offset, source.length);
      return buffer;
   }

   /**
    * Encodes a single trailing byte: its top six bits form the first index, its low two bits
    * shifted left by four form the second, and a decoded suffix follows.
    */
   private static final String encodeBase64Single(byte value) {
      int[] indices = new int[2];
      indices[0] = (value & 252) >>> 2;
      indices[1] = (value & 3) << 4;
      String result = "";

      StringBuilder builder;
      for(int index = 0; index < 2; result = builder.toString()) {
         builder = (new StringBuilder()).insert(0, result);
         char digit = base64Char(indices[index]);
         ++index;
         builder.append(digit);
      }

      return (new StringBuilder()).insert(0, result).append(NumberFormats.decodeScrambled("")).toString();
   }

   public static final byte[] bigIntegerToBytes(BigInteger value) {
      byte[] bytes = value.toByteArray();
      // Drops the leading sign byte when the magnitude fills whole bytes
      if(value.bitLength() % 8 == 0) {
         // For example 255 has bitLength 8, toByteArray gives {0x00, 0xFF}, and the one byte
         // {0xFF} is kept. Zero has bitLength 0, so an empty array is returned.
         int length = value.bitLength() / 8;
         byte[] trimmed = new byte[length];
         System.arraycopy(bytes, 1, trimmed, 0, length);
         bytes = trimmed;
      }

      return bytes;
   }

   public static final byte[] putByte(byte[] buffer, int offset, byte value) {
      buffer[offset] = value;
      return buffer;
   }

   // Two-byte big-endian length followed by the string's bytes
   public static final byte[] stringToBytesLimited(String text, int limit) {
      // Null text and empty text both encode as a zero length with no data bytes, that is {0, 0}.
      if(text == null) {
         return shortToBytes((short)0);
      } else {
         // Uses the platform default charset, so the prefix counts encoded bytes, not characters.
         byte[] textBytes = text.getBytes();
         int length = textBytes.length;
         if(length == 0) {
            return shortToBytes((short)0);
         } else {
            // count ends up as the smaller of the byte length and limit, and is also held to 65535
            // when the text fits within limit; for example "abc" with limit 2 gives {0, 2, 'a',
            // 'b'}.
            int count = limit;
            if(length <= limit) {
               if(length <= 65535) {
                  count = length;
               } else {
                  count = 65535;
               }
            }

            byte[] prefix = shortToBytes((short)count);
            byte[] result = new byte[count + 2];
            System.arraycopy(prefix, 0, result, 0, 2);
            System.arraycopy(textBytes, 0, result, 2, count);
            return result;
         }
      }
   }

   /**
    * Throws NumberFormatException when it meets a character other than A–Z, a–z, 0–9, '+', '/',
    * '=' or a line feed, or when the cleaned length leaves a remainder of 1.
    */
   public static final byte[] base64Decode(String text) throws NumberFormatException {
      String cleaned = "";

      for(int index = 0; index < text.length(); ++index) {
         char current = text.charAt(index);
         // Line feeds (code 10) are skipped and are not counted.
         if(current != 10) {
            if((current < 65 || current > 90) && (current < 97 || current > 122) && (current < 48 || current > 57) && current != 43 && current != 47) {
               // The first '=' stops the scan, and anything after it is ignored.
               if(current != 61) {
                  throw new NumberFormatException();
               }
               break;
            }

            cleaned = (new StringBuilder()).insert(0, cleaned).append(current).toString();
         }
      }

      int length = cleaned.length();
      // Each full group of four characters gives three bytes. A remainder of 2 (12 bits) adds one
      // byte and a remainder of 3 (18 bits) adds two. A remainder of 1 holds only six bits, not a
      // whole byte, so it is rejected below.
      int size = length / 4 * 3;
      int remainder = length % 4;
      if(remainder != 1) {
         if(remainder != 2) {
            if(remainder == 3) {
               // Both padded branches raise length to the next multiple of four so the group loop
               // also reaches the partial last group; for example "TWE" has length 3, gets size 2
               // and is decoded as one group.
               length = length + 1;
               size += 2;
               cleaned = (new StringBuilder()).insert(0, cleaned).append(NumberFormats.decodeScrambled("")).toString();
            }
         } else {
            length += 2;
            ++size;
            cleaned = (new StringBuilder()).insert(0, cleaned).append(TextDecoder.xorDecode("")).toString();
         }
      } else {
         throw new NumberFormatException();
      }

      byte[] decoded = new byte[size];

      // Group n writes its bytes starting at index 3n, matching the three-bytes-to-four-characters
      // ratio of the encoding.
      for(int group = 0; group < length / 4; ++group) {
         byte[] groupBytes = decodeBase64Group(cleaned.substring(group * 4, (group + 1) * 4));
         int start = group * 3;

         for(int index = 0; index < groupBytes.length; ++index) {
            decoded[start + index] = groupBytes[index];
         }
      }

      return decoded;
   }

   public static final byte[] stringToBytes(String text) {
      return stringToBytesLimited(text, 65535);
   }

   /**
    * Packs three bytes (24 bits) into four 6-bit indices; for example 'M', 'a', 'n' (77, 97, 110)
    * give 19, 22, 5, 46, which base64Char maps to "TWFu".
    */
   private static final String encodeBase64Triple(byte first, byte second, byte third) {
      int[] indices = new int[4];
      indices[0] = (first & 252) >>> 2;
      indices[1] = (first & 3) << 4;
      indices[1] |= (second & 240) >> 4;
      indices[2] = (second & 15) << 2;
      // The top two bits of the third byte complete the third index, and its low six bits form the
      // fourth index.
      indices[2] |= (third & 192) >> 6;
      indices[3] = third & 63;
      String result = "";

      StringBuilder builder;
      for(int index = 0; index < 4; result = builder.toString()) {
         builder = (new StringBuilder()).insert(0, result);
         char digit = base64Char(indices[index]);
         ++index;
         builder.append(digit);
      }

      return result;
   }

   /**
    * Decodes one four-character group into count - 1 bytes, where count is the number of
    * characters other than '='.
    */
   private static final byte[] decodeBase64Group(String group) {
      int count = 0;

      for(int index = 0; index < group.length(); ++index) {
         if(group.charAt(index) != 61) {
            ++count;
         }
      }

      int[] values = new int[count];

      // Only the first count characters are mapped, so any '=' must sit at the end of the group.
      // A–Z maps to 0–25, a–z to 26–51 (97 - 71 = 26), digits to 52–61, '+' to 62 and '/' to 63.
      for(int index = 0; index < count; ++index) {
         char current = group.charAt(index);
         if(current >= 65 && current <= 90) {
            values[index] = current - 65;
         } else if(current >= 97 && current <= 122) {
            values[index] = current - 71;
         } else if(current >= 48 && current <= 57) {
            values[index] = current + 4;
         } else if(current == 43) {
            values[index] = 62;
         } else if(current == 47) {
            values[index] = 63;
         }
      }

      // Four counted characters give three bytes, three give two and two give one; a group with
      // only one such character gives an empty array.
      byte[] result = new byte[count - 1];
      // Longer groups also fill the lower bytes
      if(count != 2) {
         if(count != 3) {
            if(count != 4) {
               return result;
            }

            // For "TWFu" (19, 22, 5, 46) this byte is (5 & 3) << 6 | 46 = 110, the next assignment
            // gives 6 << 4 | 1 = 97 and the last gives 76 | 1 = 77, which spells "Man".
            result[2] = (byte)((values[2] & 3) << 6 | values[3]);
         }

         result[1] = (byte)((values[1] & 15) << 4 | (values[2] & 60) >>> 2);
      }

      result[0] = (byte)(values[0] << 2 | (values[1] & 48) >>> 4);
      return result;
   }

   /**
    * Allocates four bytes and fills them high byte first through putFloat.
    */
   public static final byte[] floatToBytes(float value) {
      return putFloat(new byte[4], 0, value);
   }

   /**
    * Compares each byte with the char at the same index, working back from the end. Returns false
    * when either argument is null or the lengths differ. Bytes are signed, so a byte of 128 or
    * more never equals any char.
    */
   public static final boolean bytesEqualString(byte[] bytes, String text) {
      if(bytes != null && text != null) {
         int length = text.length();
         if(bytes.length != length) {
            return false;
         } else {
            while(length > 0) {
               int index = length - 1;
               if(bytes[index] != text.charAt(index)) {
                  return false;
               }

               length = index;
            }

            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Copies only the first length bytes of source.
    */
   public static final byte[] putBytesLength(byte[] buffer, int offset, byte[] source, int length) {
      System.arraycopy(source, 0, buffer, offset, length);
      return buffer;
   }

   /**
    * Reads the byte at offset as the low byte, so {0x12, 0x34} gives 0x3412; getShortBigEndian
    * reads the opposite order.
    */
   public static final short getShort(byte[] buffer, int offset) {
      return (short)((buffer[offset + 1] & 255) << 8 | buffer[offset] & 255);
   }

   /**
    * Stores the value high byte first, so 0x01020304 becomes 1, 2, 3, 4 from offset;
    * getIntBigEndian reads it back.
    */
   public static final byte[] putInt(byte[] buffer, int offset, int value) {
      buffer[offset] = (byte)(value >>> 24 & 255);
      buffer[offset + 1] = (byte)(value >>> 16 & 255);
      buffer[offset + 2] = (byte)(value >>> 8 & 255);
      buffer[offset + 3] = (byte)(value & 255);
      return buffer;
   }

   /**
    * Private so the class is used only through its static methods.
    */
   private ByteCodec() {
   }

   /**
    * Encodes only the first length bytes of data: whole 3-byte groups go through
    * encodeBase64Triple, then a leftover one or two bytes go through encodeBase64Single or
    * encodeBase64Pair.
    */
   public static final String base64Encode(byte[] data, int length) {
      int groups = length / 3;
      int remainder = length % 3;
      String wrapped = "";
      String encoded = "";

      for(int group = 0; group < groups; ++group) {
         int start = group * 3;
         encoded = (new StringBuilder()).insert(0, encoded).append(encodeBase64Triple(data[start], data[start + 1], data[start + 2])).toString();
      }

      if(remainder == 1) {
         encoded = (new StringBuilder()).insert(0, encoded).append(encodeBase64Single(data[length - 1])).toString();
      } else if(remainder == 2) {
         encoded = (new StringBuilder()).insert(0, encoded).append(encodeBase64Pair(data[length - 2], data[length - 1])).toString();
      }

      // Splits the encoded text into lines of 64 characters
      int encodedLength = encoded.length();
      // A decoded separator follows each full 64-character line; for example 96 input bytes encode
      // to 128 characters, giving two lines and no tail. Empty input returns an empty string.
      int lines = encodedLength / 64;
      int tail = encodedLength % 64;

      for(int line = 0; line < lines; ++line) {
         int start = line * 64;
         wrapped = (new StringBuilder()).insert(0, wrapped).append(encoded.substring(start, start + 64)).append(NumberFormats.decodeScrambled("")).toString();
      }

      // A partial last line gets its own decoded ending; when the length is an exact multiple of
      // 64, nothing more is added.
      if(tail > 0) {
         return (new StringBuilder()).insert(0, wrapped).append(encoded.substring(lines * 64, encodedLength)).append(TextDecoder.xorDecode("")).toString();
      }

      return wrapped;
   }

   public static final byte[] emptyBytes(int length) {
      return new byte[0];
   }

   /**
    * Rebuilds the double from eight bytes read high byte first, reversing putDouble.
    */
   public static final double getDouble(byte[] buffer, int offset) {
      return Double.longBitsToDouble(getLong(buffer, offset));
   }

   /**
    * Reads the byte at offset as least significant, so {1, 2, 3, 4} gives 0x04030201;
    * getIntBigEndian reads the order that putInt writes.
    */
   public static final int getInt(byte[] buffer, int offset) {
      return (buffer[offset + 3] & 255) << 24 | (buffer[offset + 2] & 255) << 16 | (buffer[offset + 1] & 255) << 8 | buffer[offset] & 255;
   }

   public static final byte[] doubleToBytes(double value) {
      return putDouble(new byte[8], 0, value);
   }

   /**
    * The byte at offset is the high byte, the same order that putShort and shortToBytes write.
    */
   public static final short getShortBigEndian(byte[] buffer, int offset) {
      return (short)((buffer[offset] & 255) << 8 | buffer[offset + 1] & 255);
   }

   public static final byte[] shortToBytes(short value) {
      byte[] bytes = new byte[2];
      bytes[1] = (byte)(value & 255);
      bytes[0] = (byte)(value >>> 8 & 255);
      return bytes;
   }

   /**
    * Reads four bytes high byte first, the same order that putFloat writes.
    */
   public static final float getFloat(byte[] buffer, int offset) {
      return Float.intBitsToFloat(getIntBigEndian(buffer, offset));
   }

   /**
    * Takes a start offset and a length, not an end index as Arrays.copyOfRange does; for example
    * (src, 2, 3) copies src[2] through src[4].
    */
   public static final byte[] copyOfRange(byte[] source, int offset, int length) {
      byte[] copy = new byte[length];
      System.arraycopy(source, offset, copy, 0, length);
      return copy;
   }

   public static final byte getByte(byte[] buffer, int offset) {
      return buffer[offset];
   }

   /**
    * Compares element by element from the last index down. Returns false when either array is
    * null, including when both are null, or when the lengths differ.
    */
   public static final boolean bytesEqual(byte[] first, byte[] second) {
      if(first != null && second != null) {
         if(first.length != second.length) {
            return false;
         } else {
            int length = first.length;

            while(length > 0) {
               int index = length - 1;
               if(first[index] != second[index]) {
                  return false;
               }

               length = index;
            }

            return true;
         }
      } else {
         return false;
      }
   }

	/**
	 * Byte i is shifted left by 8 * i, so {0x01, 0x02} gives 0x0201 = 513.
	 */
	public static int bytesToInt(byte[] bytes) {
		int result = 0;
		for (int i = 0; i < bytes.length; i++) {
			int add = bytes[i] & 0xFF; // mask
			result = result + (add << (i * 8));
		}
		return result;
	}

   public static final byte[] putFloat(byte[] buffer, int offset, float value) {
      return putInt(buffer, offset, Float.floatToIntBits(value));
   }

   /**
    * The high 32 bits go at offset and the low 32 bits at offset + 4, so all eight bytes are in
    * big-endian order.
    */
   public static final byte[] putLong(byte[] buffer, int offset, long value) {
      putInt(buffer, offset, (int)(value >>> 32));
      putInt(buffer, offset + 4, (int)(value & 4294967295L));
      return buffer;
   }

   /**
    * Appends two table entries per byte in array order; an empty array gives an empty string.
    */
   public static final String toHexString(byte[] bytes) {
      String result = "";

      StringBuilder builder;
      for(int index = 0; index < bytes.length; result = builder.toString()) {
         builder = (new StringBuilder()).insert(0, result);
         String hex = toHex(bytes[index]);
         ++index;
         builder.append(hex);
      }

      return result;
   }

   /**
    * Encodes the whole array, including base64Encode's line wrapping.
    */
   public static final String toBase64(byte[] data) {
      return base64Encode(data, data.length);
   }

   public static final int getIntBigEndian(byte[] buffer, int offset) {
      return (buffer[offset] & 255) << 24 | (buffer[offset + 1] & 255) << 16 | (buffer[offset + 2] & 255) << 8 | buffer[offset + 3] & 255;
   }

   public static final long getLong(byte[] buffer, int offset) {
      // The low half is masked to 32 bits before the OR because a negative low int sign-extends
      // and would set every high bit; for example -1 must add only 0xFFFFFFFFL.
      long high = (long)getIntBigEndian(buffer, offset);
      return (long)getIntBigEndian(buffer, offset + 4) & 4294967295L | high << 32;
   }

   /**
    * Maps a 6-bit index to its Base64 character: 0–25 to 'A'–'Z', 26–51 to 'a'–'z' (26 + 71 = 97),
    * 52–61 to '0'–'9' (52 - 4 = 48), 62 to '+' and 63 to '/'.
    */
   private static final char base64Char(int index) {
      int code;
      if(index < 26) {
         code = index + 65;
      } else if(index < 52) {
         code = index + 71;
      } else {
         if(index >= 62) {
            if(index == 62) {
               return 43;
            }

            return 47;
         }

         code = index - 4;
      }

      return (char)code;
   }
}
