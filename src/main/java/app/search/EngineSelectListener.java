package app.search;

/**
 * Hears the search engine chosen in the address screen's engine list.
 */
public interface EngineSelectListener {
    void onEngineSelected(String engine);
}
