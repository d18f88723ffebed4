// Stand-in for Firebase's component provider under its R8 name (Firebase is not rebuilt): called
// members only.
package pl;

public interface b_2 {
    Object get();
}
