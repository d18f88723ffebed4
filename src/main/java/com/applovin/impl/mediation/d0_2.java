package com.applovin.impl.mediation;

import java.io.File;
import java.util.ArrayList;

import app.player.ui2.ResultCallback2;
import common.AppContextHolder;
import subtitle2.SubtitleFileBrowser;
import subtitle2.SubtitleManager;

/**
 * Merged lambdas (R8): captured values and a kind.
 * Kind 1: lists a folder for the subtitle file browser off the main thread and hands the listing
 * back on it (null when the folder could not be read).
 */
public final class d0_2 implements Runnable {
    public final Object manager;
    public final Object directory;
    public final Object callback;
    public final int kind;

    public d0_2(Object manager, Object directory, Object callback, int kind) {
        this.manager = manager;
        this.directory = directory;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ResultCallback2 result = (ResultCallback2) callback;
                ArrayList list;
                try {
                    list = SubtitleFileBrowser.listDirectory((File) directory);
                } catch (RuntimeException e) {
                    SubtitleManager.LOG.error("Failed to browse directory: " + directory, e);
                    list = null;
                }
                ArrayList listing = list;
                AppContextHolder.post(() -> result.onListLoaded(listing));
                return;
            default:
        }
    }
}
