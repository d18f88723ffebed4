/*
 * Lazily creates the host's AdLoader, wires the host's listener into it, logs the load and starts
 * its pipeline; it does nothing if the host already holds a loader.
 */
package app.ads;

import app.icons.AdRunnable;

import app.video.AdLog;

import app.loader.AdLoader;

import app.model.AdLoadConfig;

public final class AdLoadTask implements AdRunnable {

    public final AdHost owner;
    public final AdLoadConfig config;

    public AdLoadTask(AdHost owner, AdLoadConfig config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public void run() {
        // This guard keeps a repeated run from replacing a loader that is already stored on the
        // host.
        if (owner.loader != null) {
            return;
        }
        owner.loader = new AdLoader(owner.context, config, owner.settings);
        // The listener is attached before the pipeline starts, so it is in place from the first
        // step.
        owner.loader.setListener(owner.new LoaderListener());
        AdLoader loader = owner.loader;
        AdLog.log(loader.tag, "load", false);
        loader.pipeline.start();
    }
}
