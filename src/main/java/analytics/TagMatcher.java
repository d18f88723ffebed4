/*
 * Holds a tag test over four character codes, a consumer that does nothing, and small arithmetic
 * and logging helpers.
 */
package analytics;

import com.applovin.mediation.MaxAdListener;

import common.Logger2;
import tag.EvaluatorRegistry;
import v4.ConsumerRegistry;

public final class TagMatcher implements ConsumerRegistry.Consumer2, EvaluatorRegistry.TagEvaluator {

    // Accepts COMM and MLLT tags
    @Override
    public boolean evaluate(int diff, int a, int b, int c, int d) {
        // When diff is 2, only the first three characters must match, so COM or MLL alone pass;
        // otherwise the fourth must be M or T respectively.
        if (a == 'C' && b == 'O' && c == 'M' && (d == 'M' || diff == 2))
            return true;
        else if (a == 'M' && b == 'L' && c == 'L' && (d == 'T' || diff == 2))
            return true;
        else
            return false;
    }

    @Override
    public void invoke(Object output) {
        Object target = output;
    }

    public static int mixValues(int key, int A, int B, int C) {
        // Example: key 2, A 3, B 4 and C 5 give 2 * 3 + 4 + 5 = 15; int overflow wraps.
        return key * A + B + C;
    }
    public static void appendAndLog(StringBuilder out, int val, Logger2 logger2) {
        out.append(val);
        // The builder keeps the appended value, and the logger receives the builder's whole text.
        logger2.debug(out.toString());
    }
    public static void appendListenerAndLog(StringBuilder out, MaxAdListener maxAdListener,
                                             com.applovin.impl.sdk.p_2 p2,
                                             String src) {
        out.append(maxAdListener);
        p2.a(src, out.toString());
    }
}
