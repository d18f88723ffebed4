package httpserver;

/** A running local server as the cast guide shows it: the port it listens on. */
public interface ServerInfo {
    int getListeningPort();
}
