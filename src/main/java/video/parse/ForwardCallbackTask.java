/*
 * Passes a key-value pair to the injector's forwarder when run, so the forward can be scheduled as
 * a Runnable on another thread.
 */
package video.parse;

public final class ForwardCallbackTask implements Runnable {

    public final JsInjector.JsBridge owner;
    public final String key;
    public final String value;

    public ForwardCallbackTask(JsInjector.JsBridge owner, String key, String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        owner.injector.forwarder.forward(key, value);
    }
}
