/*
 * Click listener shared by two unrelated views, chosen by type. Type 0 treats the holder as a
 * HomeFragment and opens the tab management screen. Any other type treats it as a
 * FloatingPlayerView, pauses playback, refreshes the manager's count and swaps the controls for
 * the cover.
 */
package app.browser;

import android.content.Intent;
import android.view.View;

import app.pager.VideoPlayerController;
import com.drasavik.main.ui.activity.WebBrowserManageTabActivity;
import floating.player.FloatingPlayerView;
import floating.player.FloatingVideoPlayManagerImpl;

public final class TabManageOrProgressClickListener implements View.OnClickListener {
    public final int type;
    public final Object holder;

    /**
     * The holder's class must match type, because each branch casts it directly.
     */
    public TabManageOrProgressClickListener(Object holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                HomeFragment homeFragment = (HomeFragment) holder;
                homeFragment.logger.info("showTabManagePage");
                Intent intent = new Intent(homeFragment.getContext(), WebBrowserManageTabActivity.class);
                homeFragment.shortcutEditLauncher.launch(intent, null);
                if (homeFragment.getActivity() != null) {
                    // Passing 0 for both animations suppresses the transition; this is skipped
                    // when no activity is attached.
                    homeFragment.getActivity().overridePendingTransition(0, 0);
                }
                break;
            default:
                FloatingPlayerView playerView = (FloatingPlayerView) holder;
                FloatingVideoPlayManagerImpl manager = playerView.manager;
                VideoPlayerController controller = manager.playbackController;

                // With no controller, pausing is skipped, but the count refresh and view swap
                // still run.
                if (controller != null) {
                    controller.pause();
                }
                manager.refreshCount();

                // Hiding the controls and showing the cover leaves the paused player in its idle
                // look.
                playerView.controlView.setVisibility(View.GONE);
                playerView.coverView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
