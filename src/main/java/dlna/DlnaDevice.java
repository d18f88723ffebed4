/*
 * Describes one UPnP media renderer and drives it over SOAP. loadDescription fetches the
 * description XML at location and fills in the identity fields and the two control URLs. It must
 * succeed before any action, since action returns null while a control URL is unset. Each
 * transport or volume call wraps its arguments in a SOAP envelope, posts it through http, and
 * reads the answer with the regex-based tag. Times travel as H:MM:SS strings, converted by
 * formatTime and parseTime.
 */
package dlna;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A UPnP media renderer (a TV) found by SSDP: its description and the SOAP actions of its
 * AVTransport and RenderingControl services.
 */
public final class DlnaDevice {
    public static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    public static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";

    public final String location;
    /**
     * DlnaController stores the device under this key, so two locations with one UDN count as one
     * device.
     */
    public String udn;
    public String friendlyName;
    public String deviceType;
    public String avTransportControlUrl;
    public String renderingControlUrl;
    /**
     * Receive time of the SSDP answer that found the device, set by DlnaController.addDevice.
     */
    public long foundAt;

    public DlnaDevice(String location) {
        this.location = location;
    }

    /** Reads the device description at location; false when it cannot be read or is no renderer. */
    public boolean loadDescription() {
        try {
            String xml = http("GET", location, null, null);
            friendlyName = tag(xml, "friendlyName");
            udn = tag(xml, "UDN");
            deviceType = tag(xml, "deviceType");
            avTransportControlUrl = controlUrl(xml, AV_TRANSPORT);
            renderingControlUrl = controlUrl(xml, RENDERING_CONTROL);
            // A device counts as a renderer only with a UDN and an AVTransport control URL.
            // RenderingControl may be missing, which later makes the volume calls return false or
            // -1.
            return udn != null && avTransportControlUrl != null;
        } catch (Exception e) {
            util.DebugLog.warn("loadDescription " + location, e);
            return false;
        }
    }

    public boolean setAVTransportURI(String uri, String title) {
        // The DIDL-Lite document travels as text inside CurrentURIMetaData, so it is escaped as a
        // whole after the title was already escaped inside it. A null title sends empty metadata.
        String meta = title == null ? "" : escape("<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" "
                + "xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><item><dc:title>" + escape(title) + "</dc:title></item></DIDL-Lite>");
        return action(AV_TRANSPORT, avTransportControlUrl, "SetAVTransportURI",
                "<InstanceID>0</InstanceID><CurrentURI>" + escape(uri) + "</CurrentURI><CurrentURIMetaData>" + meta + "</CurrentURIMetaData>") != null;
    }

    public boolean play() {
        return action(AV_TRANSPORT, avTransportControlUrl, "Play", "<InstanceID>0</InstanceID><Speed>1</Speed>") != null;
    }

    public boolean pause() {
        return action(AV_TRANSPORT, avTransportControlUrl, "Pause", "<InstanceID>0</InstanceID>") != null;
    }

    public boolean stop() {
        return action(AV_TRANSPORT, avTransportControlUrl, "Stop", "<InstanceID>0</InstanceID>") != null;
    }

    public boolean seek(long positionMs) {
        return action(AV_TRANSPORT, avTransportControlUrl, "Seek",
                "<InstanceID>0</InstanceID><Unit>REL_TIME</Unit><Target>" + formatTime(positionMs) + "</Target>") != null;
    }

    /** The transport state (PLAYING, PAUSED_PLAYBACK, STOPPED, TRANSITIONING, NO_MEDIA_PRESENT). */
    public String getTransportState() {
        return tag(action(AV_TRANSPORT, avTransportControlUrl, "GetTransportInfo", "<InstanceID>0</InstanceID>"), "CurrentTransportState");
    }

    /** Position in ms, or -1 when it cannot be read. */
    public long getPosition() {
        return parseTime(tag(action(AV_TRANSPORT, avTransportControlUrl, "GetPositionInfo", "<InstanceID>0</InstanceID>"), "RelTime"));
    }

