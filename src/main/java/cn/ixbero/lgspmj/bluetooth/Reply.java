/*
 * Immutable result of parsing one device reply: a kind, set by Protocol as 1 ack, 2 query or 3
 * notice, plus one data byte.
 */
package cn.ixbero.lgspmj.bluetooth;

/**
 * 蓝牙返回数据的解析结果
 *
 */

public class Reply {

    private int kind;
    private byte value;


    public Reply(int kind, byte value) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * 返回回应的类型
     *
     * @return 回应类型，1：pack，2：query，3：notify
     */
    public int getKind() {
        return kind;
    }

    /**
     * 返回回应携带的数据
     *
     * @return 回应携带的数据
     */
    public byte getValue() {
        return value;
    }

}
