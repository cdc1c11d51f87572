// Stand-in for the Bukkit API, which cannot be had here: only what the plug-in calls.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static PluginManager pluginManager;

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    /** Called by the server that loads a plug-in, so that the plug-in reaches its manager. */
    public static void setPluginManager(PluginManager manager) {
        pluginManager = manager;
    }
}
