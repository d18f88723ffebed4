/*
 * Streams UDP datagrams as a byte source for media playback. open resolves the URI's host, binds a
 * socket to that host and port (joining the group first for a multicast address), and sets an 8000
 * ms receive timeout. read hands out one datagram at a time, spreading it over as many calls as
 * the caller's buffer needs, and receives the next packet only once the current one is used up.
 * close leaves any group, closes the socket and resets every per-open field, so one instance can
 * be opened again.
 */
package app.datasource;

import android.net.Uri;

import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSourceException;
import androidx.media3.datasource.DataSpec;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

public final class UdpDataSource extends BaseDataSource {

    public final int timeoutMillis;

    /**
     * Reused for every packet; a datagram longer than 2000 bytes is cut short when received.
     */
    public final byte[] packetBuffer;
    public final DatagramPacket packet;

    public Uri uri;
    public DatagramSocket socket;
    public MulticastSocket multicastSocket;
    public InetAddress address;

    public boolean opened;
    /**
     * Bytes of the current packet that read has not yet returned. Zero means the next read must
     * receive a new packet.
     */
    public int packetRemaining;

    public UdpDataSource() {
        super(true);
        timeoutMillis = 8000;
        packetBuffer = new byte[2000];
        packet = new DatagramPacket(packetBuffer, 0, 2000);
    }

    @Override
    public long open(DataSpec dataSpec) throws UdpDataSourceException {
        uri = dataSpec.uri;
        String host = uri.getHost();
        // Throws NullPointerException when the URI has no host.
        host.getClass();
        int port = uri.getPort();

        transferInitializing(dataSpec);

        try {
            address = InetAddress.getByName(host);
            InetSocketAddress socketAddress = new InetSocketAddress(address, port);

            if (address.isMulticastAddress()) {
                multicastSocket = new MulticastSocket(socketAddress);
                multicastSocket.joinGroup(address);
                socket = multicastSocket;
            } else {
                socket = new DatagramSocket(socketAddress);
            }

            socket.setSoTimeout(timeoutMillis);

        } catch (SecurityException exception) {
            // Reason 2006 is used when a security check refuses the lookup or socket, and 2001 for
            // any other I/O failure.
            throw new UdpDataSourceException(2006, exception);
        } catch (IOException exception) {
            throw new UdpDataSourceException(2001, exception);
        }

        // Set only after setup succeeds, so close reports transferEnded only for a completed open.
        opened = true;
        transferStarted(dataSpec);
        // Returns -1 as the length because a UDP stream carries no end marker or total size.
        return -1L;
    }

    @Override
    public void close() {
        uri = null;
        if (multicastSocket != null) {
            // A failure to leave the group is ignored, so the socket still gets closed and the
            // fields reset.
            try {
                InetAddress listenAddress = address;
                listenAddress.getClass();
                multicastSocket.leaveGroup(listenAddress);
            } catch (IOException ignored) {
            }
            multicastSocket = null;
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }
        address = null;
        packetRemaining = 0;
        if (opened) {
            opened = false;
            transferEnded();
        }
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws UdpDataSourceException {
        if (readLength == 0) {
            return 0;
        }

        if (packetRemaining == 0) {
            try {
                DatagramSocket socket = this.socket;
                socket.getClass();
                // Blocks until a datagram arrives or the 8000 ms timeout runs out; a timeout
                // becomes reason 2002.
                socket.receive(packet);
            } catch (SocketTimeoutException exception) {
                throw new UdpDataSourceException(2002, exception);
            } catch (IOException exception) {
                throw new UdpDataSourceException(2001, exception);
            }

            packetRemaining = packet.getLength();
            bytesTransferred(packetRemaining);
        }

        // For a 1316-byte packet read with readLength 500, successive calls copy 500, 500, then
        // 316 bytes from offsets 0, 500 and 1000.
        int packetOffset = packet.getLength() - packetRemaining;
        int bytesToRead = Math.min(packetRemaining, readLength);
        System.arraycopy(packetBuffer, packetOffset, buffer, offset, bytesToRead);
        packetRemaining -= bytesToRead;
        return bytesToRead;
    }

    public static final class UdpDataSourceException extends DataSourceException {
        public UdpDataSourceException(int reason, Exception cause) {
            super(cause, reason);
        }
    }
}
