/*
 * Single-method callback that hands back one result of type T.
 */
package com.briberel.comm;

/**
 * 结果回调
 */
public interface ResultCallback<T> {
    void callBack(T t);
}
