package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;

/**
 * The device's network and the app's static fields, which the tests set and which would otherwise
 * outlive a test.
 */
public final class DeviceState {

    private DeviceState() {
    }

    /** Sets a static field, whatever its visibility. */
    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Forgets GPSActivity's fix and the latitude and longitude taken from it. */
    public static void forgetFix() throws Exception {
        Class<?> gps = Class.forName("com.quanotra.basemodule.activities.GPSActivity");
        setStatic(gps, "lastLocation", null);
        setStatic(gps, "latitude", 0d);
        setStatic(gps, "longitude", 0d);
    }

    /** The active network: with internet or without, and validated or not. */
    public static void setNetwork(boolean internet, boolean validated) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (internet) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        if (validated) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }
}
