/*
 * Tracks the current position among count items and moves it forward, sequentially or, in RANDOM
 * mode, through a shuffled list of indices held in playlist. setCount resets that order whenever
 * the size changes.
 */
package app.player;

import model.RepeatMode;
import app.util.CollectionUtil;
import com.applovin.impl.xf_2;

import java.util.ArrayList;
import java.util.Collections;

public final class PlaylistOrder {
    public final ArrayList playlist = new ArrayList();
    public int count;
    /**
     * -1 before anything plays; in sequential mode next() then yields 0.
     */
    public int currentIndex;
    public RepeatMode playMode;
    public boolean shuffled;

    public PlaylistOrder(RepeatMode mode) {
        this.currentIndex = -1;
        this.shuffled = false;
        this.playMode = mode;
    }

    public final boolean hasNext() {
        if (isRandomMode()) {
            // In random mode two or more items always have a next and previous, since next() wraps
            // around.
            return this.count > 1;
        }
        return this.currentIndex < this.count - 1;
    }

    public final boolean hasPrevious() {
        if (isRandomMode()) {
            return this.count > 1;
        }
        return this.currentIndex > 0;
    }

    public final void reshuffle(boolean forceReset) {
        if (CollectionUtil.isNullOrEmpty(this.playlist)) {
            for (int index = 0; index < this.count; index = xf_2.a(index, this.playlist, index, 1)) {
            }
        }
        // Shuffles only in random mode, and only once unless forceReset is true.
        if (isRandomMode() && (!this.shuffled || forceReset)) {
            Collections.shuffle(this.playlist);
            this.shuffled = true;
        }
    }

    public final boolean isRandomMode() {
        return this.playMode == RepeatMode.RANDOM;
    }

    public final int next() {
        if (isRandomMode()) {
            Integer current = this.currentIndex;
            // With playlist [2, 0, 1] and currentIndex 1 the position is 2, the last, so it wraps
            // and the result is 2; sequential mode stops at count - 1.
            int pos = this.playlist.indexOf(current);
            this.currentIndex = (Integer) this.playlist.get((pos >= this.playlist.size() - 1 ? 0 : (pos + 1)));
        } else {
            int candidate = this.currentIndex;
            if (candidate < this.count - 1) {
                this.currentIndex = (candidate + 1);
            }
        }
        return this.currentIndex;
    }

    public final void setCount(int newCount) {
        boolean changed = this.count != newCount;
        boolean shrink = this.count > newCount;
        this.count = newCount;
        // Any change of count clears the order and reshuffles with forceReset, so random mode
        // shuffles again.
        if (changed) {
            if (shrink && !CollectionUtil.isNullOrEmpty(this.playlist)) {
                this.playlist.remove(Integer.valueOf(this.count));
            }
            this.playlist.clear();
            reshuffle(true);
        }
    }
}
