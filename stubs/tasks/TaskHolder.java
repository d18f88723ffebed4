// Stand-in for Firebase Cloud Messaging's component wiring (not rebuilt): called members only.
package tasks;

public class TaskHolder {
}
