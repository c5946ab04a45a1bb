/*
 * Wraps a local file path as an OkHttp upload body, either a bare RequestBody or a one-part
 * MultipartBody whose form field is "file" and whose filename is the file's own name. The image
 * methods check the path with ImageUtils.isImage, throw a RuntimeException when it fails, and
 * always send image/jpeg. The media methods skip that check and choose the MIME type from the type
 * code.
 */
package cn.ixbero.lgspmj.util;

import com.blankj.utilcode.util.ImageUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImagePartFactory {

    public static MultipartBody createImagePart(String path) {
        if (!ImageUtils.isImage(path)) {
            throw new RuntimeException("不是图片格式");
        }
        File file = new File(path);
        RequestBody imageBody = createImageBody(path);
        // With no setType call, the builder keeps OkHttp's default multipart/mixed type.
        return new MultipartBody.Builder().
                addFormDataPart("file", file.getName(), imageBody).
                build();
    }

    public static RequestBody createImageBody(String path) {
        if (!ImageUtils.isImage(path)) {
            throw new RuntimeException("不是图片格式");
        }
        File file = new File(path);
        return RequestBody.create(MediaType.parse("image/jpeg"), file);
    }

    public static MultipartBody createMediaPart(String path, int type) {  // type 图片是0 视频是1 音频是3
        File file = new File(path);
        RequestBody mediaBody = createMediaBody(path,type);
        return new MultipartBody.Builder().
                addFormDataPart("file", file.getName(), mediaBody).
                build();
    }

    public static RequestBody createMediaBody(String path,int type) { // type 图片是0 视频是1 音频是3
        File file = new File(path);
        RequestBody mediaBody=null;
        if(type==0){
            mediaBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        }else if(type==1){
            mediaBody = RequestBody.create(MediaType.parse("video/mp4"), file);
        }else if(type==3){
            mediaBody = RequestBody.create(MediaType.parse("audio/mpeg"), file);
        }
        return mediaBody;
    }

}
