/*
 * Wraps one SSDP datagram received into a 1024-byte buffer, caches its payload bytes and tells
 * whether its headers name a root device. getData should only be called after the datagram is
 * received, because the cached copy is taken from the packet's length at the first call.
 */
package ssdp;

import http.HeaderParser;

import java.net.DatagramPacket;

public final class SsdpPacket {

    public long receivedAt;
    public DatagramPacket packet = null;
    public byte[] data = null;

    public SsdpPacket(byte[] buffer) {
        // The length is fixed at 1024, so the buffer must hold at least that many bytes, and
        // longer datagrams are cut to that size.
        packet = new DatagramPacket(buffer, 1024);
    }

    public final byte[] getData() {
        byte[] cached = this.data;
        if (cached != null) {
            return cached;
        }

        DatagramPacket datagramPacket = this.packet;
        int length = datagramPacket.getLength();
        // Goes through String with the platform charset so only the received length is copied; for
        // example, a 300-byte reply yields about 300 bytes rather than the whole buffer.
        byte[] bytes = new String(datagramPacket.getData(), 0, length).getBytes();
        data = bytes;
        return bytes;
    }

    // True when the NT, ST or USN header marks a root device.
    public final boolean isRootDevice() {
        String nt = HeaderParser.getValue("NT", getData());
        boolean isRoot = true;
        if ((nt == null) || !nt.startsWith("upnp:rootdevice")) {
            String st = HeaderParser.getValue("ST", getData());
            // ST must match exactly, quoted or not, while NT is matched as a prefix and USN as a
            // suffix.
            if ((st == null) || (!st.equals("upnp:rootdevice") && !st.equals("\"upnp:rootdevice\""))) {
                String usn = HeaderParser.getValue("USN", getData());
                if (usn == null) {
                    isRoot = false;
                } else if (!usn.endsWith("upnp:rootdevice")) {
                    isRoot = false;
                }
            }
        }
        return isRoot;
    }

    @Override
    public final String toString() {
        return new String(getData());
    }
}
