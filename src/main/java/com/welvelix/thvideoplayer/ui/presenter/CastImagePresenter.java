/*
 * The mode is set by whichever setter ran last: setWebImages fills mediaState.items for the web
 * page, setDlnaImages fills files, and the dlna flag then steers most later calls. index is the
 * shared position: castImageAt and the slideshow move it, and refreshCurrentItem sends it to the
 * page state on the executor and to the view on the main handler. The slideshow runs on the main
 * handler, with webTick for the web and a SlideshowTask for DLNA posted after interval, and a
 * ValueAnimator fills the progress over the same interval. play, pause and stopSlideshow remove
 * pending ticks before acting, and detaching stops the slideshow.
 */
package com.welvelix.thvideoplayer.ui.presenter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.animation.LinearInterpolator;

import java.io.File;
import java.util.ArrayList;

import app.mvp.BasePresenter;
import app.subtitle.opensubtitle.PlayerEventHandler;
import cast.ui.tasks.ItemSelectTask;
import cast.ui.tasks.MediaListenerTask;
import cast.ui.tasks.SlideshowTask;
import castutil.ServiceLocator;
import common.ExecutorHolder;
import common.Logger2;
import contract.CastImageView;
import contract.ICastImagePresenter;
import webcast.MediaControl;
import webcast.WebPageService;
import zenvitia.controller.LocalImageServerCallback;
import zenvitia.controller.ZenviTiaController;

/**
 * Drives the image cast screen: to a TV's web page (through the web cast server) or to a DLNA
 * device, one image at a time, with a slideshow that moves on every few seconds and shows its
 * progress.
 */
public class CastImagePresenter extends BasePresenter<CastImageView> implements ICastImagePresenter {
    public static final Logger2 logger = new Logger2("CastImagePresenter");
    public static final long DEFAULT_INTERVAL_MS = 5000L;

    /** The screen's listener on the web cast state: play state and the image shown. */
    public static final class MediaStateListener {
        public final CastImagePresenter presenter;

        public MediaStateListener(CastImagePresenter presenter) {
            this.presenter = presenter;
        }
    }

    public final Handler handler = mainHandler;
    public final Handler uiHandler = mainHandler;
    public final ZenviTiaController castController = ZenviTiaController.getInstance();
    public final MediaControl.MediaPresenterState mediaState = new MediaControl.MediaPresenterState();
    /**
     * The same object as mediaState, not a copy.
     */
    public final MediaControl.MediaPresenterState castState = mediaState;
    /**
     * A raw list of File objects, so readers cast each element.
     */
    public final ArrayList files = new ArrayList();
    public boolean dlna;
    public int index;
    /**
     * Used both as the delay between ticks and as the progress animation's duration.
     */
    public long interval = DEFAULT_INTERVAL_MS;
    public boolean slideshowRunning;
    public boolean paused;
    public SlideshowTask slideshowTask;
    public ValueAnimator progressAnimator;
    /** A result the screen waits for when the slideshow ends; set with setCallback. */
    public Object pendingResult;

    /** The web slideshow: the page shows the next image each interval, until the last one. */
    private final Runnable webTick = new Runnable() {
        @Override
        public void run() {
            // A tick that fires after pause or stop does nothing.
            if (!slideshowRunning || paused) {
                return;
            }
            // There is no wrap-around: with three items, the ticks at indices 0 and 1 advance, and
            // the tick at index 2 ends the slideshow.
            if (index < mediaState.items.size() - 1) {
                index++;
                refreshCurrentItem();
                // The tick reschedules itself before the animation restarts, so both cover the
                // same interval.
                handler.postDelayed(this, interval);
                startProgressAnimation();
            } else {
                CastImageView v = view;
                if (v != null) {
                    v.onSlideshowEnded();
                }
                stopSlideshow();
            }
        }
    };

    public CastImagePresenter() {
        mediaState.handler = mainHandler;
    }

    public void setCallback(Object callback) {
        pendingResult = callback;
    }

    @Override
    public void setDlnaImages(ArrayList<String> urls) {
        dlna = true;
        files.clear();
        for (String url : urls) {
            files.add(new File(url.startsWith("file://") ? Uri.parse(url).getPath() : url));
        }
    }

    @Override
    public void setWebImages(ArrayList<String> urls) {
        dlna = false;
        mediaState.items.clear();
        mediaState.items.addAll(urls);
    }

    @Override
    public void startCast(int startIndex) {
        index = startIndex;
        MediaControl.setState(1);
        // The listener task runs on the shared executor, off the calling thread.
        ExecutorHolder.EXECUTOR.execute(new MediaListenerTask(this, startIndex));
    }

