/*
 * Holds a status and one Place result filled by @Key mapping; toString shows the Place when
 * present, and otherwise Object's default text.
 */
package com.obmevo.gpsmappaid.nearestplaces.places;

import com.google.api.client.util.Key;

import java.io.Serializable;

public class PlaceDetails implements Serializable {

    private static final long serialVersionUID = -5647156593816228175L;

    @Key
    public String status;

    @Key
    public Place result;

    public PlaceDetails() {
    }

    @Override
    public String toString() {
        if (result != null) {
            return result.toString();
        }
        return super.toString();
    }
}
