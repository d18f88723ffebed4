// Stand-in for Apache HttpComponents' legacy HTTP client API (Android's org.apache.http, not on the class path here): called members only.
package org.apache.http;

public interface StatusLine {
    int getStatusCode();
}
