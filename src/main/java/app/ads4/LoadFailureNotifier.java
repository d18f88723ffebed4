/*
 * Holds a banner load failure as a Runnable so it can be run later. When run, it reports the SDK
 * error code and message to the banner context's listener as a LOAD_FAILED AdError2.
 */
package app.ads4;

import com.google.android.gms.ads.LoadAdError;

import common.AdError2;

public final class LoadFailureNotifier
        implements Runnable
{

    public final BannerAd.BannerLoadContext context;

    public final LoadAdError error;


    public LoadFailureNotifier(BannerAd.BannerLoadContext context,
                               LoadAdError error)
    {
        this.context = context;
        this.error = error;
    }

    @Override
    public void run() {
        context.listener.onAdUnitFailed(context.ad, new AdError2(
                AdError2.LOAD_FAILED,
                error.getCode(),
                error.getMessage()));
    }
}
