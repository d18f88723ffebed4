/*
 * Bundles several callbacks in one class. A proxy method handler delegates every call to
 * AtomManager.a, a supplier returns a fixed missing-resource message, a transformer wraps a
 * ModelSource in a ModelWrapper, and a consumer's cast depends on type. Constructors fix type to 0
 * or 5, or take it as given, and store no other arguments.
 */
package analytics;

import java.lang.reflect.Method;

import rg.DownloadCallback;
import events.EventDispatch;
import transforms.Transformer;
import lazy.Supplier;
import media.ModelSource;
import callbacks.ModelWrapper;
import net.pubnative.lite.sdk.utils.AtomManager;
import net.pubnative.lite.sdk.utils.ProxyUtils;
import output.ResultSink;
import media.Format2;
import app.callbacks.SourceConfig;
import v4.ConsumerRegistry;

public final class ProxyHandler implements ConsumerRegistry.Consumer2, Supplier, ProxyUtils.ProxyMethodHandler, Transformer, EventDispatch.EventListener {
    public final int type;

    public ProxyHandler(PlayerListener.EventTime callback, SourceConfig sourceConfig) {
        this.type = 0;
    }

    public ProxyHandler(DownloadCallback.DownloadCallbackBinding downloadCallbackBinding,
                 Format2 format2,
                 ResultSink resultSink) {
        this.type = 5;
    }

    public ProxyHandler(final int type) {
        this.type = type;
    }

    public static String concatenate(String a, String b, String c) {
        return a + b + c;
    }

    @Override
    public Object handleMethod(Object instance, Method callback, Object[] args) {
        return AtomManager.a(instance, callback, args);
    }

    @Override
    public Object get() {
        return "ResourceSource don't found. Set one of: base64, url, payload";
    }

    @Override
    public void invoke(Object output) {
        switch (type) {
            case 0:
                ((PlayerListener) output).getClass();
                return;
            default:
                break;
        }
        // Every other type casts output to DownloadCallback and does nothing more.
        DownloadCallback thiz = (DownloadCallback) output;
    }

    @Override
    public Object apply(Object r) {
        // r must be a ModelSource, or the cast throws ClassCastException.
        return new ModelWrapper(((ModelSource) r));
    }
}
