/*
 * Simulates a tap on the session's view at a given point, as a two-argument coroutine block.
 * create copies the state and point for each new continuation, invoke creates the block and starts
 * it, and invokeSuspend dispatches the events without suspending.
 */
package app.mraid2;

import android.graphics.Point;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import common.Utils;

public final class TouchDispatchCoroutine extends i60.j_2 implements q60.p_2 {
    public final MediaSessionState sessionState;
    public final Point p;

    public TouchDispatchCoroutine(MediaSessionState state, Point point, g60.f_2 continuation) {
        super(2, continuation);
        this.sessionState = state;
        this.p = point;
    }

    @Override
    public final g60.f_2 create(Object obj, g60.f_2 continuation) {
        return new TouchDispatchCoroutine(this.sessionState, this.p, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // create ignores the first argument, and the body starts with Unit as its input.
        return ((TouchDispatchCoroutine) create((b70.k0_2) obj, (g60.f_2) continuation)).invokeSuspend(b60.h0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        h60.a_2 coroutineSingletons = h60.a_2.COROUTINE_SUSPENDED;
        b60.t_2.b(obj);
        View view = sessionState.view;
        // ACTION_DOWN (0) followed by ACTION_UP (1) at the given point
        Integer[] actions = new Integer[2];
        int i = 0;
        actions[0] = new Integer(0);
        actions[1] = new Integer(1);
        for (; i < 2; i++) {
            int intValue = actions[i].intValue();
            Handler handler = Utils.mainHandler;
            Point point = this.p;
            int x = point.x;
            int y = point.y;
            // Each event uses the current uptime as both its down time and its event time, with
            // metaState 0, and the point's x and y taken as view coordinates.
            MotionEvent obtain = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), intValue, x, y, 0);
            view.dispatchTouchEvent(obtain);
            // Dispatch is synchronous, so the pooled event can be recycled as soon as the view
            // returns.
            obtain.recycle();
        }
        return b60.h0_2.a;
    }
}
