/*
 * Declares where an ad goes: top, bottom, or no placement.
 */
package com.quanotra.basemodule.activities;

public interface AdsLoader {
    enum AdPlacedOn{
        ON_TOP,
        ON_BOTTOM,
        NONE
    }
}
