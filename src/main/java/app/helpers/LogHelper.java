/*
 * Joins a prefix and a value into one message and logs it through u9_2.c under key. The callback
 * only null-checks its argument.
 */
package app.helpers;

import com.inmobi.media.l1_2;
import com.inmobi.media.u9_2;

public final class LogHelper implements hi.q_2.a_2 {
    public static void appendAndLog(String prefix, l1_2 value, u9_2 logger, String key) {
        logger.c(key, new StringBuilder(prefix).append(value).toString());
    }

    @Override
    public void invoke(Object o) {
        ((rg.b_2) o).getClass();
    }
}
