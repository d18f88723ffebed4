/*
 * Posts a new ScanCompletedEvent to the default EventBus, reaching its subscribers.
 */
package app.scan;

public final class PostEventRunnable implements Runnable {
    @Override
    public final void run() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ScanCompletedEvent());
    }
}
