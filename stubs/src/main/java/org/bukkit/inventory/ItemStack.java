// Stand-in for the Bukkit API, written for this project: only what FFA calls, doing the work a server would.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    final Material type;
    final int amount;
    ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        return meta == null ? new ItemMeta() : meta;
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }

    @Override
    public String toString() {
        return type + " x" + amount + (meta == null ? "" : meta.toString());
    }
}
