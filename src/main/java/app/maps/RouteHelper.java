package app.maps;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.obmevo.gpsmappaid.pojo.RouteInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.utils.HttpHelper;
import keys.ApiKeyProvider;

/**
 * Asks the directions service for routes and decodes the encoded polylines of its answer.
 */
public class RouteHelper {

    public static final String DIRECTIONS_PATH = "/maps/api/directions/json";

    /**
     * Routes from src to dest for the travel mode ("driving", "walking", "bicycling" or
     * "transit"), alternatives included.
     */
    public static RouteInfo getRoute(Context context, LatLng src, LatLng dest, String mode)
        throws IOException {
        HashMap<String, String> params = new HashMap<>();
        params.put("origin", src.latitude + "," + src.longitude);
        params.put("destination", dest.latitude + "," + dest.longitude);
        params.put("mode", mode);
        params.put("alternatives", "true");
        params.put("key", new ApiKeyProvider(context).getKey());
        return HttpHelper.executeGet(context, MapsHelper.getServiceUrl(context) + DIRECTIONS_PATH,
            params, MapsHelper.JSON).parseAs(RouteInfo.class);
    }

    /**
     * Decodes Google's encoded polyline format: each coordinate is the difference from the
     * previous one in 1e-5 degrees, zig-zag signed and written in 5-bit chunks offset by 63.
     */
    public static List<LatLng> decodePolyline(String encoded) {
        List<LatLng> points = new ArrayList<>();
        if (encoded == null) {
            return points;
        }
        int index = 0;
        int length = encoded.length();
        int lat = 0;
        int lng = 0;
        while (index < length) {
            int[] delta = new int[2];
            for (int n = 0; n < 2; n++) {
                int shift = 0;
                int result = 0;
                int b;
                do {
                    if (index >= length) {
                        return points;
                    }
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                delta[n] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += delta[0];
            lng += delta[1];
            points.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return points;
    }
}
