/*
 * Runs one of three actions chosen by the kind set at construction: a play-video log message, a
 * delegated call on a descriptor, or a pass over an observer's entries. That pass holds the
 * observer's lock and, for each entry, invokes the entry's action on every element in its pending
 * set and then calls e() on that set. It repeats while observer.a() returns true, and its busy
 * flag stops a nested pass.
 */
package app.mraid2;

import t70.e2_2;

public final class PlayVideoOrEventLoop implements q60.a_2 {
    public final int kind;
    public final Object payload;

    public PlayVideoOrEventLoop(Object obj, int i) {
        kind = i;
        payload = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return "Callback - onPlayVideo: " + ((String) payload);
            case 1:
                {
                    r70.f_2 descriptor = (r70.f_2) payload;
                    return e2_2.a(descriptor, descriptor.k);
                }
            default:
                {
                    u0.c0_2 observer = (u0.c0_2) payload;
                    do {
                        // Java monitors are reentrant, so an action that re-enters on the same
                        // thread would get past this lock; the c flag is what makes such a nested
                        // call skip the pass.
                        synchronized (observer.g) {
                            if (!observer.c) {
                                observer.c = true;
                                try {
                                    m0.c_2 entries = observer.f;
                                    Object[] entryItems = entries.b;
                                    // Only the first d slots of the backing array are read as
                                    // entries.
                                    int entryCount = entries.d;
                                    for (int i = 0; i < entryCount; i++) {
                                        u0.c0_2.a_2 entry = (u0.c0_2.a_2) entryItems[i];
                                        u.u_2 pending = entry.g;
                                        q60.l_2<Object, b60.h0_2> action = entry.a;
                                        Object[] elements = pending.b;
                                        long[] metadata = pending.a;
                                        // With fewer than two metadata words no slot is scanned;
                                        // with three words, lastGroup is 1.
                                        int lastGroup = metadata.length - 2;
                                        if (lastGroup >= 0) {
                                            int group = 0;
                                            // Visit every occupied slot of the hash set, eight slots per metadata word
                                            while (true) {
                                                long word = metadata[group];
                                                // A word is skipped only when each of its eight
                                                // bytes has the high bit set and the lowest bit
                                                // clear.
                                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                                    // Evaluates to 8 for groups before lastGroup and to
                                                    // 7 for lastGroup itself; for example, at group 1
                                                    // with lastGroup 1, ~0 >>> 31 is 1.
                                                    int slots = 8 - (~(group - lastGroup) >>> 31);
                                                    for (int slot = 0; slot < slots; slot++) {
                                                        // A byte below 128, which has its high bit clear,
                                                        // marks an occupied slot; its element is at index
                                                        // group * 8 + slot.
                                                        if ((word & 0xffL) < 128L) {
                                                            action.invoke(elements[(group << 3) + slot]);
                                                        }
                                                        word >>= 8;
                                                    }
                                                    if (slots != 8) {
                                                        break;
                                                    }
                                                }
                                                if (group == lastGroup) {
                                                    break;
                                                }
                                                group++;
                                            }
                                        }
                                        pending.e();
                                    }
                                } finally {
                                    // Clears the flag even when an action throws, so later passes
                                    // still run.
                                    observer.c = false;
                                }
                            }
                            b60.h0_2 unit = b60.h0_2.a;
                        }
                    } while (observer.a());
                    return b60.h0_2.a;
                }
        }
    }
}
