package feedbackconfig;

import android.content.Context;

import app.mediaui.CommonAppDelegate;

/**
 * The feedback screens' link to the app: the app hands in its delegate at start, which gives the
 * topic texts their context.
 */
public final class FeedbackHelper {
    private static volatile FeedbackHelper instance;

    public final Context context;
    public Delegate delegate;

    private FeedbackHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FeedbackHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (FeedbackHelper.class) {
                if (instance == null) {
                    instance = new FeedbackHelper(context);
                }
            }
        }
        return instance;
    }

    /** Whether feedback can be sent: the app has handed in its delegate. */
    public static boolean isAvailable() {
        return instance != null && instance.delegate != null;
    }

    /** What the app hands in: its delegate. */
    public static final class Delegate {
        public final CommonAppDelegate this$0;

        public Delegate(CommonAppDelegate appDelegate) {
            this.this$0 = appDelegate;
        }
    }
}
