package app.resources;

import com.obmevo.gpsmappaid.R;

/**
 * Dimension resource ids, taken from the app's generated R.
 */
public final class DimenRes {
    public static final int inMobi_ad_height = R.dimen.inMobi_ad_height;
    public static final int inMobi_ad_width = R.dimen.inMobi_ad_width;
}
