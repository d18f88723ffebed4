package com.drasavik.common.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.InputStream;

import loader.EntryLoader;
import loader.ItemLoader;
import loader.LongIdKeyLoader;
import loader.StringKeyLoader;

import app.media.model.LongIdKey;
import app.media.model.StringKey;


/**
 * Glide setup: registers the app's model loaders and makes ARGB_8888 the default decode format
 * for bitmaps and GIFs.
 */
@GlideModule
public class VDGlideModule extends AppGlideModule {

    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
        // Bitmap and GIF decoding both get PREFER_ARGB_8888, so the two media types use one pixel
        // format.
        RequestOptions options = new RequestOptions();
        // Each set() call returns the options object, which lets the two calls chain. The result
        // is the default for every request.
        RequestOptions favicons = options.set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888)
                .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888);

        builder.setDefaultRequestOptions(favicons);
    }

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // Four model types each get a loader factory that yields InputStream data. Only the
        // LongIdKey factory is built without a Context.
        registry.append(LongIdKey.class, InputStream.class, new LongIdKeyLoader.Factory());
        registry.append(StringKey.class, InputStream.class, new StringKeyLoader.Factory(context));

        registry.append(ItemLoader.Item.class, InputStream.class, new ItemLoader.Factory(context));
        registry.append(EntryLoader.Entry.class, InputStream.class, new EntryLoader.Factory(context));
    }
}
