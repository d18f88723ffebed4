/*
 * Runnable whose four selectors route an argument to a target. A subscription goes to
 * ActivityHandler.E, adaptive-playback support goes through the renderer listener chain, a work
 * item goes into a TaskQueue, and a Status goes to a connection's listener.
 */
package com.adjust.sdk;

import conn.Connection;

import decoder.AdaptivePlaybackSupport;

import core.ErrorCodes;

import proto.Status;

import queue.TaskQueue;

import render.RendererEvents;

import work.WorkItem;

public final class h_2 implements Runnable {
    public final int selector;
    public final Object target;
    public final Object argument;

    public h_2(int selector, Object target, Object argument) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0:
                ActivityHandler.E((ActivityHandler) target, (AdjustPlayStoreSubscription) argument);
                return;
            case 1:
                RendererEvents events = (RendererEvents) target;
                AdaptivePlaybackSupport playbackSupport = (AdaptivePlaybackSupport) argument;
                // Empty block: only synchronizes with writers of playbackSupport
                synchronized (playbackSupport) {
                }
                // Like the FormatEvent path in f_2, the object reaches a method of the s field on
                // the listener's enclosing instance; a null at any link throws
                // NullPointerException.
                io.bidmachine.media3.exoplayer.d_2.a_2 outer = events.listener;
                int code = ErrorCodes.initMarker;
                outer.this$0.s.F(playbackSupport);
                break;
            case 2:
                ((TaskQueue) target).enqueue((WorkItem) argument);
                break;
            default:
                Connection.Reader handler = (Connection.Reader) target;
                Status status = (Status) argument;
                // The Status goes to the listener of the reader's outer object, two references
                // away from the handler.
                handler.outer.listener.onStatus(status);
        }
    }
}
