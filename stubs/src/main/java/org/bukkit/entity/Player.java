// Stand-in for the Bukkit API, which cannot be had here: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends HumanEntity, CommandSender {
    PlayerInventory getInventory();
}
