// Stand-in for the Bukkit API, which cannot be had here: only what the plug-in calls.
package org.bukkit.event.inventory;

public enum InventoryType {
    ANVIL, PLAYER;

    public enum SlotType {
        RESULT, CONTAINER
    }
}
