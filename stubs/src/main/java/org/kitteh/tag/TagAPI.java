// Stand-in for TagAPI, written for this project: only what FFA calls, doing the work the TagAPI plug-in would.
package org.kitteh.tag;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;

public final class TagAPI {
    private TagAPI() {
    }

    /** Asks, for each other online player, which name tag that player sees above the given one. */
    public static void refreshPlayer(Player player) {
        Server server = Bukkit.getServer();
        for (Player viewer : server.getOnlinePlayers()) {
            if (viewer != player) {
                PlayerReceiveNameTagEvent event = new PlayerReceiveNameTagEvent(player);
                server.getPluginManager().callEvent(event);
                server.log(viewer.getName() + " sees " + player.getName() + " as " + event.getTag());
            }
        }
    }
}
