// Stand-in for an R8-renamed ad-renderer SDK class (one ad phase): it holds its view and whether it
// is being hidden.
package e30;

import android.view.View;

public class l_2 {
    public View view;
    public boolean hiding;

    public void b(boolean hiding) {
        this.hiding = hiding;
    }

    public View e() {
        return view;
    }
}
