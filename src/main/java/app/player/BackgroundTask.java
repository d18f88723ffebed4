/*
 * Runs one of two blocking jobs chosen by kind, with its three arguments cast to the types that
 * job needs. Kind 0 reads a media file's duration and posts a TimeTextUpdater carrying it. Any
 * other kind waits for a billing query, posts one result runnable per registered billing listener,
 * and then clears the listeners. Both jobs hand their results back through AppContextHolder.post,
 * and both block the thread that runs them.
 */
package app.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.applovin.impl.lb_2;
import com.ironsource.nk_2;
import com.ironsource.ok_2;

import app.billing.BillingManager;
import common.AppContextHolder;
import common.Logger2;
import purchase.PurchaseInfo;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BackgroundTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public BackgroundTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        Context context;
        Uri uri;
        PlaybackInfo info;
        switch (kind) {
            case 0:
                context = (Context)first;
                uri = (Uri)second;
                info = (PlaybackInfo)third;
                Logger2 logger = app.mediaui.DurationLoader.LOG;
                // Declared outside the try so finally can release it; it stays null if the
                // constructor throws, and then no release is tried.
                MediaMetadataRetriever retriever = null;
                try {
                    retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(context, uri);
                    // The duration comes back as a decimal string of milliseconds, or null when
                    // the file has none, in which case nothing is posted.
                    String timeText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    if (timeText != null) {
                        try {
                            long duration = Long.parseLong(timeText);
                            AppContextHolder.post(new TimeTextUpdater(info, duration));
                        } catch (NumberFormatException ex) {
                            logger.error("duration format error", ex);
                        }
                    }
                } catch (Exception ex) {
                    // Any failure in setDataSource or extraction, such as an unreadable uri, is
                    // only logged, and no duration is posted.
                    logger.error("retrieve duration error", ex);
                } finally {
                    if (retriever != null) {
                        try {
                            retriever.release();
                        } catch (IOException ex) {
                            logger.error("close retrieve error", ex);
                        }
                    }
                }
                break;
            default:
                BillingManager bm = (BillingManager)first;
                CountDownLatch lock = (CountDownLatch)second;
                PurchaseInfo[] pdata = (PurchaseInfo[])third;
                CopyOnWriteArrayList<BillingManager.BillingListener> listenerList = bm.listeners;
                try {
                    // Waits at most 15 seconds; false means the latch did not reach zero in time.
                    // A true result also makes writes to pdata made before countDown visible here.
                    boolean isSuccessful = lock.await(15, TimeUnit.SECONDS);
                    for (BillingManager.BillingListener listener : listenerList) {
                        if (isSuccessful) {
                            // pdata is a one-slot holder. After a completed wait, null in slot 0
                            // selects the empty-result runnable, and a value selects the one that
                            // carries the purchases.
                            if (pdata[0] == null) {
                                AppContextHolder.post(new lb_2(listener, 2));
                            } else {
                                AppContextHolder.post(new nk_2(2, listener, pdata));
                            }
                        } else {
                            AppContextHolder.post(new ok_2(listener, 2));
                        }
                    }
                    // Clearing after the loop makes each listener hear once. On interruption the
                    // loop and the clear are both skipped, so the listeners stay registered.
                    listenerList.clear();
                } catch (InterruptedException e) {
                    BillingManager.LOG.error(null, e);
                }
                break;
        }
    }
}