    @Override
    public void castImageAt(int position) {
        // In web mode the index is taken without a range check, and the selection is sent on the
        // executor.
        if (!dlna) {
            index = position;
            ExecutorHolder.EXECUTOR.execute(new ItemSelectTask(this, position));
            return;
        }
        // An out-of-range DLNA position is ignored, and index stays unchanged.
        if (position < 0 || position >= files.size()) {
            return;
        }
        index = position;
        showDlnaImage((File) files.get(position));
    }

    private void showDlnaImage(File file) {
        CastImageView v = view;
        // Needs an attached view for its context and a chosen device; otherwise only a warning is
        // logged.
        if (v == null || castController.castDevice == null) {
            logger.warn("showDlnaImage: no view or no cast device", null);
            return;
        }
        Context context = v.getContext();
        // Each image is served through the controller's local web server, with a callback built
        // for that file.
        castController.startWebServer(context, file,
                new LocalImageServerCallback(castController, file, new PlayerEventHandler(), context));
    }

    public boolean isConnected() {
        if (dlna) {
            // DLNA counts as connected once a device is chosen; web mode needs a live page service
            // with at least one client.
            return castController.castDevice != null;
        }
        WebPageService service = ServiceLocator.getInstance().webPageService;
        return service != null && service.isAlive() && !service.clients.isEmpty();
    }

    public void connect() {
        if (!dlna) {
            // A web reconnect restarts the cast at the current index; DLNA sends the current file
            // again when index is in range.
            startCast(index);
        } else if (index >= 0 && index < files.size()) {
            showDlnaImage((File) files.get(index));
        }
    }

    /** Starts or resumes the slideshow from the image shown. */
    public void play() {
        // && binds tighter than ||, so this returns only when the list for the active mode is
        // empty.
        if (dlna && files.isEmpty() || !dlna && mediaState.items.isEmpty()) {
            return;
        }
        slideshowRunning = true;
        paused = false;
        if (dlna) {
            if (slideshowTask == null) {
                slideshowTask = new SlideshowTask(this);
            }
            // The pending tick is removed first, so repeated play calls never queue two ticks; the
            // next tick comes a full interval later.
            handler.removeCallbacks(slideshowTask);
            handler.postDelayed(slideshowTask, interval);
        } else {
            handler.removeCallbacks(webTick);
            handler.postDelayed(webTick, interval);
        }
        // The ring starts again from 0 on resume instead of where the pause left it.
        startProgressAnimation();
        CastImageView v = view;
        if (v != null) {
            v.setPlaying(true);
        }
    }

    public void pause() {
        // slideshowRunning stays true here, so play resumes the slideshow; only stopSlideshow
        // clears it.
        paused = true;
        handler.removeCallbacks(webTick);
        if (slideshowTask != null) {
            handler.removeCallbacks(slideshowTask);
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        CastImageView v = view;
        if (v != null) {
            v.setPlaying(false);
        }
    }

    @Override
    public void stopSlideshow() {
        slideshowRunning = false;
        paused = false;
        handler.removeCallbacks(webTick);
        if (slideshowTask != null) {
            handler.removeCallbacks(slideshowTask);
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        CastImageView v = view;
        if (v != null) {
            // Unlike pause, this also resets the progress ring to 0.
            v.updateProgress(0);
            v.setPlaying(false);
        }
    }

    @Override
    public void stopDlnaCast() {
        stopSlideshow();
        CastImageView v = view;
        if (v != null) {
            // The result of stopping is only logged.
            castController.stopPlay(v.getContext(), result -> logger.debug("stopDlnaCast: " + result));
        }
    }

    /** The screen shows the image at index (and, on the web page, the page shows it too). */
    public void refreshCurrentItem() {
        if (!dlna) {
            mediaState.currentIndex = index;
            ExecutorHolder.EXECUTOR.execute(mediaState::update);
        }
        CastImageView v = view;
        if (v != null) {
            // The view is read again when the post runs, since it may have detached; index is also
            // read then, so the latest value is shown.
            uiHandler.post(() -> {
                CastImageView current = view;
                if (current != null) {
                    current.setPosition(index);
                }
            });
        }
    }

    /** The ring around the play button fills over one slideshow interval. */
    public void startProgressAnimation() {
        // The old animator is cancelled so only one animator updates the progress.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Runs linearly from 0 to 100 over interval: at the 5000 ms default, the ring is at 50
        // about 2.5 s in.
        progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.setDuration(interval);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(animation -> {
            CastImageView v = view;
            if (v != null) {
                v.updateProgress((Integer) animation.getAnimatedValue());
            }
        });
        progressAnimator.start();
    }

    @Override
    public void onPresenterDetached() {
        // Stopping first keeps pending ticks and the animator from reaching a view that has gone.
        stopSlideshow();
        super.onPresenterDetached();
    }
}
