// Stand-in for the Bukkit API, which cannot be had here: only what the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final String type;
    /** Null for AIR, the empty item, which has no meta. */
    private ItemMeta meta;

    public ItemStack(String type) {
        this.type = type;
        this.meta = type.equals("AIR") ? null : new ItemMeta();
    }

    /** A copy of the meta, null for AIR: a change reaches the item only through setItemMeta. */
    public ItemMeta getItemMeta() {
        return meta == null ? null : meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        if (meta == null) {
            return false;
        }
        meta = itemMeta.clone();
        return true;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type);
        copy.meta = getItemMeta();
        return copy;
    }
}
