package ui;

import com.obmevo.gpsmappaid.R;
import com.quanotra.basemodule.MyApplication;

/**
 * Gives the title of the app's main window: the app's name.
 */
public final class WindowTitleProvider {

    private WindowTitleProvider() {
    }

    public static CharSequence getTitle() {
        return MyApplication.getInstance().getText(R.string.app_name);
    }
}
