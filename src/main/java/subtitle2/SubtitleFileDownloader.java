/*
 * Copies the body of one URL to a local file with blocking network I/O, so it must run off the
 * main thread; it returns true only after a 200 response has been written out completely, and
 * every failure is logged and returned as false rather than thrown.
 */
package subtitle2;

import common.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads subtitle files from URLs to the local filesystem.
 * Uses HttpURLConnection for HTTP/HTTPS downloads.
 */
public final class SubtitleFileDownloader {

    public static final Logger2 LOG = new Logger2("SubtitleFileDownloader");

    /**
     * Download a subtitle file from URL to the destination path.
     */
    public static boolean download(String url, String destPath) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Each limit is 10 seconds; the read timeout applies to each blocking read, not to the
            // whole transfer.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.connect();

            // Any code but 200 counts as failure, including redirects HttpURLConnection does not
            // follow itself, such as from http to https.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LOG.error("Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage(), null);
                return false;
            }

            // Create parent directories if needed
            File destFile = new File(destPath);
            File parent = destFile.getParentFile();
            // The result of mkdirs is not checked here; if the folder could not be made, the
            // FileOutputStream below throws and the method returns false.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }

            try (InputStream input = connection.getInputStream();
                 FileOutputStream output = new FileOutputStream(destFile)) {
                byte[] buffer = new byte[4096];
                int bytesRead;
                while ((bytesRead = input.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
            }

            connection.disconnect();
            return true;
        } catch (Exception e) {
            LOG.error("Failed to download subtitle: " + url, e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
