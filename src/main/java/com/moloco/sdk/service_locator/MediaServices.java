package com.moloco.sdk.service_locator;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaService;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the media and secondary media services from MediaFactory and SecondaryMediaFactory, both
 * kind 0. getMediaService builds the first on demand and casts it.
 */
public final class MediaServices {
    public static final Lazy mediaLazy = LazyKt.lazy(new MediaFactory(0));
    public static final Lazy secondaryLazy = LazyKt.lazy(new SecondaryMediaFactory(0));

    public static MediaService getMediaService() {
        return (MediaService) mediaLazy.getValue();
    }
}
