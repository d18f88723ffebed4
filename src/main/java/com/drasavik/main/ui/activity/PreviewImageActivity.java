/*
 * Shows a full-screen, swipeable preview of a list of images and hands the user's choices back to
 * the caller. The list source is taken from a shared object cache in onCreate, and the activity
 * closes at once if the source is missing or empty. Each page is a zoomable bitmap view or a GIF
 * view, filled by a background ImageLoadTask. Pinch, pan, double-tap and fling gestures from the
 * scale and touch detectors are routed to the view under the current pager index. loadedMap,
 * shared by the adapter and the tasks, records which item keys are still loading. finish returns
 * update and download flags, and puts the source back into the cache.
 */
package com.drasavik.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.ads3.AdsManager;

import com.drasavik.main.ui.touchimageview.ViewPager;

import dialogs.DismissClickListener;
import dialogs.FeedbackClickListener;
import dialogs.UpdateClickListener;

import gif.GifImageView;

import app.util2.ImageSizeReader;
import app.util2.MediaStoreQuery;

import app.listeners.ImageTouchListener;
import app.listeners.PreviewImageRefreshTask;

import common.Logger2;

import app.model.MediaItem;


import pdownloader.social.media.saver.video.downloader.R;

import app.tracking.CallbackRunnable;

import app.util.AndroidUtil;
import app.tracking.EventTracker;
import app.util.IoUtils;

import zoom.ImageHolder;
import zoom.ScaleGestureDetector;
import zoom.TouchGestureDetector;
import zoom.ViewPagerAdapter;
import zoom.ZoomImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

public class PreviewImageActivity extends VDBaseActivity {

    public static final Logger2 LOG = Logger2.create(PreviewImageActivity.class);

    public ViewPager viewPager;
    public ViewGroup header;
    public ViewGroup bottomBar;
    public TextView sizeText;
    public TextView pageText;
    public Button downloadButton;
    public ImageView selectButton;
    public ProgressBar loadingBar;
    /**
     * Built in onCreate only when the exit button view exists. Its views array is the single
     * lookup from a page index to a live page view.
     */
    public PreviewPagerAdapter pagerAdapter;
    /**
     * Runs the delayed PreviewImageRefreshTask posts. onDestroy drops every pending post on it.
     */
    public Handler handler;
    /**
     * showControls and hideControls both remove hideControlsRunnable from this handler before they
     * animate.
     */
    public final Handler uiHandler = new Handler();
    public ImageListSource dataSource;
    public TouchGestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector;

    /**
     * Set when a pinch begins and cleared 300 ms after it ends. While it is true, onScroll
     * consumes move events without panning.
     */
    public boolean isScaling = false;
    /**
     * True while a page is being dragged. It is set by onScrollStarted or scroll state 1, and
     * cleared by any other state.
     */
    public boolean isPageScrolling = false;
    /**
     * True between onStop and onStart. While it is set, dispatchTouchEvent swallows every touch.
     */
    public boolean isStopped;
    public boolean firstResume = true;
    public boolean controlsVisible = false;

    /**
     * Stays -1 until the first page change, so the reset of the page that was left is skipped on
     * the first idle state.
     */
    public int previousPosition = -1;
    public int currentPosition;
    public int screenWidth, screenHeight;
    /**
     * Last scale recorded by a pinch or double tap. Its initial value of 0 and a value of 1 both
     * count as unzoomed in onFling.
     */
    public float currentScale;
    public boolean showDetailInfo;
    /**
     * Returned to the caller as the "UPDATED" extra.
     */
    public boolean dataUpdated = false;
    /**
     * Returned to the caller as the "key_if_download" extra.
     */
    public boolean downloadRequested = false;
    /**
     * Maps an item key to true while that page's load is in flight. instantiateItem sets it true,
     * and destroyItem or a finished load sets it back to false.
     */
    public final HashMap<String, Boolean> loadedMap = new HashMap<>();

