// Stand-in for the Bukkit API, written for this project: only what FFA calls, doing the work a server would.
package org.bukkit;

public enum Material {
    /**
     * Far fewer than Bukkit's; valueOf of any other name throws here.
     */
    AIR, ARROW, FIRE, WOOL, STONE_SWORD, FISHING_ROD, BOW, IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS
}
