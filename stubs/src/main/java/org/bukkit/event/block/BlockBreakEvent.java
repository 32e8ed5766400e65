// Stand-in for the Bukkit API, written for this project: only what FFA calls, doing the work a server would.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockBreakEvent extends Event {
    private final Player player;

    public BlockBreakEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
