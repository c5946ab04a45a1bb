/*
 * Glide RequestManager whose builder methods return AppRequestBuilder and whose stored options are
 * AppRequestOptions. as is the one place here that constructs an AppRequestBuilder; the asX and
 * load wrappers call the base methods and downcast, relying on those reaching the overridden as.
 * setRequestOptions converts other options into an AppRequestOptions before handing them to the
 * base class.
 */
package cn.ixbero.lgspmj.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class AppRequestManager extends RequestManager {

    /**
     * Constructor for extensions.
     *
     * @param glide     See {@link Glide}.
     * @param lifecycle See {@link Lifecycle}.
     * @param treeNode  See {@link RequestManagerTreeNode}.
     * @param context   A context in the associated activity or fragment's context.
     */
    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    public <ResourceType> AppRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Overrides the base as, so base helpers that build through as get an AppRequestBuilder
        // bound to this manager's Glide and context.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Bitmap> asBitmap() {
        // Throws ClassCastException if the base asBitmap builds its request without going through
        // the overridden as; the same holds for asGif, asDrawable and asFile.
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<GifDrawable> asGif() {
        return (AppRequestBuilder<GifDrawable>) super.asGif();
    }

    /**
     * 特殊化加载={@link Drawable}对象的请求
     *
     * @return 从{@code Drawable}子类加载请求的请求构建器。
     * @see #asDrawable()
     */
    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable String string) {
        // The base load yields a Drawable request, hence the Drawable-typed builder on all three
        // load overloads.
        return (AppRequestBuilder<Drawable>) super.load(string);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> load(@DrawableRes @RawRes @Nullable Integer res) {
        return (AppRequestBuilder<Drawable>) super.load(res);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<Drawable> load(@Nullable Object object) {
        return (AppRequestBuilder<Drawable>) super.load(object);
    }

    /**
     * 为底层缓存图片数据设置特殊化请求
     *
     * @return 用于将缓存图片数据的请求加载到{@code File}中的请求构建器。
     * @see #asFile()
     */
    @NonNull
    @CheckResult
    public AppRequestBuilder<File> asFile() {
        return (AppRequestBuilder<File>) super.asFile();
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options that are already AppRequestOptions pass through unchanged; any other
        // RequestOptions, say one with only centerCrop set, is copied by apply into a fresh
        // AppRequestOptions that then carries centerCrop, so the base class stores an
        // AppRequestOptions on both paths.
        if (toSet instanceof AppRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(toSet));
        }
    }
}
