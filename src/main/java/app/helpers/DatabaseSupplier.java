/*
 * Supplies one of two values from a single target, chosen by kind. Kind 0 returns Md.a of an Md,
 * and any other kind builds a WorkSpecDao_Impl over a WorkDatabase_Impl.
 */
package app.helpers;

import androidx.work.impl.WorkDatabase_Impl;

import com.inmobi.media.Md;

import androidx.work.impl.model.WorkSpecDao_Impl;

import functions.ComposeAction0;

public final class DatabaseSupplier implements ComposeAction0
{
    public final int kind;

    public final Object target;

    /**
     * The target's runtime type must match kind, because invoke casts it without checking.
     */
    public DatabaseSupplier(Object obj, int kind)
    {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke()
    {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind)
        {
            case 0:
                return Md.a((Md)obj);
            default:
                // Each invoke of this kind creates a new WorkSpecDao_Impl over the same WorkDatabase_Impl;
                // nothing is cached.
                WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl)obj;
                return new WorkSpecDao_Impl(workDatabase_Impl);
        }
    }
}
