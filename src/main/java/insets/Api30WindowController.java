package insets;

import android.view.Window;

/**
 * The window controller that callers pick for their SDK level (see WindowController).
 */
public class Api30WindowController extends WindowController {
    public Api30WindowController(Window window, DecorViewHelper helper) {
        super(window, helper);
    }
}
