/*
 * Lets Glide show a video file's cover, keyed by the LongIdKey itself. When Glide asks for the
 * data, the fetcher opens the file with MediaMetadataRetriever and takes a frame near one second
 * in. If that fails it takes the frame that getFrameAtTime picks with no time given. The frame is
 * compressed to JPEG at quality 90 in memory and returned as a byte stream.
 */
package loader;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.media.model.LongIdKey;

/**
 * A downloaded video's cover for Glide: a frame of the video file, one second in (or its first
 * frame), as JPEG. The callers put the file's path in the key's url (AuthorIconLoader), else path.
 */
public final class LongIdKeyLoader implements ModelLoader<LongIdKey, InputStream> {

    public static final class Factory implements ModelLoaderFactory<LongIdKey, InputStream> {
        @NonNull
        @Override
        public ModelLoader<LongIdKey, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new LongIdKeyLoader();
        }

        @Override
        public void teardown() {
        }
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull LongIdKey key, int width, int height, @NonNull Options options) {
        return new LoadData<>(key, new StreamFetcher() {
            @Override
            protected InputStream open() throws IOException {
                // url is preferred and path is the fallback. handles accepts a key when either one
                // is set.
                String file = key.url != null ? key.url : key.path;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(file);
                    // The time is in microseconds, so 1_000_000 is one second. OPTION_CLOSEST_SYNC
                    // takes the nearest sync frame instead of decoding an exact one. A null result
                    // falls through to the frame-less call below.
                    Bitmap frame = retriever.getFrameAtTime(1_000_000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (frame == null) {
                        frame = retriever.getFrameAtTime();
                    }
                    if (frame == null) {
                        throw new IOException("no frame in " + file);
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    return new ByteArrayInputStream(out.toByteArray());
                } catch (RuntimeException e) {
                    // Runtime errors from the retriever, such as a bad data source, become an
                    // IOException that names the file, so the failure Glide gets says which video
                    // it was.
                    throw new IOException("cannot read " + file, e);
                } finally {
                    // The retriever is released on every path. An exception from release is
                    // dropped, so it cannot replace the returned stream or the error already being
                    // thrown.
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                        // released or not, the frame is taken
                    }
                }
            }
        });
    }

    @Override
    public boolean handles(@NonNull LongIdKey key) {
        return key.url != null || key.path != null;
    }
}
