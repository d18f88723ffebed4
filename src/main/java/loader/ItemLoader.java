/*
 * Lets Glide load a site's icon by host name. The cache key is "favicon:" plus the host. The
 * fetcher asks FavIconStore for the stored icon's stream only when Glide needs the data. The
 * factory gives each loader the application context, which the fetch passes on to FavIconStore.
 */
package loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.IOException;
import java.io.InputStream;

import app.ads.loader.FavIconStore;

/** A site's icon for Glide, by the site's host name: the icon its page gave, kept by FavIconStore. */
public final class ItemLoader implements ModelLoader<ItemLoader.Item, InputStream> {
    public final Context context;

    public ItemLoader(Context context) {
        this.context = context;
    }

    /** A site, named by its host (e.g. "example.com"). */
    public interface Item {
        String getName();
    }

    public static final class Factory implements ModelLoaderFactory<Item, InputStream> {
        public final Context context;

        public Factory(Context context) {
            this.context = context.getApplicationContext();
        }

        @NonNull
        @Override
        public ModelLoader<Item, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ItemLoader(context);
        }

        @Override
        public void teardown() {
        }
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Item item, int width, int height, @NonNull Options options) {
        String host = item.getName();
        // The key holds only the host, so every request for "example.com" shares the one cache key
        // "favicon:example.com", whatever page it came from.
        return new LoadData<>(new ObjectKey("favicon:" + host), new StreamFetcher() {
            @Override
            protected InputStream open() throws IOException {
                return FavIconStore.openFavIcon(context, host);
            }
        });
    }

    @Override
    public boolean handles(@NonNull Item item) {
        // Null and empty names are refused here, so buildLoadData never gets them.
        return item.getName() != null && !item.getName().isEmpty();
    }
}
