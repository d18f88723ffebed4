package dlna;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import common.Logger2;
import http.HeaderParser;
import ssdp.SsdpPacket;
import ssdp.SsdpReceiver;
import ssdp.SsdpSearchTask;
import util.ListenerList;

/**
 * The UPnP control point that finds media renderers (TVs): it sends SSDP M-SEARCH requests from an
 * SsdpReceiver's socket, and the receiver hands each root-device answer to addDevice, which reads
 * the device description. The search address is the multicast group 239.255.255.250:1900 unless the
 * setting (system property "dlna.ssdp.address", host:port) points it elsewhere.
 */
public final class DlnaController {
    public static final Logger2 LOG = new Logger2("DlnaController");
    public static final String SSDP_ADDRESS_SETTING = "dlna.ssdp.address";
    public static final String DEFAULT_SSDP_ADDRESS = "239.255.255.250:1900";
    public static final String MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";

    /** Told of every answer to a search (SearchResponseListener). */
    public final ListenerList searchResponseListeners = new ListenerList();
    public final List<DeviceChangeListener> deviceListeners = new CopyOnWriteArrayList<>();
    public final Map<String, DlnaDevice> devices = new LinkedHashMap<>();
    public SsdpReceiver receiver;

    public interface DeviceChangeListener {
        void deviceAdded(DlnaDevice device);
    }

    /** Opens the search socket and starts its receive thread. */
    public synchronized boolean start() {
        if (receiver != null) {
            return true;
        }
        SsdpReceiver r = new SsdpReceiver();
        if (r.socket == null) {
            return false;
        }
        r.listener = this;
        Thread thread = new Thread(r, "SsdpReceiver");
        r.thread = thread;
        receiver = r;
        thread.start();
        return true;
    }

    public synchronized void stop() {
        SsdpReceiver r = receiver;
        receiver = null;
        if (r != null) {
            r.thread = null;
            r.closeSocket();
        }
    }

    /** Sends one M-SEARCH for media renderers. */
    public boolean search() {
        SsdpReceiver r = receiver;
        if (r == null || r.socket == null) {
            return false;
        }
        String address = System.getProperty(SSDP_ADDRESS_SETTING, DEFAULT_SSDP_ADDRESS);
        int colon = address.lastIndexOf(':');
        SsdpSearchTask request = new SsdpSearchTask();
        request.setFirstLine("M-SEARCH * HTTP/1.1");
        request.setHeader("HOST", address);
        request.setHeader("MAN", "\"ssdp:discover\"");
        request.setHeader("MX", "3");
        request.setHeader("ST", MEDIA_RENDERER);
        try {
            byte[] data = request.getBytes();
            r.socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(address.substring(0, colon)),
                    Integer.parseInt(address.substring(colon + 1))));
            return true;
        } catch (Exception e) {
            LOG.error("search failed", e);
            return false;
        }
    }

    /** A root device answered: read its description once and tell the listeners of a new renderer. */
    public void addDevice(SsdpPacket packet) {
        String location = HeaderParser.getValue("LOCATION", packet.getData());
        if (location == null) {
            return;
        }
        synchronized (devices) {
            for (DlnaDevice known : devices.values()) {
                if (location.equals(known.location)) {
                    return;
                }
            }
        }
        DlnaDevice device = new DlnaDevice(location);
        if (!device.loadDescription()) {
            return;
        }
        device.foundAt = packet.receivedAt;
        synchronized (devices) {
            if (devices.containsKey(device.udn)) {
                return;
            }
            devices.put(device.udn, device);
        }
        LOG.info("Renderer found: " + device.friendlyName + " at " + location);
        for (DeviceChangeListener listener : new ArrayList<>(deviceListeners)) {
            listener.deviceAdded(device);
        }
    }

    public List<DlnaDevice> getDevices() {
        synchronized (devices) {
            return new ArrayList<>(devices.values());
        }
    }
}
