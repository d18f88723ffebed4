package analytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drasavik.main.ui.activity.video.DownloadTaskVideoPlayerActivity;

/**
 * Each constructor keeps only the kind; its other arguments are not stored.
 */
public final class PlayerIntents implements v4.o_2.a_2, a00.q_2.a_2, qg.g_2.a_2 {
    /**
     * Builds an explicit intent for the player activity with the "open_as_background" extra set to
     * true.
     */
    public static Intent createBackgroundIntent(Context context) {
        Intent intent = new Intent(context, DownloadTaskVideoPlayerActivity.class);
        intent.putExtra("open_as_background", true);
        return intent;
    }

    /**
     * This is plain int addition. For example, v(value) returning 1 with 2, 3 and 4 gives 10.
     */
    public static int computeSizeSum(int value, int first, int second, int third) {
        return com.ralrero.protobuf.o_2.v(value) + first + second + third;
    }

    /**
     * Each nested bundle is optional. When one is absent, the shared default instance is used
     * instead of decoding it. A missing string key yields "". The third constructor argument is
     * always null.
     */
    @Override
    public qg.g_2 c(Bundle bundle) {
        String string = bundle.getString(qg.w0_2.i, "");
        Bundle remoteInfo = bundle.getBundle(qg.w0_2.j);
        qg.w0_2.d_2 remoteSettings = remoteInfo == null ? qg.w0_2.d_2.g : (qg.w0_2.d_2) qg.w0_2.d_2.m.c(remoteInfo);
        Bundle entry = bundle.getBundle(qg.w0_2.k);
        qg.x0_2 metadata = entry == null ? qg.x0_2.J : (qg.x0_2) qg.x0_2.r0.c(entry);
        Bundle config = bundle.getBundle(qg.w0_2.l);
        qg.w0_2.b_2 configSettings = config == null ? qg.w0_2.b_2.n
                : (qg.w0_2.b_2) qg.w0_2.a_2.m.c(config);

        Bundle extras = bundle.getBundle(qg.w0_2.m);
        qg.w0_2.g_2 extraSettings = extras == null
                ? qg.w0_2.g_2.d
                : (qg.w0_2.g_2) qg.w0_2.g_2.h.c(extras);
        return new qg.w0_2(string, configSettings, null,
                remoteSettings, metadata,
                extraSettings);
    }

    public final int kind;

    public PlayerIntents(int i) {
        this.kind = i;
    }

    /**
     * Kind 0 expects a c5.b_2 and every other kind an f00.b_2. A wrong type throws
     * ClassCastException.
     */
    @Override
    public void invoke(Object o) {
        switch (this.kind) {
            case 0:
                ((c5.b_2) o).getClass();
                return;
            default:
                ((f00.b_2) o).getClass();
                return;
        }
    }

    public PlayerIntents(c5.b_2.a_2 info, Exception exception) {
        this.kind = 0;
    }

    public PlayerIntents(f00.b_2.a_2 info, boolean z) {
        this.kind = 2;
    }
}
