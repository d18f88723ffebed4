// Stand-in for an ad SDK's revenue dispatch (renamed; not rebuilt): called members only; the SDK never starts here.
package dispatch;

/** Hears an ad unit's revenue. */
public interface RevenueReceiver {
    void onRevenue(String adUnit, double amount, RevenueMeta meta);

    class RevenueEvent {
        public String adUnit;
        public double amount;
    }
}
