// Stand-in for Firebase messaging's intent service base (it handles a message's intent off the main thread; Firebase is not rebuilt): called members only.
package intentservice;

import android.content.Intent;

public class IntentTaskService {
    public static int requestCode;

    public void handleIntent(Intent intent) {
    }
}
