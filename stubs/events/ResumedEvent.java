// Stand-in for an internal type of Firebase Messaging (its topic subscriber, handed over when ready):
// dispatch() starts the topic sync, which here only records that it was asked for; called members only.
package events;

public class ResumedEvent {
    public boolean syncRequested;

    public void dispatch() {
        syncRequested = true;
    }
}
