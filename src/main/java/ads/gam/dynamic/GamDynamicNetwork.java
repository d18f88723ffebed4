/*
 * Builds one AdapterEntry per recognised ad format in the waterfall context and gives each entry
 * the SharedAdPool for the config key, so networks built with the same key share one pool.
 * requestLoad starts loading a format at most once per entry and otherwise may queue a reload.
 * reportFailure releases a failed ad and then passes the error to the load callback.
 */
package ads.gam.dynamic;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.AdError2;
import common.WaterfallLogger;

import events.NetworkListener;

import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam_dynamic.GAMAdapter;
import io.bidmachine.protobuf.Waterfall;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GamDynamicNetwork implements AdNetwork2 {

    public static final Object sharedLock = new Object();

    /**
     * Keyed by config.a; this constructor only adds pools, reusing an existing one for a repeated
     * key.
     */
    public static final HashMap<String, SharedAdPool> sharedPools = new HashMap<>();

    public final WaterfallLogger logger = new WaterfallLogger("GAMDynamicNetwork");

    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public final NetworkListener listener;

    public final SharedAdPool pool;

    public final EnumMap<AdsFormat, AdapterEntry> adapters;

    public GamDynamicNetwork(
            @NonNull Context context,
            @NonNull GAMAdapter.a_2 config,
            @NonNull Waterfall.Context adContext,
            @NonNull NetworkListener listener) {

        // Lookup under sharedLock: stops two constructors racing on one
        // key from each creating and storing a pool.
        SharedAdPool pool;
        synchronized (sharedLock) {
            pool = sharedPools.get(config.a);
            if (pool == null) {
                pool = new SharedAdPool(config.a);
                sharedPools.put(config.a, pool);
            }
        }

        this.listener = listener;
        this.pool = pool;
        // Formats missing from the waterfall context get no entry, so requestLoad returns false
        // for them.
        this.adapters = new EnumMap<>(AdsFormat.class);

        // One EventConfig and one AdEventTracker are shared by every entry this network creates.
        EventConfig eventConfig = new EventConfig(adContext.getEventConfig());
        AdEventTracker adEventTracker = new AdEventTracker();
        for (Waterfall.Configuration adapterWaterfallConfig : adContext.getConfigurationsList()) {
            AdsFormat adsFormat = AdsFormat.byRemoteName(adapterWaterfallConfig.getFormat());
            // Formats that byRemoteName does not recognise are skipped rather than failing
            // construction.
            if (adsFormat == null) {
                continue;
            }

            // EnumMap.put replaces an earlier entry, so if two configurations name the same
            // format, the later one wins.
            this.adapters.put(adsFormat,
                    new AdapterEntry(context, config, adsFormat, adapterWaterfallConfig,
                            listener, this, pool, eventConfig, adEventTracker));
        }
    }

    public static void reportFailure(
            @NonNull AdCallbacks callbacks,
            @Nullable Ad2 internalAd,
            @NonNull AdError2 adError) {
        if (internalAd != null) {
            // The release flag is true when the state's ordinal is 4 or more; a null ad skips
            // release, but the failure callback below still fires.
            internalAd.release(internalAd.state.ordinal() >= 4);
        }
        callbacks.callback.onAdLoadFailed(adError);
    }

    public final boolean requestLoad(AdsFormat adsFormat, boolean redirectReload) {
        AdapterEntry entry = adapters.get(adsFormat);
        if (entry == null) {
            return false;
        }

        AtomicBoolean releaseLock = entry.loading;
        // compareAndSet lets only the first call start loading, even under concurrent calls; the
        // loading flag and attempts = 0 are set before startLoading runs.
        if (entry.started.compareAndSet(false, true)) {
            releaseLock.set(true);

            entry.attempts.set(0);
            entry.startLoading();
        } else if (redirectReload && !releaseLock.get()) {
            entry.reloadRequested.set(true);
        }

        // True means the format has an entry, not that a load began.
        return true;
    }
}
