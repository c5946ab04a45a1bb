/*
 * Narrows the return types of Glide's RequestBuilder so a chain started from AppRequestManager
 * stays typed as AppRequestBuilder through apply, transition, listener, load and clone. Each
 * method forwards its argument to the base method and downcasts the result; the class keeps no
 * state of its own.
 */
package cn.ixbero.lgspmj.app;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestBuilder whose chain calls return this type. Each wrapper overrides the base method of
 * the same name and calls super, so it never calls itself back.
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private: AppRequestManager.as creates these, passing itself as the owning manager.
     */
    AppRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> apply(@NonNull RequestOptions requestOptions) {
        // Each downcast like this throws ClassCastException if the base method returns an object
        // whose class is not AppRequestBuilder.
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        // This must call super, not this: calling listener would loop through this method forever.
        return (AppRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @NonNull
    @CheckResult
    public AppRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        // Unlike listener, which in Glide replaces earlier listeners with this one, addListener
        // keeps them and appends.
        return (AppRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable Object object) {
        return (AppRequestBuilder<TranscodeType>) super.load(object);
    }

    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    /**
     * Per its annotations the Integer is a drawable or raw resource id; null is allowed.
     */
    @NonNull
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> load(@DrawableRes @RawRes @Nullable Integer res) {
        return (AppRequestBuilder<TranscodeType>) super.load(res);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        // Object.clone keeps the runtime class, so this cast holds for instances of this class.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }
}
