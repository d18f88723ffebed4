package com.drasavik.common.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.e_2;

import java.io.InputStream;

import bitmap.BitmapDecodeOptions;

import gif.GifDecodeOptions;

import loader.EntryLoader;
import loader.ItemLoader;
import loader.LongIdKeyLoader;
import loader.StringKeyLoader;

import app.media.model.LongIdKey;
import app.media.model.StringKey;

import module.GlideConfigModule;

import option.PixelFormat;

import request.FaviconOptions;
import request.ImageRequestOptions;

/**
 * Glide setup: registers the app's model loaders and makes ARGB_8888 the default decode format
 * for bitmaps and GIFs.
 */
public class VDGlideModule extends GlideConfigModule {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // Bitmap and GIF decoding both get PREFER_ARGB_8888, so the two media types use one pixel
        // format.
        FaviconOptions options = new ImageRequestOptions();
        // Each set() call returns the options object, which lets the two calls chain. The result
        // is cast back to ImageRequestOptions.
        ImageRequestOptions favicons = (ImageRequestOptions) options.set(BitmapDecodeOptions.FORMAT, PixelFormat.PREFER_ARGB_8888)
                .set(GifDecodeOptions.FORMAT, PixelFormat.PREFER_ARGB_8888);

        builder.m = new e_2(favicons);
    }

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // Four model types each get a loader factory that yields InputStream data. Only the
        // LongIdKey factory is built without a Context.
        registry.c(LongIdKey.class, InputStream.class, new LongIdKeyLoader.Factory());
        registry.c(StringKey.class, InputStream.class, new StringKeyLoader.Factory(context));

        registry.c(ItemLoader.Item.class, InputStream.class, new ItemLoader.Factory(context));
        registry.c(EntryLoader.Entry.class, InputStream.class, new EntryLoader.Factory(context));
    }
}
