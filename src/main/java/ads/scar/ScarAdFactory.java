/*
 * Builds Google Mobile Ads loaders for banner, rewarded and interstitial requests and hands each
 * to k_2.a wrapped in a Runnable task. Every loader is built from the context, the metadata,
 * config, the inherited d and 0, and gets a listener bound to the matching handler and to the
 * loader itself. Rewarded and interstitial tasks load with a listener whose onAdLoaded calls put
 * on the inherited b with the metadata type and the loader. Banner tasks pass no listener, so
 * nothing is put into b for banners. config is read when each loader is built, so assigning it
 * later affects only later requests.
 */
package ads.scar;

import android.content.Context;

import scarads.BannerAdListener;
import scarads.BannerAdLoader;
import scarads.InterstitialAdListener;
import scarads.InterstitialAdLoader;
import scarads.RewardedAdListener;
import scarads.RewardedAdLoader;

import app.ads7.AdLoadListener;
import app.ads7.AdMetadata;

import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.scar.adapter.common.k_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import adrequest.RequestBuilderProvider;

final public class ScarAdFactory extends j_2
{
    /**
     * Public and assigned from outside this class; each of a, b and c reads it once, when it
     * builds its loader.
     */
    public RequestBuilderProvider config;

    public ScarAdFactory(d_2 bannerAdFactoriesProvider)
    {
        super(bannerAdFactoriesProvider);
    }

    @Override
    public final void a(Context context, BannerView bannerView, AdMetadata uadsAdMetadata, int width, int height, ScarBannerAdHandler handler)
    {
        BannerAdLoader bannerAdLoader = new BannerAdLoader(context, uadsAdMetadata, config, d, 0);
        bannerAdLoader.bannerView = bannerView;
        bannerAdLoader.width = width;
        bannerAdLoader.height = height;
        // A new AdView is created for every banner request on the calling thread, from the given
        // context.
        bannerAdLoader.adView = new AdView(context);
        bannerAdLoader.adListener = new BannerAdListener(handler, bannerAdLoader);
        // Every banner field is set before the task is built, so the loader is fully configured
        // whenever k_2.a runs the task.
        k_2.a(new BannerLoadTask(bannerAdLoader));
    }

    @Override
    public final void b(Context context, AdMetadata uadsAdMetadata, ScarRewardedAdHandler handler)
    {
        RewardedAdLoader rewardedAdLoader = new RewardedAdLoader(context, uadsAdMetadata, config, d, 0);
        rewardedAdLoader.adListener = new RewardedAdListener(handler, rewardedAdLoader);
        k_2.a(new RewardedLoadTask(this, rewardedAdLoader, uadsAdMetadata));
    }

    @Override
    public final void c(Context context, AdMetadata uadsAdMetadata, ScarInterstitialAdHandler handler)
    {
        InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(context, uadsAdMetadata, config, d, 0);
        interstitialAdLoader.adListener = new InterstitialAdListener(handler, interstitialAdLoader);
        k_2.a(new InterstitialLoadTask(this, interstitialAdLoader, uadsAdMetadata));
    }

    /**
     * Inner class that also keeps an explicit factory reference; its listener reaches the factory
     * and loader through this task.
     */
    final public class InterstitialLoadTask implements Runnable
    {
        public final AdMetadata metadata;
        public final ScarAdFactory factory;
        public final InterstitialAdLoader loader;

        public InterstitialLoadTask(ScarAdFactory factory, InterstitialAdLoader loader, AdMetadata metadata)
        {
            this.factory = factory;
            this.loader = loader;
            this.metadata = metadata;
        }

        @Override
        public final void run()
        {
            // A new listener is made on each run, and it carries this task so the loaded ad can be
            // registered under the task's metadata.
            InterstitialLoadListener listener = new InterstitialLoadListener(this);
            loader.loadAd(listener);
        }

        final public class InterstitialLoadListener implements AdLoadListener
        {
            public final InterstitialLoadTask task;

            public InterstitialLoadListener(InterstitialLoadTask task)
            {
                this.task = task;
            }

            @Override
            public final void onAdLoaded()
            {
                InterstitialLoadTask task = this.task;
                // Called only after a successful load, so only loaded interstitials are put into
                // b, keyed by metadata.type.
                task.factory.b.put(task.metadata.type, task.loader);
            }
        }
    }

    /**
     * Same shape as InterstitialLoadTask, but it carries a RewardedAdLoader.
     */
    final public class RewardedLoadTask implements Runnable
    {
        public final AdMetadata metadata;
        public final ScarAdFactory factory;
        public final RewardedAdLoader loader;

        public RewardedLoadTask(ScarAdFactory factory, RewardedAdLoader loader, AdMetadata metadata)
        {
            this.factory = factory;
            this.loader = loader;
            this.metadata = metadata;
        }

        @Override
        public final void run()
        {
            RewardedLoadListener listener = new RewardedLoadListener(this);
            loader.loadAd(listener);
        }

        final public class RewardedLoadListener implements AdLoadListener
        {
            public final RewardedLoadTask task;

            public RewardedLoadListener(RewardedLoadTask task)
            {
                this.task = task;
            }

            @Override
            public final void onAdLoaded()
            {
                RewardedLoadTask task = this.task;
                // Rewarded loaders go into the same b as interstitials, under the metadata type of
                // their own request.
                task.factory.b.put(task.metadata.type, task.loader);
            }
        }
    }
}
