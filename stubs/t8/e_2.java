// Stand-in for WorkManager 2.10's shared network callback of its network-request constraint, under R8's names (the build's work-runtime 2.7.1 has none): called members only.
package t8;

/** A constraint listener registered on the shared network callback. */
public interface e_2 {
}
