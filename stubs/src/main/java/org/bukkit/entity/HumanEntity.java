// Stand-in for the Bukkit API, which cannot be had here: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.permissions.Permissible;

public interface HumanEntity extends Permissible {
}
