package floating.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launch settings for a floating window as mutable public fields with no validation.
 */
public final class FloatingWindowConfig {
    public Class<? extends Activity> targetActivity;
    public int startXPos;
    public int startYPos;
    public Bundle extras;
    public int requestFlags;
    public long timestamp;
    public int layoutMode;
    public boolean autoStart;
    /** The floating window's start: video size, playlist index and the running sleep timer. */
    public int width;
    public int height;
    public int index;
    public long sleepTriggerAt = -1L;
    public int sleepDuration = -1;
    public int sleepTimerMinutes = -1;
    public boolean sleepEnabled;
}
