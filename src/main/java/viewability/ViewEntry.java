/*
 * Immutable record that pairs a view with its obstruction purpose and a text description, all
 * fixed at construction.
 */
package viewability;

import android.view.View;

public final class ViewEntry {
    public final String description;
    public final View view;
    public final adsession.ObstructionType purpose;

    public ViewEntry(View view, adsession.ObstructionType purpose, String description) {
        this.view = view;
        this.purpose = purpose;
        this.description = description;
    }
}
