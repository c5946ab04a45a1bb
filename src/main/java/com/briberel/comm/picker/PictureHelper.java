/*
 * Builds PictureSelector requests for the camera and the gallery, and launches the separate
 * FilePicker for documents. openCamera and openGallery both start a selection model for a MIME
 * type and run it through applyDefaultOptions. The returned model can then go through
 * applyImageOptions and applySelection. applySelection ends with forResult, which launches the
 * request, so it must be the last call.
 */
package com.briberel.comm.picker;

import android.app.Activity;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.briberel.comm.picker.file.FilePicker;
import com.briberel.comm.util.FileDirs;

import java.util.List;

public class PictureHelper
{
    public static PictureSelectionModel openCamera(Activity activity, int mimeType)
    {
        // The two entry points differ only in their first call on the selector; both return a
        // model carrying the same defaults.
        return applyDefaultOptions(PictureSelector.create(activity).b(mimeType));
    }

    public static PictureSelectionModel openGallery(Activity activity, int mimeType)
    {
        return applyDefaultOptions(PictureSelector.create(activity).a(mimeType));
    }

    /**
     * 打开文件选择器
     */
    public static void openFileSelector(Activity activity, int maxCount, String rootPath, int requestCode,
                                        String... extensions)
    {
        // Each call configures a new FilePicker, with extensions as its filters and rootPath as
        // its save path.
        new FilePicker()
                .setActivity(activity)
                .setMaxCount(maxCount)
                .setRequestCode(requestCode)
                .setSavePath(rootPath)
                .setFilters(extensions)
                .start();
    }

    public static void applySelection(PictureSelectionModel options, int mode, List<LocalMedia> selectedList, int requestCode)
    {
        // The second value is 1 when mode is 1 and 2 for any other mode; for example, mode 2 gives
        // 2 and mode 0 also gives 2. The preselected list is then applied and forResult launches
        // the request with requestCode.
        options
                .c(mode)
                .b(mode != 1 ? 2 : 1)
                .selectionMedia(selectedList)
                .forResult(requestCode);
    }

    /**
     * circle flips the last two flags: true gives f(true), g(false), h(false), and false gives
     * the reverse.
     */
    public static PictureSelectionModel applyImageOptions(PictureSelectionModel options, int asWidth, int asHeight, boolean circle)
    {
        options.a(true)
                .a(asWidth, asHeight)
                .f(circle)
                .g(!circle)
                .h(!circle);
        return options;
    }

    private static PictureSelectionModel applyDefaultOptions(PictureSelectionModel options)
    {
        // Camera output goes to the path of FileDirs.photoDir, and images are written with the
        // .JPEG format.
        options.outputCameraPath(FileDirs.photoDir().getPath())
                .d(1)
                .i(4)
                .p(true)
                .q(true)
                .b(true)
                .n(true)
                .imageFormat(".JPEG")
                .l(true)
                .a(0.5f)
                .j(true)
                .i(true)
                .o(false)
                .c(true)
                .r(false)
                .m(true)
                .k(100)
                .j(100)
                .k(true)
                .e(true)
                .d(true)
                .e(1)
                .f(15)
                .g(10)
                .h(60);

        return options;
    }
}
