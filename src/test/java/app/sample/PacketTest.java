/*
 * Robolectric checks of the packet byte layer: building a request packet, reading its fields back,
 * buffer helpers, Base64 decoding and inflating cut-off data. Each test builds its input in memory
 * and compares bytes or numbers against values worked out in the test itself.
 */
package app.sample;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.zip.DeflaterOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PacketTest {

    @Test
    public void bodyWriterPutsTheHeaderAndTheBodyIntoThePacket() {
        byte[] body = {'{', '}', 1, 2, 3};
        MessageRequest request = new MessageRequest(RuntimeEnvironment.getApplication(), 2, 4002, "", body.length);
        request.writeBytes(body, body.length);

        byte[] packet = request.getSecondary().toByteArray();
        // Length is header plus body, the first two ints are the constructor's 2 and 4002, and
        // readPayloadLength includes the header.
        assertEquals(PacketHeader.HEADER_LEN + body.length, packet.length);
        assertEquals(2, ByteCodec.getInt(packet, 0));
        assertEquals(4002, ByteCodec.getInt(packet, 4));
        assertEquals(PacketHeader.HEADER_LEN + body.length, PacketHeader.readPayloadLength(packet));
        // The bytes from offset 69 to the end must be exactly the 5 body bytes.
        assertArrayEquals(body, Arrays.copyOfRange(packet, 69, packet.length));
    }

    @Test
    public void fieldsAreWrittenWholeAndReadFromTheirPlace() throws Exception {
        MessageRequest request = new MessageRequest(RuntimeEnvironment.getApplication(), 0, 2003, "", 4);
        request.writeInt(0x01020304);
        // writeString pads or cuts to the given width: the bytes of "한" are zero-filled to 4, and
        // "abcdef" is cut to "ab", giving 10 bytes after the header.
        request.writeString("한", 4);
        request.writeString("abcdef", 2);

        ByteReader reader = new ByteReader(request.getSecondary().toByteArray());
        // readBytes(field) is expected to return all 10 bytes from the field's offset, and
        // remaining(field) the first int.
        BlockField field = new BlockField();
        field.offset = PacketHeader.HEADER_LEN;
        field.size = 4;
        byte[] han = "한".getBytes();
        assertArrayEquals(ByteBuffer.allocate(10).put(new byte[] {1, 2, 3, 4}).put(han).position(8).put(new byte[] {'a', 'b'}).array(),
                reader.readBytes(field));
        assertEquals(0x01020304, reader.remaining(field));

        // After setPosition, successive readBytes calls advance: first 1,2, then 3,4.
        reader.setPosition(PacketHeader.HEADER_LEN);
        assertArrayEquals(new byte[] {1, 2}, reader.readBytes(2));
        assertArrayEquals(new byte[] {3, 4}, reader.readBytes(2));
    }

    @Test
    public void buffersHoldTheLengthAskedForAndDoublesTurnWhole() {
        assertEquals(4, new ByteData(4).length());
        ByteBuilder builder = new ByteBuilder(new byte[] {9});
        // The wrapper's offset 1 and count 2 append bytes 2 and 3 after the existing 9.
        builder.append(new ByteArrayWrapper(new byte[] {1, 2, 3, 4}, 1), 2);
        assertArrayEquals(new byte[] {9, 2, 3}, builder.getData());
        // The double's 8 bytes are reversed: bits 0x0102030405060708 become 0x0807060504030201.
        assertEquals(0x0807060504030201L, Double.doubleToLongBits(Utils.reverseDoubleBytes(Double.longBitsToDouble(0x0102030405060708L))));
    }

    @Test
    public void base64DecodesEveryLetterAndTheEncodersLineBreaks() {
        // The newline between the two groups of four must be skipped by both decoders.
        assertArrayEquals("funfun".getBytes(), Base64Codec.decodeBase64("ZnVu\nZnVu"));
        assertArrayEquals("funfun".getBytes(), ByteCodec.base64Decode("ZnVu\nZnVu"));
    }

    @Test
    public void inflateEndsOnTruncatedData() throws Exception {
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(deflated)) {
            out.write("a picture's bytes, a picture's bytes".getBytes());
        }
        // Half of the deflated bytes leave the stream incomplete; inflate must return within 5 s
        // on its daemon thread.
        byte[] truncated = Arrays.copyOf(deflated.toByteArray(), deflated.size() / 2);
        Thread inflating = new Thread(() -> ImageUtils.inflate(truncated));
        inflating.setDaemon(true);
        inflating.start();
        inflating.join(5000);
        assertFalse(inflating.isAlive());
    }
}
