/*
 * Configures Glide for the whole app. Network image loads go through the shared OkHttp client, and
 * decoded bitmaps default to RGB_565.
 */
package io.github.fenratix.hacg.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import app.comment.ExtensionsKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

@GlideModule
public final class HacgAppGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Routes every GlideUrl fetch through OkHttp, using the client returned by
        // ExtensionsKt.okHttpClient instead of Glide's default stack.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(ExtensionsKt.okHttpClient()));
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // RGB_565 takes 2 bytes per pixel against 4 for ARGB_8888, halving bitmap memory. Because
        // it is only preferred, images with alpha can still decode with alpha.
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565));
    }
}
