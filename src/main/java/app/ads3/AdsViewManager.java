/*
 * Wraps ad handles and native ad presenters in objects that can exist before the real ad does.
 * Each wrapper holds an optional delegate and forwards lifecycle and display calls to it once it
 * is set. On destroy, a wrapper releases the delegate and removes itself from a list kept by the
 * owning manager. The manager holds three untyped lists of such wrappers.
 */
package app.ads3;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;

import common.Logger2;

public final class AdsViewManager {

    public static final Logger2 logger = Logger2.of(AdsViewManager.class);
    public final ArrayList bannerWrappers = new ArrayList();
    public final ArrayList nativeWrappers = new ArrayList();
    public final ArrayList interstitialWrappers = new ArrayList();

    public static final class ManagedAdContainer implements AdsManager.AdHandle {
        public final AdsViewManager owner;
        public final Context context;
        public final ViewGroup container;
        public final String placement;
        public final AdsManager.BannerAdListener config;
        /**
         * Stays null until some caller assigns the underlying handle; while it is null, pause,
         * resume and destroy do nothing to it.
         */
        public AdsManager.AdHandle delegate;

        public ManagedAdContainer(AdsViewManager owner, Context context, ViewGroup container, String placement,
                                  AdsManager.BannerAdListener config) {
            this.owner = owner;
            this.context = context;
            this.container = container;
            this.placement = placement;
            this.config = config;
        }

        @Override
        public final void destroy() {
            // The field is read into a local once, so the null check and the call use the same
            // reference even if the field is reassigned in between.
            AdsManager.AdHandle delegate = this.delegate;
            if (delegate != null) {
                delegate.destroy();
            }
            owner.interstitialWrappers.remove(this);
        }

        @Override
        public final void pause() {
            AdsManager.AdHandle delegate = this.delegate;
            if (delegate != null) {
                delegate.pause();
            }
        }

        @Override
        public final void resume() {
            AdsManager.AdHandle delegate = this.delegate;
            if (delegate != null) {
                delegate.resume();
            }
        }
    }

    public static final class ManagedAdView implements AdsManager.NativeAdPresenter {
        public final AdsViewManager owner;
        public final AdsManager.NativeAdLoadListener config;
        /**
         * Stays null until assigned; while it is null, this wrapper reports not ready and show
         * does nothing.
         */
        public AdsManager.NativeAdPresenter delegate;

        public ManagedAdView(AdsViewManager owner, AdsManager.NativeAdLoadListener config) {
            this.owner = owner;
            this.config = config;
        }

        @Override
        public final boolean isReady() {
            AdsManager.NativeAdPresenter delegate = this.delegate;
            return delegate != null && delegate.isReady();
        }

        /**
         * With no delegate, the call returns without touching the view group or invoking
         * showCallback, so a caller waiting on the callback gets no signal.
         */
        @Override
        public final void show(ViewGroup group, NativeAdLayoutConfig layout, String scene,
                                 AdsManager.AdShowCallback showCallback) {
            AdsManager.NativeAdPresenter delegate = this.delegate;
            if (delegate != null) {
                delegate.show(group, layout, scene, showCallback);
            }
        }

        @Override
        public final void destroy() {
            AdsManager.NativeAdPresenter delegate = this.delegate;
            if (delegate != null) {
                delegate.destroy();
            }
            owner.bannerWrappers.remove(this);
        }
    }
}
