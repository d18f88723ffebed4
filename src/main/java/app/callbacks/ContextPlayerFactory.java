/*
 * Supplier that builds a new Media3 DefaultMediaSourceFactory on every get call, reading data
 * through a DefaultDataSource.Factory for the held context and parsing with the default
 * extractors.
 */
package app.callbacks;

import android.content.Context;

public final class ContextPlayerFactory implements com.google.common.base.Supplier {

    public final Context context;

    public ContextPlayerFactory(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        return new androidx.media3.exoplayer.source.DefaultMediaSourceFactory(new androidx.media3.datasource.DefaultDataSource.Factory(this.context), new androidx.media3.extractor.DefaultExtractorsFactory());
    }
}
