/*
 * Holds one MainApplication reference, fixed at construction, for code that needs the application
 * object.
 */
package app.mediaui;

import com.drasavik.application.MainApplication;

public final class ApplicationRefHolder {
    public final MainApplication application;

    public ApplicationRefHolder(MainApplication application) {
        this.application = application;
    }
}
