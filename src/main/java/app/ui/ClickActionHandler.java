/*
 * One click listener whose behaviour is chosen by actionType: 0 clears or resets an AddLayout, 1
 * opens the URL edit screen from a browser fragment, and any other value stops playback in a
 * floating player. target is cast to the type its branch expects, so the pair passed to the
 * constructor must match or onClick throws ClassCastException.
 */
package app.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.drasavik.main.ui.activity.WebBrowserEditUrlActivity;
import com.drasavik.main.ui.view.AddLayout;

import app.browser.WebBrowserFragment2;
import floating.player.FloatingPlayerView;
import floating.player.FloatingVideoPlayManagerImpl;
import app.pager.VideoPlayerController;

public final class ClickActionHandler implements View.OnClickListener {
    public final Object target;
    public final int actionType;

    public ClickActionHandler(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {

            case 0:
                AddLayout targetLayout = (AddLayout) target;
                // Empty input resets the whole layout, while non-empty input only has its text
                // cleared, so a second click is needed to reset.
                if (TextUtils.isEmpty(targetLayout.contentEdit.getText().toString())) {
                    targetLayout.reset();
                } else {
                    AddLayout layout = (AddLayout) target;
                    layout.contentEdit.setText("");
                }
                return;

            case 1:
                WebBrowserFragment2 fragment = (WebBrowserFragment2) target;
                // Does nothing while the fragment is detached; otherwise it passes the page URL, a
                // title that is empty rather than null when the page has none, and whether the
                // home tab fragment is present.
                if (!fragment.isDetached()) {
                        Intent intent = new Intent(fragment.getContext(), WebBrowserEditUrlActivity.class);
                        intent.putExtra("url", fragment.webView.getUrl());
                        intent.putExtra("title", !TextUtils.isEmpty(fragment.webView.getTitle()) ? fragment.webView.getTitle() : "");
                        intent.putExtra("is_from_home", fragment.getChildFragmentManager().findFragmentByTag("WebBrowserHomeTabFragment") != null);
                        fragment.editUrlLauncher.launch(intent, null);
                        if (fragment.getActivity() != null) {
                            // Passing 0 for both animations makes the switch to the edit screen
                            // happen without a transition.
                            fragment.getActivity().overridePendingTransition(0, 0);
                        }
                    }
                return;

            default:
                FloatingPlayerView floatingView = (FloatingPlayerView) target;
                FloatingVideoPlayManagerImpl fvController = floatingView.manager;
                VideoPlayerController playbackController = fvController.playbackController;
                if (playbackController != null) {
                    // Playback is stopped only when a controller exists, but the count refresh and
                    // the swap from controls to cover run either way.
                    playbackController.stop();
                }
                fvController.refreshCount();
                floatingView.controlView.setVisibility(View.GONE);
                floatingView.coverView.setVisibility(View.VISIBLE);
        }
    }
}
