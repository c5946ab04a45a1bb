package cn.ixbero.lgspmj.error;

/**
 * 空数据异常
 */
public class EmptyDataException extends Exception {
}
