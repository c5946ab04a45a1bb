/*
 * Loads images into ImageViews through Glide with shared fallback images and a base URL, and opens
 * a full-screen viewer for a single image. setDefaults fills the static defaults used by every
 * later load. Strings that are neither an existing file nor start with "http" get the base URL
 * prefixed.
 */
package com.briberel.comm.util;

import android.content.Intent;
import android.widget.ImageView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.briberel.comm.base.BigImageActivity;

public class ImageLoader {
    /**
     * One fallback resource id for each case. 0 means unset, and load then falls back to
     * comm_empty.
     */
    private static int errorRes;
    private static int loadingRes;
    private static int emptyRes;
    private static String baseUrl = "";
    public static void setDefaults(int defaultRes,String baseUrl){
        errorRes=defaultRes;
        loadingRes=defaultRes;
        emptyRes=defaultRes;
        ImageLoader.baseUrl=baseUrl;
    }
    public static void setDefaults(int defaultRes){
        setDefaults(defaultRes, "");
    }
    public static void load(ImageView view, Object url) {
        load(view, url, 0);
    }

    public static void load(ImageView view, Object url, int defaultRes) {
        load(view, url, defaultRes, null);
    }

    /**
     * Each of the error, placeholder and fallback images is defaultRes if nonzero, else the
     * matching static default if nonzero, else comm_empty.
     */
    public static void load(ImageView view, Object url, int defaultRes, RequestOptions options) {
        if(url!=null){
            boolean isString = url instanceof String;
            // Non-string sources go to Glide as they are; a null source or an empty string skips
            // Glide.
            if(!isString||!StringUtils.isEmpty((String) url)){
                if (isString) {
                    String urlString = (String) url;
                    // A base URL of "base/" and a source of "img/1.png" become "base/img/1.png".
                    if ((!FileUtils.isFileExists(urlString)) && (!urlString.startsWith("http"))) {
                        url = baseUrl + url;
                    }
                }
                if(options==null)options=new RequestOptions();
                options.error(defaultRes==0?errorRes==0?com.briberel.comm.R.mipmap.comm_empty:errorRes:defaultRes)
                       .placeholder(defaultRes==0?loadingRes==0?com.briberel.comm.R.mipmap.comm_empty:loadingRes:defaultRes)
                        .fallback(defaultRes==0?emptyRes==0?com.briberel.comm.R.mipmap.comm_empty:emptyRes:defaultRes);
                Glide.with(view)
                        .load(url)
                        .apply(options)
                        .into(view);
                return;
            }
        }
        // Only defaultRes is used on this path, since the static defaults are not consulted here.
        view.setImageResource(defaultRes);
    }

    /**
     * Any string that is neither an existing file nor an "http" link gets baseUrl prefixed, as in
     * load. Types other than String and Integer start the activity without a path.
     */
    public static void showBigImage(Object path){
        Intent intent=new Intent(Utils.getApp(), BigImageActivity.class);
        if (path instanceof String) {
            String imagePath = (String) path;
            if (!FileUtils.isFileExists(imagePath) && !imagePath.startsWith("http")) {
                imagePath = baseUrl + path;
            }
            intent.putExtra("data_pic_path", imagePath);
        }else if(path instanceof Integer){
            intent.putExtra("data_pic_path", (Integer) path);
        }
        ActivityHelper.start(intent);
    }
}
