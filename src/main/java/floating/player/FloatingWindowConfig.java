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
}
