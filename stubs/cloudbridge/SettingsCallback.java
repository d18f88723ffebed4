// Stand-in for the Facebook SDK's cloud bridge settings response handler (R8 named it into
// cloudbridge; not rebuilt): the SDK never starts here, so no settings arrive.
package cloudbridge;

import com.facebook.GraphRequest;

public class SettingsCallback implements GraphRequest.Callback {
    @Override
    public void onCompleted(Object response) {
    }
}
