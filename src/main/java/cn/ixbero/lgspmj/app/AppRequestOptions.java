package cn.ixbero.lgspmj.app;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.c.Option;
import com.bumptech.glide.c.Transformation;
import com.bumptech.glide.c.h;
import com.bumptech.glide.c.b.DiskCacheStrategy;
import com.bumptech.glide.c.d.a.DownsampleStrategy;
import com.bumptech.glide.g.RequestOptions;

/**
 * RequestOptions whose methods return AppRequestOptions, so chained calls keep this type. The
 * short-named overrides send calls made through the base type on to the named wrappers below.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    @Override
    @CheckResult
    @NonNull
    public RequestOptions b(@NonNull h value) {
        // A call made through the RequestOptions type still ends in option, which returns this
        // class.
        return option(value);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions b(@NonNull Transformation<Bitmap> transformation) {
        return transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions c(boolean isEnabled) {
        return transitionEnabled(isEnabled);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions d(@DrawableRes int resourceId) {
        return fallback(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions d(boolean skipMemoryCache) {
        return skipMemoryCache(skipMemoryCache);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions e(@DrawableRes int resourceId) {
        return error(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions f(@DrawableRes int resourceId) {
        return placeholder(resourceId);
    }

    @Override
    @NonNull
    public RequestOptions i() {
        return dontTransform();
    }

    @Override
    @NonNull
    public RequestOptions j() {
        return optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions k() {
        return optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions l() {
        return circleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions m() {
        return fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions n() {
        return centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions o() {
        return centerInside();
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // Each wrapper casts the base result. That only holds while the base returns an instance
        // of this class; otherwise it throws ClassCastException.
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        // This must call super.d, not d. The override above calls skipMemoryCache, so this.d would
        // recurse without end, and the same applies to every wrapper here.
        return (AppRequestOptions) super.d(skipMemoryCache);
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
        return (AppRequestOptions) super.f(resourceId);
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions error(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.e(resourceId);
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions fallback(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.d(resourceId);
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions transitionEnabled(boolean isEnabled) {
        return (AppRequestOptions) super.c(isEnabled);
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions option(@NonNull h value) {
        return (AppRequestOptions) super.b(value);
    }

    @CheckResult
    public final AppRequestOptions clone() {
        // The cast relies on the base clone keeping the runtime class.
        return (AppRequestOptions) super.clone();
    }

    @NonNull
    @CheckResult
    public final <Y> AppRequestOptions set(@NonNull Option<Y> key, @NonNull Y value) {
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
        return (AppRequestOptions) super.o();
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.n();
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.m();
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.l();
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.k();
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.b(transformation);
    }

    @NonNull
    @CheckResult
    public final AppRequestOptions apply(@NonNull RequestOptions options) {
        // The given options are merged into these, and the cast needs the merged result to be of
        // this class.
        return (AppRequestOptions) super.apply(options);
    }

    @NonNull
    public final AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.j();
    }

    @NonNull
    public final AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.i();
    }
}
