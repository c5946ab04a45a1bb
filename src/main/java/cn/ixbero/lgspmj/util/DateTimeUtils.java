/*
 * Formats the current time, in the default time zone, as a 14-digit year-to-second string with no
 * separators.
 */
package cn.ixbero.lgspmj.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtils {
    public static String currentTimestamp() {
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        return formatter.format(currentTime);
    }
}
