// Stand-in for a TV (a UPnP/DLNA media renderer) on 127.0.0.1: answers SSDP M-SEARCH, serves its device description and carries out AVTransport and RenderingControl actions on its own state; it takes the media's length from the WAV header of the file it fetches.
package dlnarenderer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

/**
 * Stand-in for a TV on the network (a UPnP/DLNA media renderer), for runs and tests: on 127.0.0.1
 * it answers SSDP M-SEARCH requests for a media renderer with the address of its device
 * description, and serves that description and the SOAP control of its AVTransport service
 * (SetAVTransportURI, Play, Pause, Stop, Seek, GetTransportInfo, GetPositionInfo) and
 * RenderingControl service (SetVolume, GetVolume). It keeps the state a TV would show and a log of
 * the actions it received. Point the app at it with the system property dlna.ssdp.address =
 * "127.0.0.1:" + ssdpPort().
 */
public final class DlnaRendererStandIn {
    public final String friendlyName;
    public final String udn = "uuid:" + java.util.UUID.randomUUID();
    public final List<String> actions = Collections.synchronizedList(new ArrayList<>());
    public volatile String transportState = "NO_MEDIA_PRESENT";
    public volatile String currentUri;
    public volatile long positionMs;
    /** The length of the media playing, from the media's header. */
    public volatile long durationMs;
    public volatile int volume = 50;
    /** Bytes of the media the TV read when it started playing; -1 when it could not read it. */
    public volatile long fetchedBytes = -1;
    /** Switched off, the TV drops each control request unanswered (it was found before). */
    public volatile boolean off;

    private final DatagramSocket ssdp;
    private final ServerSocket http;
    private volatile boolean running = true;

    public DlnaRendererStandIn(String friendlyName) throws Exception {
        this.friendlyName = friendlyName;
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        ssdp = new DatagramSocket(0, loopback);
        http = new ServerSocket(0, 16, loopback);
        Thread t1 = new Thread(this::ssdpLoop, "renderer-ssdp");
        Thread t2 = new Thread(this::httpLoop, "renderer-http");
        t1.setDaemon(true);
        t2.setDaemon(true);
        t1.start();
        t2.start();
    }

    public int ssdpPort() {
        return ssdp.getLocalPort();
    }

    public String location() {
        return "http://127.0.0.1:" + http.getLocalPort() + "/description.xml";
    }

    public void close() {
        running = false;
        ssdp.close();
        try {
            http.close();
        } catch (Exception ignored) {
        }
    }

