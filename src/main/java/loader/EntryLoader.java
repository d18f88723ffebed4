/*
 * Lets Glide load an image from a device file given as an Entry. The cache key joins the path and
 * the file's modification time. The fetcher opens the file as a stream only when Glide asks for
 * the data. handles refuses entries without a path, so Glide skips this loader for them.
 */
package loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** An image stored on the device for Glide, by the path of its file (its modification time keys it). */
public final class EntryLoader implements ModelLoader<EntryLoader.Entry, InputStream> {

    /** A file on the device. */
    public interface Entry {
        String getPath();
    }

    public static final class Factory implements ModelLoaderFactory<Entry, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context.getApplicationContext();
        }

        @NonNull
        @Override
        public ModelLoader<Entry, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new EntryLoader();
        }

        @Override
        public void teardown() {
        }
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Entry entry, int width, int height, @NonNull Options options) {
        String path = entry.getPath();
        java.io.File file = new java.io.File(path);
        // lastModified in the key makes an edited or replaced file miss the old cache entry; for
        // example "/a.jpg@1000" becomes "/a.jpg@2000". A missing file gives 0, and the later open
        // throws FileNotFoundException, which StreamFetcher reports as a failed load.
        return new LoadData<>(new ObjectKey(path + "@" + file.lastModified()), new StreamFetcher() {
            @Override
            protected InputStream open() throws IOException {
                return new FileInputStream(file);
            }
        });
    }

    @Override
    public boolean handles(@NonNull Entry entry) {
        return entry.getPath() != null;
    }
}
