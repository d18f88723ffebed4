/*
 * Gathers unrelated helpers. The instance methods delegate a component factory call and null-check
 * a callback argument.
 */
package app.helpers;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.inmobi.media.l1_2;
import com.inmobi.media.u9_2;

import java.util.ArrayList;

import pk.x_2;

public final class ListAndLogHelper implements pk.d_2, hi.q_2.a_2 {
    public static Object getFromEnd(int indexFromEnd, ArrayList list) {
        // With size 5, indexFromEnd 1 reads index 4, the last item, while 0 reads index 5 and
        // throws.
        return list.get(list.size() - indexFromEnd);
    }

    public static void logWithPrefix(String prefix, l1_2 value, u9_2 logger, String key) {
        logger.a(key, new StringBuilder(prefix).append(value).toString());
    }

    @Override
    public Object d(x_2 ctr) {
        return FirebaseInstallationsRegistrar.a(ctr);
    }

    @Override
    public void invoke(Object o) {
        ((rg.b_2) o).getClass();
    }
}
