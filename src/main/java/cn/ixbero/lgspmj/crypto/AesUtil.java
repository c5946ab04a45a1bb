/*
 * Turns a string into Base64 text. encrypt encodes the input as UTF-8, gives AesEngine.init a
 * 16-byte block built from its second argument, passes the key bytes to crypt, and Base64-encodes
 * the output. Key and IV are static fields, so setKey and setIv called on any instance change them
 * for every caller. Both must be set before encryptOrEmpty is used.
 */
package cn.ixbero.lgspmj.crypto;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

public class AesUtil
{
    private static String key;
    private static String iv;
    private static boolean keyEncoded = false; // 密钥是否进行了编码

    public void setIv(String iv)
    {
        AesUtil.iv = iv;
    }

    public void setKey(String key)
    {
        AesUtil.key = key;
    }

    // 不足16字节时以0补齐到16字节
    private static byte[] padToBlock(String str)
    {
        byte[] newLun = new byte[16];
        try
        {
            byte[] tmpLun = str.getBytes("UTF-8");
            if (tmpLun.length < 16)
            {
                for (int i = 0; i < tmpLun.length; i++)
                    newLun[i] = tmpLun[i];
                return newLun;
            }
            else
            {
                return tmpLun;
            }
        }
        catch (UnsupportedEncodingException ex)
        {
            Log.e(ex.getMessage(), ex + "");
        }
        return null;
    }

    /**
     * Any exception is logged and turns into a null return. This includes the null key case when
     * setKey was never called.
     */
    public static String encrypt(String str, String newLun)
    {
        try
        {
            final AesParams params = new AesParams();
            params.enabled = true;
            params.rounds = 1;
            byte[] newLunHex;
            byte[] keyHex;
            if (keyEncoded)
            {
                newLunHex = KeyDecoder.decode(newLun);
                keyHex = KeyDecoder.decode(key);
            }
            else
            {
                newLunHex = AesUtil.padToBlock(newLun);
                keyHex = key.getBytes();
            }
            final AesEngine aesEngine = new AesEngine();
            aesEngine.init(params, newLunHex);
            final byte[] source = str.getBytes("UTF-8");
            final byte[] result = aesEngine.crypt(params, keyHex, source);
            return Base64.getEncoder().encodeToString(result);
        }
        catch (Exception ex)
        {
            Log.e("加密失败", ex.getMessage());
        }
        return null;
    }

    /**
     * Null or empty input returns "" without encrypting, and a null from encrypt also becomes "",
     * so this method never returns null.
     */
    public static String encryptOrEmpty(String src)
    {
        if (TextUtils.isEmpty(src))
        {
            return "";
        }
        String encrypted = AesUtil.encrypt(src, iv);
        return encrypted != null ? encrypted : "";
    }
}
