/*
 * Shows a list of items from a shared object cache in a full-screen pager, where the user can
 * swipe between them, zoom still images, play GIFs, open videos and toggle each item's selection
 * before going back. onCreate reads the SelectionSource from the cache and the start index from
 * the intent. PreviewPagerAdapter then builds one page view per item and starts an ImageLoadTask
 * on a thread pool to fill it. Each task delivers its result on the main thread, and loadedPaths
 * decides when the loading bar can be hidden. Page changes update currentPosition and
 * pendingPosition, refresh the header texts and reset the page that was left. finish writes the
 * source back to the cache and returns the dataUpdated flag as the activity result.
 */
package com.drasavik.main.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.applovin.impl.tf_2;
import com.applovin.impl.zc_2;
import com.applovin.impl.adview.o_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.drasavik.main.ui.touchimageview.ViewPager;

import common.Logger2;

import zoom.ImageHolder;
import zoom.ScaleGestureDetector;
import zoom.TouchGestureDetector;
import zoom.ViewPagerAdapter;
import zoom.ZoomImageView;

import app.ui.MenuClickListener;
import app.ui.SelectionClickListener;

import app.ads.loader.AuthorIconLoader;
import app.mvp.PresenterLifecycle;
import app.model.MediaItem;
import app.util.AndroidUtil;
import app.tracking.EventTracker;
import app.util.IoUtils;
import app.util2.ImageSizeReader;
import app.util2.MediaStoreQuery;
import com.bumptech.glide.request.RequestOptions;

import gif.GifImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import insets.Api26WindowController;
import insets.Api30WindowController;
import insets.Api35WindowController;
import insets.DecorViewHelper;
import insets.LegacyWindowController;
import insets.WindowController;

import app.listeners.FileSelectDetailTouchListener;
import app.listeners.UpdateVisibilityTask;

/**
 * The public fields below are shared state. The nested listeners read and write them, and so do
 * the touch, click and visibility helpers that are built with this activity.
 */
public class FileSelectDetailViewActivity extends VDBaseActivity<PresenterLifecycle> {

    public static final Logger2 LOG = Logger2.create(FileSelectDetailViewActivity.class);

    /**
     * Thresholds for the downward swipe that closes the screen: more than 200 pixels of vertical
     * travel and a vertical velocity above 200.
     */
    final int MIN_DISTANCE = 200;
    final int MIN_SPEED = 200;

    /**
     * Items being previewed. It is taken from the object cache in onCreate and put back under a
     * second key in finish, and every page index is an index into it.
     */
    public SelectionSource source;
    public PreviewPagerAdapter adapter;
    /**
     * handler carries the delayed visibility updates and is emptied in onDestroy. uiHandler is
     * only used here to cancel hideUiTask.
     */
    public Handler handler;
    public final Handler uiHandler = new Handler();

    public ProgressBar loadingBar;
    public ViewPager pager;
    public ViewGroup headerView, bottomView;
    public TextView pageNumberText, selectInfoText, sizeText;
    public ImageView  selectButton;
    public ViewGroup extraContainer;
    /** Set while extraContainer fades out (FileSelectDetailFadeTouchListener), cleared when it is removed. */
    public boolean unusedFlag;

    public TouchGestureDetector flingDetector;
    public ScaleGestureDetector scaleDetector;

    /**
     * scaling makes onScroll swallow drags during a pinch. pageScrolling follows the pager's
     * scroll state as reported to pageChangeListener.
     */
    public boolean scaling = false, pageScrolling = false;
    /**
     * True while the header and bottom bars are shown, and a single tap flips it.
     */
    public boolean detailVisible = false;
    /**
     * Controls are forced visible on the first onResume only, so later resumes keep whatever state
     * the user left.
     */
    public boolean firstResume = true;
    public int screenWidth, screenHeight;
    /**
     * Last scale set by a pinch or double tap. It stays 0 until the first zoom, which is why
     * onFling treats both 0 and 1 as unzoomed.
     */
    public float currentScale;
    /**
     * Index into source of the page on screen. It starts from the intent extra and is then updated
     * by onPageChanged.
     */
    public int currentPosition;
    /**
     * Removed from uiHandler at the start of both showControls and hideControls, so a pending run
     * is dropped whenever the bars are toggled.
     */
    public final o_2 hideUiTask = new o_2(this,3);
    /**
     * Page that was left on the last page change. It is -1 until the first change, so the reset of
     * the previous page is skipped at first.
     */
    public int pendingPosition = -1;
    /**
     * True from onStop until the next onStart. dispatchTouchEvent swallows every event while it is
     * set, and the pan and double-tap handlers ignore input.
     */
    public boolean touchBlocked;
    /**
     * dataUpdated is returned to the caller under "UPDATED". showDetailInfo comes from the intent
     * and defaults to true.
     */
    public boolean dataUpdated = false, showDetailInfo;
    public boolean extraState = false;

