// Stand-in for Firebase's instance-id source of the messaging token (R8 named it into instanceid;
// Firebase is not rebuilt): the task of the token.
package instanceid;

import com.google.android.gms.tasks.Task;

public interface InstanceIdSource {
    Task<String> getTokenTask();
}
