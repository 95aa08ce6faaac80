package com.obmevo.gpsmappaid.nearestplaces.places;

import com.google.api.client.util.Key;

import java.io.Serializable;

/**
 * One place of a nearby search or a details lookup. Field names match the JSON keys, hence the
 * snake_case. reference is the value the details lookup takes.
 */
public class Place implements Serializable {

    private static final long serialVersionUID = 3245431858453287153L;

    @Key
    public String id;
    @Key
    public String name;
    @Key
    public String reference;
    @Key
    public String icon;
    @Key
    public Geometry geometry;
    @Key
    public String formatted_address;
    @Key
    public String formatted_phone_number;
    /**
     * Short address a nearby search gives (formatted_address comes with the details).
     */
    @Key
    public String vicinity;

    public static class Geometry implements Serializable {
        private static final long serialVersionUID = -2744297302066307409L;
        @Key
        public Location location;
    }

    /**
     * A key missing from the JSON leaves lat or lng at 0.0.
     */
    public static class Location implements Serializable {
        private static final long serialVersionUID = 5184429467402402125L;
        @Key
        public double lat;
        @Key
        public double lng;
    }
}
