/*
 * Returns either an expand log message or a trimmed view of a list of strings, depending on the
 * kind given at construction.
 */
package app.mraid2;

import java.io.Serializable;
import java.util.ArrayList;

public final class ExpandOrTrimLog implements q60.a_2 {
    public final int kind;

    public final Serializable payload;

    public ExpandOrTrimLog(int i, Serializable serializable) {
        this.kind = i;
        this.payload = serializable;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "Callback - onExpand: " + ((String) payload);
            default:
                // Drop a leading and a trailing empty entry
                ArrayList list = (ArrayList) payload;
                // For ["", "a", ""] the start is 1 and the end is the last index 2, which gives
                // ["a"]. A single [""] gives subList(0, 0), which is empty. The result is a view
                // backed by the payload list.
                return list.isEmpty() ? kotlin.collections.CollectionsKt.emptyList() : list.subList((((CharSequence) kotlin.collections.CollectionsKt.first(list)).length() != 0 || list.size() <= 1) ? 0 : 1, ((CharSequence) kotlin.collections.CollectionsKt.last(list)).length() == 0 ? kotlin.collections.CollectionsKt.getLastIndex(list) : 1 + kotlin.collections.CollectionsKt.getLastIndex(list));
        }
    }
}
