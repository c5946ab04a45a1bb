/*
 * Checks the frame format of the door protocol. The local sum helper recomputes each checksum
 * independently of Protocol, so the checksum rule is tested rather than reused. Encoding is
 * checked for single text frames and for secure messages split over several frames, and decoding
 * for each reply kind.
 */
package cn.ixbero.lgspmj.bluetooth;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ProtocolTest {

    /**
     * Adds the bytes in [from, to) and lets the byte wrap, then keeps the low seven bits. For
     * example 0x7f plus 0x02 wraps to 0x81, and masking gives 1.
     */
    private static byte sum(byte[] bytes, int from, int to) {
        byte result = 0;
        for (int i = from; i < to; i++) {
            result += bytes[i];
        }
        return (byte) (result & 0x7f);
    }

    @Test
    public void encodeTextGivesOneCheckedFrame() {
        byte[] frame = Protocol.encodeText("OPEN");
        // The frame is 20 bytes long and byte 3 holds 15. The content starts at byte 5 and is
        // padded to byte 18, and byte 19 is the frame checksum.
        assertEquals(20, frame.length);
        assertEquals((byte) 0x88, frame[0]);
        assertEquals(15, frame[3]);
        // the content: checksum, kind 1, length 12, then the text
        assertEquals(1, frame[5]);
        assertEquals(12, frame[6]);
        assertEquals("OPEN", new String(frame, 7, 4));
        // The content checksum at byte 4 covers bytes 5 to 18; the frame checksum at byte 19
        // covers bytes 1 to 18, header excluded.
        assertEquals(sum(frame, 5, 19), frame[4]);
        assertEquals(sum(frame, 1, 19), frame[19]);
    }

    @Test
    public void encodeSecureSplitsIntoFirstMiddleAndLastFrames() {
        byte[] frames = Protocol.encodeSecure("12345678", "A", "guid-1", 5);
        // 80 bytes are four 20-byte frames. Only the first byte of each frame differs by position:
        // 0x80 first, 0x81 middle, 0x82 last.
        assertEquals(80, frames.length);
        assertEquals((byte) 0x80, frames[0]);
        assertEquals((byte) 0x81, frames[20]);
        assertEquals((byte) 0x81, frames[40]);
        assertEquals((byte) 0x82, frames[60]);
        for (int i = 0; i < 4; i++) {
            assertEquals(sum(frames, i * 20 + 1, i * 20 + 19), frames[i * 20 + 19]);
        }
        // kind 3 and length 48 follow the checksum; the text is xor-ed with the key
        assertEquals(3, frames[5]);
        assertEquals(48, frames[6]);
        // The key is the checksum of the guid bytes XOR-ed with 5, and byte 9 of the first frame
        // holds the first text character XOR-ed with that key.
        int key = Protocol.checksum("guid-1".getBytes()) ^ 5;
        assertEquals((byte) ('1' ^ key), frames[9]);
    }

    @Test
    public void xorWithKeyIsItsOwnInverse() {
        byte[] content = "door-7".getBytes();
        String once = Protocol.xorWithKey(content, "k", 9);
        // Applying the same key twice restores the original text, so one method serves to both
        // encode and decode.
        assertEquals("door-7", Protocol.xorWithKey(once.getBytes(), "k", 9));
    }

    /**
     * Builds a 10-byte reply with the kind at byte 5 and three payload bytes at bytes 7, 8 and 9.
     */
    private static byte[] reply(int kind, int third, int fourth, int fifth) {
        return new byte[]{(byte) 0x88, 0, 0, 6, 0, (byte) kind, 0, (byte) third, (byte) fourth, (byte) fifth};
    }

    @Test
    public void parseReadsAckQueryAndNotice() {
        Reply ack = Protocol.parse(reply(1, 1, 7, 0));
        assertEquals(1, ack.getKind());
        assertEquals(7, ack.getValue());
        // For an ack, a third byte of 0 gives the value -1; a third byte of 1 gives the fourth
        // byte, 7 here.
        assertEquals(-1, Protocol.parse(reply(1, 0, 7, 0)).getValue());

        // Wire kind 3 is reported as kind 2, with the fourth byte as its value.
        Reply query = Protocol.parse(reply(3, 0, 9, 0));
        assertEquals(2, query.getKind());
        assertEquals(9, query.getValue());

        // Wire kind 4 is reported as kind 3, and its value comes from the third byte instead.
        Reply notice = Protocol.parse(reply(4, 2, 0, 0));
        assertEquals(3, notice.getKind());
        assertEquals(2, notice.getValue());

        // A kind the parser does not know gives null rather than a reply.
        assertNull(Protocol.parse(reply(9, 0, 0, 0)));
    }
}
