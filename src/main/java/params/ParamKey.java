package params;

/**
 * The parameters that come with a download event.
 */
public interface ParamKey {
}