    private void ssdpLoop() {
        byte[] buf = new byte[2048];
        while (running) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                ssdp.receive(in);
                String req = new String(in.getData(), 0, in.getLength(), StandardCharsets.UTF_8);
                if (!req.startsWith("M-SEARCH")) {
                    continue;
                }
                String st = header(req, "ST");
                if (st == null || !(st.equals("ssdp:all") || st.equals("upnp:rootdevice")
                        || st.equals("urn:schemas-upnp-org:device:MediaRenderer:1"))) {
                    continue;
                }
                String answer = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + location()
                        + "\r\nSERVER: StandIn/1.0 UPnP/1.0\r\nST: " + st + "\r\nUSN: " + udn + "::upnp:rootdevice\r\n\r\n";
                byte[] out = answer.getBytes(StandardCharsets.UTF_8);
                ssdp.send(new DatagramPacket(out, out.length, in.getAddress(), in.getPort()));
            } catch (Exception e) {
                if (!running) {
                    return;
                }
            }
        }
    }

    private static String header(String msg, String name) {
        for (String line : msg.split("\r\n")) {
            int c = line.indexOf(':');
            if (c > 0 && line.substring(0, c).trim().equalsIgnoreCase(name)) {
                return line.substring(c + 1).trim();
            }
        }
        return null;
    }

    private void httpLoop() {
        while (running) {
            try (Socket s = http.accept()) {
                if (!off) {
                    handle(s);
                }
            } catch (Exception e) {
                if (!running) {
                    return;
                }
            }
        }
    }

    private void handle(Socket s) throws Exception {
        InputStream in = s.getInputStream();
        BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String first = r.readLine();
        if (first == null) {
            return;
        }
        int length = 0;
        String soapAction = null;
        String line;
        while ((line = r.readLine()) != null && !line.isEmpty()) {
            int c = line.indexOf(':');
            if (c > 0) {
                String n = line.substring(0, c).trim();
                if (n.equalsIgnoreCase("Content-Length")) {
                    length = Integer.parseInt(line.substring(c + 1).trim());
                } else if (n.equalsIgnoreCase("SOAPACTION")) {
                    soapAction = line.substring(c + 1).trim().replace("\"", "");
                }
            }
        }
        char[] body = new char[length];
        int read = 0;
        while (read < length) {
            int n = r.read(body, read, length - read);
            if (n < 0) {
                break;
            }
            read += n;
        }
        String path = first.split(" ")[1];
        String response;
        int code = 200;
        if (first.startsWith("GET") && path.equals("/description.xml")) {
            response = description();
        } else if (first.startsWith("POST") && soapAction != null) {
            String reply = soap(soapAction, new String(body, 0, read));
            if (reply == null) {
                code = 500;
                response = "";
            } else {
                response = reply;
            }
        } else {
            code = 404;
            response = "";
        }
        byte[] out = response.getBytes(StandardCharsets.UTF_8);
        OutputStream os = s.getOutputStream();
        os.write(("HTTP/1.1 " + code + (code == 200 ? " OK" : " Error") + "\r\nContent-Type: text/xml; charset=\"utf-8\"\r\nContent-Length: "
                + out.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        os.write(out);
        os.flush();
    }

    private String description() {
        return "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
                + "<deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType><friendlyName>" + friendlyName
                + "</friendlyName><UDN>" + udn + "</UDN><serviceList>"
                + "<service><serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType><controlURL>/AVTransport/control</controlURL></service>"
                + "<service><serviceType>urn:schemas-upnp-org:service:RenderingControl:1</serviceType><controlURL>/RenderingControl/control</controlURL></service>"
                + "</serviceList></device></root>";
    }

    private static String arg(String body, String name) {
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(body);
        return m.find() ? m.group(1) : null;
    }

    private static String time(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** Reads the start of the media, as a player starting it would; -1 on failure. */
    private long fetchStart(String uri) {
        byte[] head = fetchHead(uri);
        if (head == null) {
            return -1;
        }
        durationMs = mediaLength(head);
        return head.length;
    }

    /**
     * The first kilobyte of the media at uri, or null when it can't be read. The Google Cast device
     * stand-in (RemoteMediaClient) reads its media's length with it too.
     */
    public static byte[] fetchHead(String uri) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(uri).openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(3000);
            c.setRequestProperty("Range", "bytes=0-1023");
            int code = c.getResponseCode();
            if (code != 200 && code != 206) {
                return null;
            }
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[1024];
                int n;
                while (head.size() < 1024 && (n = in.read(b)) > 0) {
                    head.write(b, 0, n);
                }
            }
            return head.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /** The media's length as its header gives it (the test media are WAV files); 0 when it gives none. */
    public static long mediaLength(byte[] head) {
        try {
            AudioFileFormat file = AudioSystem.getAudioFileFormat(new ByteArrayInputStream(head));
            return Math.max(0, (long) (file.getFrameLength() * 1000L / file.getFormat().getFrameRate()));
        } catch (Exception e) {
            return 0;
        }
    }

    /** Carries out one action on the TV's state; null for an action it does not know or refuses. */
    private synchronized String soap(String soapAction, String body) {
        String service = soapAction.substring(0, soapAction.indexOf('#'));
        String action = soapAction.substring(soapAction.indexOf('#') + 1);
        actions.add(action);
        String out = "";
        switch (action) {
            case "SetAVTransportURI":
                currentUri = arg(body, "CurrentURI").replace("&amp;", "&");
                transportState = "STOPPED";
                positionMs = 0;
                break;
            case "Play":
                if (currentUri == null) {
                    return null;
                }
                // Like a TV, it starts reading the media; what it cannot read it does not play.
                fetchedBytes = fetchStart(currentUri);
                transportState = fetchedBytes > 0 ? "PLAYING" : "STOPPED";
                break;
            case "Pause":
                if (!"PLAYING".equals(transportState)) {
                    return null;
                }
                transportState = "PAUSED_PLAYBACK";
                break;
            case "Stop":
                transportState = "STOPPED";
                positionMs = 0;
                break;
            case "Seek": {
                String[] p = arg(body, "Target").split(":");
                positionMs = (Long.parseLong(p[0]) * 3600 + Long.parseLong(p[1]) * 60 + Long.parseLong(p[2])) * 1000;
                break;
            }
            case "GetTransportInfo":
                out = "<CurrentTransportState>" + transportState + "</CurrentTransportState><CurrentTransportStatus>OK</CurrentTransportStatus>";
                break;
            case "GetPositionInfo":
                out = "<Track>1</Track><TrackDuration>" + time(durationMs) + "</TrackDuration><RelTime>" + time(positionMs) + "</RelTime>";
                break;
            case "SetVolume": {
                int v = Integer.parseInt(arg(body, "DesiredVolume").trim());
                if (v < 0 || v > 100) {
                    return null;
                }
                volume = v;
                break;
            }
            case "GetVolume":
                out = "<CurrentVolume>" + volume + "</CurrentVolume>";
                break;
            default:
                return null;
        }
        return "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><u:" + action
                + "Response xmlns:u=\"" + service + "\">" + out + "</u:" + action + "Response></s:Body></s:Envelope>";
    }
}
