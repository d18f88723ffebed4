// Stand-in for the BidMachine ad SDK (renamed R8 helper; not rebuilt): a log line supplier of a loader; the SDK's log is off, so no line is built.
package messages;

public final class AdUnitMessage {
    public final Object target;
    public final int kind;

    public AdUnitMessage(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
