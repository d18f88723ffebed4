/*
 * Defers one of three two-operand calls until run, picked by kind: 0 delivers an ArrayList to a
 * ResultCallback2, 1 passes a Tj and a Bitmap to Cj.a, and any other kind passes an e2_2 and an
 * AdMetaInfo to e2_2.b.
 */
package subtitle2;

import android.graphics.Bitmap;

import app.player.ui2.ResultCallback2;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.Cj;
import com.inmobi.media.Tj;
import com.inmobi.media.e2_2;

import java.util.ArrayList;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((ResultCallback2) first).onListLoaded((ArrayList) second);
                break;
            case 1:
                Cj.a((Tj) first, (Bitmap) second);
                break;
            default:
                e2_2.b((e2_2) first, (AdMetaInfo) second);
                break;
        }
    }
}
