// Stand-in for NanoHTTPD's client handler (one accepted connection, served on its own thread); the app's own server here is server.WebServer: called members only.
package server;

public interface RequestHandler extends Runnable {
}
