/*
 * Every kind hands a stored result object to a playback callback as a boolean; the owner field is
 * not read.
 */
package com.ironsource;

import app.player.PlaybackResultCallback;

/** R8 merged runnable (owner, result, callback, kind): kind 1 hands a cast command's result on. */
public final class bk_2 implements Runnable {
    public final Object owner;
    public final Object result;
    public final Object callback;
    public final int kind;

    public bk_2(Object owner, Object result, Object callback, int kind) {
        this.owner = owner;
        this.result = result;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                // A null callback drops the result. Boolean.TRUE.equals yields true only for a
                // Boolean true, so a null, false or non-Boolean result reports false.
                if (callback != null) {
                    ((PlaybackResultCallback) callback).onResult(Boolean.TRUE.equals(result));
                }
                break;
        }
    }
}
