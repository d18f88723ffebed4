// Stand-in for WorkManager's Clock under its R8 name (a newer WorkManager than the 2.7.1 in this build has it): called members only.
package p8;

public interface a0_2 {
}