    /**
     * Removed from uiHandler whenever the controls are shown or hidden, so no pending post can
     * fire after the user toggles the controls by hand.
     */
    public final CallbackRunnable hideControlsRunnable = new CallbackRunnable(this, 5);

    @Override
    public final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (isStopped) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void finish() {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putBoolean("UPDATED", dataUpdated);
        bundle.putBoolean("key_if_download", downloadRequested);
        util.ObjectCache.getInstance().put(dataSource, "image_select_detail://updated_data");
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        super.finish();
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        pagerAdapter.notifyDataSetChanged();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidUtil.applyNavigationBarLight(getWindow(), false);
        setContentView(R.layout.activity_image_detail_select);
        handler = new Handler();
        Intent intent = getIntent();
        dataSource = (ImageListSource) util.ObjectCache.getInstance().get("image_select_detail://data");
        // Nothing below can work without items, so the activity closes before any view lookup or
        // pager setup.
        if (dataSource == null || dataSource.getSize() <= 0) {
            finish();
            return;
        }
        // Defaults to the first page. The index is assumed to fall within the source's size.
        currentPosition = intent.getIntExtra("CURRENT_POSITION", 0);
        showDetailInfo = intent.getBooleanExtra("SHOW_DETAIL_INFO", false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        loadingBar = findViewById(R.id.pb_loading);
        viewPager = findViewById(R.id.viewPager);
        header = findViewById(R.id.rl_header);
        bottomBar = findViewById(R.id.rl_bottom);
        pageText = findViewById(R.id.tv_page);
        downloadButton = findViewById(R.id.btn_download);
        sizeText = findViewById(R.id.tv_size);
        selectButton = findViewById(R.id.btn_select);

        selectButton.setOnClickListener(new UpdateClickListener(this, 3));
        downloadButton.setOnClickListener(new DismissClickListener(this, 1));
        ImageView iv_exit = findViewById(R.id.ic_exit);

        // All pager, adapter and gesture setup depends on this view existing. Without it,
        // pagerAdapter stays null.
        if (iv_exit != null) {
            iv_exit.setOnClickListener(new FeedbackClickListener(this, 2));

            // Gap between pages, converted from dp to px.
            int pageMarginDip = 40;
            // Converts dp to px and rounds to the nearest pixel. At density 2.75, 40 × 2.75 + 0.5
            // = 110.5, which truncates to 110 px.
            int pageMargin = (int) (getResources().getDisplayMetrics().density * pageMarginDip + 0.5f);
            viewPager.setPageMargin(pageMargin);
            viewPager.setPageMarginDrawable(new ColorDrawable(Color.BLACK));
            pagerAdapter = new PreviewPagerAdapter();
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(pageChangeListener);
            scaleDetector = new ScaleGestureDetector(this, new PreviewScaleListener());
            gestureDetector = new TouchGestureDetector(this, new PreviewGestureListener());
            viewPager.setOnTouchListener(new ImageTouchListener(this));
            viewPager.populatePending = false;
            // Jumps straight to the requested page without a smooth scroll.
            viewPager.setCurrentItemInternal(currentPosition, false, false, 0);

            // Detail mode shows the image only, so the select and download buttons are hidden.
            if (showDetailInfo) {
                selectButton.setVisibility(View.GONE);
                downloadButton.setVisibility(View.GONE);
            }
        }
        // The first refresh is scheduled 200 ms after creation, the same delay used each time a
        // page settles.
        handler.postDelayed(new PreviewImageRefreshTask(this), 200);
        updateViews();
        AdsManager.getInstance().showInterstitial(this, "I_PreviewImage", null);
    }

    @Override
    public final void onDestroy() {
        if (pagerAdapter != null) {
            SparseArray<View> views = pagerAdapter.views;
            int size = views.size();
            for (int i = 0; i < size; i++) {
                View view = views.valueAt(i);
                if (view != null) {
                    if (view instanceof ZoomImageView) {
                        ((ZoomImageView) view).setImageHolder(new ImageHolder());
                    } else if (view instanceof GifImageView) {
                        ((GifImageView) view).release();
                    }
                }
            }
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            viewPager.pageLeft();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            viewPager.pageRight();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            showControls();
        }
        View currentView = getCurrentView();
        if (pagerAdapter.isGifImageView(currentView)) {
            ((GifImageView) currentView).play();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        updateViews();
        isStopped = false;
    }

    @Override
    public final void onStop() {
        isStopped = true;
        super.onStop();
    }

    /**
     * Returns null when the current page has no live view, for example when instantiateItem
     * returned Boolean.FALSE for it. Callers rely on the adapter's instanceof checks being false
     * for null.
     */
    public final View getCurrentView() {
        return pagerAdapter.views.get(viewPager.getCurrentItem());
    }

    /**
     * Cancels any pending auto-hide, fades the header and bottom bar out over 500 ms, marks the
     * controls hidden and applies dark system bars.
     */
    public final void hideControls() {
        uiHandler.removeCallbacks(hideControlsRunnable);
        Animation hideAnimation = new AlphaAnimation(1f, 0f);
        hideAnimation.setDuration(500);
        header.startAnimation(hideAnimation);
        bottomBar.startAnimation(hideAnimation);
        controlsVisible = false;
        header.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        AndroidUtil.applyDarkBars(this);
    }

    /**
     * The reverse of hideControls: cancels any pending auto-hide, fades both bars in over 500 ms,
     * marks them visible and reconfigures the window insets.
     */
    public final void showControls() {
        uiHandler.removeCallbacks(hideControlsRunnable);
        Animation showAnimation = new AlphaAnimation(0f, 1f);
        showAnimation.setDuration(500);
        header.startAnimation(showAnimation);
        bottomBar.startAnimation(showAnimation);
        controlsVisible = true;
        header.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        AndroidUtil.configureWindowInsets(this);
    }

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
            // Only state 1 sets the flag. Every other state clears it.
            if (state == 1) {
                isPageScrolling = true;
            } else if (state == 2) {
                isPageScrolling = false;
            } else {
                isPageScrolling = false;
            }
            // Once the pager is idle, this schedules a refresh, restarts the GIF on the current
            // page and resets the page that was left. currentPosition has already been updated by
            // onPageChanged.
            if (state == 0) {
                handler.postDelayed(new PreviewImageRefreshTask(PreviewImageActivity.this), 200);
                View view = pagerAdapter.views.get(currentPosition);
                if (pagerAdapter.isGifImageView(view)) {
                    GifImageView gifImageView = (GifImageView) view;
                    gifImageView.play();
                }
                if (previousPosition >= 0) {
                    view = pagerAdapter.views.get(previousPosition);
                    if (pagerAdapter.isZoomImageView(view)) {
                        ZoomImageView zoomImageView = (ZoomImageView) view;
                        zoomImageView.setImageHolder(zoomImageView.holder);
                    } else if (pagerAdapter.isGifImageView(view)) {
                        GifImageView gifImageView = (GifImageView) view;
                        // Stop playback on the page that was left.
                        gifImageView.playing = false;
                        Thread animationThread = gifImageView.playThread;
                        if (animationThread != null) {
                            animationThread.interrupt();
                            gifImageView.playThread = null;
                        }
                    }
                }
            }
        }

        @Override
        public void onScrollStarted() {
            isPageScrolling = true;
        }

        @Override
        public void onPageChanged(int position, int previousPos) {
            previousPosition = previousPos;
            currentPosition = position;
            updateViews();
        }
    };

