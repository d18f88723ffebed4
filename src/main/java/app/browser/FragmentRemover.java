/*
 * Consumer run against fragments. For each WebBrowserFragment2 it builds a b_2 on the owner's
 * child fragment manager, passes the fragment to j and then calls f(true). Fragments of any other
 * type are ignored.
 */
package app.browser;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import common.Logger2;

import java.util.function.Consumer;

public final class FragmentRemover implements Consumer<Fragment> {

    public final WebBrowserFragment owner;

    public FragmentRemover(WebBrowserFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Fragment fragment) {
        Logger2 logger = WebBrowserFragment.logger;
        if (fragment instanceof WebBrowserFragment2) {
            FragmentManager fm = owner.getChildFragmentManager();
            androidx.fragment.app.b_2 fragmentTransaction = new androidx.fragment.app.b_2(fm);
            fragmentTransaction.j(fragment);
            fragmentTransaction.f(true);
        }
    }
}
