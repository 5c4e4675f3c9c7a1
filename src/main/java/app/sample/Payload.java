/*
 * Pairs a MessageHeader with raw payload bytes; xorDecode undoes a per-character XOR, alternating
 * two keys from the last character backward.
 */
package app.sample;

public class Payload {
    public MessageHeader header;
    public byte[] pPayload;

    public static String xorDecode(String s) {
        char[] array = new char[s.length()];
        for (int i = s.length() - 1; i >= 0; i--) {
            array[i] = (char) (s.charAt(i) ^ 'M');
            i--;
            if (i < 0) {
                break;
            }
            array[i] = (char) (s.charAt(i) ^ 0x76);
        }
        return new String(array);
    }
}
