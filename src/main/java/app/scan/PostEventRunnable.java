package app.scan;

public final class PostEventRunnable implements Runnable {
    @Override
    public final void run() {
        i90.c_2.b().f(new ScanCompletedEvent());
    }
}
