/*
 * Holds four named int identifiers, consecutive from 2131623936. ic_launcher is assigned in a
 * static block, so javac does not inline it into callers.
 */
package app.resources;

public final class MipmapResources
{
    public static final int ic_action_collections_cloud_dark = 2131623936;

    public static final int ic_action_collections_cloud_light = 2131623937;

    public static final int ic_launcher;
    static
    {
        ic_launcher = 2131623938;
    }

    public static final int ic_launcher_round = 2131623939;
}
