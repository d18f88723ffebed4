package app.ads6;

import java.io.Serializable;

/**
 * One layer of a bench ad waterfall, read from the "layers" config: the network's ad unit id and
 * its eCPM. Layers are tried in order until one loads.
 */
public final class AdLayer implements Serializable {
    public String id;
    public double ecpm;

    @Override
    public String toString() {
        return "AdLayer{id='" + id + "', ecpm=" + ecpm + "}";
    }
}
