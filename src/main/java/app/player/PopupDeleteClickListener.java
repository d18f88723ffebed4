package app.player;

import android.view.View;

import app.popup.DialogPopupWindow;

/** The home shortcut menu's delete row: the shortcut is removed, then the menu closes. */
public final class PopupDeleteClickListener implements View.OnClickListener {
    public final DialogPopupWindow popup;
    public final int type;

    public PopupDeleteClickListener(DialogPopupWindow popup, int type) {
        this.popup = popup;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (popup.item != null) {
            popup.item.browserTab.tabFragment.presenterHolder.getPresenter().onItemLongClicked(popup.item.tabInfo);
        }
        popup.dismiss();
    }
}
