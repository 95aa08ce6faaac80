/*
 * Maps a JSON response with results, status and error_message keys onto public fields through
 * @Key.
 */
package com.obmevo.gpsmappaid.nearestplaces.places;

import com.google.api.client.util.Key;

import java.io.Serializable;
import java.util.List;

public class AddressToLatLng implements Serializable {
    private static final long serialVersionUID = -8878208311000672115L;
    @Key
    public List<LanLngResults> results;
    @Key
    public String status;
    @Key
    public String error_message;

}
