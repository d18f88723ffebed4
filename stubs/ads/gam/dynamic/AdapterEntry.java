// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package ads.gam.dynamic;

import android.content.Context;

import events.NetworkListener;
import io.bidmachine.AdsFormat;
import io.bidmachine.ads.networks.gam_dynamic.GAMAdapter;
import io.bidmachine.protobuf.Waterfall;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** A network adapter's entry in a waterfall: its log tag, ad format and load state. */
public class AdapterEntry {
    public String tag;
    public AdsFormat format;
    public Waterfall.Configuration configuration;
    public final AtomicBoolean started = new AtomicBoolean(false);
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public final AtomicBoolean reloadRequested = new AtomicBoolean(false);
    public final AtomicInteger attempts = new AtomicInteger(0);

    public AdapterEntry(Context context, GAMAdapter.a_2 config, AdsFormat format,
                        Waterfall.Configuration configuration, NetworkListener listener,
                        AdNetwork2 network, SharedAdPool pool, EventConfig eventConfig,
                        AdEventTracker tracker) {
        this.tag = config.a;
        this.format = format;
        this.configuration = configuration;
    }

    /** Without the SDK's server no waterfall is requested, so loading ends at once. */
    public void startLoading() {
        attempts.incrementAndGet();
        loading.set(false);
    }
}
