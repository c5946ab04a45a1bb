/*
 * Encodes text into checksummed frames for a Bluetooth device and decodes its replies. encodeText
 * and encodeSecure build a body whose byte 0 is a checksum over the rest; framePackets then cuts
 * it into 20-byte frames carrying 15 body bytes each, with a header, two counters and a trailing
 * checksum. The two static counters persist across calls, so each encode continues the numbering
 * of the one before. parse reads one reply frame and turns its type byte into a Reply.
 */
package cn.ixbero.lgspmj.bluetooth;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 报文编码，解码器
 *
 */
public class Protocol {

    /**
     * Message counter: every frame of one message shares it, and it advances once per message,
     * resetting to 0 once it passes 255.
     */
    private static int sequence;
    /**
     * Frame counter: advances for every 20-byte frame produced, resetting to 0 once it passes 255.
     */
    private static int sequence2;

    /**
     * 根据输入的文本生成报文
     *
     * @param text 要发送的文本信息
     * @return 报文的二进制
     */
    public static byte[] encodeText(String text) {
        // Bytes 3 to 14 hold up to 12 text bytes, matching the 12 in byte 2. Longer text makes
        // arraycopy throw.
        byte[] bytes = new byte[15];
        bytes[1] = 1;
        bytes[2] = 12;
        System.arraycopy(text.getBytes(), 0, bytes, 3, text.getBytes().length);
        byte[] temp = new byte[14];
        for (int i = 1; i < bytes.length; i++)
            temp[i - 1] = bytes[i];
        // The checksum covers bytes 1 to 14 copied into temp, so it never includes itself.
        bytes[0] = (byte) checksum(temp);
        return framePackets(bytes);
    }

    /**
     * 根据输入的文本生成加密后的报文
     *
     * @param text     要发送的文本信息
     * @param genetype 密钥生成器的类型
     * @param guid     用于生成异或密钥的字符串
     * @param type     参与异或的校验码
     * @return 报文的二进制
     */
    public static byte[] encodeSecure(String text, String genetype, String guid, int type) {
        // Byte 2 holds 48, the size of the masked block that follows. Inside that block, bytes 0
        // and 1 are fixed, text starts at 2 and genetype at 35.
        byte[] bytes = new byte[51];
        bytes[1] = 3;
        bytes[2] = 48;
        byte[] temp = new byte[48];
        temp[0] = 1;
        temp[1] = (byte) 0;
        byte[] arr1 = text.getBytes();
        byte[] arr2 = new byte[0];
        if (!StringUtils.isEmpty(genetype)) {
            arr2 = genetype.getBytes();
        }
        // Text has room for 33 bytes before the genetype slot at 35, which has room for 13. A copy
        // past the 48-byte array throws.
        System.arraycopy(arr1, 0, temp, 2, arr1.length);
        System.arraycopy(arr2, 0, temp, 35, arr2.length);
        String tempString = xorWithKey(temp, guid, type);
        arr1 = tempString.getBytes();
        System.arraycopy(arr1, 0, bytes, 3, arr1.length);

        byte[] content = new byte[50];
        for (int i = 1; i < bytes.length; i++)
            content[i - 1] = bytes[i];
        // As in encodeText, the checksum spans every byte after byte 0.
        bytes[0] = (byte) checksum(content);
        return framePackets(bytes);
    }

    /**
     * 解析硬件返回的报文
     *
     * @param bytes 硬件返回的报文
     * @return 解析后的结果
     */
    public static Reply parse(byte[] bytes) {
        List<Byte> content = new ArrayList<>();
        content.clear();
        // Frame byte 3 gives the payload length and the payload starts at byte 4, so bytes[3] may
        // not exceed the array length minus 4.
        for (int i = 0; i < bytes[3]; i++) {
            content.add(bytes[i + 4]);
        }

        // Payload byte 1 chooses the kind: 1 gives an ack Reply of kind 1, 3 a query of kind 2,
        // and 4 a notice of kind 3.
        if (content.get(1) == 1) {//pack
            return parseAck(content);
        } else if (content.get(1) == 3) {//query
            return parseQuery(content);
        } else if (content.get(1) == 4) {//notify
            return parseNotice(content);
        }//end if
        // Any other type byte yields null, so callers must check before using the result.
        return null;
    }

    private static Reply parseAck(List<Byte> content) {
        byte value = -1;
        // An ack carries data only when payload byte 3 is 1. Otherwise its value is -1.
        if (content.get(3) == 1) {
            value = content.get(4);
        }
        return new Reply(1, value);
    }

    private static Reply parseQuery(List<Byte> content) {
        return new Reply(2, content.get(4));
    }

    private static Reply parseNotice(List<Byte> content) {
        return new Reply(3, content.get(3));
    }

