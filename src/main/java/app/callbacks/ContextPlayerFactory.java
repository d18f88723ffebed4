package app.callbacks;

import android.content.Context;

public final class ContextPlayerFactory implements bk.InstanceSupplier {

    public final Context context;

    public ContextPlayerFactory(Context context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        // A new source factory is built on every call, and nothing is cached.
        return new l5.SourceFactory(new y4.UpstreamDataSource.Factory(this.context), new t5.ExtractorRegistry());
    }
}
