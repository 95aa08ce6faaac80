/*
 * Mirrors a directions response for @Key parsing: each route holds legs, and each leg holds steps,
 * with start and end points, distance and duration. Coordinates and boxes reuse
 * LanLngResults.Location and LanLngResults.Bounds, so changing those classes changes this
 * structure too. Every nested class is Serializable with its own serialVersionUID, so the whole
 * tree serializes with the outer object.
 */
package com.obmevo.gpsmappaid.pojo;

import com.obmevo.gpsmappaid.nearestplaces.places.LanLngResults;
import com.google.api.client.util.Key;

import java.io.Serializable;
import java.util.List;

public class RouteInfo implements Serializable {

    private static final long serialVersionUID = 2842999564379536619L;

    @Key
    public String status;
    @Key
    public List<Route> routes;
    @Key
    public String error_message;
    @Key
    public List<GeocodedWaypoints> geocoded_waypoints;

    public static class Route implements Serializable {

        private static final long serialVersionUID = 8917328691740458599L;

        @Key
        public LanLngResults.Bounds bounds;
        @Key
        public String copyrights;
        /**
         * Uses the PolyLine type nested in Legs, so the route-wide line and each step's line have
         * one shape: a single points string kept as received.
         */
        @Key
        public Legs.PolyLine overview_polyline;
        @Key
        public String summary;
        @Key
        public List<Legs> legs;

        public static class Legs implements Serializable {

            private static final long serialVersionUID = -5341977866807415037L;

            @Key
            public String start_address;
            @Key
            public String end_address;
            @Key
            public LanLngResults.Location start_location;
            @Key
            public LanLngResults.Location end_location;
            @Key
            public MeasureMent distance;
            @Key
            public MeasureMent duration;
            /**
             * Steps sit inside their leg, so a leg's detail is reached only through this list.
             */
            @Key
            public List<Steps> steps;

            public static class Steps implements Serializable {

                private static final long serialVersionUID = 2301966834971561842L;

                @Key
                public LanLngResults.Location start_location;
                @Key
                public LanLngResults.Location end_location;
                @Key
                public MeasureMent distance;
                @Key
                public MeasureMent duration;
                @Key
                public String html_instructions;
                @Key
                public String travel_mode;
                @Key
                public String maneuver;
                @Key
                public PolyLine polyline;
            }

            public static class PolyLine implements Serializable {
                private static final long serialVersionUID = 5345203212550129429L;
                @Key
                public String points;
            }

            /**
             * text holds the display form and value the number. value is an int, so a missing
             * value reads as 0.
             */
            public static class MeasureMent implements Serializable {
                private static final long serialVersionUID = 6984903065193485937L;
                @Key
                public String text;
                @Key
                public int value;
            }
        }
    }

    /**
     * One entry per geocoded waypoint, with its geocoder status, place id and types.
     */
    public static class GeocodedWaypoints implements Serializable {
        private static final long serialVersionUID = -6881167414430162339L;
        @Key
        public String geocoder_status;
        @Key
        public String place_id;
        @Key
        public String[] types;
    }
}
