package cn.ixbero.lgspmj.crypto;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Turns a hex-encoded key or IV, such as "0123ab", into its bytes.
 */
public class KeyDecoder
{
    public static byte[] decode(String hex)
    {
        return ConvertUtils.hexString2Bytes(hex);
    }
}
