/*
 * Stand-in for the Google Mobile Ads SDK's LoadAdError, which no registry here serves: code,
 * message and domain of a failed load.
 */
package com.google.android.gms.ads;

public final class LoadAdError {

    private final int code;
    private final String message;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }

    static LoadAdError invalidRequest(String message) {
        return new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, message, "com.google.android.gms.ads");
    }
}
