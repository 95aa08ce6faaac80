package resources;

import com.obmevo.gpsmappaid.R;

/**
 * Style ids, taken from the app's generated R.
 */
public final class Styles {
    public static final int MyDialogTheme = R.style.MyDialogTheme;
}
