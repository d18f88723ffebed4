// Stand-in for an internal class of the InMobi SDK (not rebuilt): called members only. Each one
// hands a click on an ad view to the Kotlin click function it was given.
package com.inmobi.media;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class dh_2 {
    private dh_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void click(Function1 onClick, View view) {
        onClick.invoke(view);
    }

    public static void b(Function1 onClick, View view) {
        click(onClick, view);
    }

    public static void c(Function1 onClick, View view) {
        click(onClick, view);
    }

    public static void d(Function1 onClick, View view) {
        click(onClick, view);
    }

    public static void e(Function1 onClick, View view) {
        click(onClick, view);
    }

    public static void f(Function1 onClick, View view) {
        click(onClick, view);
    }

    public static void h(Function1 onClick, View view) {
        click(onClick, view);
    }
}
