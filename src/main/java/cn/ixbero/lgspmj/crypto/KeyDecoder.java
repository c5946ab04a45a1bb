package cn.ixbero.lgspmj.crypto;

/**
 * Turns a hex-encoded key or IV, such as "0123ab", into its bytes.
 */
public class KeyDecoder
{
    public static byte[] decode(String hex)
    {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++)
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        return bytes;
    }
}
