/*
 * Runs the cast screen for a set of images. A static launcher puts a non-empty DataCursor into
 * ObjectCache under a fixed key and starts the activity with an "index" extra and a "dlna" extra.
 * onCreate reads both back, hands the image paths to the presenter as web or DLNA images,
 * registers itself as the presenter's callback, and builds a horizontal ViewPager2 with a
 * thumbnail RecyclerView. Page selections go forward to the presenter, and the presenter drives
 * the screen back through setPosition, setPlaying, updateProgress, onRequestExit and
 * onSlideshowEnded. Back presses and presenter exit requests both end in showExitAdThenFinish,
 * which either tries an interstitial or calls releaseAndFinish.
 */
package com.welvelix.thvideoplayer.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.datastore.preferences.protobuf.w_2;
import androidx.mediarouter.app.m_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import app.mediaui.CastImageCallback;
import config.AdConfig;
import app.ads3.AdsManager;
import app.ui.listeners.ActivityClickListener;
import app.ui.listeners.MultiActionClickListener2;
import app.cursor.DataCursor;
import app.cursor.EmptyCursor;
import webcast.MediaControl;
import castmodel.CastImageItem;
import contract.ICastImagePresenter;
import contract.CastImageView;
import app.player.ui2.SpacingItemDecoration;
import app.helpers.ClickListener;
import app.ads5.ActionTarget;
import android.support.v4.media.session.TimerStateNames;
import app.ads5.InterstitialAdManager;
import systembar.SystemBarHelper;
import titleactions.TitleBarClickListener;
import app.tracking.EventTracker;
import app.util.AndroidUtil;
import util.ObjectCache;
import app.util.DensityUtils;
import viewactions.ButtonClickListener;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.ui.presenter.CastImagePresenter;
import com.welvelix.thvideoplayer.ui.view.AutoSlideProgressView;

import common.Logger2;

import pdownloader.social.media.saver.video.downloader.R;

import app.ads4.AdType;

import java.util.ArrayList;
import java.util.HashMap;

import mvp.PresenterBinding;

@PresenterBinding(CastImagePresenter.class)
public class CastImageActivity extends BaseCastActivity<ICastImagePresenter> implements CastImageView {
    /**
     * Used only to log why launching or setting up the screen was refused.
     */
    public static final Logger2 LOG = new Logger2("CastImageActivity");

    public RecyclerView thumbnailList;
    public ViewPager2 pager;

    public ImageView prevButton;
    public AutoSlideProgressView autoSlideProgress;
    public ImageView nextButton;
    public ImageView rotateButton;

    /**
     * Holds CastImageItem objects, and their url fields become the path list given to the
     * presenter.
     */
    public ArrayList pages = new ArrayList<>();
    public EmptyCursor adapter;
    /**
     * Index of the page on screen. It comes from the "index" extra (0 when the intent is null) and
     * is updated by setPosition and by the page callback.
     */
    public int currentIndex = 0;
    public boolean isPlaying = false;
    /**
     * Picks the DLNA or web branch for presenter setup, starting, stopping, rotate button
     * visibility and the tracked "from" value. The launcher here always passes false.
     */
    public boolean isDlna = false;

    /**
     * Returns without starting anything when the cursor is empty. The cursor travels through
     * ObjectCache, not the intent, so the key used here must match the lookup in onCreate.
     */
    public static void startCastingImageActivity(Activity activity, DataCursor adapter, int initialIndex) {
        if (adapter.getCount() == 0) {
            LOG.d("Invalid adapter for startCastingImageActivity", null);
            return;
        }
        ObjectCache.getInstance().put(adapter, "casting_activity_image_adapter");
        Logger2 castLog = MediaControl.LOG;
        // The web cast state is cleared before the activity starts.
        MediaControl.reset();
        Intent intent = new Intent(activity, CastImageActivity.class);
        intent.putExtra("index", initialIndex);
        intent.putExtra("dlna", false);
        activity.startActivity(intent);
        // Zero enter and exit animations, so the new screen appears without a transition.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        AndroidUtil.applyNavigationBarStyle(this.getWindow(), this.getColor(R.color.th_video_player_bg_color), false);
        if (Build.VERSION.SDK_INT >= 29) {
            SystemBarHelper.apply(this.getWindow());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_casting_image);

        TitleBar titleBar = this.findViewById(R.id.v_title_bar);
        int titleTextColorPrimary = this.getColor(R.color.th_video_player_text_common_color_first);
        int titleBackgroundColor = this.getColor(R.color.th_video_player_bg_color);
        // Colours are written straight onto the configured TitleBar before apply(), so the title,
        // icons and background all match the player theme.
        TitleBar.Configure configure = titleBar.getConfigure();
        TitleBar title = configure.titleBar;
        title.backgroundColor = titleBackgroundColor;
        title.titleTextColor = titleTextColorPrimary;
        title.iconColor = titleTextColorPrimary;
        configure.setTitleColorRes(R.color.th_video_player_text_common_color_first);
        configure.setTitle(R.string.cast);
        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new TitleBarClickListener(this, 2));
        configure.apply();

