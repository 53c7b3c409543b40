package com.zalvozo.mobile.impl;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bilibili.boxing.loader.IBoxingCallback;
import com.bilibili.boxing.loader.IBoxingMediaLoader;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zalvozo.mobile.R;
import com.zalvozo.mobile.http.GlideApp;
import com.zalvozo.mobile.http.GlideRequest;

public class BoxingGlideLoader implements IBoxingMediaLoader {
    @Override
    public void displayThumbnail(ImageView img, String absPath, int width, int height) {
        String path = "file://" + absPath;
        try {
            GlideApp.with(img.getContext())
                    .load(path)
                    .placeholder(R.drawable.ic_boxing_default_image)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .override(width, height)
                    .into(img);
        } catch (IllegalArgumentException exception) {
        }
    }

    @Override
    public void displayRaw(final ImageView img, String absPath, int width, int height, final IBoxingCallback callback) {
        GlideRequest<Bitmap> request = GlideApp.with(img.getContext()).asBitmap().load("file://" + absPath);
        // The size override is applied only when both dimensions are positive. A zero or negative
        // width or height leaves the request at its default size.
        if (width > 0 && height > 0) {
            request.override(width, height);
        }
        request.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                // Returning true tells Glide the failure has been handled, so the target's own
                // error handling is skipped. With no callback, false lets Glide continue as usual.
                if (callback != null) {
                    callback.onFail(e);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // The bitmap is set by hand and true is returned, so Glide does not set it on the
                // target again. A null resource or a null callback returns false, and Glide
                // delivers the bitmap itself.
                if (resource != null && callback != null) {
                    img.setImageBitmap(resource);
                    callback.onSuccess();
                    return true;
                }
                return false;
            }
        }).into(img);
    }
}
