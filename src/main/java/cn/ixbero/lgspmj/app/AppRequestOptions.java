/*
 * Subclass of Glide's RequestOptions in which the listed option setters, transforms and copy
 * methods are redeclared to return AppRequestOptions. Each passes its arguments unchanged to the
 * base method and downcasts the result, adding no state or checks. AppRequestManager creates
 * instances through the implicit no-argument constructor and fills them with apply.
 */
package cn.ixbero.lgspmj.app;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions whose methods return AppRequestOptions, so chained calls keep this type. The
 * wrappers below override the base methods, so calls made through the base type reach them too.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    @NonNull
    @CheckResult
    public final AppRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // The annotation limits the multiplier to 0 through 1, the fraction of the target size to
        // load; for example 0.5 on a 200x100 target asks for 100x50.
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        // This must call super.skipMemoryCache, not skipMemoryCache: this.skipMemoryCache would
        // recurse without end, and the same applies to every wrapper here.
        return (AppRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions placeholder(@DrawableRes int resourceId) {
        // Only the resource-id overloads of placeholder, error and fallback are redeclared;
        // calling another overload returns the plain RequestOptions type.
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions error(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.error(resourceId);
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions fallback(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.fallback(resourceId);
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions useAnimationPool(boolean isEnabled) {
        return (AppRequestOptions) super.useAnimationPool(isEnabled);
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions override(int width, int height) {
        // Fixed target width and height in pixels for the load, used instead of the view's
        // measured size.
        return (AppRequestOptions) super.override(width, height);
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions signature(@NonNull Key value) {
        // The key becomes part of the cache key, so changing it makes Glide treat the same source
        // as new data.
        return (AppRequestOptions) super.signature(value);
    }

    @CheckResult
    public final AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @NonNull
    @CheckResult
    public final <Y> AppRequestOptions set(@NonNull Option<Y> key, @NonNull Y value) {
        // Generic over the option's value type, so the compiler checks that the value matches the
        // key.
        return (AppRequestOptions) super.set(key, value);
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions centerInside() {
        // centerInside, centerCrop, fitCenter and circleCrop wrap the base shortcuts for Glide's
        // built-in bitmap transforms.
        return (AppRequestOptions) super.centerInside();
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions optionalCenterCrop() {
        // The optional variant applies center-crop only to resource types that support it instead
        // of failing for others.
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions apply(@NonNull RequestOptions options) {
        // Merges every option set on the argument into this one, which is how AppRequestManager
        // copies plain options into a fresh instance.
        return (AppRequestOptions) super.apply(options);
    }

    @NonNull
    public final AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @NonNull
    public final AppRequestOptions dontTransform() {
        // Clears transformations configured earlier on these options.
        return (AppRequestOptions) super.dontTransform();
    }
}
