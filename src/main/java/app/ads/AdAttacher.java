/*
 * Declares the two hooks that connect an AdCommands controller to ad views.
 */
package app.ads;

import app.model.AdViews;

public interface AdAttacher {

    void attach(AdCommands ctrl);

    void bind(AdCommands ctrl, AdViews views);
}
