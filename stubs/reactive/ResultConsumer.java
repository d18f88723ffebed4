// Stand-in for an ad SDK's revenue dispatch (renamed; not rebuilt): called members only; the SDK never starts here.
package reactive;

public interface ResultConsumer {
    void accept(Object value);
}
