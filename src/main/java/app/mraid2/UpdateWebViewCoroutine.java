/*
 * Runs as a two-argument coroutine block that converts a point through the session's coordinate
 * converter and passes the result to update, finishing without suspending.
 */
package app.mraid2;

import android.graphics.Point;

public final class UpdateWebViewCoroutine extends i60.j_2 implements q60.p_2 {
    public final Point p;
    public final MediaSessionState webView;

    public UpdateWebViewCoroutine(MediaSessionState state, Point point, g60.f_2 continuation) {
        super(2, continuation);
        this.webView = state;
        this.p = point;
    }

    @Override
    public final g60.f_2 create(Object obj, g60.f_2 continuation) {
        // Each continuation gets its own copy bound to the same state and point, and the first
        // argument is ignored.
        return new UpdateWebViewCoroutine(this.webView, this.p, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((UpdateWebViewCoroutine) create((b70.k0_2) obj, (g60.f_2) continuation)).invokeSuspend(b60.h0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h60.a_2 coroutineSingletons = h60.a_2.COROUTINE_SUSPENDED;
        b60.t_2.b(obj);
        this.webView.update(this.webView.coordinateConverter.convert(this.p));
        return b60.h0_2.a;
    }
}
