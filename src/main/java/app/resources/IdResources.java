/*
 * Holds named int identifiers from 2131558400 upward. menu_log_activity is assigned in a static
 * block, so, unlike the others, it is not a compile-time constant.
 */
package app.resources;

public final class IdResources
{
    public static final int gmts_menu_load_ads = 2131558400;

    public static final int gmts_menu_search_icon = 2131558401;

    public static final int main = 2131558402;

    public static final int menu_log_activity;
    static
    {
        menu_log_activity = 2131558404;
    }

    public static final int nav_demo = 2131558406;
}
