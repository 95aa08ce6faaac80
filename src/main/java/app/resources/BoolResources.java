package app.resources;

import com.obmevo.gpsmappaid.R;

/**
 * Boolean resource ids, taken from the app's generated R.
 */
public final class BoolResources {
    public static final int is_tablet = R.bool.is_tablet;
}
