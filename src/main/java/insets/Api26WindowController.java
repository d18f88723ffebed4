package insets;

import android.view.Window;

/**
 * The window controller that callers pick for their SDK level (see WindowController).
 */
public class Api26WindowController extends WindowController {
    public Api26WindowController(Window window, DecorViewHelper helper) {
        super(window, helper);
    }
}
