/*
 * One listener class serves several buttons. The constructor stores the object to act on and a
 * kind code, and onClick casts target to the type that kind expects, so a mismatched pair throws
 * ClassCastException. Kinds other than 1, 4 and 5 do nothing.
 */
package com.facebook.login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.drasavik.main.ui.activity.DownloadFromAppTipsActivity;

import app.browser.DownloadingListFragment;
import app.pager.VideoPlayerController;
import app.playback.LogHolder;
import app.player.BackgroundAudioWidgets;
import app.playerconfig.PlayerConfig;
import pdownloader.social.media.saver.video.downloader.R;

/**
 * R8 merged click listener (target, kind). Kind 1: the background audio screen's favourite button
 * marks or unmarks the playing download, and the button shows the stored mark; kind 4: the tips
 * screen's app icon opens the app the tips are for (when installed); kind 5: the downloading list's
 * "more" sheet copies the task's link.
 */
public final class d_2 implements View.OnClickListener {
    /**
     * Its type depends on kind: BackgroundAudioWidgets for 1, DownloadFromAppTipsActivity for 4,
     * and MoreActionsDialogFragment for 5.
     */
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1: {
                BackgroundAudioWidgets widgets = (BackgroundAudioWidgets) target;
                VideoPlayerController player = widgets.getPlayer();
                // The item is looked up from the player's cursor at its current index, and the
                // opposite of the button's current state is requested. The button is then redrawn
                // through widgets::updateFavoriteButton when the callback answers, not flipped
                // locally.
                PlayerConfig.components.videoCallbacks.onFavoriteChanged(LogHolder.getItem(player.cursor, player.currentIndex),
                        !widgets.favoriteOn, widgets::updateFavoriteButton);
                break;
            }
            case 4: {
                DownloadFromAppTipsActivity activity = (DownloadFromAppTipsActivity) target;
                // The package name comes from the activity's appType; TextUtils.isEmpty covers
                // both null and "", and either one skips the lookup.
                String packageName = com.bykv.vk.openvk.preload.geckox.c.j_2.c(activity.appType, activity);
                Intent intent = TextUtils.isEmpty(packageName) ? null
                        : activity.getPackageManager().getLaunchIntentForPackage(packageName);
                // getLaunchIntentForPackage returns null when the package isn't installed or has
                // no launcher entry, and the click then does nothing.
                if (intent != null) {
                    activity.startActivity(intent);
                }
                break;
            }
            case 5: {
                DownloadingListFragment.MoreActionsDialogFragment sheet = (DownloadingListFragment.MoreActionsDialogFragment) target;
                Context context = sheet.getContext();
                // Copying needs an attached context and a link; without them nothing is copied and
                // no toast shows.
                if (context != null && sheet.taskData != null && sheet.taskData.url != null) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("url", sheet.taskData.url));
                    Toast.makeText(context, R.string.copy_success, Toast.LENGTH_SHORT).show();
                }
                // Runs in every case, so the sheet closes whether or not the link was copied;
                // allowing state loss avoids the exception a normal dismiss throws after the state
                // has been saved.
                sheet.dismissAllowingStateLoss();
                break;
            }
            default:
                break;
        }
    }
}
