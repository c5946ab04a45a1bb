/*
 * Unchecked exception that marks a cancelled task, with a fixed message.
 */
package com.briberel.comm;

/**
 * 任务被取消的异常，出现时不弹出错误提示
 */
public class CancelException extends RuntimeException {
    public CancelException() {
        super("任务已取消");
    }
}
