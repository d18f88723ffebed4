/*
 * Applies a chosen track option to the player. The click takes the player's current selection
 * parameters and adds an override that pairs the track group with the option's track indices from
 * b. It then enables the track type of the option's group and sets the result back on the player.
 * Finally it passes the option's name in c to the listener's e and closes the popup.
 */
package listeners;

import android.view.View;

import collect.ItemList;
import collect.ListUtils;

import com.google.android.exoplayer2.ui.d_2;

import media.ConfigRegistry;

import selection.SelectionOverride;
import selection.SelectionParameters;

import tracks.TrackGroupHolder;

public final class TrackSelectClickListener implements View.OnClickListener {

    public final d_2.k_2 optionListener;
    public final ConfigRegistry player;
    public final TrackGroupHolder trackGroup;
    public final d_2.j_2 option;


    public TrackSelectClickListener(d_2.k_2 optionListener, ConfigRegistry player, TrackGroupHolder trackGroup, d_2.j_2 option) {


        this.optionListener = optionListener;
        this.player = player;
        this.trackGroup = trackGroup;
        this.option = option;
    }

    @Override
    public final void onClick(View view) {
        ConfigRegistry player = this.player;
        SelectionParameters.Builder builder = player.getSelectionParameters().buildUpon();
        d_2.j_2 option = this.option;
        ItemList trackIndices = ListUtils.copyOf(option.b);
        TrackGroupHolder trackGroup = this.trackGroup;
        // The enabled type comes from the group inside the option's field a, not from the
        // trackGroup field used for the override.
        player.setSelectionParameters(builder.addOverride(new SelectionOverride(trackGroup, trackIndices)).enableTrackType(option.a.trackGroup.type).build());
        String trackName = option.c;
        d_2.k_2 listener = this.optionListener;
        listener.e(trackName);
        // The popup in l on the listener's enclosing d_2 is dismissed only after e has received
        // the name.
        listener.this$0.l.dismiss();
    }
}
