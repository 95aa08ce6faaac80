/*
 * Each constant copies the R.layout id of the same name, so removing or renaming one of these
 * layouts fails compilation here.
 */
package app.resources;

import com.obmevo.gpsmappaid.R;

/**
 * Layout ids read by the base module, taken from the app's generated R.
 */
public final class LayoutIds {
    /**
     * Kept in ASCII order of resource name, and each name matches its resource exactly as spelled.
     */
    public static final int activity_log = R.layout.activity_log;
    public static final int demo_recyler_view = R.layout.demo_recyler_view;
    public static final int log_list_item = R.layout.log_list_item;
    public static final int module_content_main = R.layout.module_content_main;
    public static final int module_exception_handler = R.layout.module_exception_handler;
    public static final int module_main_nav_activity = R.layout.module_main_nav_activity;
    public static final int module_nativead_main = R.layout.module_nativead_main;
}
