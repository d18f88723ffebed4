package remote;

/** What the remote config's conditions know of this user. */
public final class RemoteConfigUser {
    public int randomNumber;
    public String region;
    public long firstOpenTime;
    public int freshInstallVersionCode;
}
