package app.runner;

/** A deferred piece of work that runs when its owner asks. */
public interface ActionRunner {
    void execute();
}
