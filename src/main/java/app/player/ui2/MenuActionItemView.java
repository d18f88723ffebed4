/*
 * A menu entry view with an icon slot, a speed text and a name, inflated from
 * th_view_menu_action_item. The icon and the speed text share the slot: setIcon shows the icon and
 * hides the text, and setSpeedText does the reverse. Selection is kept in its own field and drives
 * the icon resource shown, the slot background and the name color.
 */
package app.player.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import pdownloader.social.media.saver.video.downloader.R;

public final class MenuActionItemView extends LinearLayout {
    public boolean isSelected = false;
    public final ImageView iconView;
    public final FrameLayout iconContainer;
    public final TextView nameText;
    /**
     * Drawable resource ids, where 0 means none has been set.
     */
    public int iconRes = 0;
    public int selectedIconRes = 0;
    public final TextView speedText;

    public MenuActionItemView(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        LayoutInflater.from(getContext()).inflate(R.layout.th_view_menu_action_item, this);
        this.iconContainer = (FrameLayout) findViewById(R.id.fl_icon_container);
        this.iconView = (ImageView) findViewById(R.id.iv_icon);
        this.speedText = (TextView) findViewById(R.id.tv_speed_text);
        this.nameText = (TextView) findViewById(R.id.tv_name);
    }

    public final void updateIcon() {
        ImageView imageView = this.iconView;
        if (imageView != null) {
            int i = this.iconRes;
            // The selected icon is used only when the item is selected and that icon has been set;
            // otherwise the normal icon stays.
            if (this.isSelected && this.selectedIconRes != 0) {
                i = this.selectedIconRes;
            }
            // When no resource has been chosen, the image keeps whatever it showed before.
            if (i != 0) {
                imageView.setImageResource(i);
            }
        }
    }

    @Override
    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setIcon(int i) {
        this.iconRes = i;
        if (this.iconView != null) {
            updateIcon();
            this.iconView.setVisibility(VISIBLE);
            if (this.speedText != null) {
                this.speedText.setVisibility(GONE);
            }
        }
    }

    public final void setIconSelected(int i) {
        this.selectedIconRes = i;
        if (this.iconView != null) {
            updateIcon();
        }
    }

    public final void setName(String str) {
        if (this.nameText != null) {
            this.nameText.setText(str);
        }
        setContentDescription(str);
    }

    public final void setOnItemClickListener(View.OnClickListener onClickListener) {
        setOnClickListener(onClickListener);
    }

    /**
     * Does not call View.setSelected, so the platform's selected state is left unchanged and
     * isSelected returns this field instead.
     */
    @Override
    public final void setSelected(boolean z) {
        this.isSelected = z;
        updateIcon();
        if (this.iconContainer != null) {
            if (this.isSelected) {
                this.iconContainer.setBackgroundResource(R.drawable.bg_menu_action_item_selected);
                if (this.nameText != null) {
                    this.nameText.setTextColor(getContext().getColor(R.color.th_video_player_high_light_color));
                    return;
                }
                return;
            }
            // Unselected items return to the plain background and white name text.
            this.iconContainer.setBackgroundResource(R.drawable.bg_menu_action_item);
            if (this.nameText != null) {
                this.nameText.setTextColor(getContext().getColor(com.ironsource.adqualitysdk.sdk.R.color.white));
            }
        }
    }

    public final void setSpeedText(String str) {
        if (this.speedText != null) {
            this.speedText.setText(str);
            this.speedText.setVisibility(VISIBLE);
            if (this.iconView != null) {
                this.iconView.setVisibility(GONE);
            }
        }
    }

    /**
     * Unlike the String overload, this one sets the content description only when the name view
     * exists.
     */
    public final void setName(int i) {
        if (this.nameText != null) {
            this.nameText.setText(i);
            setContentDescription(getContext().getString(i));
        }
    }
}
