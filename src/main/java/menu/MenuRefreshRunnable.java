package menu;

import sheet.MoreMenuSheet;

/** Shows the more menu's items on or off again after one of them changed something (kind 2). */
public final class MenuRefreshRunnable implements Runnable {
    public final MoreMenuSheet sheet;
    public final int kind;

    public MenuRefreshRunnable(MoreMenuSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run() {
        sheet.refresh();
    }
}
