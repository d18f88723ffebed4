// Stand-in for an R8-renamed internal of a library the ad SDKs bundle (not rebuilt): holds one value.
package v10;

public class ValueHolder {
    public Object value;
}
