package com.facebook.login;

import app.player.BooleanCallback;

import subtitle2.SubtitleRenderer;

/**
 * R8 merged callback: the player's position, observed for the subtitle renderer, updates the
 * subtitle shown at that position.
 */
public final class p_2 implements BooleanCallback<Long> {
    public final SubtitleRenderer renderer;

    public p_2(SubtitleRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onResult(Long position, boolean success) {
        if (success && position != null) {
            renderer.updateForPosition(Math.max(0, position));
        }
    }
}
