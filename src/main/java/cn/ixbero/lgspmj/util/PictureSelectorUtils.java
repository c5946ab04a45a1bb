/*
 * Launches the PictureSelector picker from an Activity with the caller's selection limit and the
 * app's default picture style. The results come back to that Activity's result callback under the
 * given requestCode.
 */
package cn.ixbero.lgspmj.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;

import cn.ixbero.lgspmj.R;

public class PictureSelectorUtils {

    // 打开图片选择器，以 requestCode 启动
    public static void openPictureSelector(Activity context, int requestCode, int maxSelectNum) {
        // maxSelectNum and the style are the only supplied options; every other setting in the
        // chain is a fixed literal.
        PictureSelector.create(context)
                .a(maxSelectNum)
                .a(R.style.picture_default_style)//主题样式
                .d(1)
                .i(5)
                .b(1)
                .p(true)
                .q(true)
                .b(true)
                .n(true)
                .l(true)
                .a(false)
                .j(false)
                .b(160, 160)
                .o(false)
                .forResult(requestCode);
    }
}
