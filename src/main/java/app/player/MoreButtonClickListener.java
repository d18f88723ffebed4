package app.player;

import android.view.View;

import sheet.MoreMenuSheet;

/** The title bar's "more" button: opens the full more menu. */
public final class MoreButtonClickListener implements View.OnClickListener {
    public final FullScreenVideoController host;

    public MoreButtonClickListener(FullScreenVideoController host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.showMoreMenu(MoreMenuSheet.MenuType.FULL);
    }
}
