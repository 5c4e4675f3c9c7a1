package app.sample;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PacketTest {

    @Test
    public void bodyWriterPutsTheHeaderAndTheBodyIntoThePacket() {
        byte[] body = {'{', '}', 1, 2, 3};
        MessageRequest request = new MessageRequest(RuntimeEnvironment.getApplication(), 2, 4002, "", body.length);
        request.writeBytes(body, body.length);

        byte[] packet = request.getSecondary().toByteArray();
        assertEquals(PacketHeader.HEADER_LEN + body.length, packet.length);
        assertEquals(2, ByteCodec.getInt(packet, 0));
        assertEquals(4002, ByteCodec.getInt(packet, 4));
        assertEquals(PacketHeader.HEADER_LEN + body.length, PacketHeader.readPayloadLength(packet));
        assertArrayEquals(body, Arrays.copyOfRange(packet, 69, packet.length));
    }

    @Test
    public void writeIntAppendsFourBytesAndReadBytesReadsFromTheField() {
        MessageRequest request = new MessageRequest(RuntimeEnvironment.getApplication(), 0, 2003, "", 4);
        request.writeInt(0x01020304);

        ByteReader reader = new ByteReader(request.getSecondary().toByteArray());
        FrameCounters field = new FrameCounters();
        field.width = PacketHeader.HEADER_LEN;
        field.level = 4;
        assertArrayEquals(new byte[] {1, 2, 3, 4}, reader.readBytes(field));
        assertEquals(0x01020304, reader.remaining(field));
    }
}
