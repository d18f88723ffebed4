// Stand-in for an internal type of Firebase Crashlytics (its Remote Config rollouts subscriber):
// called members only.
package subscriber;

public class RolloutsSubscriber {
}
