package com.facebook.internal;

import com.welvelix.thvideoplayer.model.SubtitleSettingsInfo;

import subtitle2.EnabledStateListener;
import subtitle2.SettingsCallback;

/**
 * Merged lambda (R8): subtitles were switched on; once the video's saved subtitle settings are
 * read, the player's pages are told which subtitle shows now.
 */
public final class f_2 implements SettingsCallback {
    public final EnabledStateListener listener;

    public f_2(EnabledStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSettingsLoaded(SubtitleSettingsInfo info) {
        if (listener.controller.listener != null && info != null && info.language != null && !info.language.isEmpty()) {
            listener.controller.listener.notifyTextChanged(info.language, true);
        }
    }
}
