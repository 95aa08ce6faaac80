/*
 * Stand-in for the Google Mobile Ads SDK's InitializationStatus, which no registry here serves.
 * The stand-in has no mediation adapters, so the status only says whether start-up went through.
 */
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {

    private final boolean ready;
    private final String description;

    public InitializationStatus(boolean ready, String description) {
        this.ready = ready;
        this.description = description;
    }

    @Override
    public String toString() {
        return (ready ? "ready" : "not ready") + ": " + description;
    }
}
