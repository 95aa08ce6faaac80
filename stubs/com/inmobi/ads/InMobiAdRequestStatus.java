/*
 * Stand-in for the InMobi SDK's InMobiAdRequestStatus, which no registry here serves: why a
 * request failed.
 */
package com.inmobi.ads;

public final class InMobiAdRequestStatus {

    public enum StatusCode {
        REQUEST_INVALID
    }

    private final StatusCode statusCode;
    private final String message;

    public InMobiAdRequestStatus(StatusCode statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