    // Whether the image of each item is still loading, by item key
    public final HashMap<String, Boolean> loadedPaths = new HashMap<>();

    @Override
    public final int getTitleBarMode() {
        return 15;
    }

    @Override
    public final boolean shouldSetStatusBarColor() {
        return false;
    }

   @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(pdownloader.social.media.saver.video.downloader.R.layout.activity_file_select_detail_view);
        handler = new Handler();

        // Load current position and cached data
        Intent intent = getIntent();
        // The caller must store the source under this key before starting the screen. A missing or
        // empty source closes it at once, because every later step indexes into it.
        source = (SelectionSource) util.ObjectCache.getInstance().get("image_select_detail://data");
        if (source == null || source.getSize() <= 0) {
            finish();
            return;
        }

        // Init
        showDetailInfo = intent.getBooleanExtra("SHOW_DETAIL_INFO", true);
        // The start index defaults to 0 and is not range-checked here, so it must be below
        // source.getSize().
        currentPosition = intent.getIntExtra("CURRENT_POSITION", 0);
        // The screen size in pixels becomes the target size for every Glide load in ImageLoadTask,
        // and onConfigurationChanged refreshes it.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Find views and set click actions
        loadingBar = (ProgressBar) findViewById(pdownloader.social.media.saver.video.downloader.R.id.pb_loading);

        pager = (ViewPager) findViewById(pdownloader.social.media.saver.video.downloader.R.id.viewPager);
        headerView = (ViewGroup) findViewById(pdownloader.social.media.saver.video.downloader.R.id.rl_header);
        bottomView = (ViewGroup) findViewById(pdownloader.social.media.saver.video.downloader.R.id.rl_bottom);

