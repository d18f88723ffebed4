/*
 * Keeps two process-wide LIFO stacks of native ad presenters, one for front and one for back,
 * reached through a lazily created singleton. popView takes the most recently pushed presenter
 * from the chosen stack.
 */
package app.ads3;

import java.util.Stack;

public final class AdViewStacks {

    public static volatile AdViewStacks instance;
    public final Stack<AdsManager.NativeAdPresenter> backStack = new Stack<>();
    public final Stack<AdsManager.NativeAdPresenter> frontStack = new Stack<>();

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads once it is assigned.
     */
    public static AdViewStacks getInstance() {
        if (instance == null) {
            synchronized (AdViewStacks.class) {
                if (instance == null) {
                    instance = new AdViewStacks();
                }
            }
        }

        return instance;
    }

    public final AdsManager.NativeAdPresenter popView(boolean front) {
        AdsManager.NativeAdPresenter res = null;

        Stack<AdsManager.NativeAdPresenter> stack;

        if (front) {
            stack = frontStack;
        } else {
            stack = backStack;
        }

        // An empty stack yields null instead of the EmptyStackException that pop() would throw.
        if (!stack.isEmpty()) {
            res = stack.pop();
        }
        return res;
    }
}