    /** Duration in ms, or -1 when it cannot be read. */
    public long getDuration() {
        return parseTime(tag(action(AV_TRANSPORT, avTransportControlUrl, "GetPositionInfo", "<InstanceID>0</InstanceID>"), "TrackDuration"));
    }

    public boolean setVolume(int volume) {
        return action(RENDERING_CONTROL, renderingControlUrl, "SetVolume",
                "<InstanceID>0</InstanceID><Channel>Master</Channel><DesiredVolume>" + volume + "</DesiredVolume>") != null;
    }

    /** Volume 0..100, or -1 when it cannot be read. */
    public int getVolume() {
        String v = tag(action(RENDERING_CONTROL, renderingControlUrl, "GetVolume", "<InstanceID>0</InstanceID><Channel>Master</Channel>"), "CurrentVolume");
        try {
            return v == null ? -1 : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Posts one SOAP action; the response body, or null on any failure. */
    public String action(String service, String controlUrl, String name, String args) {
        if (controlUrl == null) {
            return null;
        }
        String body = "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:" + name + " xmlns:u=\"" + service + "\">"
                + args + "</u:" + name + "></s:Body></s:Envelope>";
        try {
            // The SOAPACTION header holds the service type and the action name joined by '#', in
            // quotes, e.g. "urn:schemas-upnp-org:service:AVTransport:1#Play".
            return http("POST", controlUrl, body, "\"" + service + "#" + name + "\"");
        } catch (Exception e) {
            util.DebugLog.warn(name + " failed", e);
            return null;
        }
    }

    static String http(String method, String url, String body, String soapAction) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Connect and read each time out after five seconds, so a silent TV makes the call fail
        // instead of hanging.
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
            c.setRequestProperty("SOAPACTION", soapAction);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int code = c.getResponseCode();
        // Any non-2xx status, such as a SOAP fault's 500, throws, and action turns that into null.
        if (code / 100 != 2) {
            throw new java.io.IOException("HTTP " + code + " from " + url);
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            return buf.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }

    String controlUrl(String xml, String serviceType) {
        // Scans service blocks in document order and stops at the first whose serviceType matches
        // exactly. A matching block without a controlURL gives null rather than trying later
        // blocks.
        Matcher m = Pattern.compile("<service>(.*?)</service>", Pattern.DOTALL).matcher(xml);
        while (m.find()) {
            String service = m.group(1);
            if (serviceType.equals(tag(service, "serviceType"))) {
                String path = tag(service, "controlURL");
                if (path == null) {
                    return null;
                }
                try {
                    return new URL(new URL(location), path).toString();
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    static String tag(String xml, String name) {
        if (xml == null) {
            return null;
        }
        // Matches the first element of that name, allowing any namespace prefix and attributes
        // (e.g. <u:CurrentVolume>), up to its first closing tag. The name goes into the pattern
        // unquoted, so callers pass plain element names.
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?>(.*?)</(?:\\w+:)?" + name + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }

    static String escape(String s) {
        // & is replaced first so that the ampersands of the later entities are not escaped again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public static String formatTime(long ms) {
        // Uses whole seconds, with negatives clamped to 0: 3725500 ms gives s = 3725 and
        // "01:02:05". Hours widen past two digits when needed.
        long s = Math.max(0, ms / 1000);
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    public static long parseTime(String t) {
        // Values such as NOT_IMPLEMENTED give -1, the same as a null or empty one.
        if (t == null || t.isEmpty() || t.startsWith("NOT")) {
            return -1;
        }
        try {
            String[] p = t.split(":");
            double sec = 0;
            // Each colon part multiplies the total so far by 60: "1:02:05.5" gives (1*60+2)*60+5.5
            // = 3725.5 s, returned as 3725500 ms. Fractions of a millisecond are dropped.
            for (String x : p) {
                sec = sec * 60 + Double.parseDouble(x);
            }
            return (long) (sec * 1000);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