        this.prevButton = this.findViewById(R.id.iv_prev);
        this.autoSlideProgress = this.findViewById(R.id.auto_slide_progress);
        this.nextButton = this.findViewById(R.id.iv_next);
        this.rotateButton = this.findViewById(R.id.iv_rotate);
        this.thumbnailList = this.findViewById(R.id.rv_thumbnails);
        this.thumbnailList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.thumbnailList.addItemDecoration(new SpacingItemDecoration(DensityUtils.dpToPx(5.0F)));
        this.pager = this.findViewById(R.id.vp_screenshot_pages);
        this.pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        this.pager.setPageTransformer(new MarginPageTransformer(DensityUtils.dpToPx(10.0F)));
        // Registered here and unregistered in releaseAndFinish, so page changes during teardown no
        // longer reach the presenter.
        this.pager.registerOnPageChangeCallback(this.pageChangeListener);

        Intent intent = this.getIntent();
        int initialIndex = 0;
        if (intent != null) {
            initialIndex = intent.getIntExtra("index", 0);
            this.isDlna = intent.getBooleanExtra("dlna", false);
        }
        this.currentIndex = initialIndex;

        // Three outcomes: a missing or empty cursor finishes the screen; an EmptyCursor is set up;
        // any other type logs its class name and finishes. finish() does not return early, so the
        // tracking event and the back callback below still run in the failure cases.
        DataCursor adapter = (DataCursor) ObjectCache.getInstance().get("casting_activity_image_adapter");
        if (adapter == null || adapter.getCount() == 0) {
            LOG.d("Failed to get adapter or adapter is empty", null);
            this.finish();
        } else if (adapter instanceof EmptyCursor) {
            this.adapter = (EmptyCursor) adapter;
            this.pages = new ArrayList<>(null);
            ArrayList paths = new ArrayList<>();
            for (Object object : this.pages) {
                paths.add(((CastImageItem) object).url);
            }
            // DLNA and web casts get the same path list through different presenter setters.
            if (this.isDlna) {
                this.presenterHolder.getOrCreatePresenter().setDlnaImages(paths);
            } else {
                this.presenterHolder.getOrCreatePresenter().setWebImages(paths);
            }
            ((CastImagePresenter) this.presenterHolder.getOrCreatePresenter()).setCallback(this);
            ThumbnailAdapter thumbnailAdapter = new ThumbnailAdapter();
            this.thumbnailList.setAdapter(thumbnailAdapter);
            // Posted to the pager's queue so it runs after onCreate has returned and the pager can
            // be laid out.
            this.pager.post(new com.applovin.impl.mediation.ads.l_2(this, 4));
            // In web mode the cast starts at once at the requested index.
            if (!this.isDlna) {
                this.presenterHolder.getOrCreatePresenter().startCast(this.currentIndex);
            } else {
                this.adapter.getClass();
                if (this.currentIndex >= 0) {
                    throw null;
                }
            }
            this.prevButton.setOnClickListener(new MultiActionClickListener2(this, 0));
            this.nextButton.setOnClickListener(new ButtonClickListener(this, 1));
            this.autoSlideProgress.setOnClickListener(new ClickListener(this, 1));
            // The rotate control is shown only for web casts.
            this.rotateButton.setVisibility(this.isDlna ? View.GONE : View.VISIBLE);
            this.rotateButton.setOnClickListener(new ActivityClickListener(this, 0));
        } else {
            LOG.d("Adapter is not CastImageAdapter, got: " + adapter.getClass().getName(), null);
            this.finish();
        }
        // Recorded on every onCreate, including the ones that just called finish(), with "from"
        // set to "DLNA" or "Web".
        EventTracker tracker = EventTracker.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("from", this.isDlna ? "DLNA" : "Web");
        tracker.trackEvent("act_start_image_cast", params);

