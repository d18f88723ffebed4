package com.applovin.impl;

import app.ui.view.RenameCallback;

/** R8 merged lambda (kind, target, value). Kind 2: an album was renamed; its callback hears the new name. */
public final class ff_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public ff_2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        ((RenameCallback) target).onRenamed((String) value);
    }
}
