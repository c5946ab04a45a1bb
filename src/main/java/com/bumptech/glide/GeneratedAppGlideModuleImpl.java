/*
 * Forwards applyOptions, registerComponents and the manifest-parsing flag to a single
 * LgSpmjGlideModule kept for the object's lifetime, and excludes no library modules. It also
 * supplies the factory that RequestManagerRetriever calls whenever it needs a new request manager.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import cn.ixbero.lgspmj.app.AppRequestManager;
import cn.ixbero.lgspmj.app.LgSpmjGlideModule;

/**
 * The class Glide looks up by this name to find the app's module (Glide's annotation processor
 * writes it; the build runs none): it hands on to LgSpmjGlideModule and makes Glide.with return
 * AppRequestManager, as GlideHelper expects.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * One instance serves all three forwarded calls, so any state the module keeps between
     * applyOptions and registerComponents is preserved.
     */
    private final LgSpmjGlideModule appGlideModule = new LgSpmjGlideModule();

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // The app module's answer decides whether Glide also loads modules declared in the
        // manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no discovered library module is skipped.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // Each RequestManager that Glide creates through the retriever comes from this
                // factory, so every one of them is an AppRequestManager.
                return new AppRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