    /**
     * Refreshes the page label, the download button, the size text and the select icon for the
     * current item. It does nothing when the source is missing or empty.
     */
    public final void updateViews() {
        if (dataSource == null || dataSource.getSize() <= 0) {
            return;
        }
        // The label is one-based. Position 0 of 12 items passes 1 and 12 to the page_number
        // format.
        pageText.setText(getString(R.string.page_number, currentPosition + 1, dataSource.getSize()));
        int selection = dataSource.getDownloadCount();
        // A count of zero makes the button unclickable and gives it the disabled background.
        downloadButton.setClickable(selection != 0);
        downloadButton.setBackground(Objects.requireNonNull(
                selection != 0 ? getApplicationContext().getDrawable(R.drawable.shape_bg_button_primary)
                        : getApplicationContext().getDrawable(R.drawable.shape_bg_button_primary_disabled)));
        downloadButton.setText(getString(R.string.select_download_count, selection));

        ImageItem item = dataSource.getItem(currentPosition);
        int width = item.width;
        int height = item.height;
        // Stored dimensions are used only when both are positive. A pair such as 0 × 800 falls
        // through to reading the file at path, and when there is no path either, the size text is
        // hidden.
        if (width > 0 && height > 0) {
            sizeText.setText(getString(R.string.image_size, width, height));
            sizeText.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.path)) {
            ImageSizeReader.ImageSize size = ImageSizeReader.readImageSize(item.path);
            height = size.height;
            width = size.width;
            if (width > 0 && height > 0) {
                sizeText.setText(getString(R.string.image_size, width, height));
                sizeText.setVisibility(View.VISIBLE);
            } else {
                sizeText.setVisibility(View.GONE);
            }
        } else {
            sizeText.setVisibility(View.GONE);
        }
        selectButton.setImageResource(dataSource.isItemSelected(currentPosition)
                ? R.drawable.ic_vector_circle_selected : R.drawable.ic_vector_circle_selector);
    }

    /**
     * Creates one page view per source item and tears it down when the pager lets go of it. views
     * holds only the pages that returned a real View.
     */
    public final class PreviewPagerAdapter extends ViewPagerAdapter {

        public final SparseArray<View> views = new SparseArray<>();

        @Override
        public int getCount() {
            return dataSource.getSize();
        }

        @Override
        public Object instantiateItem(ViewPager container, int position) {
            ImageItem item = dataSource.getItem(position);
            if (item.path != null) {
                LOG.debug("==> instantiateItem, position: " + position + ", file name: " + new File(item.path).getName());
            } else if (item.url != null) {
                LOG.debug("==> instantiateItem, position: " + position + ", img url: " + item.url);
            }
            Context applicationContext = getApplicationContext();
            // A missing path is filled with the latest MediaStore image path only when url is
            // empty. From then on the load task reads that path, and getKey
            // returns the new path.
            if (item.path == null && TextUtils.isEmpty(item.url)) {
                MediaItem itemObject = MediaStoreQuery.queryLatestImage(applicationContext);
                if (itemObject != null && itemObject.path != null) {
                    item.path = itemObject.path;
                }
            }
            AppCompatImageView view;
            // The GIF check is case-insensitive, so "IMG.GIF" also gets a GifImageView.
            if (!TextUtils.isEmpty(item.path) && item.path.toLowerCase().endsWith(".gif")) {
                view = new GifImageView(container.getContext());
            } else {

                // A non-GIF item with loadState 2 gets no view. Boolean.FALSE never matches in
                // isViewFromObject, the position is not stored in views, and destroyItem ignores
                // it.
                if (item.loadState == 2) {
                    return Boolean.FALSE;
                }
                view = new ZoomImageView(container.getContext());
            }
            view.setBackgroundColor(Color.BLACK);
            view.setFocusableInTouchMode(true);
            // The task is stored in the view's tag so that destroyItem can find and cancel it
            // later.
            ImageLoadTask imageLoadTask = new ImageLoadTask(view, item);
            view.setTag(R.id.image_view_tag, imageLoadTask);
            // The thread pool lets several pages load at once, instead of AsyncTask's default
            // one-at-a-time execution.
            imageLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // The key comes from getKey, which is the path, or "0" when the path is null.
            loadedMap.put(dataSource.getItem(position).getKey(), true);
            // -1 × -1 is MATCH_PARENT in both directions, so each page fills the pager.
            container.addView(view, new ViewGroup.LayoutParams(-1, -1));
            views.put(position, view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewPager container, int position, Object object) {
            if (!(object instanceof View)) {
                return;
            }
            View obj = (View) object;
            if (isZoomImageView(obj)) {
                ((ZoomImageView) obj).setImageHolder(new ImageHolder());
            } else if (isGifImageView(obj)) {
                ImageLoadTask imageLoadTaskOld = (ImageLoadTask) obj.getTag(R.id.image_view_tag);
                if (imageLoadTaskOld != null) {
                    imageLoadTaskOld.cancel(true);
                    obj.setTag(R.id.image_view_tag, null);
                }
                ((GifImageView) obj).release();
            }
            container.removeView(obj);
            views.remove(position);
            // Clears the loading flag, so a task that finishes later for this key does not hide
            // the loading bar.
            loadedMap.put(dataSource.getItem(position).getKey(), false);
        }

        /**
         * instanceof is false for null, so a missing page is never treated as a GIF.
         */
        private boolean isGifImageView(View view) {
            return view instanceof GifImageView;
        }

        private boolean isZoomImageView(View view) {
            return view instanceof ZoomImageView;
        }
    }

    /**
     * The list the preview pages through. Every index passed in is expected to lie in [0,
     * getSize()).
     */
    public interface ImageListSource<T> {
        int getSize();
        ImageItem getItem(int index);
        List<T> getSource();
        int getDownloadCount();
        void setItemSelected(int index, boolean selected);
        boolean isItemSelected(int index);
    }

    public final class PreviewGestureListener extends TouchGestureDetector.TouchGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityY) {

            // Only an unzoomed image closes on fling. That means a scale of 0, when nothing has
            // been recorded yet, or a scale of exactly 1.
            if (currentScale == 0.0f || currentScale == 1.0f) {

                // Both the velocity and the downward distance must exceed 200. Starting at y 300
                // and ending at 560 with velocity 900 gives 260, which closes the activity. An
                // upward fling gives a negative distance and never closes it.
                if (e2 != null && (e1 != null && velocityY > 200.0f) && (e2.getY() - e1.getY() > 200.0f)) {

                    finish();

                    return true;

                }

            }

            return false;

        }

        @Override
        public void onSingleTap() {
            if (controlsVisible) {
                hideControls();
            } else {
                showControls();
            }
        }

        @Override
        public boolean onScroll(float distanceX, float distanceY) {
            if (isScaling) {
                return true;
            }
            if (isStopped) {
                return false;
            }
            View view = getCurrentView();
            if (pagerAdapter.isZoomImageView(view)) {
                ZoomImageView zoomImageView = (ZoomImageView) view;
                zoomImageView.translationMatrix.postTranslate(-distanceX, -distanceY);
                zoomImageView.setImageMatrix(zoomImageView.getImageViewMatrix());
                zoomImageView.center();
                return true;
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if (isStopped) {
                return false;
            }
            View view = getCurrentView();
            if (pagerAdapter.isZoomImageView(view)) {
                ZoomImageView zoomImageView = (ZoomImageView) view;
                if (zoomImageView.initialScale < 1.0f) {
                    if (zoomImageView.getScale() > 2.0f) {
                        zoomImageView.zoomToCenter(1.0f);
                    } else {
                        zoomImageView.zoomToPoint(3.0f, event.getX(), event.getY());
                    }
                } else {
                    float centerScale = (zoomImageView.minZoom + zoomImageView.maxZoom) / 2;
                    if (zoomImageView.getScale() > centerScale) {
                        zoomImageView.zoomToCenter(zoomImageView.minZoom);
                    } else {
                        zoomImageView.zoomToPoint(zoomImageView.maxZoom, event.getX(), event.getY());
                    }
                }
                // Recording the new scale keeps the fling-to-close check in step with a zoom made
                // by double tap.
                currentScale = zoomImageView.getScale();
                return true;
            }
            return false;
        }
    }

    public final class PreviewScaleListener extends ScaleGestureDetector.ScaleGestureListener {

        /**
         * Last focal point of the pinch, which onScaleEnd reuses for clamping.
         */
        public float focusX, focusY;

        @Override
        public boolean onScale(ScaleGestureDetector detector, float x, float y) {
            View view = getCurrentView();
            if (pagerAdapter.isZoomImageView(view)) {
                ZoomImageView zoomImageView = (ZoomImageView) view;
                float scale = zoomImageView.getScale() * (detector.getScaleFactor());
                currentScale = scale;
                focusX = x;
                focusY = y;
                if (detector.inProgress) {
                    zoomImageView.scaleTo(scale, x, y);
                }
                return true;
            }
            return false;
        }

        @Override
        public void onScaleBegin() {
            isScaling = true;
        }

        @Override
        public void onScaleEnd() {
            View view = getCurrentView();

            if (pagerAdapter.isZoomImageView(view)) {
                ZoomImageView zoomImageView = (ZoomImageView) view;
                LOG.info("currentScale: " + currentScale + ", maxZoom: " + zoomImageView.maxZoom);
                if (currentScale > zoomImageView.maxZoom) {
                    zoomImageView.animateZoom(currentScale / zoomImageView.maxZoom, 1.0f, focusX, focusY);
                    currentScale = zoomImageView.maxZoom;
                    zoomImageView.zoomTo(currentScale, focusX, focusY);
                } else if (currentScale < zoomImageView.minZoom) {
                    zoomImageView.animateZoom(currentScale, zoomImageView.minZoom, focusX, focusY);
                    currentScale = zoomImageView.minZoom;
                    zoomImageView.zoomTo(currentScale, focusX, focusY);
                } else {
                    zoomImageView.scaleTo(currentScale, focusX, focusY);
                }
                zoomImageView.center();
                zoomImageView.postDelayed(() -> isScaling = false, 300);
            }
        }
    }

    /**
     * Loads one page's content off the main thread. A local GIF yields a byte array, and every
     * other case goes through Glide. The weak reference keeps a pending load from holding a
     * destroyed page in memory.
     */
    public final class ImageLoadTask extends AsyncTask<Void, Object, Object> {

        public final WeakReference<View> viewRef;

        public final ImageItem item;

        public ImageLoadTask(AppCompatImageView appCompatImageView, ImageItem item) {
            viewRef = new WeakReference<View>(appCompatImageView);
            this.item = item;
        }

        @Override
        public final Object doInBackground(Void... params) {
            if (item == null) {
                return null;
            }

            if (TextUtils.isEmpty(item.path)) {
                if (!TextUtils.isEmpty(item.url)) {
                    if (pagerAdapter.isGifImageView(viewRef.get())) {
                        try {
                            // submit().get() blocks this background thread until Glide finishes.
                            // Glide is asked for a result at the screen's size.
                            return com.bumptech.glide.Glide.with(PreviewImageActivity.this).asGif().load(item.url).submit(PreviewImageActivity.this.screenWidth, PreviewImageActivity.this.screenHeight)
                                    .get();
                        } catch (InterruptedException | ExecutionException e) {
                            LOG.error("Exception occurs", e);
                        }
                    } else if (pagerAdapter.isZoomImageView(viewRef.get())) {
                        try {
                            return (Bitmap) com.bumptech.glide.Glide.with(PreviewImageActivity.this).asBitmap().load(item.url).submit(PreviewImageActivity.this.screenWidth, PreviewImageActivity.this.screenHeight)
                                    .get();
                        } catch (InterruptedException | ExecutionException e) {
                            LOG.error("Exception occurs", e);
                        }
                    } else {
                        try {
                            return (Bitmap) com.bumptech.glide.Glide.with(PreviewImageActivity.this).asBitmap().load(item.url).submit(PreviewImageActivity.this.screenWidth, PreviewImageActivity.this.screenHeight)
                                    .get();
                        } catch (InterruptedException | ExecutionException e) {
                            LOG.error("Exception occurs", e);
                        }
                    }
                }
            } else {
                if (pagerAdapter.isGifImageView(viewRef.get())) {
                    // The whole file is read into an array sized to its length. If one read
                    // returns fewer bytes, for example 4096 of 5000, only the bytes read are
                    // copied into a shorter array.
                    InputStream inputStream = null;
                    byte[] bytes = null;
                    try {
                        File file = new File(item.path);
                        inputStream = new FileInputStream(file);
                        bytes = new byte[(int) file.length()];
                        int read = inputStream.read(bytes);
                        if (read < file.length()) {
                            byte[] tmp = new byte[read];
                            System.arraycopy(bytes, 0, tmp, 0, read);
                            bytes = tmp;
                        }
                    } catch (IOException | IllegalArgumentException e) {
                        LOG.error(null, e);
                    } finally {
                        IoUtils.close(inputStream);
                    }
                    return bytes;
                } else if (pagerAdapter.isZoomImageView(viewRef.get())) {
                    Bitmap bitmap = null;
                    try {
                        bitmap = (Bitmap) com.bumptech.glide.Glide.with(PreviewImageActivity.this).asBitmap().load(item.path).submit(PreviewImageActivity.this.screenWidth, PreviewImageActivity.this.screenHeight)
                                .get();
                    } catch (InterruptedException | ExecutionException e) {
                        LOG.error("Exception occurs", e);
                    }
                    // Dimensions are filled in only for absolute paths whose width and height are
                    // both unset. updateViews reads them later.
                    if (item.path.startsWith("/") && item.width <= 0 && item.height <= 0) {
                        ImageSizeReader.ImageSize size = ImageSizeReader.readImageSize(item.path);
                        item.width = size.width;
                        item.height = size.height;
                    }
                    return bitmap;
                } else {
                    try {
                        return (Bitmap) com.bumptech.glide.Glide.with(PreviewImageActivity.this).asBitmap().load(item.path).submit(PreviewImageActivity.this.screenWidth, PreviewImageActivity.this.screenHeight)
                                .get();
                    } catch (InterruptedException | ExecutionException e) {
                        LOG.error("Exception occurs", e);
                    }
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Object result) {
            HashMap<String, Boolean> map = loadedMap;
            View imageView = viewRef.get();
            if (imageView != null) {
                if (pagerAdapter.isZoomImageView(imageView)) {
                    ZoomImageView zoomImageView = (ZoomImageView) imageView;
                    if (result != null) {
                        ImageHolder imageHolder = new ImageHolder((Bitmap) result);
                        zoomImageView.setImageHolder(imageHolder);
                    }
                } else if (pagerAdapter.isGifImageView(imageView)) {
                    GifImageView gifImageView = (GifImageView) imageView;
                    if (result != null) {
                        gifImageView.setBytes((byte[]) result);
                        gifImageView.play();
                    }
                }
                // The flag is cleared only if the load is still marked as in flight. The loading
                // bar is hidden only when this item's key matches the current page's key.
                Boolean isLoading = map.get(item.getKey());
                if (isLoading != null && isLoading) {
                    map.put(item.getKey(), false);
                    if (TextUtils.equals(item.getKey(), dataSource.getItem(currentPosition).getKey())) {
                        loadingBar.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * One preview entry. A non-GIF item with loadState 2 gets no page.
     */
    public static final class ImageItem {

        public int height;
        public int loadState;
        public String path;
        public String url;
        public int width;

        public String getKey() {
            // Items with no path all share the key "0", so their loading flags collide in
            // loadedMap.
            String key = path;
            return key != null ? key : String.valueOf(0L);
        }

        @Override
        public String toString() {
            // Same value as getKey.
            return getKey();
        }
    }
}
