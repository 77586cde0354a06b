/*
 * Central place for image loading settings: init configures the shared loader once, and the
 * getters hand out option sets built once at class load. Each set starts from base and differs
 * only in how images are scaled and which colour format they are decoded in. Screens pick a set by
 * purpose: list previews and thumbnails use the smaller 16-bit format, while large previews use
 * exact scaling in full colour.
 */
package com.samsung.themestore.support;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.samsung.themestore.R;

/**
 * Universal Image Loader set-up and the display options the screens share. Every option set shows
 * default_image while loading, for an empty address and on failure, and caches in memory and on
 * disk.
 */
public class ImageLoaderDefaults {
    /**
     * Built once and shared; DisplayImageOptions is used as a finished value, so every caller gets
     * the same instance.
     */
    private static final DisplayImageOptions DEFAULT = base().build();
    /** Decoded at a reduced power-of-two size in 16-bit colour. */
    private static final DisplayImageOptions THUMBNAIL = base().imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .bitmapConfig(Bitmap.Config.RGB_565).build();
    /** Decoded exactly to the view's size in full colour. */
    private static final DisplayImageOptions BIG_IMAGE = base().imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.ARGB_8888).build();
    /** Small list pictures, in 16-bit colour. */
    private static final DisplayImageOptions PREVIEW = base().bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Returns a new builder each time, so the option sets don't share builder state.
     */
    private static DisplayImageOptions.Builder base() {
        return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image).showImageOnFail(R.drawable.default_image)
                .cacheInMemory(true).cacheOnDisk(true);
    }

    /**
     * Only the first call configures the loader; later calls leave it as it is.
     */
    public static void init(Context context) {
        // Guarded because the loader is a single shared instance, and any screen may call init.
        // Only the first call configures it, with the library's default configuration.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
        }
    }

    public static DisplayImageOptions getDefaultOptions() {
        return DEFAULT;
    }

    public static DisplayImageOptions getThumbnailOptions() {
        return THUMBNAIL;
    }

    public static DisplayImageOptions getBigImageOptions() {
        return BIG_IMAGE;
    }

    public static DisplayImageOptions getPreviewOptions() {
        return PREVIEW;
    }
}
