package app.player;

import android.content.Context;

public final class PlayerDataSourceFactory extends b5.j_2 {

    public PlayerDataSourceFactory(Context context) {
        super(context);
    }

    /**
     * Each call builds a new wrapped factory for the given context.
     */
    @Override
    public final h5.c_2.a_2 c(Context context) {
        return new SafeguardingTrackSelectorFactory(
                new h5.b_2.a_2(context)
        );
    }
}
