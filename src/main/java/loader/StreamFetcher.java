/*
 * Base for the loaders' Glide fetchers. A subclass supplies open(); loadData calls it and passes
 * the stream to the callback, and cleanup closes that stream later. A cancel that comes before
 * loadData makes it report failure without opening anything. Checked and runtime errors from open
 * are both sent to onLoadFailed, not thrown. The data source is local unless a subclass overrides
 * it.
 */
package loader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;

/** A Glide data fetcher over one stream that open() produces when Glide asks for the data. */
public abstract class StreamFetcher implements DataFetcher<InputStream> {
    private InputStream stream;
    /**
     * volatile because cancel and loadData can be called from different threads, and loadData must
     * see the flag.
     */
    private volatile boolean cancelled;

    protected abstract InputStream open() throws IOException;

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        try {
            if (cancelled) {
                callback.onLoadFailed(new IOException("cancelled"));
                return;
            }
            stream = open();
            callback.onDataReady(stream);
        } catch (IOException | RuntimeException e) {
            callback.onLoadFailed(e instanceof Exception ? (Exception) e : new IOException(e));
        }
    }

    @Override
    public void cleanup() {
        // The field is cleared before closing, so a second cleanup finds nothing to close.
        InputStream s = stream;
        stream = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // the stream is done with either way
            }
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
