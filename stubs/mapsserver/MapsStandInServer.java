// Stand-in for the maps web services the app calls (geocoding, place nearby search, place details,
// directions): a small HTTP server answering their JSON from the places data file it ships
// (mapsserver/places.json). Every answer is computed from the request and that data.
package mapsserver;

import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.Key;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MapsStandInServer {

    /** The places data file: known places and addresses, and the longest overland route. */
    public static class Data {
        @Key("max_route_km")
        public double maxRouteKm;
        @Key
        public List<DataPlace> places;
    }

    /** One known place or address. Entries without a name are plain addresses. */
    public static class DataPlace {
        @Key
        public String id;
        @Key
        public String name;
        @Key
        public String address;
        @Key
        public double lat;
        @Key
        public double lng;
        @Key
        public List<String> types;
        @Key
        public String phone;

        String formatted() {
            return name == null ? address : name + ", " + address;
        }

        /** Opaque token the details lookup takes, derived from the id. */
        String reference() {
            return Base64.getUrlEncoder().withoutPadding()
                .encodeToString(("ref:" + id).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final JsonFactory JSON = JacksonFactory.getDefaultInstance();
    private static final double EARTH_RADIUS_M = 6371000;
    /** Metres per second for each travel mode. */
    private static final Map<String, Double> SPEEDS = new LinkedHashMap<>();
    /** Transit adds one wait for the first vehicle, in seconds. */
    private static final int TRANSIT_WAIT_S = 300;

    static {
        SPEEDS.put("driving", 50 / 3.6);
        SPEEDS.put("walking", 5 / 3.6);
        SPEEDS.put("bicycling", 15 / 3.6);
        SPEEDS.put("transit", 30 / 3.6);
    }

    private final Data data;
    private final HttpServer server;
    private final ExecutorService executor;

    private MapsStandInServer(Data data, int port) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "maps-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/maps/api/geocode/json", ex -> answer(ex, this::geocode));
        server.createContext("/maps/api/place/nearbysearch/json", ex -> answer(ex, this::nearby));
        server.createContext("/maps/api/place/details/json", ex -> answer(ex, this::details));
        server.createContext("/maps/api/directions/json", ex -> answer(ex, this::directions));
        server.start();
    }

    /** Starts on the loopback address with the shipped data; port 0 takes a free port. */
    public static MapsStandInServer start(int port) throws IOException {
        try (InputStream in = MapsStandInServer.class.getResourceAsStream("/mapsserver/places.json")) {
            if (in == null) {
                throw new IOException("mapsserver/places.json is not on the class path");
            }
            return new MapsStandInServer(JSON.createJsonParser(in).parseAndClose(Data.class), port);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The address the app's service setting takes, e.g. http://127.0.0.1:8765. */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Usage: MapsStandInServer [port], port 8765 when not given. Runs until stopped. */
    public static void main(String[] args) throws IOException {
        MapsStandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Maps stand-in server on " + s.getUrl() + " (" + s.data.places.size() + " places)");
        Thread keepAlive = new Thread(() -> {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException ignored) {
            }
        });
        keepAlive.start();
    }

    private interface Endpoint {
        Map<String, Object> handle(Map<String, String> query);
    }

    private void answer(HttpExchange exchange, Endpoint endpoint) throws IOException {
        byte[] body;
        int code = 200;
        try {
            if (!"GET".equals(exchange.getRequestMethod())) {
                code = 405;
                body = "GET only".getBytes(StandardCharsets.UTF_8);
            } else {
                body = JSON.toPrettyString(endpoint.handle(parseQuery(exchange.getRequestURI().getRawQuery())))
                    .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            }
        } catch (RuntimeException e) {
            code = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.put(name, value);
        }
        return query;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * REQUEST_DENIED without a key, INVALID_REQUEST when a required parameter is missing, null
     * when the request may go on.
     */
    private static Map<String, Object> refuse(Map<String, String> query, String listName, String... required) {
        String status = null;
        String message = null;
        if (blank(query.get("key"))) {
            status = "REQUEST_DENIED";
            message = "This API needs an API key: the request has none.";
        } else {
            for (String name : required) {
                if (blank(query.get(name))) {
                    status = "INVALID_REQUEST";
                    message = "Invalid request. Missing the '" + name + "' parameter.";
                    break;
                }
            }
        }
        if (status == null) {
            return null;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        if (listName != null) {
            answer.put(listName, new ArrayList<>());
        }
        answer.put("status", status);
        answer.put("error_message", message);
        return answer;
    }

    private static Map<String, Object> status(Map<String, Object> answer, String status) {
        answer.put("status", status);
        return answer;
    }

    // ---- geocoding ----

    private Map<String, Object> geocode(Map<String, String> query) {
        // Only forward lookups are answered: a request with latlng or components but no address is
        // refused as INVALID_REQUEST, where the Geocoding API would reverse-geocode it or filter
        // by components.
        Map<String, Object> refused = refuse(query, "results", "address");
        if (refused != null) {
            return refused;
        }
        List<Map<String, Object>> results = new ArrayList<>();
        for (DataPlace place : findByText(query.get("address"))) {
            // Results carry no address_components, which the Geocoding API gives with every
            // result.
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("formatted_address", place.formatted());
            Map<String, Object> geometry = new LinkedHashMap<>();
            geometry.put("location", location(place.lat, place.lng));
            geometry.put("location_type", place.name == null ? "ROOFTOP" : "GEOMETRIC_CENTER");
            // The viewport is always a fixed box 0.0015 degrees each way around the point, where
            // the real geocoder sizes it to the place found.
            geometry.put("viewport", bounds(place.lat - 0.0015, place.lng - 0.0015, place.lat + 0.0015, place.lng + 0.0015));
            result.put("geometry", geometry);
            result.put("place_id", place.id);
            result.put("types", place.types);
            results.add(result);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("results", results);
        return status(answer, results.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String w : text.toLowerCase(Locale.ROOT).replace("'", "").split("[^\\p{L}\\p{N}]+")) {
            if (!w.isEmpty()) {
                words.add(w);
            }
        }
        return words;
    }

    /**
     * Known places whose name and address hold every word of the text (a word may be the start
     * of one of theirs), best first: fewest words of theirs left unmatched.
     */
    private List<DataPlace> findByText(String text) {
        List<String> wanted = words(text);
        List<DataPlace> found = new ArrayList<>();
        Map<DataPlace, Integer> rest = new HashMap<>();
        if (wanted.isEmpty()) {
            return found;
        }
        for (DataPlace place : data.places) {
            List<String> have = words(place.formatted());
            boolean all = true;
            for (String w : wanted) {
                boolean hit = false;
                for (String h : have) {
                    if (h.startsWith(w)) {
                        hit = true;
                        break;
                    }
                }
                if (!hit) {
                    all = false;
                    break;
                }
            }
            if (all) {
                found.add(place);
                rest.put(place, have.size() - wanted.size());
            }
        }
        found.sort(Comparator.comparingInt(rest::get));
        return found;
    }

    // ---- places ----

    private String icon(DataPlace place) {
        String type = place.types == null || place.types.isEmpty() ? "generic" : place.types.get(0);
        return getUrl() + "/icons/" + type + ".png";
    }

    private Map<String, Object> placeJson(DataPlace place, boolean details) {
        Map<String, Object> json = new LinkedHashMap<>();
        Map<String, Object> geometry = new LinkedHashMap<>();
        geometry.put("location", location(place.lat, place.lng));
        json.put("geometry", geometry);
        json.put("icon", icon(place));
        json.put("id", place.id);
        json.put("name", place.name == null ? place.address : place.name);
        json.put("place_id", place.id);
        json.put("reference", place.reference());
        json.put("types", place.types);
        json.put("vicinity", place.address);
        if (details) {
            json.put("formatted_address", place.address);
            if (place.phone != null) {
                json.put("formatted_phone_number", place.phone);
            }
        }
        return json;
    }

    private Map<String, Object> nearby(Map<String, String> query) {
        // Radius is always required, and rankby, keyword, name and opennow are ignored; Nearby
        // Search drops the radius rule under rankby=distance and filters on the others, and ranks
        // by prominence unless rankby=distance, while here results are always sorted nearest
        // first.
        Map<String, Object> refused = refuse(query, "results", "location", "radius");
        if (refused != null) {
            return refused;
        }
        double[] center = parseLatLng(query.get("location"));
        double radius;
        try {
            radius = Double.parseDouble(query.get("radius").trim());
        } catch (NumberFormatException e) {
            radius = -1;
        }
        if (center == null || radius <= 0 || radius > 50000) {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("results", new ArrayList<>());
            answer.put("error_message", "Invalid request. Bad 'location' or 'radius' parameter.");
            return status(answer, "INVALID_REQUEST");
        }
        String typeText = !blank(query.get("types")) ? query.get("types") : query.get("type");
        List<String> types = new ArrayList<>();
        if (!blank(typeText)) {
            for (String t : typeText.split("\\|")) {
                if (!t.trim().isEmpty()) {
                    types.add(t.trim());
                }
            }
        }
        List<DataPlace> found = new ArrayList<>();
        Map<DataPlace, Double> distance = new HashMap<>();
        for (DataPlace place : data.places) {
            if (place.name == null) {
                continue;
            }
            double d = distance(center[0], center[1], place.lat, place.lng);
            if (d <= radius && (types.isEmpty() || (place.types != null && !Collections.disjoint(types, place.types)))) {
                found.add(place);
                distance.put(place, d);
            }
        }
        found.sort(Comparator.comparingDouble(distance::get));
        List<Map<String, Object>> results = new ArrayList<>();
        // At most 20 results and never a next_page_token, so unlike Nearby Search there is no
        // further page to ask for.
        for (DataPlace place : found.subList(0, Math.min(20, found.size()))) {
            results.add(placeJson(place, false));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("html_attributions", new ArrayList<>());
        answer.put("results", results);
        return status(answer, results.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    private Map<String, Object> details(Map<String, String> query) {
        String reference = !blank(query.get("reference")) ? query.get("reference")
            : !blank(query.get("placeid")) ? query.get("placeid") : query.get("place_id");
        Map<String, Object> refused = refuse(query, null);
        if (refused == null && blank(reference)) {
            refused = new LinkedHashMap<>();
            refused.put("status", "INVALID_REQUEST");
            refused.put("error_message", "Invalid request. Missing the 'reference' or 'placeid' parameter.");
        }
        if (refused != null) {
            refused.put("html_attributions", new ArrayList<>());
            return refused;
        }
        // The fields parameter is ignored: every result has the same small set of fields, phone
        // only when the data has one.
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("html_attributions", new ArrayList<>());
        for (DataPlace place : data.places) {
            if (reference.equals(place.reference()) || reference.equals(place.id)) {
                answer.put("result", placeJson(place, true));
                return status(answer, "OK");
            }
        }
        return status(answer, "NOT_FOUND");
    }

    // ---- directions ----

    /** A route endpoint: its point and, when it is a known place, that place. */
    private static final class End {
        final double lat, lng;
        final DataPlace place;

        End(double lat, double lng, DataPlace place) {
            this.lat = lat;
            this.lng = lng;
            this.place = place;
        }

        String address() {
            return place != null ? place.formatted()
                : String.format(Locale.ROOT, "%.5f,%.5f", lat, lng);
        }
    }

    /** "lat,lng" as coordinates, any other text through the known addresses; null if unknown. */
    private End resolve(String text) {
        double[] ll = parseLatLng(text);
        if (ll != null) {
            DataPlace near = null;
            for (DataPlace place : data.places) {
                if (distance(ll[0], ll[1], place.lat, place.lng) <= 50
                    && (near == null || distance(ll[0], ll[1], place.lat, place.lng) < distance(ll[0], ll[1], near.lat, near.lng))) {
                    near = place;
                }
            }
            return new End(ll[0], ll[1], near);
        }
        List<DataPlace> found = findByText(text);
        return found.isEmpty() ? null : new End(found.get(0).lat, found.get(0).lng, found.get(0));
    }

    private Map<String, Object> directions(Map<String, String> query) {
        Map<String, Object> refused = refuse(query, "routes", "origin", "destination");
        if (refused != null) {
            return refused;
        }
        String mode = blank(query.get("mode")) ? "driving" : query.get("mode").trim().toLowerCase(Locale.ROOT);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (!SPEEDS.containsKey(mode)) {
            answer.put("routes", new ArrayList<>());
            answer.put("error_message", "Invalid request. Invalid 'mode' parameter. '" + mode + "' is not a valid travel mode.");
            return status(answer, "INVALID_REQUEST");
        }
        // The waypoints, avoid, language and departure_time parameters are ignored: each route has
        // one leg of straight runs between its turning points with English instructions, where the
        // Directions API follows roads and honours them.
        End from = resolve(query.get("origin"));
        End to = resolve(query.get("destination"));
        List<Map<String, Object>> waypoints = new ArrayList<>();
        waypoints.add(waypoint(from));
        waypoints.add(waypoint(to));
        answer.put("geocoded_waypoints", waypoints);
        List<Map<String, Object>> routes = new ArrayList<>();
        answer.put("routes", routes);
        if (from == null || to == null) {
            return status(answer, "NOT_FOUND");
        }
        if (distance(from.lat, from.lng, to.lat, to.lng) > data.maxRouteKm * 1000) {
            return status(answer, "ZERO_RESULTS");
        }
        for (List<double[]> path : candidatePaths(from, to)) {
            routes.add(route(from, to, path, mode));
        }
        routes.sort(Comparator.comparingInt(r -> routeDistance(r)));
        if (!"true".equalsIgnoreCase(query.get("alternatives"))) {
            routes.subList(1, routes.size()).clear();
        }
        return status(answer, "OK");
    }

    private static Map<String, Object> waypoint(End end) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("geocoder_status", end == null ? "ZERO_RESULTS" : "OK");
        if (end != null && end.place != null) {
            json.put("place_id", end.place.id);
            json.put("types", end.place.types);
        }
        return json;
    }

    @SuppressWarnings("unchecked")
    private static int routeDistance(Map<String, Object> route) {
        Map<String, Object> leg = ((List<Map<String, Object>>) route.get("legs")).get(0);
        return (Integer) ((Map<String, Object>) leg.get("distance")).get("value");
    }

    /**
     * The ways from one end to the other: across then along, along then across, and through the
     * known place nearest the middle of the two when there is one off both ends. Each path lists
     * its turning points, ends included.
     */
    private List<List<double[]>> candidatePaths(End from, End to) {
        double[] a = {from.lat, from.lng};
        double[] b = {to.lat, to.lng};
        List<List<double[]>> paths = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        addPath(paths, seen, a, new double[]{from.lat, to.lng}, b);
        addPath(paths, seen, a, new double[]{to.lat, from.lng}, b);
        double straight = distance(a[0], a[1], b[0], b[1]);
        double midLat = (a[0] + b[0]) / 2;
        double midLng = (a[1] + b[1]) / 2;
        DataPlace via = null;
        for (DataPlace place : data.places) {
            double toMid = distance(midLat, midLng, place.lat, place.lng);
            if (place.name != null && toMid <= straight / 2
                && distance(a[0], a[1], place.lat, place.lng) > 50 && distance(b[0], b[1], place.lat, place.lng) > 50
                && (via == null || toMid < distance(midLat, midLng, via.lat, via.lng))) {
                via = place;
            }
        }
        if (via != null) {
            addPath(paths, seen, a, new double[]{via.lat, via.lng}, b);
        }
        return paths;
    }

    /** Adds a-turn-b without the turn where it falls on an end, unless the same path is there. */
    private static void addPath(List<List<double[]>> paths, List<String> seen, double[] a, double[] turn, double[] b) {
        List<double[]> path = new ArrayList<>();
        path.add(a);
        if (distance(a[0], a[1], turn[0], turn[1]) > 1 && distance(turn[0], turn[1], b[0], b[1]) > 1) {
            path.add(turn);
        }
        path.add(b);
        StringBuilder key = new StringBuilder();
        for (double[] p : path) {
            key.append(encodePoint(p[0])).append(encodePoint(p[1]));
        }
        if (!seen.contains(key.toString())) {
            seen.add(key.toString());
            paths.add(path);
        }
    }

    private Map<String, Object> route(End from, End to, List<double[]> path, String mode) {
        double speed = SPEEDS.get(mode);
        List<Map<String, Object>> steps = new ArrayList<>();
        List<double[]> allPoints = new ArrayList<>();
        int totalDistance = 0;
        int totalDuration = 0;
        double previousBearing = Double.NaN;
        for (int i = 0; i + 1 < path.size(); i++) {
            double[] p = path.get(i);
            double[] q = path.get(i + 1);
            int meters = (int) Math.round(distance(p[0], p[1], q[0], q[1]));
            // Transit is a fixed speed plus one 300 s wait on the first step; there are no
            // transit_details and no departure_time or arrival_time on the leg, which the
            // Directions API gives for transit routes.
            int seconds = (int) Math.round(meters / speed) + (i == 0 && "transit".equals(mode) ? TRANSIT_WAIT_S : 0);
            double bearing = bearing(p, q);
            String heading = compass(bearing);
            Map<String, Object> step = new LinkedHashMap<>();
            step.put("distance", measure(distanceText(meters), meters));
            step.put("duration", measure(durationText(seconds), seconds));
            step.put("end_location", location(q[0], q[1]));
            String instruction;
            String maneuver = null;
            if (Double.isNaN(previousBearing)) {
                instruction = "Head <b>" + heading + "</b>";
            } else {
                double turn = ((bearing - previousBearing) % 360 + 540) % 360 - 180;
                if (Math.abs(turn) < 20) {
                    instruction = "Continue <b>" + heading + "</b>";
                } else {
                    maneuver = turn > 0 ? "turn-right" : "turn-left";
                    instruction = "Turn <b>" + (turn > 0 ? "right" : "left") + "</b> heading <b>" + heading + "</b>";
                }
            }
            if (i + 2 < path.size()) {
                DataPlace passed = placeAt(q);
                if (passed != null) {
                    instruction += " toward <b>" + passed.name + "</b>";
                }
            } else {
                instruction += "<div style=\"font-size:0.9em\">Destination: " + to.address() + "</div>";
            }
            step.put("html_instructions", instruction);
            if (maneuver != null) {
                step.put("maneuver", maneuver);
            }
            List<double[]> points = segment(p, q);
            step.put("polyline", polyline(points));
            step.put("start_location", location(p[0], p[1]));
            step.put("travel_mode", mode.toUpperCase(Locale.ROOT));
            steps.add(step);
            if (!allPoints.isEmpty()) {
                points = points.subList(1, points.size());
            }
            allPoints.addAll(points);
            totalDistance += meters;
            totalDuration += seconds;
            previousBearing = bearing;
        }
        Map<String, Object> leg = new LinkedHashMap<>();
        leg.put("distance", measure(distanceText(totalDistance), totalDistance));
        leg.put("duration", measure(durationText(totalDuration), totalDuration));
        leg.put("end_address", to.address());
        leg.put("end_location", location(to.lat, to.lng));
        leg.put("start_address", from.address());
        leg.put("start_location", location(from.lat, from.lng));
        leg.put("steps", steps);
        double minLat = Double.MAX_VALUE, minLng = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (double[] p : path) {
            minLat = Math.min(minLat, p[0]);
            maxLat = Math.max(maxLat, p[0]);
            minLng = Math.min(minLng, p[1]);
            maxLng = Math.max(maxLng, p[1]);
        }
        Map<String, Object> route = new LinkedHashMap<>();
        route.put("bounds", bounds(minLat, minLng, maxLat, maxLng));
        route.put("copyrights", "Stand-in map data");
        List<Map<String, Object>> legs = new ArrayList<>();
        legs.add(leg);
        route.put("legs", legs);
        route.put("overview_polyline", polyline(allPoints));
        DataPlace via = path.size() == 3 ? placeAt(path.get(1)) : null;
        route.put("summary", via != null ? "via " + via.name
            : path.size() == 3 ? compass(bearing(path.get(0), path.get(1))) + " then " + compass(bearing(path.get(1), path.get(2)))
            : compass(bearing(path.get(0), path.get(path.size() - 1))));
        return route;
    }

    private DataPlace placeAt(double[] p) {
        for (DataPlace place : data.places) {
            if (place.lat == p[0] && place.lng == p[1]) {
                return place;
            }
        }
        return null;
    }

    /** Points along p-q, about one every 100 m, at most 20 pieces. */
    private static List<double[]> segment(double[] p, double[] q) {
        int pieces = (int) Math.max(1, Math.min(20, distance(p[0], p[1], q[0], q[1]) / 100));
        List<double[]> points = new ArrayList<>();
        for (int k = 0; k <= pieces; k++) {
            double f = (double) k / pieces;
            points.add(new double[]{p[0] + (q[0] - p[0]) * f, p[1] + (q[1] - p[1]) * f});
        }
        return points;
    }

    private static Map<String, Object> measure(String text, int value) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("text", text);
        json.put("value", value);
        return json;
    }

    /**
     * Texts are always metric: the units parameter is ignored, while the Directions API by default
     * uses the unit system of the origin's country or region.
     */
    static String distanceText(int meters) {
        if (meters < 1000) {
            return meters + " m";
        }
        double km = meters / 1000.0;
        return km < 100 ? String.format(Locale.ROOT, "%.1f km", km) : Math.round(km) + " km";
    }

    static String durationText(int seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        long hours = minutes / 60;
        minutes %= 60;
        String m = minutes + (minutes == 1 ? " min" : " mins");
        if (hours == 0) {
            return m;
        }
        return hours + (hours == 1 ? " hour " : " hours ") + m;
    }

    private static Map<String, Object> location(double lat, double lng) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("lat", lat);
        json.put("lng", lng);
        return json;
    }

    private static Map<String, Object> bounds(double minLat, double minLng, double maxLat, double maxLng) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("northeast", location(maxLat, maxLng));
        json.put("southwest", location(minLat, minLng));
        return json;
    }

    private static Map<String, Object> polyline(List<double[]> points) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("points", encodePolyline(points));
        return json;
    }

    /** "lat,lng" in degrees, or null when the text is not that. */
    private static double[] parseLatLng(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            return lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180 ? new double[]{lat, lng} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
            + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** Initial bearing from p to q in degrees clockwise from north. */
    private static double bearing(double[] p, double[] q) {
        double lat1 = Math.toRadians(p[0]);
        double lat2 = Math.toRadians(q[0]);
        double dLng = Math.toRadians(q[1] - p[1]);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    private static String compass(double bearing) {
        String[] names = {"north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest"};
        return names[(int) Math.round(bearing / 45) % 8];
    }

    /** Google's encoded polyline format, 1e-5 degree precision. */
    static String encodePolyline(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, out);
            encodeValue(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static String encodePoint(double value) {
        StringBuilder out = new StringBuilder();
        encodeValue(Math.round(value * 1e5), out);
        return out.toString();
    }

    private static void encodeValue(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
