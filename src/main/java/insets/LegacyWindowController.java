package insets;

import android.view.Window;

/**
 * The window controller that callers pick for their SDK level (see WindowController).
 */
public class LegacyWindowController extends WindowController {
    public LegacyWindowController(Window window, DecorViewHelper helper) {
        super(window, helper);
    }
}
