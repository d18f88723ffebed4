// Stand-in for the Facebook SDK's LoggingBehavior (R8 named it into graph; not rebuilt).
package graph;

public enum LogBehavior {
    APP_EVENTS
}
