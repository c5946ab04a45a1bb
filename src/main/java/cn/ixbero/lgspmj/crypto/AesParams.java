/*
 * Settings object that AesUtil fills and passes to AesEngine's init and crypt.
 */
package cn.ixbero.lgspmj.crypto;

public class AesParams
{
    public int rounds = 1;
    public boolean enabled = true;
    public long[] roundKeys = new long[32];
}
