/*
 * Combines a supplier of a fixed missing-resource message, a consumer whose cast depends on type,
 * and a hash-mixing helper. The constructors set type to 0, 3 or 2 and store none of their
 * arguments.
 */
package analytics;

import java.util.List;

import rg.DownloadCallback;
import events.EventDispatch;
import lazy.Supplier;
import remote.ConfigRegistry;
import app.callbacks.MediaSourceConfig;
import v4.ConsumerRegistry;

public final class ResourceSource implements ConsumerRegistry.Consumer2, Supplier, EventDispatch.EventListener {
    public final int type;

    public ResourceSource(PlayerListener.EventTime callback, androidx.media3.common.a_2 metadata,
                   MediaSourceConfig requirements) {
        this.type = 0;
    }

    public ResourceSource(DownloadCallback.DownloadCallbackBinding downloadCallbackBinding,
                   ConfigRegistry.ConfigProvider configProvider) {
        this.type = 3;
    }

    public ResourceSource() {
        this.type = 2;
    }

    /**
     * Adds the collection's hash to seed, then multiplies by magic, with int overflow wrapping;
     * for example, seed 1, hash 2 and magic 31 give (1 + 2) * 31 = 93.
     */
    public static int hashCombine(int seed, final int magic, final List<?> collection) {
        seed += collection.hashCode();
        seed *= magic;
        return seed;
    }

    @Override
    public Object get() {
        return "ResourceSource don't found. Set one of: html, xml";
    }

    @Override
    public void invoke(Object output) {
        switch (type) {
            case 0:
                ((PlayerListener) output).getClass();
                return;
            default:
                DownloadCallback thiz = (DownloadCallback) output;

                return;
        }
    }
}