        pageNumberText = (TextView) findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_page);
        selectInfoText = (TextView) findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_select);
        sizeText = (TextView) findViewById(pdownloader.social.media.saver.video.downloader.R.id.tv_size);

        selectButton = (ImageView) findViewById(pdownloader.social.media.saver.video.downloader.R.id.btn_select);
        // Clicks on the checkbox go to SelectionClickListener, which is built with this activity;
        // updatePageInfo sets the checkbox icon to match the current item.
        selectButton.setOnClickListener(new SelectionClickListener(this,1));

        ImageView exitButton = (ImageView) findViewById(pdownloader.social.media.saver.video.downloader.R.id.ic_exit);
        // Page margin, adapter, gestures and the start page are all set up only inside this check.
        // A layout without ic_exit therefore leaves adapter null, a case onDestroy checks for.
        if (exitButton != null) {
            exitButton.setOnClickListener(new MenuClickListener(this, 3));

            // Converts 40 dp to pixels with rounding. At density 2.75, 40 × 2.75 = 110, plus 0.5
            // gives 110.5, and the cast gives 110 px of black between pages.
            int pageMargin = (int) ((40 * getResources().getDisplayMetrics().density) + 0.5F);
            pager.setPageMargin(pageMargin);
            pager.setPageMarginDrawable(new ColorDrawable(Color.BLACK));
            adapter = new PreviewPagerAdapter();
            pager.setAdapter(adapter);
            pager.setOnPageChangeListener(pageChangeListener);

            final View pagerView = pager;
            scaleDetector = new ScaleGestureDetector(this, new ScaleListener());
            flingDetector = new TouchGestureDetector(this, new FlingListener());

            // Touch on the pager goes to FileSelectDetailTouchListener. It is given this activity,
            // which holds the two detectors created just above.
            pagerView.setOnTouchListener(new FileSelectDetailTouchListener(this));

            // Jump to the start position without smooth scrolling
            pager.populatePending = false;
            // Positions the pager on the start item before any page change event, so onPageChanged
            // does not run for it; updatePageInfo below covers that first page.
            pager.setCurrentItemInternal(currentPosition, false, false, 0);

            ImageView detailInfoButton = (ImageView) findViewById(pdownloader.social.media.saver.video.downloader.R.id.btn_detail_info);
            // The detail info button appears only when the intent asks for it, which is the
            // default.
            if (showDetailInfo) {
                detailInfoButton.setVisibility(View.VISIBLE);
                detailInfoButton.setOnClickListener(new zc_2(this,3));
            } else {
                detailInfoButton.setVisibility(View.GONE);
            }
        }

        // Update UI
        handler.postDelayed(new UpdateVisibilityTask(this), 200);
        // Fills the page number, selection count, size and checkbox for the start page right away,
        // while the visibility update waits 200 ms.
        updatePageInfo();
    }

    // Handles fling, scroll and tap gestures on the pager
    public final class FlingListener extends TouchGestureDetector.TouchGestureListener {
        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityY) {
            // A zoomed image keeps the gesture for panning, so only an image at scale 0 or 1 can
            // be closed by flinging.
            if (currentScale != 0 && currentScale != 1) {
                return false;
            }
            // Needs a downward fling. For example, start y 300, end y 560 and velocity 900 give
            // 260 > 200 and 900 > 200, so finish runs; an upward or shorter swipe returns false.
            if (e2 != null && e1 != null && velocityY > MIN_SPEED && e2.getY() - e1.getY() > MIN_DISTANCE) {
                finish();
                return true;
            }
            return false;
        }

        @Override
        public final boolean onScroll(float distanceX, float distanceY) {
            // While a pinch is in progress the scroll is consumed and ignored, so panning does not
            // fight the scale gesture.
            if (scaling) {
                return true;
            }
            if (!touchBlocked) {
                View view = getCurrentView();
                if (view instanceof ZoomImageView) {
                    ZoomImageView imageView = (ZoomImageView) view;
                    // Moves the image by the negated scroll distance, applies the combined matrix,
                    // and calls center() after every step.
                    imageView.translationMatrix.postTranslate(-distanceX, -distanceY);
                    imageView.setImageMatrix(imageView.getImageViewMatrix());
                    imageView.center();
                    return true;
                }
            }
            // GIF and video pages, and a blocked screen, leave the scroll unconsumed.
            return false;
        }

        @Override
        public final boolean onDoubleTap(MotionEvent event) {
            // Only zoom image
            if (!touchBlocked) {
                View view = getCurrentView();
                if (view instanceof ZoomImageView) {
                    ZoomImageView image = ((ZoomImageView) view);
                    // Small images (initial scale below 1) toggle between 1× and 3× at the tap
                    // point, switching at scale 2. Other images toggle at the midpoint of the zoom
                    // range. With min 1 and max 4, a scale of 3 is above 2.5 and zooms out to 1,
                    // while a scale of 1 zooms in to 4 at the tap.
                    if (image.initialScale < 1) {
                        if (image.getScale() > 2f) {
                            image.zoomToCenter(1);
                        } else {
                            image.zoomToPoint(3f, event.getX(), event.getY());
                        }
                    } else {
                        if (image.getScale() > (image.minZoom + image.maxZoom) / 2) {
                            image.zoomToCenter(image.minZoom);
                        } else {
                            image.zoomToPoint(image.maxZoom, event.getX(), event.getY());
                        }
                    }
                    // Stores the new scale so onFling can tell the image is zoomed.
                    currentScale = image.getScale();
                    return true;
                }
            }
            return false;
        }

        @Override
        public final void onSingleTap() {
            // Single tap toggles the header and bottom bars together with the system bars.
            if (detailVisible) {
                hideControls();
            } else {
                showControls();
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Save new width, height
        DisplayMetrics dm = new DisplayMetrics();
        // Later image loads use the new size as their Glide target size.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // Refresh pages for the new screen size
        adapter.notifyDataSetChanged();

        super.onConfigurationChanged(newConfig);
    }

    // Volume keys switch pages
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume up goes to the previous page and volume down to the next. Returning true consumes
        // the key, so the system volume is not changed.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            pager.pageLeft();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            pager.pageRight();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up events for the two volume keys are consumed too, so the release is not passed on
        // either.
        return keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Lifts the touch block set in onStop, so touches work again after the screen returns.
        touchBlocked = false;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Controls are shown only on the first resume; later resumes leave the user's choice
        // alone.
        if (firstResume) {
            firstResume = false;
            showControls();
        }
        View view = getCurrentView();
        // Restarts GIF playback for the current page after the screen comes back.
        if (view instanceof GifImageView) {
            GifImageView gifImageView = (GifImageView) view;
            gifImageView.play();
        }
    }

    @Override
    public final void onStop() {
        // Set before super.onStop so touches are blocked from the moment the screen starts
        // stopping.
        touchBlocked = true;
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        // Release some resources for images
        if (adapter != null) {
            // Only pages currently in the pager are in this array, because destroyItem removes
            // each page it drops.
            SparseArray<View> views = adapter.views;
            int size = views.size();
            for (int i=0; i<size; i++) {
                View view = views.valueAt(i);
                if (view != null) {
                    if (view instanceof ZoomImageView) {
                        ((ZoomImageView) view).setImageHolder(new ImageHolder());
                    } else if (view instanceof GifImageView) {
                        GifImageView gifImageView = (GifImageView) view;
                        gifImageView.release();
                    }
                }
            }
        }

        // Remove all pending update UI tasks
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Ignore touch events while the activity is stopped
        if (touchBlocked) {
            // Returning true consumes the event, so no view or gesture detector sees it.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void finish() {
        // Every exit path goes through here, including the early exit from onCreate and the
        // downward fling.
        Intent resultIntent = new Intent();
        Bundle data = new Bundle();
        data.putBoolean("UPDATED", dataUpdated);
        // Puts the source, with its selection changes, under the updated-data key so the caller
        // can read it back; the UPDATED extra says whether anything changed.
        util.ObjectCache.getInstance().put(source, "image_select_detail://updated_data");
        resultIntent.putExtras(data);
        setResult(Activity.RESULT_OK, resultIntent);

        super.finish();
        // Plays only a fade-out, with no enter animation for the screen underneath.
        overridePendingTransition(0, pdownloader.social.media.saver.video.downloader.R.anim.fade_out);
    }

    // Show header and bottom bars together with the system bars
    public final void showControls() {
        // Cancels a pending hideUiTask so it cannot hide the bars just shown.
        uiHandler.removeCallbacks(hideUiTask);

        // One 500 ms fade-in animation object is shared by both bars so they appear in step.
        Animation appear = new AlphaAnimation(0.0f, 1.0f);
        appear.setDuration(500);
        headerView.startAnimation(appear);
        bottomView.startAnimation(appear);
        detailVisible = true;
        headerView.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);

        Window window = getWindow();
        DecorViewHelper decorHelper = new DecorViewHelper(getWindow().getDecorView());
        // Picks the window controller by SDK level: 35 and up, 30 to 34, 26 to 29, or the legacy
        // one below 26.
        int sdk = Build.VERSION.SDK_INT;
        WindowController controller;
        if (sdk >= 35) {
            controller = new Api35WindowController(window, decorHelper);
        } else if (sdk >= 30) {
            controller = new Api30WindowController(window, decorHelper);
        } else if (sdk >= 26) {
            controller = new Api26WindowController(window, decorHelper);
        } else {
            controller = new LegacyWindowController(window, decorHelper);
        }
        // The first controller is given 1. A second controller, chosen by the same SDK checks, is
        // given 2 below, so show runs once with each value.
        controller.show(1);

        Window secondWindow = getWindow();
        DecorViewHelper secondDecorHelper = new DecorViewHelper(getWindow().getDecorView());
        int secondSdk = Build.VERSION.SDK_INT;
        WindowController secondController;
        if (secondSdk >= 35) {
            secondController = new Api35WindowController(secondWindow, secondDecorHelper);
        } else if (secondSdk >= 30) {
            secondController = new Api30WindowController(secondWindow, secondDecorHelper);
        } else if (secondSdk >= 26) {
            secondController = new Api26WindowController(secondWindow, secondDecorHelper);
        } else {
            secondController = new LegacyWindowController(secondWindow, secondDecorHelper);
        }
        secondController.show(2);
    }

    // Hide header and bottom bars and the navigation bar
    public final void hideControls() {
        // Cancels a pending hideUiTask before hiding the bars by hand.
        uiHandler.removeCallbacks(hideUiTask);

        Animation disappear = new AlphaAnimation(1.0f, 0.0f);
        disappear.setDuration(500);
        headerView.startAnimation(disappear);
        bottomView.startAnimation(disappear);
        detailVisible = false;
        headerView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        // Applies the light-bar appearance before the system bars are hidden.
        AndroidUtil.applyLightBars(this);

        Window window = getWindow();
        DecorViewHelper decorHelper = new DecorViewHelper(getWindow().getDecorView());
        int sdk = Build.VERSION.SDK_INT;
        WindowController controller;
        if (sdk >= 35) {
            controller = new Api35WindowController(window, decorHelper);
        } else if (sdk >= 30) {
            controller = new Api30WindowController(window, decorHelper);
        } else if (sdk >= 26) {
            controller = new Api26WindowController(window, decorHelper);
        } else {
            controller = new LegacyWindowController(window, decorHelper);
        }
        // Only value 2 is hidden here, while showControls shows both 1 and 2.
        // showTransientBarsBySwipe is then called on the same controller.
        controller.hide(2);
        controller.showTransientBarsBySwipe();
    }

    public final void updatePageInfo() {
        // Does nothing for a missing or empty source.
        if (source != null && source.getSize() > 0) {
            // The page number is 1-based: position 0 of 12 items shows 1 and 12.
            int current = currentPosition + 1;
            int total = source.getSize();
            pageNumberText.setText(getString(pdownloader.social.media.saver.video.downloader.R.string.page_number, current, total));
            selectInfoText.setText(getString(pdownloader.social.media.saver.video.downloader.R.string.select_info, source.getSelectedCount()));

            ItemInfo info = source.getItem(currentPosition);
            // Uses the item's stored size if both sides are known. Otherwise it reads the size
            // from the file when there is a path, and hides the text when neither gives positive
            // values.
            if (info.width > 0 && info.height > 0) {
                sizeText.setText(getString(pdownloader.social.media.saver.video.downloader.R.string.image_size, info.width, info.height));
                sizeText.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(info.path)) {
                // This size is only shown, not stored in info, so it is read again each time the
                // page becomes current; ImageLoadTask is what stores a size into info.
                ImageSizeReader.ImageSize imageSize = ImageSizeReader.readImageSize(info.path);
                if (imageSize.width > 0 && imageSize.height > 0) {
                    sizeText.setText(getString(pdownloader.social.media.saver.video.downloader.R.string.image_size, imageSize.width, imageSize.height));
                    sizeText.setVisibility(View.VISIBLE);
                } else {
                    sizeText.setVisibility(View.GONE);
                }
            } else {
                sizeText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(info.path)) {
                LOG.debug("File exit: " + new File(info.path).exists() + ", path: " + info.path);
            }

            // The checkbox icon always shows the selection state of the current page.
            if (source.isSelected(currentPosition)) {
                selectButton.setImageResource(pdownloader.social.media.saver.video.downloader.R.drawable.ic_vector_checkbox_checked);
            } else {
                selectButton.setImageResource(pdownloader.social.media.saver.video.downloader.R.drawable.ic_vector_checkbox_unchecked);
            }
        }
    }

   // Handles pinch zoom on the current image
    public final class ScaleListener extends ScaleGestureDetector.ScaleGestureListener {

        /**
         * The focus point is kept because onScaleEnd gets no coordinates and needs the last one.
         */
        public float focusX, focusY;

        @Override
        public final boolean onScale(ScaleGestureDetector detector, float focusX, float focusY) {
            View view = getCurrentView();
            if (view instanceof ZoomImageView) {
                ZoomImageView image = ((ZoomImageView) view);
                // The new scale is the image's scale times this step's factor, so 1.5 × 1.2 gives
                // 1.8.
                currentScale = image.getScale() * detector.getScaleFactor();

                this.focusX = focusX;
                this.focusY = focusY;
                // The scale is applied to the image only while the detector reports the gesture in
                // progress, though currentScale is updated on every call.
                if (detector.inProgress) {
                    image.scaleTo(currentScale, focusX, focusY);
                }
                return true;
            } else {
                return false;
            }
        }

        @Override
        public final void onScaleBegin() {
            // Blocks panning in onScroll while the pinch lasts.
            scaling = true;
        }

        @Override
        public final void onScaleEnd() {
            View view = getCurrentView();
            if (view instanceof ZoomImageView) {
                ZoomImageView image = ((ZoomImageView) view);
                LOG.info("currentScale: " + currentScale + ", maxZoom: " + image.maxZoom);
                // Snaps back to the zoom range. With currentScale 6 and maxZoom 4, the animation
                // runs from 1.5 to 1 and the scale ends at 4. Below minZoom it animates from
                // currentScale to minZoom instead.
                if (currentScale > image.maxZoom) {
                    image.animateZoom(currentScale / image.maxZoom, 1, focusX, focusY);
                    currentScale = image.maxZoom;
                    image.zoomTo(currentScale, focusX, focusY);
                } else if (currentScale < image.minZoom) {
                    image.animateZoom(currentScale, image.minZoom, focusX, focusY);
                    currentScale = image.minZoom;
                    image.zoomTo(currentScale, focusX, focusY);
                } else {
                    image.scaleTo(currentScale, focusX, focusY);
                }
                // Re-centres the image after the final scale. A task built with this activity is
                // then posted on the image to run 300 ms later.
                image.center();
                image.postDelayed(new tf_2(FileSelectDetailViewActivity.this,3), 300);
            }
        }
    }

    public final class PreviewPagerAdapter extends ViewPagerAdapter {

        /**
         * Maps page position to its live view. Pages are added in instantiateItem and removed in
         * destroyItem, and getCurrentView, onDestroy and the page-change reset all read it.
         */
        public final SparseArray<View> views = new SparseArray<>();

        /**
         * Play button on video pages. It opens the current item, not the page's own position. A
         * local path wins and becomes a file URI, a URL is the fallback, and an item with neither
         * does nothing.
         */
        public final View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ItemInfo info = source.getItem(currentPosition);
                Uri uri = null;
                if (info.path == null) {
                    if (!TextUtils.isEmpty(info.url)) {
                        uri = Uri.parse(info.url);
                    }
                } else {
                    uri = Uri.fromFile(new File(info.path));
                }

                if (uri == null) {
                    return;
                }
                PreviewOnlineVideoActivity.startOnlinePreview(FileSelectDetailViewActivity.this, uri.toString(), info.title, null, null
                        , AuthorIconLoader.buildArgs(null, false), true);
            }
        };

        @Override
        public final Object instantiateItem(ViewPager container, int position) {
            // The position comes from the pager and must be a valid index into source.
            ItemInfo info = source.getItem(position);
            if (info.path != null) {
                LOG.debug("==> instantiateItem, position: " + position + ", file name: " + new File(info.path).getName());
            } else if (info.url != null) {
                LOG.debug("==> instantiateItem, position: " + position + ", img url: " + info.url);
            }

            Context applicationContext = getApplicationContext();
            View view = null;
            if (info.path == null && TextUtils.isEmpty(info.url)) {
                // An item with neither path nor url takes the path of the newest image in the media store,
                // which also changes its key from "0" to that path before the loading flag is
                // stored.
                MediaItem media = MediaStoreQuery.queryLatestImage(applicationContext);
                if (media != null && media.path != null) {
                    info.path = media.path;
                }
            }

            // The GIF check comes first and ignores case, so a video-typed item whose path ends in
            // .GIF still gets a GIF page. Videos get the inflated layout with a play button, and
            // everything else gets a ZoomImageView.
            if (!TextUtils.isEmpty(info.path) && info.path.toLowerCase().endsWith(".gif")) {
                View gifImageView = new GifImageView(container.getContext());
                view = gifImageView;
            } else if (info.type == ItemInfo.TYPE_VIDEO) {
                view = LayoutInflater.from(container.getContext()).inflate(pdownloader.social.media.saver.video.downloader.R.layout.view_preview_video, null);
                view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.iv_play_movie).setOnClickListener(clickListener);
            } else {
                view = new ZoomImageView(container.getContext());
            }
            view.setBackgroundColor(Color.BLACK);
            view.setFocusableInTouchMode(true);
            // The task is kept in the view's tag so destroyItem can find and cancel it.
            ImageLoadTask task = new ImageLoadTask(view, info);
            view.setTag(pdownloader.social.media.saver.video.downloader.R.id.image_view_tag, task);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // Marks the item as loading. This runs after the task starts, but onPostExecute is
            // posted to the main thread and so cannot run before this method returns.
            loadedPaths.put(source.getItem(position).getKey(), true);

            // Each page fills the whole pager.
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            views.put(position, view);
            return view;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Pages are their own key objects: instantiateItem returns the view itself.
            return view == object;
        }

        @Override
        public final int getCount() {
            // One page for each item in source.
            return source.getSize();
        }

        @Override
        public final void destroyItem(ViewPager container, int position, Object object) {
            View view = (View) object;
            // Zoom pages get an empty holder to drop their image. GIF pages have their load task
            // cancelled and playback released.
            if (view instanceof ZoomImageView) {
                ((ZoomImageView) view).setImageHolder(new ImageHolder()); // Release resources
            } else if (view instanceof GifImageView) {
                // Cancel current task
                ImageLoadTask oldTask = (ImageLoadTask) view.getTag(pdownloader.social.media.saver.video.downloader.R.id.image_view_tag);
                if (oldTask != null) {
                    oldTask.cancel(true);
                    view.setTag(pdownloader.social.media.saver.video.downloader.R.id.image_view_tag, null);
                }
                GifImageView gifImageView = (GifImageView) view;
                gifImageView.release();
            }
            container.removeView(view);
            views.remove(position);

            // Clears the loading mark, so a task that finishes after its page is gone cannot hide
            // the loading bar.
            loadedPaths.put(source.getItem(position).getKey(), false);
        }
    }

    public final class ImageLoadTask extends AsyncTask<Void, Object, Object> {

        /**
         * The view is held weakly so a pending load does not keep a removed page alive. The result
         * is a Bitmap for zoom and video pages, a byte array for GIF pages, or null when loading
         * fails.
         */
        public final WeakReference<View> viewRef;
        public final ItemInfo info;

        public ImageLoadTask(View view, ItemInfo info) {
            this.viewRef = new WeakReference<>(view);
            this.info = info;
        }

        @Override
        public final Object doInBackground(Void... params) {
            Object result = null;
            // No item means no result, and onPostExecute then shows nothing.
            if ((info == null))
                return result;

            // No local file: load from url
            if (TextUtils.isEmpty(info.path)) {
                // Without a path and without a URL, nothing is loaded and the result stays null.
                if (!TextUtils.isEmpty(info.url)) {
                    if (viewRef.get() instanceof ZoomImageView) {
                        try {
                            // Load from url
                            Future<Drawable> future = Glide.with(FileSelectDetailViewActivity.this)
                                    .load(info.url)
                                    .apply(new RequestOptions())
                                    .submit(screenWidth, screenHeight);
                            Drawable drawable = future.get();
                            // For a URL on a zoom page, an animated result is reduced to its first
                            // frame, because the zoom view takes a single bitmap.
                            result = drawable instanceof GifDrawable ? ((GifDrawable) drawable).getFirstFrame() : ((BitmapDrawable) drawable).getBitmap();
                        } catch (InterruptedException | ExecutionException e) {
                            LOG.error("Exception occurs", e);
                        }
                    } else {
                        try {
                            String url = null;

                            if (!TextUtils.isEmpty(url)) {
                                info.url = url;
                            } else {
                                url = info.url;
                            }

                            // Load from url
                            Future<Drawable> future = Glide.with(FileSelectDetailViewActivity.this)
                                    .load(url)
                                    .apply(new RequestOptions())
                                    .submit(screenWidth, screenHeight);

                            Drawable drawable = future.get();
                            result = ((BitmapDrawable) drawable).getBitmap();
                        } catch (InterruptedException | ExecutionException e) {
                            LOG.error("Exception occurs", e);
                        }
                    }
                }
            } else {
                // GIF pages get the raw file bytes, which onPostExecute passes to setBytes and
                // then plays.
                if (viewRef.get() instanceof GifImageView) {
                    // Gif
                    InputStream in = null;
                    byte[] buffer = null;
                    try {
                        File gifFile = new File(info.path);
                        in = new FileInputStream(gifFile);

                        // The buffer is sized to the file length. If one read returns fewer bytes,
                        // the array is cut to the bytes read: a 5000-byte file read as 4096 gives
                        // a 4096-byte array.
                        buffer = new byte[(int) gifFile.length()];
                        int size = in.read(buffer);
                        if (size < gifFile.length()) {
                            byte[] temp = new byte[size];
                            System.arraycopy(buffer, 0, temp, 0, size);
                            buffer = temp;
                        }
                    } catch (IOException | IllegalArgumentException e) {
                        LOG.error(null, e);
                    } finally {
                        IoUtils.closeQuietly(in);
                    }
                    // Returned even after an error. It is null if the buffer was never created,
                    // and onPostExecute skips a null result.
                    return buffer;
                }
                // Video pages load their preview bitmap from the local path through Glide.
                if (!(viewRef.get() instanceof ZoomImageView)) {
                    try {
                        // Load from thumbnail
                        result = ((BitmapDrawable) Glide.with(FileSelectDetailViewActivity.this)
                                    .load(info.path)
                                    .apply(new RequestOptions())
                                    .submit(screenWidth, screenHeight).get()).getBitmap();
                    } catch (InterruptedException | ExecutionException e) {
                        LOG.error("Exception occurs", e);
                    }
                } else {
                    try {
                        // Load from url
                        Future<Drawable> future = Glide.with(FileSelectDetailViewActivity.this)
                                    .load(info.url)
                                    .apply(new RequestOptions())
                                    .submit(screenWidth, screenHeight);
                        Drawable drawable = future.get();
                        result = ((BitmapDrawable) drawable).getBitmap();
                    } catch (InterruptedException | ExecutionException e) {
                        LOG.error("Exception occurs", e);
                    }

                    // Try get image size
                    if (info.path.startsWith("/") && info.width <= 0 && info.height <= 0) {
                        // Reads the size only for absolute paths whose stored width and height are
                        // both unset, and stores it in info for later updatePageInfo calls.
                        ImageSizeReader.ImageSize imageSize = ImageSizeReader.readImageSize(info.path);
                        info.width = imageSize.width;
                        info.height = imageSize.height;
                    }
                }
            }

            return result;
        }

        @Override
        public final void onPostExecute(Object result) {
            HashMap<String, Boolean> map = loadedPaths;
            View view = viewRef.get();
            // The page's view has been collected, so there is nothing to fill.
            if(view==null) {
                return;
            }
            // The view's class decides how the result is cast: Bitmap for zoom and video pages,
            // byte array for GIF pages.
            if (view instanceof ZoomImageView) {
                ZoomImageView imageView = (ZoomImageView) view;
                if (result != null) {
                    Bitmap bitmap = ((Bitmap) result);
                    imageView.setImageHolder(new ImageHolder(bitmap));
                }
            } else if (view instanceof GifImageView) {
                GifImageView gifImageView = (GifImageView) view;
                if (result != null) {
                    gifImageView.setBytes((byte[]) result);
                    gifImageView.play();
                }
            } else {
                if (result != null) {
                    ImageView imageView = (ImageView) view.findViewById(pdownloader.social.media.saver.video.downloader.R.id.iv_video_preview);
                    imageView.setImageBitmap((Bitmap) result);
                }
            }

            // Hide the loading bar once the current item has loaded
            if (map.get(info.getKey())!=null&&map.get(info.getKey())) {
                // Clears the mark so the check runs once per load. The bar is hidden only if the
                // finished item is the current page: if page 2 finishes while page 3 is shown, the
                // bar stays.
                map.put(info.getKey(), false);
                if (TextUtils.equals(info.getKey(), source.getItem(currentPosition).getKey())) {
                    loadingBar.setVisibility(View.GONE);
                }
            }
        }
    }

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int i) {
            // State 1 sets pageScrolling. States 2 and 0 both clear it.
            if (i == 1) {
                pageScrolling = true;
            } else if (i == 2) {
                pageScrolling = false;
            } else {
                pageScrolling = false;
            }

            // The rest runs only when scrolling has come to rest (state 0).
            if (i == 0) {
                // Re-evaluate visibility after scrolling
                handler.postDelayed(new UpdateVisibilityTask(FileSelectDetailViewActivity.this), 200);

                // Play the GIF of the current page
                View view = adapter.views.get(currentPosition);
                // Starts the GIF of the page that is now current.
                if (view instanceof GifImageView) {
                    GifImageView gifImageView = (GifImageView) view;
                    gifImageView.play();
                }

                // Reset the previous page
                if (pendingPosition >= 0) {
                    // pendingPosition is the page that was left. A zoom page is reset by setting
                    // its own holder again, and a GIF page stops by clearing playing and
                    // interrupting its play thread.
                    view = adapter.views.get(pendingPosition);
                    if (view instanceof ZoomImageView) {
                        ZoomImageView zoomImageView = (ZoomImageView) view;
                        // Reset zoom level
                        zoomImageView.setImageHolder(zoomImageView.holder);
                    } else if (view instanceof GifImageView) {
                        GifImageView gifImageView = (GifImageView) view;
                        gifImageView.playing = false;
                        if (gifImageView.playThread != null) {
                            gifImageView.playThread.interrupt();
                            gifImageView.playThread = null;
                        }
                    }
                }
            }
        }

        @Override
        public void onPageChanged(int i, int i2) {
            // The first argument is the new page and the second the page left behind, which the
            // idle-state reset uses.
            pendingPosition = i2;
            currentPosition = i;
            updatePageInfo();
        }

        @Override
        public void onScrollStarted() {
            // Scrolling can start before the first state change arrives, so the flag is raised
            // here too.
            pageScrolling = true;
        }
    };

    public static final class ItemInfo {
        /**
         * Compared with type to pick the video page layout.
         */
        private static final int TYPE_VIDEO = 2;

        public int type;
        public String path;
        public String url;
        public String title;
        public int width, height;

        public final String getKey() {
            // Items without a path all share the key "0", so two URL-only items share one loading
            // mark in loadedPaths.
            return path == null ? String.valueOf(0L) : path;
        }

        @Override
        public final String toString() {
            // Debug output shows the same key used in loadedPaths.
            return getKey();
        }
    }

    /**
     * The pager calls getItem with every index from 0 to getSize() - 1. getSelectedCount feeds the
     * header, and isSelected feeds the checkbox.
     */
    public interface SelectionSource<T> {
        int getSize();
        List<T> getSource();
        int getSelectedCount();
        ItemInfo getItem(int i);
        void setSelected(int position, boolean selected);
        boolean isSelected(int i);
    }

    public final View getCurrentView() {
        // Returns null when the current page is not instantiated; callers then fail their
        // instanceof checks and do nothing.
        return adapter.views.get(pager.getCurrentItem());
    }

}
