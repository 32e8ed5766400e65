// Stand-in for the Bukkit API, written for this project: only what FFA calls, doing the work a server would.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
    final ItemStack[] items;
    private final String name;

    public Inventory(int size, String name) {
        this.items = new ItemStack[size];
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    /** Air, like nothing, leaves the slot empty. */
    public void setItem(int slot, ItemStack item) {
        items[slot] = item == null || item.getType() == Material.AIR ? null : item;
    }

    /** The filled slots, a line each. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                text.append("\n  slot ").append(slot).append(": ").append(items[slot]);
            }
        }
        return text.toString();
    }
}
