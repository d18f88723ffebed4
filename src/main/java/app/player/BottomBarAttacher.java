/*
 * Consumer that attaches one fixed view, set at construction, to each VideoBottomBarView passed to
 * it; any other argument type fails the cast.
 */
package app.player;

import android.view.View;

import com.welvelix.thvideoplayer.ui.view.VideoBottomBarView;

import java.util.function.Consumer;

public final class BottomBarAttacher implements Consumer {

    public final View view;

    public BottomBarAttacher(View view) {
        this.view = view;
    }

    @Override
    public void accept(Object obj) {
        VideoBottomBarView bottomBar = (VideoBottomBarView) obj;
        bottomBar.attachView(view);
    }
}
