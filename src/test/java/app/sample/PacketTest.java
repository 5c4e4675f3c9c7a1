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
}
