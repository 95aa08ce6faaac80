/*
 * Holds one page of place search results, with status, error_message and next_page_token.
 */
package com.obmevo.gpsmappaid.nearestplaces.places;

import com.google.api.client.util.Key;

import java.io.Serializable;
import java.util.List;

public class PlacesList implements Serializable {

    private static final long serialVersionUID = -7151889697785184060L;

    @Key
    public String status;
    @Key
    public String error_message;
    @Key
    public List<Place> results;
    @Key
    public String next_page_token;

    public PlacesList() {
    }

    @Override
    public String toString() {
        // Null fields print as the word null inside quotes, e.g. "status":"null". results prints
        // through List.toString, which uses each Place's toString.
        return "{\"PlacesList\":" + "{\"error_message\":\"" + error_message + "\", \"next_page_token\":\"" + next_page_token + "\", \"status\":\"" + status + "\", \"results\":" + results + "}}";
    }
}
