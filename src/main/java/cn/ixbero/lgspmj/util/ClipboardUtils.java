/*
 * Copies text to the system clipboard through the application context from Utils.getApp(), so
 * callers need no Context; each call replaces the current primary clip, labelled "text".
 */
package cn.ixbero.lgspmj.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

public final class ClipboardUtils {

    public static void copyToClipboard(CharSequence text) {
        ClipboardManager clipboard = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

}
