// Stand-in for an internal type of Firebase Remote Config (the rollouts registry Crashlytics
// subscribes to): keeps its subscribers; called members only.
package rollouts;

import java.util.ArrayList;
import java.util.List;

import subscriber.RolloutsSubscriber;

public class RolloutsRegistry {
    public final List<RolloutsSubscriber> subscribers = new ArrayList<>();

    public void register(RolloutsSubscriber subscriber) {
        subscribers.add(subscriber);
    }
}
