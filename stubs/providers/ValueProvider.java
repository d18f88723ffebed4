// Stand-in for Firebase's Provider (Firebase is not rebuilt): hands out a value when asked.
package providers;

public interface ValueProvider {
    Object get();
}
