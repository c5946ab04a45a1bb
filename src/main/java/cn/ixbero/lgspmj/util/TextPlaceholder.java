package cn.ixbero.lgspmj.util;

import com.briberel.comm.util.TextDrawableUtils;

public class TextPlaceholder {

    /**
     * Empty text is swapped for a fixed notice string for display.
     */
    public static String textOrPlaceholder(String text) {
        if (TextDrawableUtils.isEmpty(text)) {
            return "暂无信息";
        }

        return text;
    }
}
