/*
 * Checked exception that carries the server's error text as its message.
 */
package com.briberel.comm;

/**
 * 接口成功，但是返回数据有错误提示的异常
 */
public class ServerException extends Exception {
    public ServerException(String msg) {
        super(msg);
    }
}
