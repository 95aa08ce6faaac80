package app.utils;

import com.google.api.client.http.HttpHeaders;

/**
 * Request headers of the maps web-service calls. The application name is sent as the
 * User-Agent; the HTTP client appends its own name to it.
 */
public class AppHttpHeaders extends HttpHeaders {

    public AppHttpHeaders setApplicationName(String applicationName) {
        setUserAgent(applicationName);
        return this;
    }
}
