// Stand-in for an internal of the ad SDK's renderer (renamed into app packages; not rebuilt): the
// tag its log lines carry.
package app.util;

public final class LogTag {
    public final String name;

    public LogTag(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
