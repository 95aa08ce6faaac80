/*
 * Stand-in for the InMobi SDK's AdMetaInfo, which no registry here serves: what is known about a
 * loaded ad. Offline there is no auction, so the bid keyword is empty.
 */
package com.inmobi.ads;

public final class AdMetaInfo {

    private final String bidKeyword;

    public AdMetaInfo(String bidKeyword) {
        this.bidKeyword = bidKeyword;
    }

    public String getBidKeyword() {
        return bidKeyword;
    }
}