    /**
     * 将报文内容切割为每帧20字节的数据帧
     *
     * @param combineBytes 报文内容
     * @return 切割后的数据帧
     */
    public static byte[] framePackets(byte[] combineBytes) {
        int contentLen = combineBytes.length;
        if (combineBytes == null || contentLen <= 0) return null;
        // Frame count is the body length over 15, rounded up. A 51-byte secure body gives 3
        // remainder 6, so 4 frames and 80 output bytes, while a 15-byte text body fits in one
        // frame.
        int pcount = contentLen / 15;
        if (contentLen % 15 > 0) {
            pcount++;
        }//end if

        byte[] packets = new byte[pcount * 20];

        // Each frame holds a header byte, the message counter, the frame counter, a length byte,
        // payload at 4 to 18, and at byte 19 a checksum over bytes 1 to 18.
        if (pcount == 1) {
            packets[0] = (byte) 0x88;
            packets[1] = (byte) sequence++;
            packets[2] = (byte) sequence2++;
            packets[3] = (byte) 15;
            for (int i = 0; i < contentLen; i++) {
                packets[i + 4] = combineBytes[i];
            }

            byte[] cs = new byte[contentLen + 3];
            cs[0] = packets[1];
            cs[1] = packets[2];
            cs[2] = packets[3];
            for (int i = 0; i < contentLen; i++) {
                cs[i + 3] = combineBytes[i];
            }
            packets[19] = (byte) checksum(cs);
        } else {
            for (int i = 0; i < pcount; i++) {
                if (i == 0) {
                    packets[0] = (byte) 0x80;
                    // The first frame reads the message counter without advancing it. Only the
                    // last frame advances it, so all frames of the message share one value.
                    packets[1] = (byte) sequence;
                    packets[2] = (byte) sequence2++;
                    packets[3] = (byte) 15;
                    for (int j = 0; j < 15; j++) {
                        packets[j + 4] = combineBytes[j];
                    }
                    byte[] cs = new byte[18];
                    cs[0] = packets[1];
                    cs[1] = packets[2];
                    cs[2] = packets[3];
                    for (int j = 0; j < 15; j++) {
                        cs[j + 3] = combineBytes[j];
                    }
                    packets[19] = (byte) checksum(cs);
                } else if (i == pcount - 1) {
                    packets[i * 20] = (byte) 0x82;
                    packets[i * 20 + 1] = (byte) sequence++;
                    packets[i * 20 + 2] = (byte) sequence2++;
                    // Only the remainder is copied; for 51 bytes the fourth frame takes 51 - 45 =
                    // 6 bytes. The rest of its payload stays zero and adds nothing to the
                    // checksum.
                    int length = contentLen - i * 15;
                    packets[i * 20 + 3] = (byte) 15;
                    for (int j = 0; j < length; j++) {
                        packets[i * 20 + 4 + j] = combineBytes[i * 15 + j];
                    }

                    byte[] cs = new byte[length + 3];
                    cs[0] = packets[i * 20 + 1];
                    cs[1] = packets[i * 20 + 2];
                    cs[2] = packets[i * 20 + 3];
                    for (int j = 0; j < length; j++) {
                        cs[j + 3] = combineBytes[i * 15 + j];
                    }
                    packets[i * 20 + 19] = (byte) checksum(cs);
                } else {
                    packets[i * 20] = (byte) 0x81;
                    packets[i * 20 + 1] = (byte) sequence;
                    packets[i * 20 + 2] = (byte) sequence2++;
                    packets[i * 20 + 3] = (byte) 15;
                    for (int j = 0; j < 15; j++) {
                        packets[i * 20 + 4 + j] = combineBytes[i * 15 + j];
                    }

                    byte[] cs = new byte[18];
                    cs[0] = packets[i * 20 + 1];
                    cs[1] = packets[i * 20 + 2];
                    cs[2] = packets[i * 20 + 3];
                    for (int j = 0; j < 15; j++) {
                        cs[j + 3] = combineBytes[i * 15 + j];
                    }
                    packets[i * 20 + 19] = (byte) checksum(cs);
                }//end if
            }//end for
        }//end if
        // The byte casts already wrap counter values above 255. These resets keep the int fields
        // from growing without bound.
        if (sequence > 255) {
            sequence = 0;
        }//end if
        if (sequence2 > 255) {
            sequence2 = 0;
        }//end if

        return packets;
    }

    /**
     * 校验和生成器
     *
     * @param bytes 源数据
     * @return 校验后的结果
     */
    public static int checksum(byte[] bytes) {
        // Summing into a byte wraps modulo 256, and the mask keeps the low 7 bits. For example,
        // {100, 100} sums to 200, which is stored as -56, and -56 & 0x7f is 72.
        byte result = 0;
        for (int i = 0; i < bytes.length; i++) {
            result += bytes[i];
        }
        return (result & 0x7f);
    }

    /**
     * 用密钥字符串的校验和与checksum对内容逐字节异或
     */
    public static String xorWithKey(byte[] content, String keyString, int checksum) {
        // Every byte is XORed with the key string's checksum and the given checksum, changing the
        // array in place. Running the call again with the same key and checksum restores the
        // original bytes.
        int len = content.length;
        int key = checksum(keyString.getBytes());
        int k = 0;
        while (k < len) {
            content[k] = (byte) (content[k] ^ key ^ checksum);
            k++;
        }
        return new String(content);
    }

}
