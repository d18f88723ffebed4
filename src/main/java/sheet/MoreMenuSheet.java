package sheet;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import model.ActionParams;
import model.PlayerAction;
import ui.subtitle.SubtitleSheetViewManager;

/**
 * The player's "more" menu, laid over the activity content: a grid of the player actions (FULL)
 * or only the file actions of a remote file (REMOTE_FILE_ONLY). A click goes to the callback with
 * the current video; items that are on (mute, A-B loop, timer, favourite...) show highlighted.
 */
public class MoreMenuSheet extends FrameLayout implements SubtitleSheetViewManager.Sheet {

    public enum MenuType {
        FULL, REMOTE_FILE_ONLY
    }

    public interface Callback {
        void onMenuItemClick(PlayerAction menuItem, ActionParams videoInfo);

        ActionParams getVideoInfo();

        boolean isMenuItemHighlighted(PlayerAction menuItem);
    }

    public final Activity activity;
    public final MenuType menuType;
    public final GridLayout contentView;
    /** A menu entry: its action and whether it shows on. */
    public static final class MenuItem {
        public final PlayerAction type;
        public boolean selected;

        public MenuItem(PlayerAction type) {
            this.type = type;
        }
    }

    public final List<MenuItem> items = new ArrayList<>();
    public final List<TextView> itemViews = new ArrayList<>();
    public Callback callback;
    public SubtitleSheetViewManager.SheetDismissCallback dismissListener;

    public MoreMenuSheet(Activity activity, MenuType menuType) {
        super(activity);
        this.activity = activity;
        this.menuType = menuType;
        setBackgroundColor(0x80000000);
        setOnClickListener(v -> dismiss());
        contentView = new GridLayout(activity);
        contentView.setColumnCount(4);
        contentView.setBackgroundColor(0xFF202020);
        contentView.setClickable(true);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        for (PlayerAction action : PlayerAction.values()) {
            // The full menu holds what its callback carries out: the actions up to background play,
            // favourite, and the file actions when the activity takes them (app.player.PlaybackListener).
            if (menuType == MenuType.REMOTE_FILE_ONLY ? action.id < 0 && action != PlayerAction.FAVORITE
                    : action.id >= 0 && action.id <= PlayerAction.BACKGROUND_PLAY.id || action == PlayerAction.FAVORITE
                    || action.id < 0 && activity instanceof app.player.PlaybackListener) {
                items.add(new MenuItem(action));
            }
        }
        for (MenuItem item : items) {
            PlayerAction action = item.type;
            TextView view = new TextView(activity);
            view.setText(es.ToolbarActionResources.getNameResId(action));
            view.setGravity(Gravity.CENTER);
            view.setPadding(16, 32, 16, 32);
            view.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onMenuItemClick(action, callback.getVideoInfo());
                }
            });
            contentView.addView(view);
            itemViews.add(view);
        }
    }

    public void setMoreMenuCallback(Callback callback) {
        this.callback = callback;
        refresh();
    }

    /** Shows each item on or off as the callback says. */
    public void refresh() {
        for (int i = 0; i < items.size(); i++) {
            boolean on = callback != null && callback.isMenuItemHighlighted(items.get(i).type);
            items.get(i).selected = on;
            TextView view = itemViews.get(i);
            view.setSelected(on);
            view.setTextColor(on ? 0xFF4CAF50 : 0xFFFFFFFF);
        }
    }

    public void adjustLayout() {
        contentView.setColumnCount(getResources().getConfiguration().orientation == 2 ? 6 : 4);
        requestLayout();
    }

    @Override
    public void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        if (getParent() == null) {
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        adjustLayout();
        refresh();
        setVisibility(VISIBLE);
    }

    @Override
    public void dismiss() {
        setVisibility(GONE);
        // Taken off the screen a little later: actions posted on the sheet as it closes still run.
        postDelayed(() -> {
            if (getVisibility() == GONE && getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }, 300L);
        if (dismissListener != null) {
            SubtitleSheetViewManager.SheetDismissCallback listener = dismissListener;
            dismissListener = null;
            listener.onDismiss();
        }
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void resume() {
        setVisibility(VISIBLE);
    }

    @Override
    public void setOnDismissListener(SubtitleSheetViewManager.SheetDismissCallback callback) {
        this.dismissListener = callback;
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener keyListener) {
        super.setOnKeyListener(keyListener);
    }
}
