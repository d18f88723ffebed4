// Stand-in for Apache HttpComponents' legacy HTTP client API (Android's org.apache.http, not on the class path here): called members only.
package org.apache.http.client;

import java.io.IOException;

import org.apache.http.HttpResponse;

public interface ResponseHandler<T> {
    T handleResponse(HttpResponse response) throws IOException;
}
