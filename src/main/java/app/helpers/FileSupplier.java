/*
 * Builds a value on demand by kind. Kind 0 returns R5.a of source. Any other kind passes source,
 * as a Context, with a fixed session data file name to u3.a_2.a. It then gives the resulting File
 * to rm.t_2.b and returns it.
 */
package app.helpers;

import android.content.Context;

import com.inmobi.media.R5;
import com.inmobi.media.Uc;

import java.io.File;

import q60.a_2;

public final class FileSupplier implements a_2 {
    public final int kind;
    public final Object source;

    public FileSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return R5.a((Uc) source);
            default:
                File file = u3.a_2.a((Context) source, "firebaseSessions/sessionConfigsDataStore.data");
                rm.t_2.b(file);
                return file;
        }
    }
}
