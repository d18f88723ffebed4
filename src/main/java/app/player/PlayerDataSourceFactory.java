package app.player;

import android.content.Context;

public final class PlayerDataSourceFactory extends androidx.media3.exoplayer.DefaultRenderersFactory {

    public PlayerDataSourceFactory(Context context) {
        super(context);
    }

    /**
     * Each call builds a new wrapped factory for the given context. (media3 1.4.1, the build's, has
     * no such hook in DefaultRenderersFactory, nor a context for the bitmap decoder's factory.)
     */
    public final androidx.media3.exoplayer.image.ImageDecoder.Factory getImageDecoderFactory(Context context) {
        return new SafeguardingTrackSelectorFactory(
                new androidx.media3.exoplayer.image.BitmapFactoryImageDecoder.Factory()
        );
    }
}
