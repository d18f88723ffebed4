/*
 * Click listener that resets the AddLayout given at construction, whichever view was clicked.
 */
package app.ui;

import android.view.View;

import com.drasavik.main.ui.view.AddLayout;

public final class AddLayoutClickListener implements View.OnClickListener {
    public final AddLayout layout;

    public AddLayoutClickListener(AddLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        layout.reset();
    }
}
