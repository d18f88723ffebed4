// Stand-in for an internal class of the BidMachine ad SDK (not rebuilt): called members only; the SDK never starts here, so nothing calls in.
package io.bidmachine.protobuf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The SDK's init response: extras and ad networks, written to and read from bytes. */
public final class InitResponse {
    private final Map<String, String> extras = new LinkedHashMap<>();
    private final List<AdNetwork> adNetworks = new ArrayList<>();

    public Map<String, String> getExtras() {
        return extras;
    }

    public List<AdNetwork> getAdNetworksList() {
        return adNetworks;
    }

    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(extras.size());
            for (Map.Entry<String, String> e : extras.entrySet()) {
                out.writeUTF(e.getKey());
                out.writeUTF(e.getValue());
            }
            out.writeInt(adNetworks.size());
            for (AdNetwork network : adNetworks) {
                out.writeUTF(network.getName());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public static InitResponse parseFrom(byte[] data) throws IOException {
        InitResponse response = new InitResponse();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data))) {
            for (int n = in.readInt(); n > 0; n--) {
                response.extras.put(in.readUTF(), in.readUTF());
            }
            for (int n = in.readInt(); n > 0; n--) {
                response.adNetworks.add(new AdNetwork(in.readUTF()));
            }
        }
        return response;
    }
}
