/*
 * Returns, by kind, a JavaScript command log line, a delegated message or a boolean check; note
 * that the constructor takes the payload before the kind.
 */
package app.mraid2;

import com.inmobi.media.Uc;
import com.inmobi.media.c3_2;

public final class JsCommandOrCheckLog implements q60.a_2 {
    public final int kind;

    public final Object payload;

    public JsCommandOrCheckLog(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "handleJsCommand - " + ((String) payload);
            case 1:
                return c3_2.a((Uc) payload);
            default:
                // Evaluates to true unless a.o() is true and a.s() is false.
                return !((p7.m_2) this.payload).a.o() || ((p7.m_2) this.payload).a.s();
        }
    }
}
