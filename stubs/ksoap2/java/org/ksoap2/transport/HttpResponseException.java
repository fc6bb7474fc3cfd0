// Stand-in for the ksoap2-android class org.ksoap2.transport.HttpResponseException, written for
// this project, with only the members the app needs: an HTTP reply whose status is not usable.
// The message holds the status code, e.g. "HTTP request failed, HTTP status: 403".
package org.ksoap2.transport;

import java.io.IOException;

public class HttpResponseException extends IOException {
    private final int statusCode;

    public HttpResponseException(int statusCode) {
        super("HTTP request failed, HTTP status: " + statusCode);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
