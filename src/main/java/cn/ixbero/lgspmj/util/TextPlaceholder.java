/*
 * Returns the shared Constants.EMPTY_ZWXX placeholder for text that TextDrawableUtils.isEmpty
 * rejects, otherwise the text itself.
 */
package cn.ixbero.lgspmj.util;

import cn.ixbero.lgspmj.config.Constants;

import com.briberel.comm.util.TextDrawableUtils;

public class TextPlaceholder {

    public static String textOrPlaceholder(String text) {
        if (TextDrawableUtils.isEmpty(text)) {
            return Constants.EMPTY_ZWXX;
        }

        return text;
    }
}
