// Stand-in for the header-bidding mediation SDK (renamed into app packages; not rebuilt): a network
// SDK's version.
package app.ads.version;

public class AdVersion {
    public final int major;
    public final int minor;
    public final int micro;

    public AdVersion(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + micro;
    }
}
