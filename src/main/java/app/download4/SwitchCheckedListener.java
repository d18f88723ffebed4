/*
 * Forwards a switch toggle to the owning switch item's check listener. It passes the new checked
 * state together with the SwitchCompat captured at construction, rather than the CompoundButton
 * the platform reports.
 */
package app.download4;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingItemBinder.SwitchItem owner;
    public final SwitchCompat checkBox;

    public SwitchCheckedListener(SettingItemBinder.SwitchItem owner, SwitchCompat checkBox) {
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean checked) {
        this.owner.checkListener.onCheckedChanged(checked, this.checkBox);
    }
}
