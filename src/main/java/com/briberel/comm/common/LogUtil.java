/*
 * Sends an error message to the Logger library's error-level output.
 */
package com.briberel.comm.common;

import com.orhanobut.logger.Logger;

public class LogUtil {

    public static void logError(String msg) {
        Logger.e(msg);
    }
}
