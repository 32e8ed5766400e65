// Stand-in for the Bukkit API, written for this project: only what FFA calls, doing the work a server would.
package org.bukkit;

public enum GameMode {
    /**
     * Only SURVIVAL; Bukkit also has CREATIVE and ADVENTURE.
     */
    SURVIVAL
}
