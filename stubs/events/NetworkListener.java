// Stand-in for the BidMachine ad SDK (not rebuilt): what hears a network's waterfall; only the type is used.
package events;

public interface NetworkListener {
}
