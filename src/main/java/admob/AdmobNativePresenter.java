/*
 * Renders an already loaded AdMob native ad into a caller's container and frees it afterwards.
 * nativeAd, requestId, nativeAdListener and isFullScreen come from the AdsManager.NativeAdHolder
 * base and are handed over through onAdLoaded when NativeAdLoadedListener pops this presenter from
 * AdViewStacks. showAd checks permission and readiness, builds a NativeAdView from the configured
 * layout and swaps it into the container. release destroys the ad and removes the presenter from
 * the stack matching its full-screen flag.
 */
package admob;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import adevents.AdEventInfo;
import app.ads4.AdType;
import app.ads3.AdViewStacks;
import app.ads3.AdsManager;
import app.ads3.NativeAdLayoutConfig;
import app.ads5.AdPermissionChecker;
import common.Logger2;
import textutil.SpannableUtils;

import pdownloader.social.media.saver.video.downloader.R;

public final class AdmobNativePresenter extends AdsManager.NativeAdHolder<NativeAd, Void, AdmobNativeAdListener> {
    public static final Logger2 LOG = new Logger2("AdmobNativeAdPresenter");
    public final AdsManager adManager = AdsManager.getInstance();

    @Override
    public boolean isReady() {
        return this.nativeAd != null;
    }

    @Override
    public void showAd(ViewGroup viewGroup, NativeAdLayoutConfig nativeAdLayoutConfig, String str, AdsManager.AdShowCallback adShowCallback) {
        // Full-screen holders are checked as FullScreenNative and others as Native, so the same
        // scene is judged per ad type.
        if (!AdPermissionChecker.shouldShowAd(this.adManager.adLoadChecker.context, this.isFullScreen ? AdType.FullScreenNative : AdType.Native, str)) {
            LOG.debug("Skip showAd, should not show");
            if (adShowCallback != null) {
                adShowCallback.onAdLoadFailed();
            }
        } else if (!isReady()) {
            LOG.error("Native Ad is not ready, fail to show", null);
            if (adShowCallback != null) {
                adShowCallback.onAdLoadFailed();
            }
        } else {
            String requestId = this.requestId;
            // Points the shared listener at this scene and request id so its later events carry
            // them; the paid listener gets the same pair.
            this.nativeAdListener.adData = new AdEventInfo(str, requestId);
            NativeAd nativeAd = this.nativeAd;
            nativeAd.setOnPaidEventListener(new NativePaidEventListener(this, viewGroup, nativeAd, str, requestId));
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            NativeAdView nativeAdView = new NativeAdView(viewGroup.getContext());
            // Inflating into nativeAdView makes it the layout's parent; the title, body and CTA
            // views must exist in the layout, while media and icon are optional.
            View adLayout = inflater.inflate(nativeAdLayoutConfig.layoutId, nativeAdView);
            ViewGroup viewGroup3 = (ViewGroup) adLayout.findViewById(R.id.v_mediaViewContainer);
            if (viewGroup3 != null) {
                MediaView mediaView = new MediaView(viewGroup.getContext());
                viewGroup3.addView(mediaView);
                nativeAdView.setMediaView(mediaView);
            }
            NativeAd.Image icon = nativeAd.getIcon();
            if (icon != null) {
                ImageView imageView = (ImageView) adLayout.findViewById(R.id.iv_icon);
                imageView.setImageDrawable(icon.getDrawable());
                nativeAdView.setIconView(imageView);
            }
            TextView textView = (TextView) adLayout.findViewById(R.id.tv_title);
            textView.setText(nativeAd.getHeadline());
            nativeAdView.setHeadlineView(textView);
            TextView textView2 = (TextView) adLayout.findViewById(R.id.tv_body);
            // The body falls back to extra details only when empty: a rating above 4.0, e.g. 4.5,
            // gives "⭐ 4.5 ", while exactly 4.0 adds nothing; price and store are then added if
            // present.
            String str2 = nativeAd.getBody() == null ? "" : nativeAd.getBody();
            if (TextUtils.isEmpty(str2)) {
                if (nativeAd.getStarRating() != null && nativeAd.getStarRating() > 4.0) {
                    str2 = "⭐ " + nativeAd.getStarRating() + " ";
                }
                if (!TextUtils.isEmpty(nativeAd.getPrice())) {
                    StringBuilder c2 = SpannableUtils.builderOf(str2);
                    c2.append(nativeAd.getPrice());
                    c2.append(" ");
                    str2 = c2.toString();
                }
                if (!TextUtils.isEmpty(nativeAd.getStore())) {
                    StringBuilder c3 = SpannableUtils.builderOf(str2);
                    c3.append(nativeAd.getStore());
                    str2 = c3.toString();
                }
            }
            textView2.setText(str2);
            nativeAdView.setBodyView(textView2);
            Button button = (Button) adLayout.findViewById(R.id.btn_cta);
            button.setText(nativeAd.getCallToAction());
            nativeAdView.setCallToActionView(button);
            // setNativeAd is called after every asset view has been registered on the
            // NativeAdView.
            nativeAdView.setNativeAd(nativeAd);
            // The container is emptied first so a repeated show replaces the previous ad; the new
            // view copies the container's own width and height, so the container must already have
            // layout params.
            viewGroup.removeAllViews();
            ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
            viewGroup.addView(nativeAdView, new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height));
            if (adShowCallback != null) {
                adShowCallback.onAdShowed();
            }
        }
    }

    @Override
    public void release() {
        NativeAd nativeAd = this.nativeAd;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        AdViewStacks instance = AdViewStacks.getInstance();
        // Removing from the matching stack keeps NativeAdLoadedListener from handing a new ad to a
        // released presenter.
        if (this.isFullScreen) {
            instance.backStack.remove(this);
        } else {
            instance.frontStack.remove(this);
        }
    }
}
