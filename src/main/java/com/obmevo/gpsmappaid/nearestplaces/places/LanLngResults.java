/*
 * Describes one geocoding result as parsed by the Google HTTP client, which fills each @Key field
 * from the JSON key of the same name. The nested classes mirror the nested objects: geometry
 * carries a location point plus bounds and viewport boxes, and address_components lists named
 * parts with their types.
 */
package com.obmevo.gpsmappaid.nearestplaces.places;

import com.google.api.client.util.Key;

import java.io.Serializable;
import java.util.List;

public class LanLngResults implements Serializable {

    private static final long serialVersionUID = -9144714935127468532L;

    public static class Bounds implements Serializable {
        private static final long serialVersionUID = 6645920264048949772L;
        @Key
        public Location northeast;
        @Key
        public Location southwest;
    }

    public static class Geometry implements Serializable {
        private static final long serialVersionUID = 7362927283831054318L;
        @Key
        public Bounds bounds;
        @Key
        public Location location;
        @Key
        public Bounds viewport;
        @Key
        public String location_type;
    }

    /**
     * A missing lat or lng stays at the double default 0.0 rather than null. RouteInfo reuses this
     * class for leg and step endpoints.
     */
    public static class Location implements Serializable {

        private static final long serialVersionUID = -6188022596828650526L;
        @Key
        public double lat;
        @Key
        public double lng;
    }

    public static class AddressComponents implements Serializable {

        private static final long serialVersionUID = -1583617837119804596L;
        @Key
        public String long_name;
        @Key
        public String short_name;
        @Key
        public String[] types;
    }

    @Key
    public List<AddressComponents> address_components;

    @Key
    public Geometry geometry;
    @Key
    public String formatted_address;
    @Key
    public String place_id;
    @Key
    public String[] types;

}
