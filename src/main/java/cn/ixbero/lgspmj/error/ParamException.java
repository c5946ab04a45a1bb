/*
 * Checked exception that carries only a caller-supplied message.
 */
package cn.ixbero.lgspmj.error;

/**
 * 参数为空的异常
 */
public class ParamException extends Exception {
    public ParamException(String msg) {
        super(msg);
    }
}
