/*
 * Robolectric test that points the maps helpers at a local MapsStandInServer and checks the
 * status, results and error text each request gets back. The server is started once before the
 * tests and stopped after them. One test method carries all the checks, because they depend on the
 * preference it writes first.
 */
package app.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.obmevo.gpsmappaid.nearestplaces.places.AddressToLatLng;
import com.obmevo.gpsmappaid.nearestplaces.places.PlacesList;

import keys.ApiKeyProvider;
import mapsserver.MapsStandInServer;

/**
 * The statuses the helpers read back from the maps stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MapsServiceStatusTest {
    private static MapsStandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = MapsStandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void statusesFollowRequestAndData() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The address is written to the preferences file that ApiKeyProvider uses, under
        // MapsHelper.SERVICE_URL, with a trailing slash; the next check expects getServiceUrl to
        // return it without that slash.
        app.getSharedPreferences(ApiKeyProvider.PREFS, Context.MODE_PRIVATE).edit()
                .putString(MapsHelper.SERVICE_URL, server.getUrl() + "/").commit();
        assertEquals(server.getUrl(), MapsHelper.getServiceUrl(app));

        // A known address gives OK and its first result's latitude; an unknown one gives
        // ZERO_RESULTS; a blank one gives INVALID_REQUEST together with an error message.
        AddressToLatLng found = MapsHelper.geocodeAddressOnline(app, "taronga zoo");
        assertEquals("OK", found.status);
        assertEquals(-33.8436, found.results.get(0).geometry.location.lat, 1e-9);
        assertEquals("ZERO_RESULTS", MapsHelper.geocodeAddressOnline(app, "atlantis palace").status);
        AddressToLatLng invalid = MapsHelper.geocodeAddressOnline(app, " ");
        assertEquals("INVALID_REQUEST", invalid.status);
        assertNotNull(invalid.error_message);

        // The two searches differ only in the fifth argument: the empty string gets REQUEST_DENIED
        // with an empty result list, while "k" gets OK.
        PlacesList denied = MapsHelper.searchNearbyPlaces(app, -33.8688, 151.2093, "", "cafe");
        assertEquals("REQUEST_DENIED", denied.status);
        assertTrue(denied.results.isEmpty());
        assertEquals("OK", MapsHelper.searchNearbyPlaces(app, -33.8688, 151.2093, "k", "cafe").status);
    }
}