        // Routes the system back action through the exit-ad flow instead of the default finish.
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                CastImageActivity.this.showExitAdThenFinish();
            }
        });
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            AndroidUtil.applyNavigationBarStyle(this.getWindow(), this.getColor(R.color.th_video_player_bg_color), false);
            if (Build.VERSION.SDK_INT >= 29) {
                SystemBarHelper.apply(this.getWindow());
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (!this.isDlna) {
            this.presenterHolder.getOrCreatePresenter().stopSlideshow();
        }
    }

    @Override
    public final void setPosition(int position) {
        this.currentIndex = position;
        this.pager.setCurrentItem(position, false);
    }

    @Override
    public final void setPlaying(boolean playing) {
        this.isPlaying = playing;
        if (this.autoSlideProgress != null) {
            this.autoSlideProgress.setCenterIcon(playing ? R.drawable.ic_vector_cast_pause : R.drawable.ic_vector_cast_play);
            this.autoSlideProgress.setShowProgressRing(playing);
        }
    }

    @Override
    public final void updateProgress(int progress) {
        AutoSlideProgressView progressView = this.autoSlideProgress;
        if (progressView != null) {
            progressView.setProgress(progress);
        }
    }

    @Override
    public final void onRequestExit() {
        this.showExitAdThenFinish();
    }

    @Override
    public final void onSlideshowEnded() {
        String endMessage = this.getString(R.string.slideshow_ended);
        Toast.makeText(this, endMessage, Toast.LENGTH_SHORT).show();
        if (this.adapter != null) {
            throw null;
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * On each page change, reads the index back from the pager and scrolls the thumbnail strip so
     * the matching thumbnail stays in view. In web mode it then asks the presenter to cast the
     * image at that index.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            currentIndex = pager.getCurrentItem();
            thumbnailList.scrollToPosition(currentIndex);
            adapter.getClass();
            if (position >= 0) {
                throw null;
            }
            if (!isDlna) {
                presenterHolder.getOrCreatePresenter().castImageAt(currentIndex);
            } else {
                adapter.getClass();
                if (currentIndex >= 0) {
                    throw null;
                }
            }
        }
    };

    /**
     * Without an ad delegate, releases the screen right away. With one, it picks the interstitial
     * format for the scene "I_CastImageEnd" and asks InterstitialAdManager to show it, wrapping
     * the dismiss listener in a CastImageCallback.
     */
    public final void showExitAdThenFinish() {
        if (AdConfig.INSTANCE.adDelegate != null) {
            com.applovin.impl.sdk.nativeAd.e_2 dismissAdsListener = new com.applovin.impl.sdk.nativeAd.e_2(this);
            InterstitialAdManager adManager = InterstitialAdManager.getInstance();
            CastImageCallback castImageCallback = new CastImageCallback(dismissAdsListener);
            adManager.getClass();
            String key = ActionTarget.getPreloadMode("I_CastImageEnd");
            int[] adFormats = w_2.b(3);
            int length = adFormats.length;
            // Falls back to format 2 when no format name matches the scene
            int adFormat = 2;
            // Scans the candidates in order, and the first format whose state name equals the
            // scene's preload mode wins.
            for (int i = 0; i < length; i += 1) {
                int format = adFormats[i];
                if (TimerStateNames.stateName(format).equals(key)) {
                    adFormat = format;
                    break;
                }
            }
            AdsManager adsManager = AdsManager.getInstance();
            // Reported to AdsManager under the same scene name just before the show attempt.
            adsManager.notifyAdError(AdType.Interstitial, "I_CastImageEnd");
            adManager.tryShowInterstitial(this, "I_CastImageEnd", adFormat, castImageCallback);
        } else {
            this.releaseAndFinish();
        }
    }

    /**
     * Unregisters the page callback first, so tearing down the pager cannot trigger castImageAt.
     * It then stops the web slideshow or the DLNA cast and finishes. The pager null check covers a
     * screen that never completed onCreate.
     */
    public final void releaseAndFinish() {
        ViewPager2 viewPager = this.pager;
        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(this.pageChangeListener);
        }
        if (!this.isDlna) {
            this.presenterHolder.getOrCreatePresenter().stopSlideshow();
        } else {
            this.presenterHolder.getOrCreatePresenter().stopDlnaCast();
        }
        this.finish();
    }

    /**
     * Adapter for the horizontal thumbnail strip, read from the activity's cursor field. It
     * reports zero items while that field is null.
     */
    public final class ThumbnailAdapter extends RecyclerView.Adapter {
        ThumbnailAdapter() {}

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each item view is built from list_item_image_examine_thumb inside the strip.
            View view = m_2.a(parent, R.layout.list_item_image_examine_thumb, parent, false);
            return new ThumbnailViewHolder(view);
        }

        @Override
        public final int getItemCount() {
            EmptyCursor cursor = adapter;
            if (cursor != null) {
                cursor.getClass();
                throw null;
            }
            return 0;
        }

        @Override
        public final long getItemId(int position) {
            adapter.getClass();
            if (position >= 0) {
                throw null;
            }
            return position;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailViewHolder thumbnailViewHolder = (ThumbnailViewHolder) holder;
            adapter.getClass();
            if (position >= 0) {
                throw null;
            }
        }

        public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
            /**
             * Foreground overlay from rl_highlight_fg, kept so a thumbnail can be marked.
             */
            public final View highlightView;

            public ThumbnailViewHolder(View itemView) {
                super(itemView);
                ImageView contentImg = itemView.findViewById(R.id.iv_content);
                this.highlightView = itemView.findViewById(R.id.rl_highlight_fg);
            }
        }
    }

    /**
     * Wraps an item view without looking up any of its children.
     */
    public static final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
