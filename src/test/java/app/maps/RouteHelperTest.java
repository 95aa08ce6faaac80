/*
 * Plain JUnit tests of RouteHelper.decodePolyline. A full encoded polyline must give three points
 * with the listed coordinates, while empty, null or cut text gives an empty or shorter list.
 */
package app.maps;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import java.util.List;

public class RouteHelperTest {

    @Test
    public void decodesGooglesEncodedPolyline() {
        // The worked example of the format's documentation.
        List<LatLng> points = RouteHelper.decodePolyline("_p~iF~ps|U_ulLnnqC_mqNvxq`@");
        // Each coordinate is compared with a tolerance of 1e-9, so the decoded doubles must match
        // these decimals to that precision.
        assertEquals(3, points.size());
        assertEquals(38.5, points.get(0).latitude, 1e-9);
        assertEquals(-120.2, points.get(0).longitude, 1e-9);
        assertEquals(40.7, points.get(1).latitude, 1e-9);
        assertEquals(-120.95, points.get(1).longitude, 1e-9);
        assertEquals(43.252, points.get(2).latitude, 1e-9);
        assertEquals(-126.453, points.get(2).longitude, 1e-9);
    }

    @Test
    public void decodesNothingFromEmptyOrCutText() {
        // Empty and null text must both give an empty list rather than throw.
        assertEquals(0, RouteHelper.decodePolyline("").size());
        assertEquals(0, RouteHelper.decodePolyline(null).size());
        // a latitude without its longitude is dropped
        assertEquals(1, RouteHelper.decodePolyline("_p~iF~ps|U_ulL").size());
    }
}
