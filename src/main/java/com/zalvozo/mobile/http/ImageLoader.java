/*
 * Static helpers that start Glide loads through GlideApp, tied to the given context. They differ
 * only in crop shape and placeholder: ic_photo_empty for photos, ic_default_avatar for avatars,
 * and the caller's choice in loadCenterCrop.
 */
package com.zalvozo.mobile.http;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.zalvozo.mobile.R;

/**
 * Image loading on GlideApp.
 */
public class ImageLoader {

    public static void loadNormal(Context context, String url, ImageView imageView) {
        GlideApp.with(context).load(url).placeholder(R.drawable.ic_photo_empty).into(imageView);
    }

    /**
     * placeholder may be null: the view then keeps what it showed until the image arrives.
     */
    public static void loadCenterCrop(Context context, String url, ImageView imageView, Integer placeholder) {
        GlideRequest<android.graphics.drawable.Drawable> request = GlideApp.with(context).load(url).centerCrop();
        if (placeholder != null) {
            request = request.placeholder(placeholder);
        }
        request.into(imageView);
    }

    public static void loadCenterCropCorner(Context context, String url, ImageView imageView, int radius) {
        // Transforms run in order: the image is first cropped to the view's shape, then its
        // corners are rounded by radius pixels, so the rounding lands on the visible edges.
        GlideApp.with(context).load(url).placeholder(R.drawable.ic_photo_empty)
                .transforms(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    public static void loadRound(Context context, String url, ImageView imageView, int radius) {
        GlideApp.with(context).load(url).placeholder(R.drawable.ic_photo_empty)
                .transform(new RoundedCorners(radius)).into(imageView);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        // circleCrop cuts a centred circle, so an avatar of any proportions comes out round.
        GlideApp.with(context).load(url).placeholder(R.drawable.ic_default_avatar).circleCrop().into(imageView);
    }
}
