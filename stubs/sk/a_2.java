// Stand-in for Firebase Crashlytics' native crash component under its R8 name (not rebuilt): called
// members only.
package sk;

public interface a_2 {
}
