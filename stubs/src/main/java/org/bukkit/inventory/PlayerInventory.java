// Stand-in for the Bukkit API, written for this project: only what FFA calls, doing the work a server would.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Objects;

/** 36 main slots, then the armour: 36 boots, 37 leggings, 38 chestplate, 39 helmet. */
public class PlayerInventory extends Inventory {
    private static final int MAIN = 36;

    public PlayerInventory() {
        super(MAIN + 4, "Inventory");
    }

    public void clear() {
        Arrays.fill(items, 0, MAIN, null);
    }

    /** Joins each stack to a like one (same material and meta), else puts it in the first empty slot. */
    public void addItem(ItemStack... stacks) {
        for (ItemStack stack : stacks) {
            int slot = firstSlot(stack);
            if (slot < 0) {
                slot = firstSlot(null);
            }
            if (slot >= 0) {
                // Stacks have no size cap here, unlike Bukkit: 60 arrows joined with 10 make one
                // stack of 70.
                ItemStack joined = new ItemStack(stack.type, stack.amount + (items[slot] == null ? 0 : items[slot].amount));
                joined.setItemMeta(stack.meta);
                items[slot] = joined;
            }
        }
    }

    private int firstSlot(ItemStack like) {
        for (int slot = 0; slot < MAIN; slot++) {
            ItemStack item = items[slot];
            if (like == null ? item == null : item != null && item.type == like.type && Objects.equals(item.meta, like.meta)) {
                return slot;
            }
        }
        return -1;
    }

    public ItemStack[] getContents() {
        return Arrays.copyOfRange(items, 0, MAIN);
    }

    public ItemStack[] getArmorContents() {
        return Arrays.copyOfRange(items, MAIN, MAIN + 4);
    }

    public void setContents(ItemStack[] contents) {
        for (int slot = 0; slot < MAIN; slot++) {
            setItem(slot, slot < contents.length ? contents[slot] : null);
        }
    }

    public void setArmorContents(ItemStack[] armor) {
        for (int slot = 0; slot < 4; slot++) {
            setItem(MAIN + slot, armor[slot]);
        }
    }
}
