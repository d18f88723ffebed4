package androidx.mediarouter.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** R8's outlined helpers used by the app's code. */
public final class m_2 {
    private m_2() {
    }

    /** Inflates the layout with the context of contextView into root (attached when attachToRoot). */
    public static View a(ViewGroup contextView, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(contextView.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** new StringBuilder(first).append(value).append(second). */
    public static StringBuilder b(String first, String value, String second) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(value);
        sb.append(second);
        return sb;
    }
}
