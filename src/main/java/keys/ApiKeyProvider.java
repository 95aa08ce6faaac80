package keys;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmevo.gpsmappaid.R;

/**
 * Gives the web-service key and the search radius of the nearby search. The radius is kept in
 * the app's preferences, so it survives restarts.
 */
public class ApiKeyProvider {

    /**
     * Preferences file shared with the maps helpers, which read the service address from it.
     */
    public static final String PREFS = "maps_settings";
    private static final String KEY_RADIUS = "radius";
    /**
     * Radius in metres used until the user picks one (spinner steps are 500 m).
     */
    private static final int DEFAULT_RADIUS = 1000;

    private final Context context;
    private final SharedPreferences prefs;

    public ApiKeyProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The key sent with every request to the maps web services.
     */
    public String getKey() {
        return context.getString(R.string.maps_api_key);
    }

    public int getRadius() {
        return prefs.getInt(KEY_RADIUS, DEFAULT_RADIUS);
    }

    public void setRadius(int radius) {
        prefs.edit().putInt(KEY_RADIUS, radius).commit();
    }
}
