// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): an ad
// loader; its pipeline has no ad source, so it reports that nothing was loaded.
package app.loader;

import android.content.Context;

public final class AdLoader {
    public interface Listener {
        void onLoadFailed(String reason);
    }

    public final app.util.LogTag tag = new app.util.LogTag("AdLoader");
    public final Pipeline pipeline = new Pipeline();
    private Listener listener;

    public AdLoader(Context context, app.model.AdLoadConfig config, Object settings) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public final class Pipeline {
        public void start() {
            if (listener != null) {
                listener.onLoadFailed("no fill");
            }
        }
    }
}
