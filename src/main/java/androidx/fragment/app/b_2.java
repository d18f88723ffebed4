package androidx.fragment.app;

/**
 * R8's name of the fragment manager's transaction record (BackStackRecord) as the app's code
 * builds it: new b_2(fm), then its ops under their R8 names, then f(allowStateLoss) commits.
 */
public final class b_2 {
    private static final int OP_ADD = 1;

    private final FragmentTransaction transaction;
    /** mReorderingAllowed, applied when committed. */
    public boolean o;

    public b_2(FragmentManager fragmentManager) {
        this.transaction = fragmentManager.beginTransaction();
    }

    /** doAddOp: adds the fragment (opcmd 1) into the container, or with no view for container 0. */
    public final void c(int containerViewId, Fragment fragment, String tag, int opcmd) {
        if (opcmd != OP_ADD) {
            throw new IllegalArgumentException("Unknown op " + opcmd);
        }
        if (containerViewId == 0) {
            transaction.add(fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    /** replace(containerViewId, fragment, tag). */
    public final b_2 d(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** remove(fragment). */
    public final b_2 j(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** commitInternal: commit(), or commitAllowingStateLoss() when allowStateLoss. */
    public final int f(boolean allowStateLoss) {
        if (o) {
            transaction.setReorderingAllowed(true);
        }
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
