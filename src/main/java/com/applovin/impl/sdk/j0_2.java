package com.applovin.impl.sdk;

import android.text.format.Formatter;

import com.drasavik.main.ui.presenter.ImageAndVideoDownloadSelectPresenter;

import java.util.ArrayList;

import app.contract.DownloadSelectView;
import common.AppContextHolder;

/**
 * R8 merged lambda (kind, target, value). Kind 1, on an IO thread: the media picker's chosen videos
 * changed; the space they need (the chosen quality of each checked group) is added up on the main
 * thread, where the list and its ticks change, and shown.
 */
public final class j0_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public j0_2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        final ImageAndVideoDownloadSelectPresenter presenter = (ImageAndVideoDownloadSelectPresenter) target;
        final ArrayList groups = (ArrayList) value;
        AppContextHolder.post(new Runnable() {
            @Override
            public void run() {
                DownloadSelectView current = presenter.view;
                if (current == null || current.getContext() == null) {
                    return;
                }
                long required = 0;
                for (Object object : groups) {
                    ImageAndVideoDownloadSelectPresenter.SelectedGroup group = (ImageAndVideoDownloadSelectPresenter.SelectedGroup) object;
                    if (group.checked && group.count >= 0 && group.count < group.items.size()) {
                        required += Math.max(0, ((ImageAndVideoDownloadSelectPresenter.SelectedItem) group.items.get(group.count)).info.fileSize);
                    }
                }
                current.showStorageRequired(Formatter.formatShortFileSize(current.getContext(), required));
            }
        });
    }
}
