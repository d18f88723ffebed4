/*
 * Runnable that carries a selector and three untyped arguments and, when run, performs the one
 * action the selector names. Selector 1 reads the stored subtitle settings for a video path and
 * reports them to a callback by posting a task through AppContextHolder. Selector 0 and every
 * other value forward the cast arguments to static helpers.
 */
package com.adjust.sdk;

import com.inmobi.media.fl_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.welvelix.thvideoplayer.model.SubtitleSettingsInfo;

import subtitle2.SettingsCallback;
import subtitle.SettingsError;
import subtitle.SettingsResult;
import subtitle2.SubtitleManager;

import common.AppContextHolder;

import org.json.JSONObject;

public final class o0_2 implements Runnable {

    public final int b;

    public final Object c;
    public final Object d;
    public final Object e;

    /**
     * Unlike the two-argument runnables, this constructor takes the selector last.
     */
    public o0_2(Object first, Object second, Object third, int i) {
        this.b = i;
        this.c = first;
        this.d = second;
        this.e = third;
    }

    @Override
    public final void run() {
        switch (b) {
            case 0:
                ActivityHandler.Y((ActivityHandler) this.c, (AdjustEvent) this.d, (OnPurchaseVerificationFinishedListener) this.e);
                break;
            case 1:
                SubtitleManager manager = (SubtitleManager) this.c;
                String videoPath = (String) this.d;
                SettingsCallback callback = (SettingsCallback) this.e;

                try {
                    SubtitleSettingsInfo settingsInfo = manager.store.getSettings(videoPath);
                    // A path with no stored settings is not an error: a default object carrying
                    // the path is built instead, so the success post never carries null.
                    if (settingsInfo == null) {
                        settingsInfo = new SubtitleSettingsInfo();
                        settingsInfo.filePath = videoPath;
                    }

                    AppContextHolder.post(new SettingsResult(0, callback, settingsInfo));
                } catch (Exception e) {
                    // Any exception from the store is logged with the path and answered with an
                    // error post, so the callback still hears back on failure.
                    SubtitleManager.LOG.error("Failed to get subtitle settings for video: " + videoPath, e);
                    AppContextHolder.post(new SettingsError(callback, 0));
                }
                break;
            default:
                fl_2.b((InMobiUnifiedIdInterface) this.c, (JSONObject) this.d, (Error) this.e);
                break;
        }
    }
}
