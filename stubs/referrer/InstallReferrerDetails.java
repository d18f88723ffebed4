// Stand-in for the BidMachine SDK's install referrer record (renamed into a plain package; not rebuilt): called members only.
package referrer;

/** What Google Play's install referrer told of this install; null where it told nothing. */
public class InstallReferrerDetails {
    public String referrerUrl;
    public String installVersion;
    public Long referrerClickTimestampSeconds;
    public Long installBeginTimestampSeconds;
    public Long referrerClickTimestampServerSeconds;
    public Long installBeginTimestampServerSeconds;
    public Boolean googlePlayInstant;
}
