/*
 * Wraps an open HttpURLConnection, turns a non-2xx response into a readable message, and
 * disconnects on close.
 */
package app.network;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import logging.ErrorLogger;

public final class HttpResponseReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpResponseReader(HttpURLConnection httpCon) {
        this.connection = httpCon;
    }

    /**
     * Reads the whole error body line by line, adding '\n' after each line, so an empty body gives
     * "". getErrorStream returns null when there is no error data, and then the InputStreamReader
     * constructor throws NullPointerException; describeFailure catches it.
     */
    public static String readErrorStream(HttpURLConnection conn) throws IOException {
        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getErrorStream()));

        StringBuilder errorBuilder = new StringBuilder();
        try {
            String s;
            while ((s = br.readLine()) != null) {
                errorBuilder.append(s);
                errorBuilder.append('\n');
            }
        } finally {
            // Close errors are swallowed so they cannot replace the text already read.
            try {
                br.close();
            } catch (Exception e) {
            }
        }

        return errorBuilder.toString();
    }

    @Override
    public void close() {
        this.connection.disconnect();
    }

    /**
     * Returns null for any 2xx status (for example 204 / 100 == 2). Otherwise it returns a message
     * with the URL, the status and the error body, or the exception message if reading those
     * fails.
     */
    public String describeFailure() {
        boolean success = false;
        try {
            success = this.connection.getResponseCode() / 100 == 2;
        } catch (IOException e) {
        } catch (NullPointerException e) {
            ErrorLogger.warn("get error failed ", e);
            return e.getMessage();
        }

        String ret = null;
        if (!success) {
            try {
                ret = "Unable to fetch " + this.connection.getURL() +
                        ". Failed with " + this.connection.getResponseCode() + "\n" + readErrorStream(this.connection);
            } catch (NullPointerException | IOException ex) {
                ErrorLogger.warn("get error failed ", ex);
                ret = ex.getMessage();
            }
        }

        return ret;
    }
}
