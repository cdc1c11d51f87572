// Stand-in for the Bukkit API, which cannot be had here: only what the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {
    private ItemStack itemInMainHand;

    public PlayerInventory(ItemStack itemInMainHand) {
        super(InventoryType.PLAYER);
        this.itemInMainHand = itemInMainHand;
    }

    public ItemStack getItemInMainHand() {
        return itemInMainHand;
    }

    public void setItemInMainHand(ItemStack item) {
        itemInMainHand = item;
    }
}
