/*
 * Runnable that starts a banner ad load on its loader, passing no load listener, when run.
 */
package ads.scar;

import scarads.BannerAdLoader;

public final class BannerLoadTask implements Runnable
{
    public final BannerAdLoader loader;

    public BannerLoadTask(BannerAdLoader loader)
    {
        this.loader = loader;
    }

    @Override
    public final void run()
    {
        loader.loadAd(null);
    }
}
